/*
 * Answers from the COMBO_LIST JSON saved in the app preferences, not from the server, so it
 * reflects whatever was last stored there.
 */
package com.tornevo.core.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

/**
 * Tells whether the home data listed any combos.
 */
public class ComboViewModel extends AndroidViewModel {

    public ComboViewModel(@NonNull Application application) {
        super(application);
    }

    public boolean isComboPresent() {
        return CourseViewModel.isListPresent(getApplication(), "COMBO_LIST");
    }
}
