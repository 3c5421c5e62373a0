package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** The Bytes tab of CurrentAffairsFragment; what it shows is not part of this slice. */
public class CurrentAffairsByteFragment extends Fragment {
}
