/*
 * Shows the tests of a series as rows, reading each TestTitleModel from TestListAdapter's list and
 * binding its name, question count, marks and minutes. Both row buttons go through the fragment
 * listener's getTestAttemptsCount, with false for a first attempt and true for a reattempt, so the
 * listener decides what follows. Before that call, the attempt button first notifies the adapter
 * listener and records a lead named after the test.
 */
package com.tornevo.core.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ElementTestTitleBinding;
import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestTitleModel;

/**
 * The tests of a series. A row's attempt control starts the test; its reattempt control shows once
 * the test has a completed paper.
 */
public class TestTitleAdapter extends TestListAdapter<TestTitleModel, TestTitleAdapter.ViewHolder> {

    /**
     * Told when a test is opened from a row.
     */
    public interface TestTitleAdapterListener {
        void mainOnClick();
    }

    /**
     * Queried on every bind for the test's paper, so reattempt visibility reflects the listener's
     * state at bind time.
     */
    private final TestTitleFragmentListener listener;
    private final TestTitleAdapterListener adapterListener;

    public TestTitleAdapter(Context ctx, TestTitleFragmentListener listener, TestSeriesModel model, TestTitleAdapterListener adapterListener) {
        this.listener = listener;
        this.adapterListener = adapterListener;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        final ElementTestTitleBinding binding;

        ViewHolder(ElementTestTitleBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ElementTestTitleBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        TestTitleModel title = list.get(position);
        ElementTestTitleBinding binding = holder.binding;
        Resources resources = binding.getRoot().getResources();
        binding.name.setText(title.getName());
        binding.questions.setText(resources.getString(R.string.test_questions, title.getQuestions()));
        binding.marks.setText(resources.getString(R.string.test_marks, title.getMarks()));
        binding.minutes.setText(resources.getString(R.string.test_minutes, title.getMinutes()));

        // Listeners are set on every bind because a recycled holder must capture this position's
        // title, not the one it last showed.
        binding.attempt.setOnClickListener(v -> {
            adapterListener.mainOnClick();
            listener.insertLead(title.getName());
            listener.getTestAttemptsCount(title, false);
        });
        // The paper is fetched only when isTestPaperPresent is true, so a test with no paper, or
        // with an unfinished one, hides reattempt. GONE takes no space, so the row closes up.
        boolean completed = listener.isTestPaperPresent(title) && listener.getTestPaperPresent(title).isCompleted();
        binding.reattempt.setVisibility(completed ? View.VISIBLE : View.GONE);
        binding.reattempt.setOnClickListener(v -> listener.getTestAttemptsCount(title, true));
    }

    /**
     * The id must parse as a long, because getItemId passes it to Long.parseLong; a non-numeric id
     * throws NumberFormatException.
     */
    @Override
    protected String idOf(TestTitleModel item) {
        return item.getId();
    }
}
