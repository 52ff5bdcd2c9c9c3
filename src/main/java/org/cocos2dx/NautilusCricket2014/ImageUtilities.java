/*
 * Keeps player images in a disk cache under the app's private files directory. Facebook profile
 * pictures go in a "fbimages" folder and others in "smallimages", each saved as <id>.jpg.
 * downloadIfMissing checks whether that file already exists. If it does not, queueImageDownload
 * creates the folder and starts an ImageDownloader task. That task runs downLoadImageFromUrl off
 * the main thread: it streams the HTTP body into the file and then, when the bytes decode as a
 * bitmap, rewrites the file as PNG under the same name.
 */
package org.cocos2dx.NautilusCricket2014;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Log;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtilities {
	Context context = null;

	public ImageUtilities(Context context) {
		this.context = context;
	}

	void queueImageDownload(String url, String playerName, boolean isFBProfile) {
		String mainFolder = "smallimages";
		if (isFBProfile) {
			mainFolder = "fbimages";
		}
		File folder = new File(context.getFilesDir() + File.separator + mainFolder);
		if (!folder.exists()) {
			Log.d("Check", "Directory Not exist");
			// mkdir creates only the last path segment. This works because getFilesDir already
			// exists.
			folder.mkdir();
			Log.d("Check", "Directory Created");
		}
		// The argument order (url, name, folder) must match the params[0..2] indexes read in
		// ImageDownloader.doInBackground.
		new ImageDownloader().execute(new String[] { url, playerName, mainFolder });
	}

	void downloadIfMissing(String url, String playerId, boolean isFBProfile) {
		String imagePath;
		if (isFBProfile) {
			// The path must match the one built in downLoadImageFromUrl. If it differed, the
			// existence check would never find the cached file.
			imagePath = context.getFilesDir() + File.separator + "fbimages" + File.separator + playerId + ".jpg";
		} else {
			imagePath = context.getFilesDir() + File.separator + "smallimages" + File.separator + playerId + ".jpg";
		}
		File imageFile = new File(imagePath);
		if (!imageFile.exists()) {
			Log.d("Check", "Image Not Exist in cache");
			queueImageDownload(url, playerId, isFBProfile);
		}
	}

	public void downLoadImageFromUrl(String imageUrl, String name, String mainFolder) {
		long timeCheck = System.currentTimeMillis();
		InputStream in = null;
		String pathName = null;
		BufferedInputStream bis = null;
		FileOutputStream fos = null;

		try {
			URL url = new URL(imageUrl);
			URLConnection ucon = url.openConnection();

			// URLs with a non-HTTP scheme fail here. The catch block then returns before any file
			// is created.
			if (!(ucon instanceof HttpURLConnection)) {
				throw new IOException("Not an HTTP Connection");
			}

			HttpURLConnection conn = (HttpURLConnection) ucon;
			conn.setAllowUserInteraction(false);
			conn.setInstanceFollowRedirects(true);
			conn.setRequestMethod("GET");

			conn.connect();

			if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				in = conn.getInputStream();
			} else {
				// A non-200 status is thrown before the file is opened. fos stays null, so the
				// catch block has nothing to close or delete.
				throw new IOException("HTTP " + conn.getResponseCode());
			}

			/*
			 * Open a new file
			 */
			pathName = context.getFilesDir() + File.separator + mainFolder + File.separator + name + ".jpg";
			bis = new BufferedInputStream(in);
			File myFile = new File(pathName);
			fos = new FileOutputStream(myFile);
			byte[] buffer = new byte[1024];
			int current = 0;
			while ((current = bis.read(buffer)) != -1) {
				fos.write(buffer, 0, current);
			}
		} catch (Exception e) {
			e.printStackTrace();
			// bis is assigned before fos. A non-null fos therefore guarantees bis can be closed
			// here.
			if (fos != null) {
				// A partial file would count as cached: the streams are closed and it is removed.
				try {
					bis.close();
					fos.close();
				} catch (IOException closeError) {
				}
				new File(pathName).delete();
			}
			return;
		}
		
		Bitmap bmImg = null;
		try {
			// decodeFile returns null when the bytes are not a decodable image, which skips the
			// compress step below.
			bmImg = BitmapFactory.decodeFile(pathName);
		} catch (Exception e) {
		}
		try {
			if (bmImg != null) {
				// The PNG replaces the downloaded bytes. PNG is lossless, so the quality value 90 is
				// ignored.
				fos.close();
				fos = new FileOutputStream(pathName);
				bmImg.compress(Bitmap.CompressFormat.PNG, 90, fos);
			}
			// This closes either the original download stream or the PNG stream opened above,
			// whichever fos currently refers to.
			fos.close();
			in.close();
			bis.close();
		} catch (Exception e) {
			e.printStackTrace();
			return;
		}
		try {
			// The file is decoded a second time only to log whether the written image is readable.
			// The result is not kept.
			bmImg = BitmapFactory.decodeFile(pathName);
		} catch (Exception e) {
		}
		
		if(bmImg != null){
			Log.d("Check", "image is not null");
		}
		
		Log.d("Check", "ImageDowloaded, Time taken to download :: " + (System.currentTimeMillis() - timeCheck));
	}
	
	// To download Image
	private class ImageDownloader extends AsyncTask<String, Void, Void> {
		@Override
		protected Void doInBackground(String... params) {
			// params[0] is the URL and params[1] the player name or id, which becomes the file
			// name.
			System.out.println("check iamge :: " + params[0] + ", 1 = " + params[1] + ", len = " + params.length);
			downLoadImageFromUrl(params[0], params[1], params[2]);
			return null;
		}
	}
}
