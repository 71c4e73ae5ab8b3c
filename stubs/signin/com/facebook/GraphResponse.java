/* Stand-in for the Facebook sign-in service: the answer to a Graph request, an object or an error. */
package com.facebook;

import org.json.JSONObject;

public class GraphResponse {

	private final JSONObject object;
	private final String error;

	GraphResponse(JSONObject object, String error) {
		this.object = object;
		this.error = error;
	}

	/** The answered object; null when the request failed. */
	public JSONObject getJSONObject() {
		return object;
	}

	@Override
	public String toString() {
		return "{Response: " + (object != null ? object.toString() : "error: " + error) + "}";
	}
}
