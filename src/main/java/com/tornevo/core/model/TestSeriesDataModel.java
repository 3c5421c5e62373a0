/*
 * Holds the whole test_series/{id} answer; any of the three lists may be absent and so null, which
 * TestSeriesViewModel replaces with an empty list when it stores them.
 */
package com.tornevo.core.model;

import java.util.List;

/**
 * A test series with its tests, PDFs and subjective papers.
 */
public class TestSeriesDataModel {

    private TestSeriesModel series;
    private List<TestTitleModel> tests;
    private List<TestPdfModel> pdfs;
    private List<TestSubjectiveModel> subjectives;

    public TestSeriesModel getSeries() {
        return series;
    }

    public List<TestTitleModel> getTests() {
        return tests;
    }

    public List<TestPdfModel> getPdfs() {
        return pdfs;
    }

    public List<TestSubjectiveModel> getSubjectives() {
        return subjectives;
    }
}
