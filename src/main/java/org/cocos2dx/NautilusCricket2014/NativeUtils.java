/*
 * Static helpers that show dialogs, check connectivity and create directories. They work through a
 * context that configure stores, so configure must first be called with the NautilusCricket2014
 * activity. displayAlertForUpdate builds a non-cancelable update prompt on the UI thread and shows
 * it again after each dismissal. The only exception is the forced case, where Continue closes it
 * for good.
 */
package org.cocos2dx.NautilusCricket2014;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class NativeUtils {
	/**
	 * Static and shared by every helper, though set by the instance method configure; both stay
	 * null until it runs.
	 */
	private static Context context = null;
	private static NautilusCricket2014 app = null;

	private static NativeUtils instance = null;

	/**
	 * Set by Update Now and cleared by Continue or by a new prompt; it decides whether a dismissed
	 * forced-update dialog comes back.
	 */
	private static boolean bUpdateNowClicked = false;

	public static NativeUtils sharedInstance() {
		if (instance == null) {
			instance = new NativeUtils();
		}
		return instance;
	}

	public void configure(Context c) {
		context = c;
		app = (NautilusCricket2014) context;
	}

	public static void displayAlert(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage(message);
		builder.setNeutralButton(
			context.getResources().getString(android.R.string.ok), null
		);
		builder.create().show();
	}

	public static void displayAlertForUpdate( final String message,
			final String updateUrl, final boolean forceUpdate,
			final String cancelParam) {

		bUpdateNowClicked = false;

		app.runOnUiThread(new Runnable() {
			public void run() {
				AlertDialog.Builder builder ;

				try {
					builder = new AlertDialog.Builder(context,
							AlertDialog.THEME_DEVICE_DEFAULT_LIGHT);
				} catch (Exception e) {
					builder = new AlertDialog.Builder(context);
				}

				builder.setTitle(R.string.txt_vesion_check_update_now);

				builder.setMessage(message);

				// Back and outside taps cannot dismiss the dialog, so only its buttons close it.
				builder.setCancelable(false);

				if (forceUpdate) {
					builder.setPositiveButton("Continue",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									bUpdateNowClicked = false;
									AzureManager.onUpdateCancelled(cancelParam);
								}
							});
				}

				final AlertDialog.Builder finalBuilder = builder;

				builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
					@Override
					public void onDismiss(DialogInterface dialog) {
						// With forceUpdate false, the dialog returns after every dismissal. With
						// true, it returns after Update Now, because that runOnUiThread block runs
						// at once on the UI thread and sets the flag first; it does not return
						// after Continue.
						if (!forceUpdate || bUpdateNowClicked) {
							finalBuilder.show();
						}
					}
				});

				builder.setNeutralButton("Update Now",
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
									int which) {
								app.runOnUiThread(new Runnable() {
									@Override
									public void run() {
										bUpdateNowClicked = true;
										Intent intent = new Intent(
												Intent.ACTION_VIEW, Uri
														.parse(updateUrl));
										context.startActivity(intent);
									}
								});
							}
						});

				builder.create().show();
			}
		});
	}

	public static boolean isNetworkAvailable()
	{
		return app.isInternetConnected();
	}

	public static void createDirectory(String path)
	{
		File dir = new File(path);
		// mkdirs also creates missing parents; its result is ignored, so no error is reported if
		// the directory exists or cannot be made.
		dir.mkdirs();
	}
}
