/*
 * Builds the course screen as a tab strip over a pager whose pages depend on two view-model flags
 * and on a category list stored as JSON in app preferences. onViewCreated caches resources and
 * both view models, finds the views and calls refresh(). refresh() builds a fresh PagerAdapter and
 * wires it to the tabs. The adapter's constructor fills pageList: a combo title if a combo is
 * present, then a doubts title if the user has courses, then the all-courses title, then each
 * stored category not already listed. getItem and getPageTitle re-read the same two flags to map a
 * position to a fragment or title.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.tornevo.core.model.CourseCategoryItem;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.ComboViewModel;
import com.tornevo.core.viewmodel.CourseViewModel;
import com.google.android.material.tabs.TabLayout;
import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CourseFragment extends Fragment {

    /**
     * Looked up in onViewCreated; refresh() and switchToAllCourses dereference these views, so
     * neither may run before the view exists.
     */
    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Replaced on every refresh(), so it holds the adapter this instance built most recently.
     */
    public PagerAdapter mAdapter;
    
    /**
     * Set in onAttach and cleared in onDetach; onViewCreated reads resources from it, which relies
     * on the fragment being attached at that point.
     */
    private Context context;
    
    private ComboViewModel comboViewModel;
    private CourseViewModel courseViewModel;
    
    /**
     * Reassigned by each PagerAdapter constructor to the freshly parsed category list, so it
     * reflects the latest refresh().
     */
    private ArrayList<CourseCategoryItem> namesList;

    private Resources resources;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_course, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        
        resources = context.getResources();
        namesList = new ArrayList<>();
        
        courseViewModel = ViewModelProviders.of(this).get(CourseViewModel.class);
        comboViewModel = ViewModelProviders.of(this).get(ComboViewModel.class);

        tabLayout = view.findViewById(R.id.course_tabs);
        viewPager = view.findViewById(R.id.course_tabs_viewPager);

        refresh();
    }

    public void refresh(){
        // The adapter constructor reads getContext() and the fields set in onViewCreated, so
        // refresh() must not be called before onViewCreated has run.
        if (getActivity() != null) {
            mAdapter = new PagerAdapter(getChildFragmentManager());
            // Keeps every page alive off-screen: 5 pages give a limit of 4, and a single page
            // still gets the minimum of 1.
            viewPager.setOffscreenPageLimit(mAdapter.getCount() > 1 ? mAdapter.getCount() - 1 : 1);
            // setupWithViewPager runs before setAdapter, so the TabLayout is already listening for
            // the adapter change and fills its tabs when the adapter is set. The listeners of an
            // earlier refresh are cleared first, so each switch is handled once.
            viewPager.clearOnPageChangeListeners();
            tabLayout.clearOnTabSelectedListeners();
            tabLayout.setupWithViewPager(viewPager);
            viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
            tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
            viewPager.setAdapter(mAdapter);
        }
    }
    
    /**
     * Position 0 is the combo tab when a combo is present, and the all-courses page follows it;
     * otherwise position 0 is the all-courses page.
     */
    void switchToAllCourses() {
        viewPager.setCurrentItem(comboViewModel.isComboPresent() ? 1 : 0);
    }

    @Override
    public void onDetach() {
        context = null;
        super.onDetach();
    }

    public class PagerAdapter extends FragmentPagerAdapter {

        /**
         * Its size is the page count. Positions past the fixed tabs index straight into it to find
         * a category name.
         */
        public ArrayList<String> pageList = new ArrayList<>();

        PagerAdapter(FragmentManager fm) {
            // With this behavior only the visible page reaches RESUMED; the others stop at
            // STARTED.
            super(fm,BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);

            if(comboViewModel.isComboPresent()){
                pageList.add(resources.getString(R.string.combo));
            }
            
            if(courseViewModel.isMyCoursePresent()){
                pageList.add(resources.getString(R.string.doubts));
            }
            pageList.add(resources.getString(R.string.all_courses));
            
            Type type = new TypeToken<List<CourseCategoryItem>>() {
            }.getType();

            // Both the outer namesList field and this adapter's pages are rebuilt on every
            // refresh, so categories removed from preferences disappear.
            namesList = new ArrayList<>();

            namesList = new Gson().fromJson(AppUtil.getAppPreferences(getContext()).getString("ALL_CATEGORIES_LIST", ""), type);

            // When the stored value parses to null, an empty list stands in and no category pages
            // are added.
            if (namesList == null) {
                namesList = new ArrayList<>();
            }
            // addPage skips duplicates, so a category whose name matches a title already in the
            // list gets no second tab.
            for (CourseCategoryItem item : namesList) addPage(item.getName());

            Timber.e("pagelist : %s", pageList.toString());
        }

        @Override
        public Fragment getItem(int position) {

            // An empty Fragment is the fallback for a position that matches no fixed case and no
            // category index.
            Fragment fragment = new Fragment();

            // The branch is chosen from the flags at call time. Category pages start after the
            // fixed tabs: 3 with both flags, 2 with one flag, 1 with none. These counts match how
            // many fixed entries the constructor put in pageList.
            if (comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        fragment = new ComboFragment();
                        break;
                    }

                    case 1: {
                        fragment = new AllCourseFragment();
                        // AllCourseFragment receives this fragment's own arguments unchanged.
                        fragment.setArguments(getArguments());
                        break;
                    }

                    case 2: {
                        fragment = new TelegramFragment();
                        break;
                    }
                    
                    default: {
                        // The loop returns exactly when position is a valid category index. For
                        // example, with a combo but no own courses, pageList is [combo, all, A,
                        // B], so position 2 yields a CategoryCourseFragment for "A".
                        for (int i = 3; i < pageList.size(); i++) {
                            if (position == i) {
                                return new CategoryCourseFragment(pageList.get(i));
                            }
                        }
                    }
                }
            } else if (comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        fragment = new ComboFragment();
                        break;
                    }
                    
                    case 1: {
                        fragment = new AllCourseFragment();
                        fragment.setArguments(getArguments());
                        break;
                    }
                    
                    default: {
                        for (int i = 2; i < pageList.size(); i++) {
                            if (position == i) {
                                return new CategoryCourseFragment(pageList.get(i));
                            }
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        fragment = new AllCourseFragment();
                        fragment.setArguments(getArguments());
                        break;
                    }

                    case 1: {
                        fragment = new TelegramFragment();
                        break;
                    }

                    default: {
                        for (int i = 2; i < pageList.size(); i++) {
                            if (position == i) {
                                return new CategoryCourseFragment(pageList.get(i));
                            }
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                switch (position) {
                    
                    case 0: {
                        fragment = new AllCourseFragment();
                        fragment.setArguments(getArguments());
                        break;
                    }
                    
                    default: {
                        for (int i = 1; i < pageList.size(); i++) {
                            if (position == i) {
                                return new CategoryCourseFragment(pageList.get(i));
                            }
                        }
                    }
                }
            }
            return fragment;
        }

        @Override
        public int getCount() {
            return pageList.size();
        }

        /**
         * Keyed by title, so that after refresh() a tab does not get the fragment that another tab
         * had at the same position.
         */
        @Override
        public long getItemId(int position) {
            // Titles are the keys. A position whose title resolves to null would fail here, so
            // every position below getCount must map to a title.
            return getPageTitle(position).toString().hashCode();
        }

        public void addPage(String title) {
            // Linear search for the title; only new titles are appended, keeping pageList free of
            // duplicates.
            if (pageList.indexOf(title) == -1)
                pageList.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {

            String title = null;

            // Titles for the fixed positions come from string resources rather than pageList.
            // Category positions return pageList entries at the same offsets that getItem uses.
            if (comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        title = resources.getString(R.string.combo);
                        break;
                    }

                    case 1: {
                        title = resources.getString(R.string.all_courses);
                        break;
                    }

                    case 2: {
                        title = resources.getString(R.string.doubts);
                    }

                    default: {
                        for (int i = 3; i < pageList.size(); i++) {
                            if (position == i)
                                return pageList.get(i);
                        }
                    }
                }
            } else if (comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        title = resources.getString(R.string.combo);
                        break;
                    }

                    case 1: {
                        title = resources.getString(R.string.all_courses);
                        break;
                    }

                    default: {
                        for (int i = 2; i < pageList.size(); i++) {
                            if (position == i)
                                return pageList.get(i);
                        }
                    }
                }
            } else if (!comboViewModel.isComboPresent() && courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        title = resources.getString(R.string.all_courses);
                        break;
                    }

                    case 1: {
                        title = resources.getString(R.string.doubts);
                        break;
                    }

                    default: {
                        for (int i = 2; i < pageList.size(); i++)
                            if (position == i)
                                return pageList.get(i);
                    }
                }
            } else if (!comboViewModel.isComboPresent() && !courseViewModel.isMyCoursePresent()) {
                switch (position) {

                    case 0: {
                        title = resources.getString(R.string.all_courses);
                        break;
                    }
                    
                    default: {
                        for (int i = 1; i < pageList.size(); i++) {
                            if (position == i) {
                                return pageList.get(i);
                            }
                        }
                    }
                }
            }
            // Null only when no branch assigned a title, which happens for a position outside the
            // page count.
            return title;
        }
    }
}
