package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.R;
import com.tornevo.core.listener.PaymentDiscountListener;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.retrofit.RetrofitClient;

import java.math.BigDecimal;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Checks coupons with the server and remembers the one applied, which lowers the price to pay.
 */
public class PaymentViewModel extends AndroidViewModel {

    private DiscountModel discountModel;

    public PaymentViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isDiscountEnabled() {
        return getApplication().getResources().getBoolean(R.bool.discount_enabled);
    }

    /**
     * A rejected coupon or a failed request gives showCouponMessage(null) and drops an earlier
     * discount, so the price matches the message shown.
     */
    public void discount(PaymentDiscountListener listener, DiscountRequestModel request) {
        listener.showDialog();
        RetrofitClient.getInstance().getApi().discount(request).enqueue(new Callback<DiscountModel>() {
            @Override
            public void onResponse(@NonNull Call<DiscountModel> call, @NonNull Response<DiscountModel> response) {
                discountModel = response.isSuccessful() ? response.body() : null;
                listener.showCouponMessage(discountModel);
            }

            @Override
            public void onFailure(@NonNull Call<DiscountModel> call, @NonNull Throwable t) {
                discountModel = null;
                listener.showCouponMessage(null);
            }
        });
    }

    public void resetDiscountModel() {
        discountModel = null;
    }

    /**
     * The offer price less the applied discount, never below 0, as a plain decimal: "449",
     * "449.5".
     */
    public String getTransactionPrice(String offerPrice) {
        BigDecimal price = new BigDecimal(offerPrice);
        if (discountModel != null && discountModel.getDiscount() != null) {
            price = price.subtract(new BigDecimal(discountModel.getDiscount()));
        }
        return price.max(BigDecimal.ZERO).stripTrailingZeros().toPlainString();
    }
}
