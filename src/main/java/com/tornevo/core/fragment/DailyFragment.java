package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The daily current-affairs page of CurrentAffairsFragment; what it shows is not part of this slice. */
public class DailyFragment extends Fragment {
}
