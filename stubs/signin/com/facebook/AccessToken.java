/*
 * Stand-in for the Facebook sign-in service: the session of the signed-in Facebook user, kept in the app's
 * preferences so that it outlives the screen, as a real session does.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

public final class AccessToken {

	private static final String SESSION = "signin_facebook_session";
	private static final String USER_ID = "user_id";

	private final String userId;

	public AccessToken(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return userId;
	}

	/** The signed-in user's session, or null when nobody is signed in (or the SDK was not started). */
	public static AccessToken getCurrentAccessToken() {
		Context context = FacebookSdk.getApplicationContext();
		String userId = context == null ? null : session(context).getString(USER_ID, null);
		return userId == null ? null : new AccessToken(userId);
	}

	/** Starts the session of this user; null ends it (sign-out). */
	public static void setCurrentAccessToken(AccessToken token) {
		SharedPreferences.Editor editor = session(FacebookSdk.getApplicationContext()).edit();
		if (token == null) {
			editor.remove(USER_ID);
		} else {
			editor.putString(USER_ID, token.userId);
		}
		editor.commit();
	}

	private static SharedPreferences session(Context context) {
		return context.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
	}
}
