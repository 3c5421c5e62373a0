package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The PDF tab of CurrentAffairsFragment; what it shows is not part of this slice. */
public class CurrentAffairsPDFFragment extends Fragment {
}
