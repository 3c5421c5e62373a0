package com.tornevo.core.fragment;

import androidx.fragment.app.Fragment;

/** A quiz list opened from a screen (from), shown in containerId; what it shows is not part of this slice. */
public class QuizListFragment extends Fragment {

    private String from;
    private String quizId;
    private int containerId;

    public QuizListFragment() {
    }

    public QuizListFragment(String from, String quizId, int containerId) {
        this.from = from;
        this.quizId = quizId;
        this.containerId = containerId;
    }
}
