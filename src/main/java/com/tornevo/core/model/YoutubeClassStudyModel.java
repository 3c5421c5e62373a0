package com.tornevo.core.model;

/**
 * Free study data of an exam; this slice only names the type.
 */
public class YoutubeClassStudyModel {
}
