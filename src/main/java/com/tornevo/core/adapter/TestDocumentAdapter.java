/*
 * Supplies the row layout, binding and click handling shared by the document tabs, while
 * subclasses decide how a document opens and which payment sheet is shown. A row is locked when
 * the series' isPaid is "0" and the document's free flag is not "1". The lock is worked out at
 * bind time from the series passed in at construction.
 */
package com.tornevo.core.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestDocumentModel;
import com.tornevo.core.model.TestSeriesModel;

/**
 * The PDFs or subjective papers of a series. A tap opens the document, or the tab's payment sheet
 * when the document is locked (not free in a free series).
 */
public abstract class TestDocumentAdapter<T extends TestDocumentModel> extends TestListAdapter<T, TestDocumentAdapter.ViewHolder> {

    protected final TestTitleFragmentListener listener;
    private final TestSeriesModel testSeriesModel;

    /**
     * Package-private, so only subclasses in this package can create it.
     */
    TestDocumentAdapter(TestTitleFragmentListener listener, TestSeriesModel testSeriesModel) {
        this.listener = listener;
        this.testSeriesModel = testSeriesModel;
    }

    /**
     * Called only for an unlocked row, with the tapped row view.
     */
    protected abstract void open(T document, View view);

    protected abstract void showPaymentSheet();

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
        T document = list.get(position);
        holder.name.setText(document.getTitle());
        // The literals come first, so null values never throw. Examples: series "0" with flag "1"
        // opens, series "0" with flag "0" or null shows the sheet, and any series value other than
        // "0" opens every document.
        boolean locked = "0".equals(testSeriesModel.isPaid()) && !"1".equals(document.getFreeFlag());
        holder.itemView.setOnClickListener(v -> {
            if (locked) showPaymentSheet();
            else open(document, v);
        });
    }

    @Override
    protected String idOf(T item) {
        return item.getId();
    }
}
