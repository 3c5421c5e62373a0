// Stands in for the Razorpay (method 0) and Paytm (method 1) payment gateways: billing, not served
// here. It records the last request and answers unpaid unless a test's own call to setAnswerPaid(true)
// says otherwise; nothing in the app calls setAnswerPaid.
package com.tornevo.stub;

import android.app.Activity;

public final class PaymentGateway {

    private static boolean answerPaid;
    private static String lastRequest;

    private PaymentGateway() {
    }

    /**
     * Returns whether the payment went through.
     */
    public static boolean pay(Activity activity, int method, int id, int type, String title, String amount) {
        lastRequest = "method=" + method + " id=" + id + " type=" + type + " title=" + title + " amount=" + amount;
        return answerPaid;
    }

    /**
     * The last request as "method=0 id=1 type=3 title=... amount=199", or null before any.
     */
    public static String lastRequest() {
        return lastRequest;
    }

    public static void setAnswerPaid(boolean paid) {
        answerPaid = paid;
    }
}
