/*
 * Hosts the current-affairs section as tabs over a pager, each tab identified only by its
 * localized title string. onCreateView fills the title list. onViewCreated then builds the adapter
 * and links it to the TabLayout. When only one title is present, the tab strip is hidden and a
 * heading is shown in its place. getFragment turns a title back into a page fragment, so a tab's
 * position comes from the order of the title list alone.
 */
package com.tornevo.core.fragment;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.tornevo.core.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

public class CurrentAffairsFragment extends Fragment {

    ViewPager viewPager;
    TabLayout tabLayout;
    public Resources resources;
    /**
     * Tab titles in display order. The adapter takes its page count, titles and fragments from
     * this list.
     */
    public ArrayList<String> fragments;

    public TextView title;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_current_affairs, container, false);

        // getActivity() must be non-null here, and getFragment later relies on this field, so
        // pages can be created only after onCreateView has run.
        resources = getActivity().getResources();
        fragments = new ArrayList<>();
        title = view.findViewById(R.id.textCurrentAffairs);

        populateFragmentList();

        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        tabLayout = view.findViewById(R.id.ca_tabs);
        viewPager = view.findViewById(R.id.ca_tabs_viewPager);

        title.setText("Current Affairs");

        // With the three titles currently added this check is false, so the tab strip is shown and
        // the heading keeps its layout visibility.
        if(fragments.size()==1){
            title.setVisibility(View.VISIBLE);
            tabLayout.setVisibility(View.GONE);
        }

        PagerAdapter mAdapter = new PagerAdapter(getChildFragmentManager());
        viewPager.setAdapter(mAdapter);

        // Keeps every tab alive off-screen: the three tabs give a limit of 2.
        viewPager.setOffscreenPageLimit(mAdapter.getCount() > 1 ? mAdapter.getCount() - 1 : 1);

        // setupWithViewPager runs after setAdapter, so it builds its tabs straight from the
        // adapter's titles.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(viewPager));
    }

    private void populateFragmentList() {
        fragments.add(getContext().getResources().getString(R.string.videos));
        fragments.add(getContext().getResources().getString(R.string.pdf));
        fragments.add(getContext().getResources().getString(R.string.bytes));
    }

    private class PagerAdapter extends FragmentPagerAdapter {

        PagerAdapter(FragmentManager fm) {
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @Override
        public Fragment getItem(int position) {
            return getFragment(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return fragments.get(position);
        }
    }

    /**
     * Titles are compared one by one against resource strings, and the first equal one decides the
     * fragment. Any title that matches none of them yields a DailyFragment.
     */
    public Fragment getFragment(int position) {

        String fragmentName = fragments.get(position);

        if (fragmentName.equals(resources.getString(R.string.videos)))
            return new ExamSpecialVideoFragment();
        if (fragmentName.equals(resources.getString(R.string.daily)))
            return new DailyFragment();
        if (fragmentName.equals(resources.getString(R.string.monthly)))
            return new MonthlyFragment();
        if (fragmentName.equals(resources.getString(R.string.quiz)))
            return new QuizListFragment("current affairs", null, R.id.cf_fragment_container);
        if (fragmentName.equals(resources.getString(R.string.pdf)))
            return new CurrentAffairsPDFFragment();
        if (fragmentName.equals(resources.getString(R.string.bytes)))
            return new CurrentAffairsByteFragment();

        return new DailyFragment();
    }

    private void moveToFragment(Fragment fragment) {
        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.cf_fragment_container, fragment).commitAllowingStateLoss();
    }
}
