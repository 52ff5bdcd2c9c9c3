package com.beltebex.fhnwtdhiqs247589;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * An ad request: run on its own thread, it POSTs the name-value pairs (form-encoded) to the URL
 * and hands the response body, or null on any failure or non-200 answer, to the callback.
 */
class AppWallHelper implements Runnable {

	private final AsyncCallback callback;
	private final List<NameValuePair> nameValuePairs;
	private final String requestUrl;

	/** The request needs neither of the caller's last two values (0 and true). */
	AppWallHelper(Context context, AsyncCallback callback,
			List<NameValuePair> nameValuePairs, String requestUrl, int unusedCode,
			boolean unusedFlag) {
		this.callback = callback;
		this.nameValuePairs = nameValuePairs;
		this.requestUrl = requestUrl;
	}

	/** Throws, with a message, when no request can be made (no network connection). */
	static void verify(Context context) throws Exception {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = (manager == null) ? null : manager.getActiveNetworkInfo();
		if (network == null || !network.isConnected())
			throw new Exception("No network connection.");
	}

	/** Reached only through AdActivity's hidden intent actions: the app wall needs no setup here. */
	static void init(Activity activity) {
	}

	@Override
	public void run() {
		String body = null;
		HttpURLConnection connection = null;
		try {
			StringBuilder form = new StringBuilder();
			for (NameValuePair pair : nameValuePairs) {
				if (form.length() > 0)
					form.append('&');
				form.append(URLEncoder.encode(pair.getName(), "UTF-8")).append('=')
						.append(URLEncoder.encode(pair.getValue(), "UTF-8"));
			}
			connection = (HttpURLConnection) new URL(requestUrl).openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			connection.setRequestMethod("POST");
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			OutputStream out = connection.getOutputStream();
			out.write(form.toString().getBytes("UTF-8"));
			out.close();
			if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				BufferedReader reader = new BufferedReader(new InputStreamReader(
						connection.getInputStream(), "UTF-8"));
				StringBuilder text = new StringBuilder();
				String line;
				while ((line = reader.readLine()) != null)
					text.append(line).append('\n');
				reader.close();
				body = text.toString();
			}
		} catch (Exception e) {
			Logger2.debugWithCause("Ad request failed.", e);
		} finally {
			if (connection != null)
				connection.disconnect();
		}
		callback.onResult(body);
	}
}
