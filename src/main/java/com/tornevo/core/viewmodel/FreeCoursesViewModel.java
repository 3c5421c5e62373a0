/*
 * Both loads enqueue a call on the shared client and wrap the listener in ListCallback, which
 * sorts the answer into a list or noData(); each anonymous subclass only says which listener
 * method gets the list. Callbacks run on the main thread, as the client is built that way.
 */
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
        // getInstance is read per call, so a changed base URL setting takes effect on the next
        // load.
        RetrofitClient.getInstance().getApi().getFreeCourses().enqueue(new ListCallback<YoutubeClassExamListModel>(listener) {
            @Override
            void onList(List<YoutubeClassExamListModel> list) {
                listener.setFreeCourses(list);
            }
        });
    }

    public void getLiveAndUpcomingVideos(String examId, FreeCoursesListener listener) {
        RetrofitClient.getInstance().getApi().getLiveAndUpcoming(examId).enqueue(new ListCallback<FreeClassModel>(listener) {
            @Override
            void onList(List<FreeClassModel> list) {
                listener.setLiveAndUpcomingData(list);
            }
        });
    }

    /**
     * Hands a list answer to onList and anything else to the listener's noData().
     */
    private abstract static class ListCallback<T> implements Callback<List<T>> {

        private final FreeCoursesListener listener;

        ListCallback(FreeCoursesListener listener) {
            this.listener = listener;
        }

        abstract void onList(List<T> list);

        @Override
        public void onResponse(@NonNull Call<List<T>> call, @NonNull Response<List<T>> response) {
            // A 2xx answer with a JSON null body and an HTTP error both end in noData(), so the
            // listener never sees null; an empty list still goes to onList.
            if (response.isSuccessful() && response.body() != null) {
                onList(response.body());
            } else {
                listener.noData();
            }
        }

        @Override
        public void onFailure(@NonNull Call<List<T>> call, @NonNull Throwable t) {
            // Network errors and failures to parse the body arrive here.
            listener.noData();
        }
    }
}
