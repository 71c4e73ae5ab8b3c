/*
 * Static helpers the screens share for reading streams, checking the network, showing dialogs,
 * hiding the keyboard and converting dates. The two date methods go through one converter with the
 * patterns swapped.
 */
package com.alretec.tsr.apputils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class AppUtil {

	private static final String SERVER_DATE = "yyyy-MM-dd";
	private static final String SHOWN_DATE = "dd-MM-yyyy";

	public static String convertStringFromInputStream(InputStream inputStream) throws IOException {
		BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
		StringBuilder builder = new StringBuilder();
		String line;
		while ((line = reader.readLine()) != null) {
			// A '\n' follows every line, including the last, so "a\r\nb" becomes "a\nb\n".
			builder.append(line).append('\n');
		}
		reader.close();
		return builder.toString();
	}

	public static boolean isConnectedToInternet(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// A missing connectivity service and a missing active network both count as offline.
		NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}

	public static void showCustomDialog(Context context, String message) {
		new AlertDialog.Builder(context).setMessage(message).setPositiveButton("OK", null).show();
	}

	public static void hideKeyboard(Activity activity) {
		// Without a focused view there is no window token to hide the keyboard from, so nothing
		// happens.
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	//yyyy-MM-dd from the server to the shown dd-MM-yyyy
	public static String convertDateToDDMMYYY(String date) {
		return convertDate(date, SERVER_DATE, SHOWN_DATE);
	}

	//shown dd-MM-yyyy back to yyyy-MM-dd for the server and the date picker
	public static String convertDateToYYYYMMDD(String date) {
		return convertDate(date, SHOWN_DATE, SERVER_DATE);
	}

	/**
	 * Null or blank input gives "". Otherwise parsing is non-lenient, so a month of 13 is rejected
	 * rather than rolled into the next year. On any parse failure the input comes back unchanged,
	 * untrimmed.
	 */
	private static String convertDate(String date, String from, String to) {
		if (date == null || date.trim().length() == 0) {
			return "";
		}
		try {
			SimpleDateFormat parser = new SimpleDateFormat(from, Locale.US);
			parser.setLenient(false);
			return new SimpleDateFormat(to, Locale.US).format(parser.parse(date.trim()));
		} catch (ParseException e) {
			return date;
		}
	}
}
