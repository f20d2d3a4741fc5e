package com.syrodex.sdk;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/** Plays the video of an ad's "video_url" full screen in its host, which closes at the end or on an error. */
class VideoPlayerController {
	private final VideoPlayerHost host;
	private final VideoView videoView;
	private final Uri videoUri;
	private int position;

	VideoPlayerController(Context context, Bundle extras, VideoPlayerHost host) throws IllegalStateException {
		String url = extras == null ? null : extras.getString("video_url");
		if (url == null || url.isEmpty()) {
			throw new IllegalStateException("No video URL");
		}
		this.host = host;
		this.videoUri = Uri.parse(url);
		this.videoView = new VideoView(context);
		videoView.setMediaController(new MediaController(context));
		videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer mp) {
				VideoPlayerController.this.host.onFinish();
			}
		});
		videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				VideoPlayerController.this.host.onFinish();
				return true;
			}
		});
	}

	void start() {
		host.onSetContentView(videoView);
		videoView.setVideoURI(videoUri);
		videoView.start();
	}

	void pause() {
		position = videoView.getCurrentPosition();
		videoView.pause();
	}

	void resume() {
		videoView.seekTo(position);
		videoView.start();
	}

	void destroy() {
		videoView.stopPlayback();
	}

	boolean isBackAllowed() {
		return true;
	}

	void handleActivityResult(int requestCode, int resultCode, Intent data) {
	}
}
