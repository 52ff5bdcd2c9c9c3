/*
 * Builds one fixed-size banner from a parsed ad. The constructor sizes the frame in pixels and
 * fills it with a centred TextView when the ad has text lines, or else with a bitmap decoded from
 * the base64 image data. It then posts VISIBLE to the UI handler.
 */
package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.util.Base64;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A banner showing the parsed text or image at the given size. It makes its AdView visible, and
 * calls the callback when its entry animation ends.
 */
class ImageBanner extends FrameLayout {

	private final AdViewBase.Callback animationEndListener;

	ImageBanner(Context context, int widthDp, int heightDp, Handler uiHandler,
			BannerJsonParser parser, AdViewBase.Callback animationEndListener,
			boolean testMode, AdView owner) {
		super(context);
		this.animationEndListener = animationEndListener;
		float density = getResources().getDisplayMetrics().density;
		// Converts dp to pixels and rounds to the nearest pixel: 320 dp at density 1.5 gives 320 *
		// 1.5 + 0.5 = 480.5, and the cast makes it 480.
		setLayoutParams(new FrameLayout.LayoutParams((int) (widthDp * density + 0.5F),
				(int) (heightDp * density + 0.5F)));
		View content;
		// Text lines take precedence: the image data is only decoded when the ad has no text
		// lines.
		if (parser.getTextCount() > 0) {
			TextView text = new TextView(context);
			text.setGravity(Gravity.CENTER);
			text.setText(parser.getAdText());
			content = text;
		} else {
			byte[] image = Base64.decode(parser.getImageData(), Base64.DEFAULT);
			ImageView imageView = new ImageView(context);
			imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
			imageView.setImageBitmap(BitmapFactory.decodeByteArray(image, 0, image.length));
			content = imageView;
		}
		addView(content, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,
				LayoutParams.MATCH_PARENT));
		// View.VISIBLE travels as the message code, and this is the signal that makes the owning
		// AdView visible.
		uiHandler.sendEmptyMessage(View.VISIBLE);
	}

	@Override
	protected void onAnimationEnd() {
		super.onAnimationEnd();
		// The callback runs after the superclass has finished its own end-of-animation handling.
		animationEndListener.onFinished();
	}

	void destroy() {
		removeAllViews();
	}

	boolean isDisplayed() {
		// True only while this view and all its ancestors are VISIBLE and it is attached to a
		// window.
		return isShown();
	}
}
