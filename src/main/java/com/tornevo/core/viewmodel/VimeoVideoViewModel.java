/*
 * Builds the config URL from the model's video id and queues the request on the shared Retrofit
 * client. It then passes the listener the same model together with the parsed body, so the
 * listener can tell which class the links belong to.
 */
package com.tornevo.core.viewmodel;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;

import com.tornevo.core.listener.VimeoFreeLiveListener;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.retrofit.RetrofitClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * Fetches a free class's player config and hands it to the listener; failures are only logged.
 */
public class VimeoVideoViewModel extends ViewModel {

    public void fetchVideoLinks(VimeoFreeLiveListener listener, FreeClassModel videoModel) {
        RetrofitClient client = RetrofitClient.getInstance();
        // The call returns at once. The listener is reached later, or not at all when the request
        // fails or answers with an error.
        client.getApi().getVideoConfig(client.getVideoConfigUrl(videoModel.getVideoId())).enqueue(new Callback<Request>() {
            @Override
            public void onResponse(@NonNull Call<Request> call, @NonNull Response<Request> response) {
                // A non-success status, or a success with an empty body, only logs the status
                // code, so a caller waiting on the listener gets no signal.
                if (response.isSuccessful() && response.body() != null) {
                    listener.setVideoLinks(videoModel, response.body());
                } else {
                    Timber.e("fetchVideoLinks: %d", response.code());
                }
            }

            @Override
            public void onFailure(@NonNull Call<Request> call, @NonNull Throwable t) {
                Timber.e(t, "fetchVideoLinks");
            }
        });
    }
}
