/*
 * Lists a series' subjective papers through TestDocumentAdapter. open hands the chosen paper to
 * the listener's moveToTestSubjective, and showPaymentSheet asks the hosting fragment for its
 * payment dialog.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.view.View;

import com.tornevo.core.fragment.NewTestSubjectiveFragment;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;

/**
 * The subjective papers of a series; an open one goes to moveToTestSubjective.
 */
public class TestSubjectiveAdapter extends TestDocumentAdapter<TestSubjectiveModel> {

    public TestSubjectiveAdapter(Context ctx, TestTitleFragmentListener listener, TestSeriesModel testSeriesModel) {
        super(listener, testSeriesModel);
    }

    @Override
    protected void open(TestSubjectiveModel paper, View view) {
        listener.moveToTestSubjective(paper);
    }

    @Override
    protected void showPaymentSheet() {
        // A sheet appears only when the listener is a NewTestSubjectiveFragment; otherwise nothing
        // happens.
        if (listener instanceof NewTestSubjectiveFragment) ((NewTestSubjectiveFragment) listener).showBottomPaymentDialog();
    }
}
