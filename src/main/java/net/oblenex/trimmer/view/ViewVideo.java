/*
 * Builds a VideoView as the whole screen, attaches playback controls, points it at the path from
 * the intent and starts playing at once.
 */
package net.oblenex.trimmer.view;

import android.app.Activity;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Video player: plays the file whose path comes in the "videofilename" extra, with playback
 * controls.
 */
public class ViewVideo extends Activity {
	VideoView videoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		videoView = new VideoView(this);
		setContentView(videoView);
		videoView.setMediaController(new MediaController(this));
		videoView.setVideoPath(getIntent().getStringExtra("videofilename"));
		// start may come before the file is prepared; VideoView begins playback once preparation
		// ends.
		videoView.start();
	}
}
