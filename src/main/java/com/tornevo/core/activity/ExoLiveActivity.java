/*
 * Shows the intent's title both as the window title and in an on-screen label, then parses the
 * "url" extra into a URI for a VideoView and starts playback as soon as the activity is created.
 */
package com.tornevo.core.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.tornevo.core.R;

/**
 * Plays a free class's stream (extra "url") under its title (extra "title").
 */
public class ExoLiveActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exo_live);

        String title = getIntent().getStringExtra("title");
        setTitle(title);
        TextView titleView = findViewById(R.id.title);
        titleView.setText(title);

        VideoView videoView = findViewById(R.id.video_view);
        videoView.setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        // start may be called before the video is prepared; VideoView begins playing once
        // preparation completes.
        videoView.start();
    }
}
