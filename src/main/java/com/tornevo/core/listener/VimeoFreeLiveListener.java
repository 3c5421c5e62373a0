package com.tornevo.core.listener;

import com.tornevo.core.model.FreeClassModel;
import com.tornevo.core.model.Request;

/**
 * A tapped free class asks for its video links; setVideoLinks receives the player config.
 */
public interface VimeoFreeLiveListener {

    void fetchVimeoUrls(FreeClassModel videoModel);

    void setVideoLinks(FreeClassModel videoModel, Request request);
}
