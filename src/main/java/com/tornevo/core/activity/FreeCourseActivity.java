/*
 * Titles the window with the exam name and hosts a single live-and-upcoming fragment, which
 * receives the exam id as its "examid" argument.
 */
package com.tornevo.core.activity;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.tornevo.core.R;
import com.tornevo.core.fragment.FreeClassLiveLiveAndUpcomingFragment;

/**
 * One exam's live and upcoming free classes (extras "examid" and "examName").
 */
public class FreeCourseActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_free_course);
        setTitle(getIntent().getStringExtra("examName"));

        // Runs only on a fresh start. After recreation the fragment manager restores the existing
        // fragment with its arguments, and adding it again would stack a second copy in the
        // container.
        if (savedInstanceState == null) {
            Bundle arguments = new Bundle();
            arguments.putString("examid", getIntent().getStringExtra("examid"));
            Fragment fragment = new FreeClassLiveLiveAndUpcomingFragment();
            fragment.setArguments(arguments);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment).commit();
        }
    }
}
