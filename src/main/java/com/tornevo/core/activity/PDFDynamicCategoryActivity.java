/*
 * Loads the study material of the intent's category with the login headers and lists it through
 * StudyMaterialUCSingleCategoryAdapter, showing a no-data text on failure or on an empty list.
 * showBottomPaymentDialog builds a bottom sheet for one item: an optional coupon entry checked
 * through PaymentViewModel, then two payment choices. The PaymentDiscountListener callbacks drive
 * the progress dialog and the coupon message in the most recently built sheet. The amount passed
 * to PaymentGateway is derived by the view model from the listed price.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.tornevo.core.R;
import com.tornevo.core.adapter.StudyMaterialUCSingleCategoryAdapter;
import com.tornevo.core.databinding.DialogPaymentsBinding;
import com.tornevo.core.listener.PaymentDiscountListener;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;
import com.tornevo.core.viewmodel.PaymentViewModel;
import com.tornevo.stub.PaymentGateway;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The study material of one category (extra "category"). An item that is neither free nor bought
 * offers the payment sheet.
 */
public class PDFDynamicCategoryActivity extends AppCompatActivity implements PaymentDiscountListener {

    /**
     * Obtained for this activity; it holds the coupon state between the coupon check and the
     * payment.
     */
    private PaymentViewModel paymentViewModel;
    /**
     * Binding of the most recently built sheet, which showCouponMessage writes into; it stays null
     * until a sheet has been opened.
     */
    private DialogPaymentsBinding paymentsBinding;
    /**
     * Replaced on each showDialog call.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pdf_dynamic);
        String category = getIntent().getStringExtra("category");
        setTitle(category);
        paymentViewModel = ViewModelProviders.of(this).get(PaymentViewModel.class);

        TextView noDataText = findViewById(R.id.no_data_text);
        RecyclerView recycler = findViewById(R.id.recycler);
        StudyMaterialUCSingleCategoryAdapter adapter = new StudyMaterialUCSingleCategoryAdapter(this);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);

        RetrofitClient.getInstance().getApi().getStudyMaterial(new LoginManager(this).getHeaders(), category).enqueue(new Callback<List<StudyModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<StudyModel>> call, @NonNull Response<List<StudyModel>> response) {
                // An empty list is handled like an error and shows the no-data text.
                if (response.isSuccessful() && response.body() != null && !response.body().isEmpty()) {
                    adapter.addData(response.body());
                } else {
                    noDataText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<StudyModel>> call, @NonNull Throwable t) {
                noDataText.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * The payment sheet of the fragments, for one item: a coupon, then Razorpay or Paytm.
     */
    public void showBottomPaymentDialog(int id, int type, String title, String price) {
        // A coupon is checked for one item: a sheet for another must not keep its discount.
        paymentViewModel.resetDiscountModel();
        // A fresh sheet and binding are built on each call, so no coupon text or message from an
        // earlier sheet carries over.
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
        paymentsBinding = DialogPaymentsBinding.inflate(getLayoutInflater());
        bottomSheetDialog.setContentView(paymentsBinding.getRoot());
        bottomSheetDialog.setCanceledOnTouchOutside(true);
        // The coupon entry is offered only when the view model reports discounts enabled, and its
        // form stays hidden until applyCoupon is tapped.
        paymentsBinding.applyCoupon.setVisibility(paymentViewModel.isDiscountEnabled() ? View.VISIBLE : View.GONE);
        paymentsBinding.applyCoupon.setOnClickListener(v -> paymentsBinding.couponLayout.setVisibility(View.VISIBLE));
        paymentsBinding.submitCoupon.setOnClickListener(v -> {
            String code = paymentsBinding.couponText.getText().toString();
            // An empty code is rejected here with a toast and never sent.
            if (code.isEmpty()) {
                Toast.makeText(this, R.string.coupon_alert, Toast.LENGTH_SHORT).show();
            } else {
                // The request carries the code, an empty second field, and the item's type and id
                // as strings; this activity is passed along for the answer.
                paymentViewModel.discount(this, new DiscountRequestModel(code, "", String.valueOf(type), String.valueOf(id)));
            }
        });
        paymentsBinding.razorpayLayout.setOnClickListener(v -> {
            // The sheet closes before paying, so a second attempt needs a new sheet.
            bottomSheetDialog.dismiss();
            pay(0, id, type, title, price);
        });
        paymentsBinding.paytmLayout.setOnClickListener(v -> {
            bottomSheetDialog.dismiss();
            pay(1, id, type, title, price);
        });
        bottomSheetDialog.show();
    }

    private void pay(int method, int id, int type, String title, String price) {
        // getTransactionPrice turns the listed price into the amount charged, so a coupon accepted
        // for this item is reflected here.
        boolean paid = PaymentGateway.pay(this, method, id, type, title, paymentViewModel.getTransactionPrice(price));
        Toast.makeText(this, paid ? R.string.payment_successful : R.string.payment_not_completed, Toast.LENGTH_SHORT).show();
    }

    /**
     * A null model means the coupon was rejected.
     */
    @Override
    public void showCouponMessage(DiscountModel discountModel) {
        // The progress dialog for the coupon request is closed first, whatever the outcome.
        dismissDialog();
        // The entry form is hidden so that the result message takes its place.
        paymentsBinding.couponLayout.setVisibility(View.GONE);
        paymentsBinding.couponMessageLayout.setVisibility(View.VISIBLE);
        if (discountModel == null) {
            paymentsBinding.couponIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_clear_red, getTheme()));
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(this, R.color.red_900));
            paymentsBinding.couponMessage.setText(R.string.invalid_coupon);
        } else {
            paymentsBinding.couponIcon.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_check_green, getTheme()));
            paymentsBinding.couponMessage.setTextColor(ContextCompat.getColor(this, R.color.success));
            // The success text is the localized heading, " - ", then the coupon message from the
            // model.
            paymentsBinding.couponMessage.setText(String.format("%s - %s", getString(R.string.coupon_applied_successfully), discountModel.getCouponMessage()));
        }
    }

    @Override
    public void showDialog() {
        // Builds a new dialog on each call; dismissDialog closes only the latest one.
        pDialog = new ProgressDialog(this);
        pDialog.setMessage(getString(R.string.please_wait));
        pDialog.setCancelable(false);
        pDialog.show();
    }

    @Override
    public void dismissDialog() {
        // Does nothing if no dialog was shown or if it is already closed.
        if (pDialog != null && pDialog.isShowing()) pDialog.dismiss();
    }
}
