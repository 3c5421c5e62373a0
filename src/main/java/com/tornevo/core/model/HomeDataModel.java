package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * The user's home data: the course categories, the combos and the user's own courses.
 */
public class HomeDataModel {

    private List<CourseCategoryItem> categories;
    private List<CourseModel> combos;
    @SerializedName("my_courses")
    private List<CourseModel> myCourses;

    public List<CourseCategoryItem> getCategories() {
        return categories;
    }

    public List<CourseModel> getCombos() {
        return combos;
    }

    public List<CourseModel> getMyCourses() {
        return myCourses;
    }
}
