/* Stand-in for the Facebook sign-in service: a successful sign-in, its session and the permissions asked. */
package com.facebook.login;

import com.facebook.AccessToken;

import java.util.List;

public class LoginResult {

	private final AccessToken accessToken;
	private final List<String> permissions;

	public LoginResult(AccessToken accessToken, List<String> permissions) {
		this.accessToken = accessToken;
		this.permissions = permissions;
	}
}
