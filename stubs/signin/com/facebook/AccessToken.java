/*
 * Stand-in for the Facebook sign-in service: the session of the signed-in Facebook user and the permissions
 * granted to it, kept in the app's preferences so that it outlives the screen, as a real session does.
 */
package com.facebook;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Collections;
import java.util.Set;

public final class AccessToken {

	private static final String SESSION = "signin_facebook_session";
	private static final String USER_ID = "user_id";
	private static final String PERMISSIONS = "permissions";

	private final String userId;
	private final Set<String> permissions;

	public AccessToken(String userId, Set<String> permissions) {
		this.userId = userId;
		this.permissions = permissions;
	}

	public String getUserId() {
		return userId;
	}

	public Set<String> getPermissions() {
		return permissions;
	}

	/** The signed-in user's session, or null when nobody is signed in (or the SDK was not started). */
	public static AccessToken getCurrentAccessToken() {
		Context context = FacebookSdk.getApplicationContext();
		String userId = context == null ? null : session(context).getString(USER_ID, null);
		return userId == null ? null
				: new AccessToken(userId, session(context).getStringSet(PERMISSIONS, Collections.<String>emptySet()));
	}

	/** Starts the session of this user; null ends it (sign-out). */
	public static void setCurrentAccessToken(AccessToken token) {
		SharedPreferences.Editor editor = session(FacebookSdk.getApplicationContext()).edit();
		if (token == null) {
			editor.remove(USER_ID).remove(PERMISSIONS);
		} else {
			editor.putString(USER_ID, token.userId).putStringSet(PERMISSIONS, token.permissions);
		}
		editor.commit();
	}

	private static SharedPreferences session(Context context) {
		return context.getSharedPreferences(SESSION, Context.MODE_PRIVATE);
	}
}
