package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The combo tab of CourseFragment; what it shows is not part of this slice. */
public class ComboFragment extends Fragment {
}
