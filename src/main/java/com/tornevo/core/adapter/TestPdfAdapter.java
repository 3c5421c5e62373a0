/*
 * Lists a series' PDFs through TestDocumentAdapter by supplying two hooks. open starts
 * PdfViewerActivity with the PDF's title and URL as extras, and showPaymentSheet asks the hosting
 * fragment for its payment dialog.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;

/**
 * The PDFs of a series; an open one is shown in PdfViewerActivity.
 */
public class TestPdfAdapter extends TestDocumentAdapter<TestPdfModel> {

    public TestPdfAdapter(Context ctx, TestTitleFragmentListener listener, TestSeriesModel testSeriesModel) {
        super(listener, testSeriesModel);
    }

    @Override
    protected void open(TestPdfModel pdf, View view) {
        Intent intent = new Intent(view.getContext(), PdfViewerActivity.class);
        intent.putExtra("title", pdf.getTitle());
        intent.putExtra("url", pdf.getUrl());
        // save_flag is put as the String "0", so reading it as an int extra yields the default
        // rather than 0.
        intent.putExtra("save_flag", "0");
        view.getContext().startActivity(intent);
    }

    @Override
    protected void showPaymentSheet() {
        // Only a NewTestPDFFragment listener has this dialog; with any other listener the call
        // does nothing.
        if (listener instanceof NewTestPDFFragment) ((NewTestPDFFragment) listener).showBottomPaymentDialog();
    }
}
