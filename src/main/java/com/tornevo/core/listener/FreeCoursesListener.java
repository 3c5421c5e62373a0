package com.tornevo.core.listener;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.YoutubeClassExamListModel;
import com.tornevo.core.model.YoutubeClassStudyModel;

import java.util.List;

/**
 * Receives the answers of FreeCoursesViewModel. noData is called when a list can't be loaded.
 */
public interface FreeCoursesListener {

    void setFreeCourses(List<? extends YoutubeClassExamListModel> courseModelList);

    void setStudyData(List<? extends YoutubeClassStudyModel> studyModelList);

    void setLiveAndUpcomingData(List<? extends FreeClassModel> courseModelList);

    void noData();
}
