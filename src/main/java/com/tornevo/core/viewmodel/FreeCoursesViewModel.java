package com.tornevo.core.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.listener.FreeCoursesListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.retrofit.RetrofitClient;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Loads the free courses and an exam's live and upcoming classes; a list, empty too, goes to the
 * listener, anything else to noData().
 */
public class FreeCoursesViewModel extends ViewModel {

    public void getFreeCourses(FreeCoursesListener listener) {
        RetrofitClient.getInstance().getApi().getFreeCourses().enqueue(new Callback<List<YoutubeClassExamListModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<YoutubeClassExamListModel>> call, @NonNull Response<List<YoutubeClassExamListModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.setFreeCourses(response.body());
                } else {
                    listener.noData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<YoutubeClassExamListModel>> call, @NonNull Throwable t) {
                listener.noData();
            }
        });
    }

    public void getLiveAndUpcomingVideos(String examId, FreeCoursesListener listener) {
        RetrofitClient.getInstance().getApi().getLiveAndUpcoming(examId).enqueue(new Callback<List<FreeClassModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<FreeClassModel>> call, @NonNull Response<List<FreeClassModel>> response) {
                if (response.isSuccessful() && response.body() != null) {
                    listener.setLiveAndUpcomingData(response.body());
                } else {
                    listener.noData();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<FreeClassModel>> call, @NonNull Throwable t) {
                listener.noData();
            }
        });
    }
}
