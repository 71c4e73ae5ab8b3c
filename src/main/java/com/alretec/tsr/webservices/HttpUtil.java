/*
 * Sends a form-encoded POST body as UTF-8 bytes, with a 30 s connect timeout and a 60 s read
 * timeout, and returns the response stream for the caller to read and close.
 */
package com.alretec.tsr.webservices;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {

	//posts the url-encoded form and answers the response body
	public static InputStream postDataToServer(String completeURL, String postParameters) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(completeURL).openConnection();
		connection.setRequestMethod("POST");
		connection.setDoOutput(true);
		connection.setConnectTimeout(30000);
		connection.setReadTimeout(60000);
		connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
		OutputStream out = connection.getOutputStream();
		out.write(postParameters.getBytes("UTF-8"));
		out.close();
		// HttpURLConnection throws an IOException here for HTTP error statuses, so callers get an
		// exception rather than an error body.
		return connection.getInputStream();
	}
}
