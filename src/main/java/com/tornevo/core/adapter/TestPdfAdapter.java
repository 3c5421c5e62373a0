package com.tornevo.core.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.activity.PdfViewerActivity;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesModel;

/**
 * The PDFs of a series. A tap opens the PDF, or the payment sheet when the PDF is locked (not free
 * in a free series).
 */
public class TestPdfAdapter extends TestListAdapter<TestPdfModel, TestPdfAdapter.ViewHolder> {

    private final TestTitleFragmentListener listener;
    private final TestSeriesModel testSeriesModel;

    public TestPdfAdapter(Context ctx, TestTitleFragmentListener listener, TestSeriesModel testSeriesModel) {
        this.listener = listener;
        this.testSeriesModel = testSeriesModel;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.name);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_test_document, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestPdfModel pdf = list.get(position);
        holder.name.setText(pdf.getTitle());
        boolean locked = "0".equals(testSeriesModel.isPaid()) && !"1".equals(pdf.getFreeFlag());
        holder.itemView.setOnClickListener(v -> {
            if (locked) {
                if (listener instanceof NewTestPDFFragment) ((NewTestPDFFragment) listener).showBottomPaymentDialog();
                return;
            }
            Intent intent = new Intent(v.getContext(), PdfViewerActivity.class);
            intent.putExtra("title", pdf.getTitle());
            intent.putExtra("url", pdf.getUrl());
            intent.putExtra("save_flag", "0");
            v.getContext().startActivity(intent);
        });
    }

    @Override
    protected String idOf(TestPdfModel item) {
        return item.getId();
    }
}
