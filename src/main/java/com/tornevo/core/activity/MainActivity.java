/*
 * Inflates the view binding, wires three drawer entries to swap the fragment in main_content,
 * shows the home fragment on a fresh start, and requests the user's home data with the login
 * headers. While that request runs, a non-cancelable progress dialog is shown. The categories,
 * combos and own courses from the response are serialized with Gson into the app preferences under
 * fixed keys. A CourseFragment already in main_content is then told to refresh.
 */
package com.tornevo.core.activity;

import android.app.ProgressDialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivityMainBinding;
import com.tornevo.core.fragment.CourseFragment;
import com.tornevo.core.fragment.CurrentAffairsFragment;
import com.tornevo.core.fragment.HorizontalHomeFragment;
import com.tornevo.core.model.HomeDataModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.utils.LoginManager;
import com.google.gson.Gson;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import timber.log.Timber;

/**
 * The launcher: the home screen in main_content and a drawer that switches it. At start it loads
 * the user's home data into the app preferences that the course screens read.
 */
public class MainActivity extends AppCompatActivity {

    private ActivityMainBinding binding;
    /**
     * Holds the dialog created by the latest showPleaseWaitDialog call; each call replaces the
     * reference.
     */
    private ProgressDialog pDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each tap creates a new fragment, so returning to a screen rebuilds it instead of reusing
        // the earlier instance.
        binding.homeLayout.setOnClickListener(v -> showFragment(new HorizontalHomeFragment()));
        binding.moreLayout.moreCourses.setOnClickListener(v -> showFragment(new CourseFragment()));
        binding.moreLayout.moreCurrentAffairs.setOnClickListener(v -> showFragment(new CurrentAffairsFragment()));

        // Skipped on recreation, because the fragment manager restores main_content itself.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.main_content, new HorizontalHomeFragment()).commit();
        }
        // Runs on every creation, rotation included, so the stored lists are fetched again each
        // time.
        loadHomeData();
    }

    private void showFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(R.id.main_content, fragment).commit();
        // The drawer is closed after the swap, so the new screen is visible at once.
        binding.drawerLayout.closeDrawers();
    }

    /**
     * Stores the categories, combos and the user's courses; a CourseFragment already showing is
     * refreshed, since it reads them only when it builds its tabs.
     */
    private void loadHomeData() {
        showPleaseWaitDialog();
        RetrofitClient.getInstance().getApi().getHomeData(new LoginManager(this).getHeaders()).enqueue(new Callback<HomeDataModel>() {
            @Override
            public void onResponse(@NonNull Call<HomeDataModel> call, @NonNull Response<HomeDataModel> response) {
                dismissPleaseWaitDialog();
                HomeDataModel data = response.body();
                // A failed status or an empty body leaves the stored lists as they were, and only
                // the HTTP code is logged.
                if (!response.isSuccessful() || data == null) {
                    Timber.e("getHomeData: %d", response.code());
                    return;
                }
                Gson gson = new Gson();
                // apply writes to disk asynchronously, but the in-memory preferences change at
                // once, so the refresh below already sees the new values.
                AppUtil.getAppPreferences(MainActivity.this).edit()
                        .putString("ALL_CATEGORIES_LIST", gson.toJson(data.getCategories()))
                        .putString("COMBO_LIST", gson.toJson(data.getCombos()))
                        .putString("MY_COURSE_LIST", gson.toJson(data.getMyCourses()))
                        .apply();
                // Only the fragment currently in main_content is checked; no other screen is
                // notified.
                Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.main_content);
                if (fragment instanceof CourseFragment) {
                    ((CourseFragment) fragment).refresh();
                }
            }

            @Override
            public void onFailure(@NonNull Call<HomeDataModel> call, @NonNull Throwable t) {
                dismissPleaseWaitDialog();
                Timber.e(t, "getHomeData");
            }
        });
    }

    private void showPleaseWaitDialog() {
        pDialog = new ProgressDialog(this);
        pDialog.show();
        pDialog.setMessage(getString(R.string.please_wait));
        // Made non-cancelable so the back key cannot close the dialog before the response arrives.
        pDialog.setCancelable(false);
    }

    /**
     * Safe to call repeatedly and after the dialog is gone.
     */
    public void dismissPleaseWaitDialog() {
        if (pDialog != null && pDialog.isShowing()) {
            pDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissed before the window goes away, so the dialog does not outlive its activity.
        dismissPleaseWaitDialog();
        super.onDestroy();
    }
}
