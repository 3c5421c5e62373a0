package com.tornevo.core.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProviders;

import com.tornevo.core.R;
import com.tornevo.core.viewmodel.TestSeriesViewModel;

/**
 * Shows the selected test and its mode. Taking the test is not part of this app slice.
 */
public class TestActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);
        TestSeriesViewModel testSeriesViewModel = ViewModelProviders.of(this).get(TestSeriesViewModel.class);
        ((TextView) findViewById(R.id.test_name)).setText(testSeriesViewModel.getSelectedTestTitle().getName());
        ((TextView) findViewById(R.id.test_mode)).setText(getString(R.string.test_mode, testSeriesViewModel.getTestMode()));
    }
}
