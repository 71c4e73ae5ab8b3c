/* Stand-in for the Facebook sign-in service: its start, which keeps the app whose preferences hold the session. */
package com.facebook;

import android.content.Context;

public final class FacebookSdk {

	private static Context context;

	private FacebookSdk() {
	}

	public static synchronized void sdkInitialize(Context applicationContext) {
		context = applicationContext.getApplicationContext();
	}

	static synchronized Context getApplicationContext() {
		return context;
	}
}
