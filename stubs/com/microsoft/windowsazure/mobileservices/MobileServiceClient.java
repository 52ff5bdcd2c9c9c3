// Stand-in for the Azure Mobile Services SDK's MobileServiceClient (that SDK is not served by any
// registry here): invokeApi POSTs the JSON body (or none) to <serviceUrl>api/<name> off the UI
// thread, parses the reply with gson and calls back on the main looper.
package com.microsoft.windowsazure.mobileservices;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.microsoft.windowsazure.mobileservices.http.ServiceFilterResponse;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class MobileServiceClient {
	private final String mServiceUrl;

	/**
	 * The context is ignored in this stub, while the SDK's client keeps it and hands it back
	 * through getContext.
	 */
	public MobileServiceClient(String serviceUrl, Context context) {
		mServiceUrl = serviceUrl;
	}

	public void invokeApi(String apiName, ApiJsonOperationCallback callback) {
		invokeApi(apiName, null, callback);
	}

	public void invokeApi(final String apiName, final JsonElement body, final ApiJsonOperationCallback callback) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				JsonElement result = null;
				Exception exception = null;
				ServiceFilterResponse response = null;
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(mServiceUrl + "api/" + apiName).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setRequestProperty("Content-Type", "application/json");
					OutputStream out = conn.getOutputStream();
					if (body != null) {
						out.write(body.toString().getBytes(StandardCharsets.UTF_8));
					}
					out.close();
					int status = conn.getResponseCode();
					// This response is empty, unlike the SDK's ServiceFilterResponse, which
					// carries the reply's status, headers and body.
					response = new ServiceFilterResponse();
					if (status / 100 != 2) {
						throw new IOException("HTTP " + status + " from api/" + apiName);
					}
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream content = new ByteArrayOutputStream();
					byte[] buffer = new byte[8192];
					int count;
					while ((count = in.read(buffer)) != -1) {
						content.write(buffer, 0, count);
					}
					in.close();
					result = JsonParser.parseString(content.toString(StandardCharsets.UTF_8.name()));
				} catch (Exception e) {
					exception = e;
				}
				final JsonElement fResult = result;
				final Exception fException = exception;
				final ServiceFilterResponse fResponse = response;
				new Handler(Looper.getMainLooper()).post(new Runnable() {
					@Override
					public void run() {
						callback.onCompleted(fResult, fException, fResponse);
					}
				});
			}
		}).start();
	}
}
