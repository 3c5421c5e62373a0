package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The all-courses tab of CourseFragment; what it shows is not part of this slice. */
public class AllCourseFragment extends Fragment {
}
