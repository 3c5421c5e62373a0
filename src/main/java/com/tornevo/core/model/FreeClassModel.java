package com.tornevo.core.model;

import com.google.gson.annotations.SerializedName;

/**
 * A live or upcoming free class of an exam. videoId names its video at the player-config service.
 */
public class FreeClassModel {

    private String id;
    private String title;
    private String thumbnail;
    @SerializedName("is_premiere")
    private String isPremiere;
    @SerializedName("video_id")
    private String videoId;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getIsPremiere() {
        return isPremiere;
    }

    public String getVideoId() {
        return videoId;
    }
}
