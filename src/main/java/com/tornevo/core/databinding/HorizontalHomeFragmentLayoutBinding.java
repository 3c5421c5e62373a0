/*
 * Binds the views of the horizontal home fragment layout to typed fields so callers reach them
 * without their own findViewById calls. Both inflate overloads build the tree from
 * R.layout.horizontal_home_fragment_layout and hand its root to bind. bind looks up every required
 * id under that root, stops at the first one not found, and otherwise passes all of them with the
 * root to the private constructor. The resulting object holds nothing but these final view
 * references.
 */
package com.tornevo.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;

import com.tornevo.core.R;
import com.smarteist.autoimageslider.SliderView;

/**
 * Instances come only from bind, since the constructor is private, so every field of an instance
 * refers to a view that bind actually found.
 */
public final class HorizontalHomeFragmentLayoutBinding implements ViewBinding {
  /**
   * The inflated root, returned by getRoot; bind casts it to LinearLayout only after all lookups
   * succeed, so a root of another type fails with ClassCastException rather than the missing-view
   * error.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Most sections come as a LinearLayout, a RecyclerView and a TextView sharing one name prefix:
   * featured video, free video, live course, recorded course, slider, study material and test
   * series.
   */
  @NonNull
  public final LinearLayout featuredVideoLayout;

  @NonNull
  public final RecyclerView featuredVideoRecycler;

  @NonNull
  public final TextView featuredVideoView;

  @NonNull
  public final LinearLayout freeVideoLayout;

  @NonNull
  public final RecyclerView freeVideoRecycler;

  @NonNull
  public final TextView freeVideoView;

  @NonNull
  public final LinearLayout liveCourseLayout;

  @NonNull
  public final RecyclerView liveCourseRecycler;

  @NonNull
  public final TextView liveCourseView;

  @NonNull
  public final LinearLayout recordedCourseLayout;

  @NonNull
  public final RecyclerView recordedCourseRecycler;

  @NonNull
  public final TextView recordedCourseView;

  /**
   * A separate TextView with id recorded_title, distinct from recordedCourseView and looked up on
   * its own.
   */
  @NonNull
  public final TextView recordedTitle;

  /**
   * A SliderView from the autoimageslider library, separate from sliderRecycler; bind requires
   * both.
   */
  @NonNull
  public final SliderView slider;

  @NonNull
  public final LinearLayout sliderLayout;

  @NonNull
  public final RecyclerView sliderRecycler;

  @NonNull
  public final TextView sliderView;

  /**
   * A lone LinearLayout with no matching RecyclerView or TextView field.
   */
  @NonNull
  public final LinearLayout slidingLayout;

  @NonNull
  public final LinearLayout studyMaterialLayout;

  @NonNull
  public final RecyclerView studyMaterialRecycler;

  @NonNull
  public final TextView studyMaterialView;

  /**
   * The binding sets no refresh listener or any other property on this or the other views; callers
   * configure them.
   */
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  @NonNull
  public final LinearLayout testSeriesLayout;

  @NonNull
  public final RecyclerView testSeriesRecycler;

  @NonNull
  public final TextView testSeriesView;

  /**
   * Stores each argument unchanged. Many parameters share the LinearLayout, RecyclerView or
   * TextView type, so a swapped argument in bind's final call would still compile; that call's
   * order must match this list exactly.
   */
  private HorizontalHomeFragmentLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout featuredVideoLayout, @NonNull RecyclerView featuredVideoRecycler,
      @NonNull TextView featuredVideoView, @NonNull LinearLayout freeVideoLayout,
      @NonNull RecyclerView freeVideoRecycler, @NonNull TextView freeVideoView,
      @NonNull LinearLayout liveCourseLayout, @NonNull RecyclerView liveCourseRecycler,
      @NonNull TextView liveCourseView, @NonNull LinearLayout recordedCourseLayout,
      @NonNull RecyclerView recordedCourseRecycler, @NonNull TextView recordedCourseView,
      @NonNull TextView recordedTitle, @NonNull SliderView slider,
      @NonNull LinearLayout sliderLayout, @NonNull RecyclerView sliderRecycler,
      @NonNull TextView sliderView, @NonNull LinearLayout slidingLayout,
      @NonNull LinearLayout studyMaterialLayout, @NonNull RecyclerView studyMaterialRecycler,
      @NonNull TextView studyMaterialView, @NonNull SwipeRefreshLayout swipeRefresh,
      @NonNull LinearLayout testSeriesLayout, @NonNull RecyclerView testSeriesRecycler,
      @NonNull TextView testSeriesView) {
    this.rootView = rootView;
    this.featuredVideoLayout = featuredVideoLayout;
    this.featuredVideoRecycler = featuredVideoRecycler;
    this.featuredVideoView = featuredVideoView;
    this.freeVideoLayout = freeVideoLayout;
    this.freeVideoRecycler = freeVideoRecycler;
    this.freeVideoView = freeVideoView;
    this.liveCourseLayout = liveCourseLayout;
    this.liveCourseRecycler = liveCourseRecycler;
    this.liveCourseView = liveCourseView;
    this.recordedCourseLayout = recordedCourseLayout;
    this.recordedCourseRecycler = recordedCourseRecycler;
    this.recordedCourseView = recordedCourseView;
    this.recordedTitle = recordedTitle;
    this.slider = slider;
    this.sliderLayout = sliderLayout;
    this.sliderRecycler = sliderRecycler;
    this.sliderView = sliderView;
    this.slidingLayout = slidingLayout;
    this.studyMaterialLayout = studyMaterialLayout;
    this.studyMaterialRecycler = studyMaterialRecycler;
    this.studyMaterialView = studyMaterialView;
    this.swipeRefresh = swipeRefresh;
    this.testSeriesLayout = testSeriesLayout;
    this.testSeriesRecycler = testSeriesRecycler;
    this.testSeriesView = testSeriesView;
  }

  /**
   * Returns the root that bind received, typed as LinearLayout through the covariant override of
   * ViewBinding.getRoot.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HorizontalHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attachment, so the root's layout_ attributes have no parent to
    // produce layout params from.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HorizontalHomeFragmentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false even when attaching, so inflate returns the root itself rather than
    // the parent; the parent only supplies the root's layout params, and the addView below does
    // the attaching.
    View root = inflater.inflate(R.layout.horizontal_home_fragment_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HorizontalHomeFragmentLayoutBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in alphabetical order of id name, from featured_video_layout to
    // test_series_view, and findViewById searches the root and all its descendants. If both slider
    // and sliding_layout were absent, only slider would be named in the message.
    missingId: {
      id = R.id.featured_video_layout;
      // The generic findViewById result is cast to the declared local type, so an id bound to a
      // view of another class throws ClassCastException instead of breaking out.
      LinearLayout featuredVideoLayout = rootView.findViewById(id);
      if (featuredVideoLayout == null) {
        break missingId;
      }

      id = R.id.featured_video_recycler;
      RecyclerView featuredVideoRecycler = rootView.findViewById(id);
      if (featuredVideoRecycler == null) {
        break missingId;
      }

      id = R.id.featured_video_view;
      TextView featuredVideoView = rootView.findViewById(id);
      if (featuredVideoView == null) {
        break missingId;
      }

      id = R.id.free_video_layout;
      LinearLayout freeVideoLayout = rootView.findViewById(id);
      if (freeVideoLayout == null) {
        break missingId;
      }

      id = R.id.free_video_recycler;
      RecyclerView freeVideoRecycler = rootView.findViewById(id);
      if (freeVideoRecycler == null) {
        break missingId;
      }

      id = R.id.free_video_view;
      TextView freeVideoView = rootView.findViewById(id);
      if (freeVideoView == null) {
        break missingId;
      }

      id = R.id.live_course_layout;
      LinearLayout liveCourseLayout = rootView.findViewById(id);
      if (liveCourseLayout == null) {
        break missingId;
      }

      id = R.id.live_course_recycler;
      RecyclerView liveCourseRecycler = rootView.findViewById(id);
      if (liveCourseRecycler == null) {
        break missingId;
      }

      id = R.id.live_course_view;
      TextView liveCourseView = rootView.findViewById(id);
      if (liveCourseView == null) {
        break missingId;
      }

      id = R.id.recorded_course_layout;
      LinearLayout recordedCourseLayout = rootView.findViewById(id);
      if (recordedCourseLayout == null) {
        break missingId;
      }

      id = R.id.recorded_course_recycler;
      RecyclerView recordedCourseRecycler = rootView.findViewById(id);
      if (recordedCourseRecycler == null) {
        break missingId;
      }

      id = R.id.recorded_course_view;
      TextView recordedCourseView = rootView.findViewById(id);
      if (recordedCourseView == null) {
        break missingId;
      }

      id = R.id.recorded_title;
      TextView recordedTitle = rootView.findViewById(id);
      if (recordedTitle == null) {
        break missingId;
      }

      id = R.id.slider;
      SliderView slider = rootView.findViewById(id);
      if (slider == null) {
        break missingId;
      }

      id = R.id.slider_layout;
      LinearLayout sliderLayout = rootView.findViewById(id);
      if (sliderLayout == null) {
        break missingId;
      }

      id = R.id.slider_recycler;
      RecyclerView sliderRecycler = rootView.findViewById(id);
      if (sliderRecycler == null) {
        break missingId;
      }

      id = R.id.slider_view;
      TextView sliderView = rootView.findViewById(id);
      if (sliderView == null) {
        break missingId;
      }

      id = R.id.sliding_layout;
      LinearLayout slidingLayout = rootView.findViewById(id);
      if (slidingLayout == null) {
        break missingId;
      }

      id = R.id.study_material_layout;
      LinearLayout studyMaterialLayout = rootView.findViewById(id);
      if (studyMaterialLayout == null) {
        break missingId;
      }

      id = R.id.study_material_recycler;
      RecyclerView studyMaterialRecycler = rootView.findViewById(id);
      if (studyMaterialRecycler == null) {
        break missingId;
      }

      id = R.id.study_material_view;
      TextView studyMaterialView = rootView.findViewById(id);
      if (studyMaterialView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = rootView.findViewById(id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.test_series_layout;
      LinearLayout testSeriesLayout = rootView.findViewById(id);
      if (testSeriesLayout == null) {
        break missingId;
      }

      id = R.id.test_series_recycler;
      RecyclerView testSeriesRecycler = rootView.findViewById(id);
      if (testSeriesRecycler == null) {
        break missingId;
      }

      id = R.id.test_series_view;
      TextView testSeriesView = rootView.findViewById(id);
      if (testSeriesView == null) {
        break missingId;
      }

      // Reached only when all 25 lookups succeeded; the cast of the root happens here, after them.
      return new HorizontalHomeFragmentLayoutBinding((LinearLayout) rootView, featuredVideoLayout,
          featuredVideoRecycler, featuredVideoView, freeVideoLayout, freeVideoRecycler,
          freeVideoView, liveCourseLayout, liveCourseRecycler, liveCourseView,
          recordedCourseLayout, recordedCourseRecycler, recordedCourseView, recordedTitle, slider,
          sliderLayout, sliderRecycler, sliderView, slidingLayout, studyMaterialLayout,
          studyMaterialRecycler, studyMaterialView, swipeRefresh, testSeriesLayout,
          testSeriesRecycler, testSeriesView);
    }
    // Runs only after a break. id still holds the failed lookup's id, and getResourceName turns it
    // into a name of the form package:type/entry, for example one ending in id/swipe_refresh when
    // that view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing rather than returning keeps every returned binding free of null fields.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
