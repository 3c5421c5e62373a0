/*
 * Shows a pull-to-refresh list of live and upcoming free classes for one exam, and starts a live
 * player once a class's stream links arrive. onViewCreated reads the exam id and gets a
 * FreeCoursesViewModel scoped to this fragment and a VimeoVideoViewModel scoped to the activity.
 * fetchData then asks for the list with the fragment as callback, and the answer lands in
 * setLiveAndUpcomingData or noData. The adapter gets the fragment as its listener, so
 * fetchVimeoUrls forwards a class to the video view model, whose reply comes back through
 * setVideoLinks.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.tornevo.core.activity.ExoLiveActivity;
import com.tornevo.core.adapter.FreeClassLiveAndUpcomingAdapter;
import com.tornevo.core.databinding.YoutubeliveandupcominglayoutBinding;
import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.listener.VimeoFreeLiveListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;
import com.tornevo.core.viewmodel.FreeCoursesViewModel;
import com.tornevo.core.viewmodel.VimeoVideoViewModel;

import java.util.List;

import timber.log.Timber;

public class FreeClassLiveLiveAndUpcomingFragment extends CustomFragment implements FreeCoursesListener , VimeoFreeLiveListener{
    private YoutubeliveandupcominglayoutBinding binding;
    private Context context;
    private FreeCoursesViewModel viewModel;
    private String examID;
    /**
     * Taken from the activity's ViewModel store, so this instance outlives the fragment's own view
     * model.
     */
    private VimeoVideoViewModel vimeoVideoViewModel;
    private FreeClassLiveAndUpcomingAdapter adapter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        // The context is only non-null between attach and detach; setVideoLinks starts nothing
        // without it.
        this.context = null;
        super.onDetach();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = YoutubeliveandupcominglayoutBinding.inflate(inflater);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment must be created with an arguments bundle; the "examid" value is sent with
        // every list request.
        this.examID = this.getArguments().getString("examid");
        this.vimeoVideoViewModel  = ViewModelProviders.of(getActivity()).get(VimeoVideoViewModel.class);
        this.viewModel = ViewModelProviders.of(this).get(FreeCoursesViewModel.class);

        binding.eBookRcv.setHasFixedSize(true);
        binding.eBookRcv.setLayoutManager(new LinearLayoutManager(getActivity()));

        // A pull reruns the same request; the spinner is stopped only by the two result callbacks.
        binding.swipeRefresher.setOnRefreshListener(this::fetchData);
        fetchData();
    }

    private void fetchData(){
        // The dialog shown here is dismissed by setLiveAndUpcomingData or noData, whichever the
        // view model calls.
        showPleaseWaitDialog();
        viewModel.getLiveAndUpcomingVideos(examID,this);
    }

    @Override
    public void setFreeCourses(List<? extends YoutubeClassExamListModel> courseModelList) {

    }

    @Override
    public void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList) {

    }

    @Override
    public void fetchVimeoUrls(FreeClassModel videoModel) {
        // Passing this fragment routes the fetched links back to setVideoLinks.
        vimeoVideoViewModel.fetchVideoLinks(this, videoModel);

    }

    @Override
    public void setVideoLinks(FreeClassModel videoModel, Request request) {
        // Links that arrive after the user has left the screen start no player.
        if (context == null) return;
        Intent intent = new Intent(context, ExoLiveActivity.class);
        // Only the HLS address under that one CDN entry reaches the player.
        intent.putExtra("url",request.getFiles().getHls().getCdns().getAkfireInterconnectQuic().getUrl());
        intent.putExtra("title", videoModel.getTitle());
        intent.putExtra("isPremiere", videoModel.getIsPremiere());
        intent.putExtra("chatID", videoModel.getId());
        intent.putExtra("image", videoModel.getThumbnail());
        intent.putExtra("chat_status", "-1");
        intent.putExtra("live_quiz_id", "-1");

        context.startActivity(intent);
    }

    @Override
    public void setLiveAndUpcomingData(List<? extends FreeClassModel> courseModelList) {
        // An empty list takes the no-data path, which also clears the dialog and the refresh
        // spinner.
        if (courseModelList.isEmpty()) {
            noData();
            return;
        }
        dismissPleaseWaitDialog();
        binding.swipeRefresher.setRefreshing(false);
        binding.eBookRcv.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.GONE);
        // Each delivery builds a fresh adapter, so a refresh replaces the whole list rather than
        // appending to it.
        adapter = new FreeClassLiveAndUpcomingAdapter(getActivity(),
                (List<FreeClassModel>) courseModelList, this);
        binding.eBookRcv.setAdapter(adapter);
    }

    @Override
    public void noData() {
        dismissPleaseWaitDialog();
        Timber.e("noData: ");
        binding.swipeRefresher.setRefreshing(false);
        binding.noDataText.setVisibility(View.VISIBLE);
        binding.noDataLayout.setVisibility(View.VISIBLE);
        // The no-internet view is hidden so that only the no-data message remains visible.
        binding.ebookNoInternet.setVisibility(View.GONE);
        binding.eBookRcv.setVisibility(View.GONE);
    }
}
