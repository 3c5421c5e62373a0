/*
 * Holds one test as Gson reads it: counts and time as strings, three string flags and an int
 * attempt limit, with snake_case JSON keys mapped by annotations.
 */
package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A test of a series. The flags are "1" for yes.
 */
public class TestTitleModel {

    private String id;
    private String name;
    private String questions;
    private String marks;
    private String minutes;
    @SerializedName("free_flag")
    private String freeFlag;
    @SerializedName("show_section_selector")
    private String showSectionSelector;
    @SerializedName("show_result")
    private String showResult;
    /**
     * TestSeriesViewModel allows a new attempt only while the user's attempt count is below this;
     * a missing key leaves it 0, so no attempt is ever allowed.
     */
    @SerializedName("max_attempts")
    private int maxAttempts;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestions() {
        return questions;
    }

    public String getMarks() {
        return marks;
    }

    public String getMinutes() {
        return minutes;
    }

    public String getFreeFlag() {
        return freeFlag;
    }

    public String getShowSectionSelector() {
        return showSectionSelector;
    }

    public String getShowResult() {
        return showResult;
    }

    public int getMaxAttempts() {
        return maxAttempts;
    }
}
