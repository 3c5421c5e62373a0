/*
 * Base fragment that implements CommonListener with empty payment, logout and no-result callbacks,
 * for subclasses to override as needed. It keeps the attached context and, once the view exists,
 * prepares the app preferences, a LoginManager and a header map carrying the user id and token. It
 * also owns a single please-wait dialog that it shows on request and dismisses on pause, stop and
 * destroy.
 */
package com.tornevo.core.fragment;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.listener.CommonListener;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CustomFragment extends Fragment implements CommonListener {

    protected Context context;
    protected SharedPreferences sharedPreferences;
    /**
     * Rebuilt on each onViewCreated, so subclasses can read headers, sharedPreferences and
     * loginManager only after super.onViewCreated has run.
     */
    protected Map<String, String> headers;
    protected LoginManager loginManager;

    private ProgressDialog pDialog;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Relies on context having been set by onAttach; it is nulled in onDetach.
        sharedPreferences = AppUtil.getAppPreferences(context);
        headers = new HashMap<>();
        loginManager = new LoginManager(context);
        headers.put("User-ID", loginManager.getuserid());
        headers.put("Authorization", loginManager.gettoken());
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        context = null;
    }

    @Override
    public void setLayoutForNoResult(String message) {

    }

    @Override
    public void logout() {

    }

    @Override
    public void startPayment(Activity parentActivity, int id, int validity, String type, double price, int isMicrolearning) {

    }

    @Override
    public void startPayment(Activity parentActivity, int id, int validity, String type, double price, JSONObject json, String discount, String campusCode, int isMicroLearning) {

    }

    @Override
    public void startPayTMTransaction(int id, String price, int validity, int isCombo) {

    }

    @Override
    public void checkResult(String transactionID, String transactionStatus, int amount) {

    }

    @Override
    public void showPleaseWaitDialog() {
        // requireActivity() throws when the fragment is not attached. While the activity is
        // finishing, no dialog is created.
        if (!requireActivity().isFinishing()) {
            // Each call creates a new dialog and overwrites pDialog, so dismissPleaseWaitDialog
            // reaches only the most recent one.
            pDialog = new ProgressDialog(getActivity());
            pDialog.show();
            pDialog.setMessage(getResources().getString(R.string.please_wait));
            pDialog.setCancelable(false);
        }
    }

    @Override
    public void dismissPleaseWaitDialog() {
        // Called from onPause, onStop and onDestroy, so repeated calls must be harmless. A finishing
        // activity's dialog is dismissed too, so it does not outlive the activity. Any exception is
        // printed and swallowed.
        try {
            if (pDialog != null)
                if (pDialog.isShowing())
                    pDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        dismissPleaseWaitDialog();
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissPleaseWaitDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        dismissPleaseWaitDialog();
    }
}
