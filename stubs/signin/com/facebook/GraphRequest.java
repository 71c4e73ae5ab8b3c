/*
 * Stand-in for the Facebook sign-in service: the Graph "me" request. It answers the signed-in account's
 * requested fields (id, first_name, last_name, email, picture.data.url) from the sign-in settings (see
 * SignInSettings), the email only where the session was granted the "email" permission, with no network,
 * and calls back on the main thread as a real asynchronous request does.
 */
package com.facebook;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Properties;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import signin.SignInSettings;

public class GraphRequest {

	public interface GraphJSONObjectCallback {
		void onCompleted(JSONObject object, GraphResponse response);
	}

	private final AccessToken accessToken;
	private final GraphJSONObjectCallback callback;
	private Bundle parameters = new Bundle();

	private GraphRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		this.accessToken = accessToken;
		this.callback = callback;
	}

	public static GraphRequest newMeRequest(AccessToken accessToken, GraphJSONObjectCallback callback) {
		return new GraphRequest(accessToken, callback);
	}

	public void setParameters(Bundle parameters) {
		this.parameters = parameters;
	}

	public void executeAsync() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				GraphResponse response = me();
				if (callback != null) {
					callback.onCompleted(response.getJSONObject(), response);
				}
			}
		});
	}

	private GraphResponse me() {
		if (accessToken == null) {
			return new GraphResponse(null, "An active access token must be used");
		}
		Properties accounts = SignInSettings.load();
		if (!accessToken.getUserId().equals(accounts.getProperty("facebook.id"))) {
			return new GraphResponse(null, "No such user: " + accessToken.getUserId());
		}
		// "fields" names what to answer, e.g. "id,email,picture.type(large)"; none named answers all
		Set<String> fields = new HashSet<String>();
		String asked = parameters.getString("fields");
		for (String field : (asked == null ? "id,first_name,last_name,email,picture" : asked).split(",")) {
			fields.add(field.trim().replaceAll("[.(].*", ""));
		}
		JSONObject me = new JSONObject();
		try {
			for (String field : new String[] { "id", "first_name", "last_name", "email" }) {
				if (fields.contains(field) && (!field.equals("email") || accessToken.getPermissions().contains("email"))) {
					me.put(field, accounts.getProperty("facebook." + field));
				}
			}
			if (fields.contains("picture")) {
				me.put("picture", new JSONObject().put("data", new JSONObject().put("url", accounts.getProperty("facebook.picture"))));
			}
		} catch (JSONException e) {
			return new GraphResponse(null, e.getMessage());
		}
		return new GraphResponse(me, null);
	}
}
