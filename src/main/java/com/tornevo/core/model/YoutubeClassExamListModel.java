package com.tornevo.core.model;

/**
 * An exam that has free classes, shown as a card on the home screen.
 */
public class YoutubeClassExamListModel {

    private String id;
    private String exam_name;
    private String exam_logo;

    public String getId() {
        return id;
    }

    public String getExam_name() {
        return exam_name;
    }

    public String getExam_logo() {
        return exam_logo;
    }
}
