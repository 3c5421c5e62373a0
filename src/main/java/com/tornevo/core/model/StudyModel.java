/*
 * Holds one study-material PDF as Gson reads it from a study_material answer: id, title, price,
 * link and flags, all strings, with the snake_case JSON keys mapped by the annotations.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A study-material PDF. freeStatus and purchasedStatus are "1" for yes; purchasedStatus is the
 * requesting user's.
 */
public class StudyModel {

    private String id;
    private String title;
    @SerializedName("free_status")
    private String freeStatus;
    /**
     * Depends on the User-ID and Authorization headers of the study_material call that returned
     * it, so the same PDF can differ per user.
     */
    @SerializedName("purchased_status")
    private String purchasedStatus;
    private String price;
    @SerializedName("pdf_link")
    private String pdfLink;
    @SerializedName("save_flag")
    private String saveFlag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFreeStatus() {
        return freeStatus;
    }

    public String getPurchasedStatus() {
        return purchasedStatus;
    }

    public String getPrice() {
        return price;
    }

    public String getPdfLink() {
        return pdfLink;
    }

    public String getSaveFlag() {
        return saveFlag;
    }
}
