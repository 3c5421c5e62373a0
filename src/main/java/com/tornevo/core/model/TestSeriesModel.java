/*
 * Holds one test series as Gson reads it: id, title, paid flag, offer and list prices, three
 * feature lines and a logo, all strings, with snake_case keys mapped by annotations.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test series. isPaid is "0" for a free series; prices are decimal strings.
 */
public class TestSeriesModel {

    private String id;
    private String title;
    @SerializedName("is_paid")
    private String isPaid;
    @SerializedName("offer_price")
    private String offerPrice;
    private String price;
    @SerializedName("feature_1")
    private String feature1;
    @SerializedName("feature_2")
    private String feature2;
    @SerializedName("feature_3")
    private String feature3;
    private String logo;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Returns the raw flag string, not a boolean, so callers compare it with "0".
     */
    public String isPaid() {
        return isPaid;
    }

    public String getOfferPrice() {
        return offerPrice;
    }

    public String getPrice() {
        return price;
    }

    public String getFeature1() {
        return feature1;
    }

    public String getFeature2() {
        return feature2;
    }

    public String getFeature3() {
        return feature3;
    }

    public String getLogo() {
        return logo;
    }

    /**
     * Prints only id, title and isPaid, leaving prices, features and logo out of logs.
     */
    @Override
    public String toString() {
        return "TestSeriesModel{id=" + id + ", title=" + title + ", isPaid=" + isPaid + "}";
    }
}
