package com.beltebex.fhnwtdhiqs247589;

import android.content.Context;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * The SDK's licence check: asks the licence server about this app and reports Boolean.TRUE only
 * when the server answers 200 with "true"; any other answer or failure reports Boolean.FALSE.
 * The server's address is fixed (no setting changes it); nothing here answers it.
 */
class LicenseValidationTask extends AsyncTask<Void, Void, Boolean> {

	private static final String LICENCE_URL = "https://licence.example/validate";

	private final Context context;
	private final AsyncCallback callback;
	private final AdListenerDispatcher dispatcher;

	LicenseValidationTask(Context context, AsyncCallback callback,
			AdListenerDispatcher dispatcher) {
		this.context = context;
		this.callback = callback;
		this.dispatcher = dispatcher;
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		HttpURLConnection connection = null;
		try {
			AppWallHelper.verify(context);
			URL url = new URL(LICENCE_URL + "?package="
					+ URLEncoder.encode(context.getPackageName(), "UTF-8"));
			connection = (HttpURLConnection) url.openConnection();
			connection.setConnectTimeout(15000);
			connection.setReadTimeout(15000);
			if (connection.getResponseCode() != HttpURLConnection.HTTP_OK)
				return Boolean.FALSE;
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					connection.getInputStream(), "UTF-8"));
			String answer = reader.readLine();
			reader.close();
			return Boolean.valueOf("true".equals(answer));
		} catch (Exception e) {
			Logger2.warning("Licence check failed.", e);
			return Boolean.FALSE;
		} finally {
			if (connection != null)
				connection.disconnect();
		}
	}

	@Override
	protected void onPostExecute(Boolean accepted) {
		if (!accepted)
			dispatcher.onIntegrationError("The SDK's licence was not accepted.");
		callback.onResult(accepted);
	}
}
