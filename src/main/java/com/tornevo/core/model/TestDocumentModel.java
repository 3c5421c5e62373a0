package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A PDF or subjective paper of a series. In a free series (isPaid "0"), one whose freeFlag is not
 * "1" is locked until the series is bought.
 */
public class TestDocumentModel {

    private String id;
    private String title;
    @SerializedName("free_flag")
    private String freeFlag;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getFreeFlag() {
        return freeFlag;
    }
}
