/*
 * Shows the home screen's free-course videos in a horizontal list. onViewCreated gets
 * FreeCoursesViewModel and calls fetchData, which asks the view model for free courses with this
 * fragment as its FreeCoursesListener; a pull-to-refresh calls fetchData again. The answer arrives
 * in setFreeCourses, which installs a new adapter and shows the section, or in noData, which hides
 * it. Both callbacks stop the refresh spinner.
 */
package com.tornevo.core.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tornevo.core.adapter.HorizontalFreeCourseAdapter;
import com.tornevo.core.databinding.HorizontalHomeFragmentLayoutBinding;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;

import java.util.List;

/**
 * The home screen. Only the free-courses section is filled; the other sections stay hidden as the
 * layout inflates them.
 */
public class HorizontalHomeFragment extends CustomFragment implements FreeCoursesListener {

    /**
     * Set in onCreateView and read by every callback, so callbacks rely on the view having been
     * created first.
     */
    private HorizontalHomeFragmentLayoutBinding binding;
    private FreeCoursesViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = HorizontalHomeFragmentLayoutBinding.inflate(inflater, container, false);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Scoped to this fragment, so the same view model instance is returned across
        // configuration changes for as long as the fragment lives.
        viewModel = ViewModelProviders.of(this).get(FreeCoursesViewModel.class);

        binding.freeVideoRecycler.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.HORIZONTAL, false));
        binding.swipeRefresh.setOnRefreshListener(this::fetchData);
        fetchData();
    }

    private void fetchData() {
        viewModel.getFreeCourses(this);
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courseModelList) {
        binding.swipeRefresh.setRefreshing(false);
        // The unchecked cast narrows the wildcard type so the adapter constructor accepts it. A
        // new adapter on each answer replaces the rows wholesale.
        binding.freeVideoRecycler.setAdapter(new HorizontalFreeCourseAdapter((List<YoutubeClassExamListModel>) courseModelList));
        binding.freeVideoLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Study data and live data are received but not shown, because this fragment fills only the
     * free-courses section.
     */
    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList) {

    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> courseModelList) {

    }

    @Override
    public void noData() {
        binding.swipeRefresh.setRefreshing(false);
        binding.freeVideoLayout.setVisibility(View.GONE);
    }
}
