/*
 * Declares the Retrofit calls the view models enqueue. Paths are relative to the base URL;
 * getVideoConfig alone takes a full address through @Url, so it can reach another host. Gson turns
 * each JSON answer into the model type named in the Call.
 */
package com.tornevo.core.retrofit;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.model.DiscountModel;
import com.tornevo.core.model.DiscountRequestModel;
import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.HomeDataModel;
import com.tornevo.core.model.Request;
import com.tornevo.core.model.StudyModel;
import com.tornevo.core.model.TestPaperModel;
import com.tornevo.core.model.TestSeriesDataModel;
import com.tornevo.core.model.YoutubeClassExamListModel;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.Url;

/**
 * The app server's calls. Per-user calls carry the User-ID and Authorization headers.
 */
public interface Api {

    /**
     * Sent without user headers.
     */
    @GET("free_courses")
    Call<List<YoutubeClassExamListModel>> getFreeCourses();

    /**
     * The exam_id query selects whose classes come back.
     */
    @GET("live_upcoming")
    Call<List<FreeClassModel>> getLiveAndUpcoming(@Query("exam_id") String examId);

    /** The player config of a video, at the address RetrofitClient.getVideoConfigUrl gives. */
    @GET
    Call<Request> getVideoConfig(@Url String url);

    @GET("home")
    Call<HomeDataModel> getHomeData(@HeaderMap Map<String, String> headers);

    @GET("courses")
    Call<List<CourseModel>> getCourses(@Query("category") String category);

    /**
     * testSeriesId fills the {id} segment; Retrofit URL-encodes it.
     */
    @GET("test_series/{id}")
    Call<TestSeriesDataModel> getTestSeries(@Path("id") String testSeriesId);

    /** The user's attempts of a test, oldest first. */
    @GET("test_attempts")
    Call<List<TestPaperModel>> getTestAttempts(@HeaderMap Map<String, String> headers, @Query("test_id") String testId);

    /** Answers 404 for a coupon that does not apply to the item. */
    @POST("discount")
    Call<DiscountModel> discount(@Body DiscountRequestModel request);

    @GET("study_material")
    Call<List<StudyModel>> getStudyMaterial(@HeaderMap Map<String, String> headers, @Query("category") String category);

    /**
     * Sent as a form body of url-encoded pairs; itemId and type are ints here, unlike the string
     * ids elsewhere, and the answer comes back as a raw ResponseBody, unparsed.
     */
    @FormUrlEncoded
    @POST("insert_leads")
    Call<ResponseBody> insertLeads(@HeaderMap Map<String, String> headers, @Field("user_id") String userId, @Field("item_id") int itemId, @Field("type") int type, @Field("remarks") String remarks);
}
