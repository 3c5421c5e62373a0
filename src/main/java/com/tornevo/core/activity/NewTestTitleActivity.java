/*
 * Reads the series id from the intent, defaulting to -1, stores it in the app preferences and asks
 * TestSeriesViewModel to load that series, with showTestSeries as the callback. On a null result
 * it hides the tabs and shows a not-loaded message. Otherwise it shows the series title and
 * attaches a three-tab pager for tests, PDFs and subjective papers. As the TestSeriesListener it
 * also receives purchase requests, passes them to PaymentGateway and reports the result in a
 * toast.
 */
package com.tornevo.core.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.tornevo.core.R;
import com.tornevo.core.databinding.ActivityNewTestTitleBinding;
import com.tornevo.core.fragment.NewTestPDFFragment;
import com.tornevo.core.fragment.NewTestSubjectiveFragment;
import com.tornevo.core.fragment.NewTestTitleFragment;
import com.tornevo.core.listener.TestSeriesListener;
import com.tornevo.core.model.TestSeriesModel;
import com.tornevo.core.utils.AppUtil;
import com.tornevo.core.viewmodel.TestSeriesViewModel;
import com.tornevo.stub.PaymentGateway;

/**
 * A test series (int extra TEST_SERIES_ID) with its tests, PDFs and subjective papers as tabs. The
 * series is loaded into TestSeriesViewModel's store first, because the tabs read it as they start.
 */
public class NewTestTitleActivity extends AppCompatActivity implements TestSeriesListener {

    private ActivityNewTestTitleBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNewTestTitleBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // -1 marks a missing extra; it is still stored and sent to the loader as the string "-1".
        int testSeriesId = getIntent().getIntExtra("TEST_SERIES_ID", -1);
        // NewTestTitleFragment reads the id from here and then resets it
        AppUtil.getAppPreferences(this).edit().putInt("TEST_SERIES_ID", testSeriesId).apply();
        TestSeriesViewModel.loadTestSeries(String.valueOf(testSeriesId), this::showTestSeries);
    }

    private void showTestSeries(TestSeriesModel testSeries) {
        // The load can finish after the activity has been destroyed, and then no views or fragment
        // manager are touched.
        if (isDestroyed()) return;
        if (testSeries == null) {
            binding.tabLayout.setVisibility(View.GONE);
            binding.tabViewPager.setVisibility(View.GONE);
            binding.noDataText.setText(R.string.test_series_not_loaded);
            binding.noDataLayout.setVisibility(View.VISIBLE);
            return;
        }
        binding.testSeriesHeading.setText(testSeries.getTitle());
        // The adapter is set only here, after the series is in the store, so no tab fragment is
        // created before its data exists.
        binding.tabViewPager.setAdapter(new TabsAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.tabViewPager);
    }

    /**
     * Hands the payment to the gateway stand-in; paymentMethod 0 is Razorpay, 1 Paytm.
     */
    @Override
    public void startTransaction(int id, int type, String title, String price, int paymentMethod) {
        // The price goes to the gateway as given, with no coupon adjustment; the toast reports
        // whether PaymentGateway.pay returned true.
        boolean paid = PaymentGateway.pay(this, paymentMethod, id, type, title, price);
        Toast.makeText(this, paid ? R.string.payment_successful : R.string.payment_not_completed, Toast.LENGTH_SHORT).show();
    }

    private class TabsAdapter extends FragmentPagerAdapter {

        /**
         * String resources for the tab labels. Its length sets the tab count, so it must stay in
         * step with the positions handled in getItem.
         */
        private final int[] titles = {R.string.tests, R.string.pdf, R.string.subjective};

        TabsAdapter(FragmentManager fragmentManager) {
            super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Any position past 1 falls through to the subjective tab.
            if (position == 0) return new NewTestTitleFragment();
            if (position == 1) return new NewTestPDFFragment();
            return new NewTestSubjectiveFragment();
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return getString(titles[position]);
        }
    }
}
