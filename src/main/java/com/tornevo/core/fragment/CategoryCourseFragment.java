package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The tab of one course category in CourseFragment; what it shows is not part of this slice. */
public class CategoryCourseFragment extends Fragment {

    private String category;

    public CategoryCourseFragment() {
    }

    public CategoryCourseFragment(String category) {
        this.category = category;
    }
}
