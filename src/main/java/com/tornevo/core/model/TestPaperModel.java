package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A user's attempt of a test, saved as that test's paper.
 */
public class TestPaperModel {

    private String id;
    @SerializedName("test_id")
    private String testId;
    private boolean completed;

    public String getTestId() {
        return testId;
    }

    public boolean isCompleted() {
        return completed;
    }
}
