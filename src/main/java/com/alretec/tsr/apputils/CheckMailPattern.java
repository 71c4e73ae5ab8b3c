/*
 * Tests whether a whole string has a simple email shape: a name, then @, then a domain ending in a
 * top-level part of at least two letters.
 */
package com.alretec.tsr.apputils;

import java.util.regex.Pattern;

public class CheckMailPattern {

	private static final Pattern EMAIL_PATTERN = Pattern
			.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

	public static boolean isCorerectEmailPattern(String email) {
		return EMAIL_PATTERN.matcher(email).matches();
	}
}
