package com.tornevo.core.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.fragment.NewTestSubjectiveFragment;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;

/**
 * The subjective papers of a series. A tap opens the paper, or the payment sheet when the paper is
 * locked (not free in a free series).
 */
public class TestSubjectiveAdapter extends TestListAdapter<TestSubjectiveModel, TestSubjectiveAdapter.ViewHolder> {

    private final TestTitleFragmentListener listener;
    private final TestSeriesModel testSeriesModel;

    public TestSubjectiveAdapter(Context ctx, TestTitleFragmentListener listener, TestSeriesModel testSeriesModel) {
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
        TestSubjectiveModel paper = list.get(position);
        holder.name.setText(paper.getTitle());
        boolean locked = "0".equals(testSeriesModel.isPaid()) && !"1".equals(paper.getFreeFlag());
        holder.itemView.setOnClickListener(v -> {
            if (locked) {
                if (listener instanceof NewTestSubjectiveFragment) ((NewTestSubjectiveFragment) listener).showBottomPaymentDialog();
                return;
            }
            listener.moveToTestSubjective(paper);
        });
    }

    @Override
    protected String idOf(TestSubjectiveModel item) {
        return item.getId();
    }
}
