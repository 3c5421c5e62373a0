package com.tornevo.core.listener;

import com.tornevo.core.model.DiscountModel;

/**
 * Receives a coupon check: a null model means the coupon was rejected.
 */
public interface PaymentDiscountListener {

    void showCouponMessage(DiscountModel discountModel);

    void showDialog();

    void dismissDialog();
}
