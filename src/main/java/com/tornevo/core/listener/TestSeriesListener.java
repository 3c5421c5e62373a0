package com.tornevo.core.listener;

/**
 * Implemented by the activity that hosts the test series tabs. paymentMethod is 0 for Razorpay
 * and 1 for Paytm.
 */
public interface TestSeriesListener {

    void startTransaction(int id, int type, String title, String price, int paymentMethod);
}
