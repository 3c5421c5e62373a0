/*
 * Declares the callbacks shared by app screens: showing a no-result message, logging out, and
 * starting a payment through either startPayment overload or a Paytm transaction. It also covers
 * checking a transaction's result and showing or dismissing a please-wait dialog.
 */
package com.tornevo.core.listener;

import android.app.Activity;

import org.json.JSONObject;

/**
 * Callbacks every screen of the app offers; CustomFragment implements them.
 */
public interface CommonListener {

    void setLayoutForNoResult(String message);

    void logout();

    void startPayment(Activity parentActivity, int id, int validity, String type, double price, int isMicrolearning);

    void startPayment(Activity parentActivity, int id, int validity, String type, double price, JSONObject json, String discount, String campusCode, int isMicroLearning);

    void startPayTMTransaction(int id, String price, int validity, int isCombo);

    void checkResult(String transactionID, String transactionStatus, int amount);

    void showPleaseWaitDialog();

    void dismissPleaseWaitDialog();
}
