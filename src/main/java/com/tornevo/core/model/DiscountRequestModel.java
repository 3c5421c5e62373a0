/*
 * Carries the body of a discount POST; the annotated fields keep their snake_case JSON keys
 * whatever their Java names, while type goes out under its own name.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A coupon check for one item, named by its type and id.
 */
public class DiscountRequestModel {

    @SerializedName("coupon_code")
    private final String couponCode;
    @SerializedName("campus_code")
    private final String campusCode;
    private final String type;
    @SerializedName("item_id")
    private final String itemId;

    /**
     * Values are stored as given; with Gson's default settings a null one is left out of the JSON.
     */
    public DiscountRequestModel(String couponCode, String campusCode, String type, String itemId) {
        this.couponCode = couponCode;
        this.campusCode = campusCode;
        this.type = type;
        this.itemId = itemId;
    }
}
