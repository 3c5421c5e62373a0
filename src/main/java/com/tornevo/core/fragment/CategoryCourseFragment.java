package com.tornevo.core.fragment;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

/** The tab of one course category in CourseFragment; what it shows is not part of this slice. */
public class CategoryCourseFragment extends Fragment {

    public CategoryCourseFragment() {
    }

    /** The category goes in the arguments, which survive the fragment's re-creation. */
    public CategoryCourseFragment(String category) {
        Bundle arguments = new Bundle();
        arguments.putString("category", category);
        setArguments(arguments);
    }
}
