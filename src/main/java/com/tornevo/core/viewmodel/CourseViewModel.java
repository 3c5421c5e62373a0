package com.tornevo.core.viewmodel;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import com.tornevo.core.model.CourseModel;
import com.tornevo.core.utils.AppUtil;
import com.google.gson.Gson;

import java.util.List;

/**
 * The loaded courses and the selected one; also tells whether the user has courses of their own.
 */
public class CourseViewModel extends AndroidViewModel {

    private List<CourseModel> allCourse;
    private CourseModel selectedCourse;

    public CourseViewModel(@NonNull Application application) {
        super(application);
    }

    public List<CourseModel> getAllCourse() {
        return allCourse;
    }

    public void setAllCourse(List<CourseModel> allCourse) {
        this.allCourse = allCourse;
    }

    public CourseModel getSelectedCourse() {
        return selectedCourse;
    }

    public void setSelectedCourse(CourseModel selectedCourse) {
        this.selectedCourse = selectedCourse;
    }

    public boolean isMyCoursePresent() {
        return isListPresent(getApplication(), "MY_COURSE_LIST");
    }

    /**
     * Whether the app preference under key holds a non-empty JSON list; shared with ComboViewModel.
     */
    static boolean isListPresent(Context context, String key) {
        List<?> list = new Gson().fromJson(AppUtil.getAppPreferences(context).getString(key, ""), List.class);
        return !AppUtil.isNullOrEmpty(list);
    }
}
