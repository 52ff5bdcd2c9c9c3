package org.cocos2dx.NautilusCricket2014;

import android.os.AsyncTask;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one in-house ad asset. Run as execute(storageName, adId, storageBaseUrl, writablePath):
 * storageBaseUrl + storageName is saved as writablePath + storageName, and then the listener hears
 * onDownLoadFinished(adId, storageName) on the UI thread. A failed download leaves no file behind
 * and reports nothing.
 */
public class DownloadFileFromStorage extends AsyncTask<String, Void, Boolean> {
	private final String TAG = DownloadFileFromStorage.class.getSimpleName();
	private InHouseAdsManagerListener mListener = null;
	private String mStorageName = null;
	private String mAdId = null;

	public DownloadFileFromStorage(InHouseAdsManagerListener listener) {
		mListener = listener;
	}

	@Override
	protected Boolean doInBackground(String... params) {
		mStorageName = params[0];
		mAdId = params[1];
		String url = params[2] + mStorageName;
		File file = new File(params[3] + mStorageName);
		// Written under another name first, so that the asset's name never shows a half-written file.
		File partFile = new File(params[3] + mStorageName + ".part");
		InputStream in = null;
		OutputStream out = null;
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			in = conn.getInputStream();
			out = new FileOutputStream(partFile);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			out = null;
			if (!partFile.renameTo(file)) {
				throw new IOException("Cannot rename " + partFile);
			}
			return true;
		} catch (IOException e) {
			Log.w(TAG, "Download of " + url + " failed: " + e);
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (IOException e) {
			}
			partFile.delete();
		}
	}

	@Override
	protected void onPostExecute(Boolean bSuccess) {
		if (bSuccess) {
			mListener.onDownLoadFinished(mAdId, mStorageName);
		}
	}
}
