package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * An accepted coupon: the amount taken off the price and the message to show.
 */
public class DiscountModel {

    private String discount;
    @SerializedName("coupon_message")
    private String couponMessage;

    public String getDiscount() {
        return discount;
    }

    public String getCouponMessage() {
        return couponMessage;
    }
}
