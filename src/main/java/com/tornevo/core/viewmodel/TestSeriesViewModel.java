package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.listener.TestTitleFragmentListener;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestPdfModel;
import com.tornevo.core.model.TestSeriesDataModel;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.model.TestSubjectiveModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.LoginManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The selected test series with its tests, PDFs and subjective papers, the selected test, the test
 * mode (1 no saved paper, 2 an unfinished one, 3 a completed one) and the saved papers. Each
 * fragment gets its own instance, so all of this lives in one static store.
 */
public class TestSeriesViewModel extends AndroidViewModel {

    private static TestSeriesModel selectedTestSeries;
    private static List<TestTitleModel> testTitles = new ArrayList<>();
    private static List<TestPdfModel> testPDF = new ArrayList<>();
    private static List<TestSubjectiveModel> testSubjective = new ArrayList<>();
    private static TestTitleModel selectedTestTitle;
    private static int testMode = 1;
    // Test id -> the user's last attempt of that test
    private static final Map<String, TestPaperModel> testPapers = new HashMap<>();

    /**
     * Answers loadTestSeries with the loaded series, or null when it could not be loaded.
     */
    public interface TestSeriesCallback {
        void onTestSeries(TestSeriesModel testSeries);
    }

    public TestSeriesViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Loads a series with its lists into the store. NewTestTitleActivity calls it before its tabs
     * exist.
     */
    public static void loadTestSeries(String testSeriesId, TestSeriesCallback callback) {
        RetrofitClient.getInstance().getApi().getTestSeries(testSeriesId).enqueue(new Callback<TestSeriesDataModel>() {
            @Override
            public void onResponse(@NonNull Call<TestSeriesDataModel> call, @NonNull Response<TestSeriesDataModel> response) {
                TestSeriesDataModel data = response.body();
                if (!response.isSuccessful() || data == null || data.getSeries() == null) {
                    callback.onTestSeries(null);
                    return;
                }
                selectedTestSeries = data.getSeries();
                testTitles = data.getTests() != null ? data.getTests() : new ArrayList<>();
                testPDF = data.getPdfs() != null ? data.getPdfs() : new ArrayList<>();
                testSubjective = data.getSubjectives() != null ? data.getSubjectives() : new ArrayList<>();
                callback.onTestSeries(selectedTestSeries);
            }

            @Override
            public void onFailure(@NonNull Call<TestSeriesDataModel> call, @NonNull Throwable t) {
                callback.onTestSeries(null);
            }
        });
    }

    public void getSelectedTestSeries(TestTitleFragmentListener listener) {
        listener.setView(selectedTestSeries);
    }

    public void fetchTestTitle(TestTitleFragmentListener listener, TestSeriesModel testSeriesModel, boolean refresh) {
        fetchTestTitleByTestSeriesId(listener, testSeriesModel.getId());
    }

    public void fetchTestTitleByTestSeriesId(TestTitleFragmentListener listener, String testSeriesId) {
        loadTestSeries(testSeriesId, testSeries -> {
            if (testSeries == null) listener.setLayoutForNoConnection();
            else listener.setTestTitle(testTitles, testPDF, testSubjective);
        });
    }

    public List<TestTitleModel> getTestTitles() {
        return testTitles;
    }

    public List<TestPdfModel> getTestPDF() {
        return testPDF;
    }

    public List<TestSubjectiveModel> getTestSubjective() {
        return testSubjective;
    }

    public TestTitleModel getSelectedTestTitle() {
        return selectedTestTitle;
    }

    public void setSelectedTestTitle(TestTitleModel testTitleModel) {
        selectedTestTitle = testTitleModel;
    }

    public int getTestMode() {
        return testMode;
    }

    public void setTestMode(int mode) {
        testMode = mode;
    }

    /**
     * Counts the user's attempts of the test against its maximum. The last attempt becomes the
     * test's saved paper, from which the caller picks mode 2 or 3.
     */
    public void getTestAttemptsCount(TestTitleFragmentListener listener, TestTitleModel testTitleModel, boolean isReattempt) {
        loadAttempts(listener, testTitleModel, attempts -> {
            if (attempts.size() < testTitleModel.getMaxAttempts())
                listener.testAttemptCountSuccess(testTitleModel, isReattempt);
            else listener.testAttemptCountFailure(testTitleModel);
        });
    }

    /**
     * Opens the result of the user's last (completed) attempt: mode 3.
     */
    public void getTestAttempt(TestTitleFragmentListener listener, TestTitleModel testTitleModel) {
        loadAttempts(listener, testTitleModel, attempts -> {
            testMode = 3;
            listener.selectTestTitle(testTitleModel);
        });
    }

    /**
     * Drops the saved paper, so the test starts afresh in mode 1.
     */
    public void reattemptTest(TestTitleModel testTitleModel, TestTitleFragmentListener listener) {
        testPapers.remove(testTitleModel.getId());
        testMode = 1;
        listener.selectTestTitle(testTitleModel);
    }

    public boolean isTestAttemptPresent(TestTitleModel testTitleModel) {
        return testTitleModel != null && testPapers.containsKey(testTitleModel.getId());
    }

    public TestPaperModel getTestAttemptPresent(TestTitleModel testTitleModel) {
        return testTitleModel == null ? null : testPapers.get(testTitleModel.getId());
    }

    private interface AttemptsCallback {
        void onAttempts(List<TestPaperModel> attempts);
    }

    /**
     * Loads the user's attempts of a test and saves the last one as its paper (none: no paper).
     */
    private void loadAttempts(TestTitleFragmentListener listener, TestTitleModel testTitleModel, AttemptsCallback callback) {
        listener.loadingData(true);
        RetrofitClient.getInstance().getApi()
                .getTestAttempts(new LoginManager(getApplication()).getHeaders(), testTitleModel.getId())
                .enqueue(new Callback<List<TestPaperModel>>() {
                    @Override
                    public void onResponse(@NonNull Call<List<TestPaperModel>> call, @NonNull Response<List<TestPaperModel>> response) {
                        listener.loadingData(false);
                        List<TestPaperModel> attempts = response.body();
                        if (!response.isSuccessful() || attempts == null) {
                            listener.setLayoutForNoConnection();
                            return;
                        }
                        if (attempts.isEmpty()) testPapers.remove(testTitleModel.getId());
                        else testPapers.put(testTitleModel.getId(), attempts.get(attempts.size() - 1));
                        callback.onAttempts(attempts);
                    }

                    @Override
                    public void onFailure(@NonNull Call<List<TestPaperModel>> call, @NonNull Throwable t) {
                        listener.loadingData(false);
                        listener.setLayoutForNoConnection();
                    }
                });
    }
}
