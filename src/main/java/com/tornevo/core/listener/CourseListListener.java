/*
 * Receives course-list results: the loaded courses, the selected course, or a no-connection
 * signal.
 */
package com.tornevo.core.listener;

import com.tornevo.core.model.CourseModel;

import java.util.List;

public interface CourseListListener {

    void setLayoutForNoConnection();

    void setCourses(List<CourseModel> list);

    void setSelectedCourse(CourseModel modelCurrentCourse);
}
