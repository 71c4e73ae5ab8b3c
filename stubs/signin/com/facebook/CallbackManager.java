/*
 * Stand-in for the Facebook sign-in service: routes the result of a sign-in (by its request code) to the
 * handler that the login button registered. Other results are not its own: onActivityResult returns false.
 */
package com.facebook;

import android.content.Intent;

import java.util.HashMap;
import java.util.Map;

public class CallbackManager {

	/** Handles the result of the sign-in started with its request code. */
	public interface ResultHandler {
		void onResult(int resultCode, Intent data);
	}

	private final Map<Integer, ResultHandler> handlers = new HashMap<Integer, ResultHandler>();

	public void registerHandler(int requestCode, ResultHandler handler) {
		handlers.put(requestCode, handler);
	}

	public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
		ResultHandler handler = handlers.get(requestCode);
		if (handler == null) {
			return false;
		}
		handler.onResult(resultCode, data);
		return true;
	}

	public static class Factory {
		public static CallbackManager create() {
			return new CallbackManager();
		}
	}
}
