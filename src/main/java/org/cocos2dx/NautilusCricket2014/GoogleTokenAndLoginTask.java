/*
 * Signs the user in with a Google account and reads their profile on a background thread.
 * doInBackground first asks GoogleAuthUtil for an OAuth token for the stored account and scope.
 * Only when that yields a token does it call the userinfo endpoint. A successful reply is parsed
 * into a GoogleUserProfileModel holding the id and name. Token errors the user can resolve are
 * passed to the activity's handleException, and a 401 reply invalidates the cached token.
 */
package org.cocos2dx.NautilusCricket2014;

import android.os.AsyncTask;
import android.util.Log;

import com.google.android.gms.auth.GoogleAuthException;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.auth.UserRecoverableAuthException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.json.JSONException;
import org.json.JSONObject;

public class GoogleTokenAndLoginTask extends AsyncTask<Void, Void, Void> {
	NautilusCricket2014 activity;
	String scope;
	String accountName;

	public GoogleTokenAndLoginTask(NautilusCricket2014 activity, String scope, String accountName) {
		this.activity = activity;
		this.scope = scope;
		this.accountName = accountName;
	}

	@Override
	protected Void doInBackground(Void... params) {
		String token;
		try {

			// fetchToken returns null after any GoogleAuthException, so the profile request is
			// skipped in that case.
			token = fetchToken();
			if (token != null) {
				fetchNameFromProfileServer(token);
			}
		} catch (IOException e) {
			Log.e("error", "Exception: " + e);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return null;
	}

	protected String fetchToken() throws IOException {
		try {
			return GoogleAuthUtil.getToken(activity, accountName, scope);
		} catch (UserRecoverableAuthException userRecoverableException) {
			// The activity gets the recoverable exception. Null is then returned, so this run ends
			// without a profile.
			activity.handleException(userRecoverableException);
		} catch (GoogleAuthException fatalException) {
			Log.e("error", "Unrecoverable exception: " + fatalException);
			Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable() {
				@Override
				public void run() {
				}
			});
		}
		return null;
	}

	/**
	 * Returns null for a null token, for a 401 and for any status other than 200. Parsing happens
	 * only on a 200 reply.
	 */
	private GoogleUserProfileModel fetchNameFromProfileServer(String accessToken) throws IOException, JSONException {
		int status;
		GoogleUserProfileModel profile = null;
		if (accessToken == null) {
			return profile;
		}
		URL url = new URL(
				"https://www.googleapis.com/oauth2/v1/userinfo?access_token=" + accessToken);
		Log.e("URL ", "https://www.googleapis.com/oauth2/v1/userinfo");
		HttpURLConnection con = (HttpURLConnection) url.openConnection();
		status = con.getResponseCode();

		if (status == HttpURLConnection.HTTP_OK) {
			InputStream inputStream = con.getInputStream();
			String response = readResponse(inputStream);
			inputStream.close();
			Log.e("Response :  ", response);
			profile = getUserDetail(response);
			return profile;
		} else if (status == HttpURLConnection.HTTP_UNAUTHORIZED) {
			// Removing the rejected token from the GoogleAuthUtil cache means the next getToken
			// call fetches a new token instead of returning the same one.
			GoogleAuthUtil.invalidateToken(activity, accessToken);
			return profile;
		}
		return profile;
	}

	private static String readResponse(final InputStream is) throws IOException {
		ByteArrayOutputStream bo = new ByteArrayOutputStream();
		byte[] data = new byte[2048];
		int len = 0;
		// read returns -1 only at end of stream. The loop therefore keeps every chunk, up to 2048
		// bytes each, until the body is exhausted.
		while ((len = is.read(data, 0, data.length)) >= 0) {
			bo.write(data, 0, len);
		}
		return new String(bo.toByteArray(), "UTF-8");
	}

	private GoogleUserProfileModel getUserDetail(String response) throws JSONException {
		GoogleUserProfileModel profile = new GoogleUserProfileModel();
		JSONObject jobj = new JSONObject(response);
		// getString throws JSONException if "id" or "name" is absent. That reaches
		// doInBackground's catch, and no profile is built.
		profile.setUser_id(jobj.getString("id"));
		profile.setUserName(jobj.getString("name"));
		return profile;
	}
}
