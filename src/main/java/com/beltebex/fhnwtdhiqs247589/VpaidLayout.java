// Reached only through AdActivity's hidden intent actions: plain, it plays the intent's video URI and tells the handler -3 at its end, -4 on an error.
package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;
import android.app.ProgressDialog;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.VideoView;

/**
 * A frame filled by one centred VideoView, which reports how playback ends as message codes on the
 * given handler.
 */
class VpaidLayout extends FrameLayout {

	private final VideoView video;

	/**
	 * Only the activity, handler, uri and progressDialog are read here. progressDialog may be
	 * null.
	 */
	VpaidLayout(Activity activity, XmlParser parser, final Handler handler, Uri uri,
			Object unused, final ProgressDialog progressDialog) {
		super(activity);
		video = new VideoView(activity);
		video.setVideoURI(uri);
		video.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

			@Override
			public void onPrepared(MediaPlayer mp) {
				// The dialog stays up until the player is prepared, so it covers the buffering
				// time.
				if (progressDialog != null)
					progressDialog.dismiss();
			}
		});
		video.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

			@Override
			public void onCompletion(MediaPlayer mp) {
				handler.sendEmptyMessage(-3);
			}
		});
		video.setOnErrorListener(new MediaPlayer.OnErrorListener() {

			@Override
			public boolean onError(MediaPlayer mp, int what, int extra) {
				handler.sendEmptyMessage(-4);
				// Returning true marks the error as handled, so VideoView shows no error dialog of
				// its own and does not call the completion listener.
				return true;
			}
		});
		addView(video, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT, Gravity.CENTER));
	}

	void start() {
		// If the player is not yet prepared, VideoView holds this request and starts playback once
		// preparation ends.
		video.start();
	}
}
