package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The doubts tab of CourseFragment; what it shows is not part of this slice. */
public class TelegramFragment extends Fragment {
}
