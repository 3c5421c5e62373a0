/*
 * Fetches the courses of the intent's category, stores the whole list in the activity-scoped
 * CourseViewModel, and builds one pager tab per distinct sub-category after a leading "All" tab.
 * With no connection, an unsuccessful response, a null body or a failed call, it only reveals the
 * no-network layout and builds no tabs. Each tab fragment gets the category and its own tab title
 * as arguments. setAllCourse runs before the adapter is set, so the list is already stored when
 * the fragments are created.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.fragment.CourseSubCategoryFragment;
import com.tornevo.core.model.CourseModel;
import com.tornevo.core.retrofit.RetrofitClient;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The courses of one category (extra "category"): an "All" tab, then one tab per sub-category.
 * The courses are kept in the activity's CourseViewModel, where the tab fragments read them.
 */
public class CategorizedCourseActivity extends AppCompatActivity {

    private TabLayout tabLayout;
    private ViewPager viewPager;
    private LinearLayout noNetworkLayout;
    /**
     * Obtained for this activity, so it holds the full course list that the tab fragments read.
     */
    private CourseViewModel courseViewModel;
    /**
     * Kept from the intent extra so every tab's arguments carry it; it is null when the extra is
     * absent.
     */
    private String category;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_categorized_course);
        category = getIntent().getStringExtra("category");
        setTitle(category);

        tabLayout = findViewById(R.id.category_tabs);
        viewPager = findViewById(R.id.category_view_pager);
        noNetworkLayout = findViewById(R.id.no_network_layout);
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);

        // Checked only once, at creation: with no connection the request is never made and no
        // adapter is set, so the pager stays empty.
        if (!AppUtil.isNetworkAvailable(this)) {
            setLayoutForNoConnection();
            return;
        }
        RetrofitClient.getInstance().getApi().getCourses(category).enqueue(new Callback<List<CourseModel>>() {
            @Override
            public void onResponse(@NonNull Call<List<CourseModel>> call, @NonNull Response<List<CourseModel>> response) {
                // A successful code with an empty list still takes this branch and gives only the
                // "All" tab.
                if (response.isSuccessful() && response.body() != null) {
                    courseViewModel.setAllCourse(response.body());
                    showSubCategories(response.body());
                } else {
                    setLayoutForNoConnection();
                }
            }

            @Override
            public void onFailure(@NonNull Call<List<CourseModel>> call, @NonNull Throwable t) {
                setLayoutForNoConnection();
            }
        });
    }

    private void setLayoutForNoConnection() {
        noNetworkLayout.setVisibility(View.VISIBLE);
    }

    private void showSubCategories(List<CourseModel> courses) {
        // Titles are collected in first-seen order and deduplicated with contains, so courses with
        // sub-categories A, B, A give the tabs All, A, B. A sub-category equal to the "All" string
        // is folded into that first tab.
        List<String> subCategories = new ArrayList<>();
        subCategories.add(getString(R.string.all));
        for (CourseModel course : courses) {
            if (!subCategories.contains(course.getSubCategory())) {
                subCategories.add(course.getSubCategory());
            }
        }

        // A tab's "sub_category" argument is the tab title itself, so position 0 passes the
        // localized "All" string.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                Bundle arguments = new Bundle();
                arguments.putString("category", category);
                arguments.putString("sub_category", subCategories.get(position));
                Fragment fragment = new CourseSubCategoryFragment();
                fragment.setArguments(arguments);
                return fragment;
            }

            @Override
            public int getCount() {
                return subCategories.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return subCategories.get(position);
            }
        });
        // The tab labels come from getPageTitle, so tabs and pages stay in the same order.
        tabLayout.setupWithViewPager(viewPager);
    }
}
