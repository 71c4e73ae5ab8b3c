/*
 * Stand-in for the Facebook sign-in service: the login button. Signed out ("Log in with Facebook") a click signs
 * in the account of the sign-in settings (see SignInSettings; no network): the result comes back later through
 * the registered CallbackManager to the callback, and the text becomes "Log Out" once the callback has run.
 * Signed in, a click runs the app's own click listener first, then signs out.
 * Of the read permissions asked, each that is a permission name (lower-case letters and underscores) is granted.
 */
package com.facebook.login.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import signin.SignInSettings;

public class LoginButton extends Button {

	private static final int SIGN_IN_REQUEST = 0xFACE;
	private static final String EXTRA_USER_ID = "user_id";
	private static final String EXTRA_ERROR = "error";

	private List<String> permissions = Collections.emptyList();
	private CallbackManager callbackManager;
	private FacebookCallback<LoginResult> callback;
	private OnClickListener appListener;

	public LoginButton(Context context) {
		this(context, null);
	}

	public LoginButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (appListener != null) {
					appListener.onClick(v);
				}
				if (AccessToken.getCurrentAccessToken() != null) {
					AccessToken.setCurrentAccessToken(null);
					showState();
				} else {
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							signIn();
						}
					});
				}
			}
		});
		showState();
	}

	public void setReadPermissions(List<String> permissions) {
		this.permissions = permissions;
	}

	public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
		this.callbackManager = callbackManager;
		this.callback = callback;
		callbackManager.registerHandler(SIGN_IN_REQUEST, new CallbackManager.ResultHandler() {
			@Override
			public void onResult(int resultCode, Intent data) {
				onSignInResult(resultCode, data);
			}
		});
	}

	/** The app's listener runs with the button's own sign-in and sign-out, not instead of them. */
	@Override
	public void setOnClickListener(OnClickListener listener) {
		appListener = listener;
	}

	private void signIn() {
		String userId = SignInSettings.load().getProperty("facebook.id");
		Intent data = new Intent();
		if (userId == null) {
			data.putExtra(EXTRA_ERROR, "No Facebook account to sign in");
		} else {
			data.putExtra(EXTRA_USER_ID, userId);
		}
		int resultCode = userId == null ? Activity.RESULT_CANCELED : Activity.RESULT_OK;
		if (callbackManager == null || !callbackManager.onActivityResult(SIGN_IN_REQUEST, resultCode, data)) {
			onSignInResult(resultCode, data);
		}
	}

	private void onSignInResult(int resultCode, Intent data) {
		if (resultCode == Activity.RESULT_OK) {
			Set<String> granted = new LinkedHashSet<String>();
			for (String permission : permissions) {
				if (permission.matches("[a-z_]+")) {
					granted.add(permission);
				}
			}
			AccessToken token = new AccessToken(data.getStringExtra(EXTRA_USER_ID), granted);
			AccessToken.setCurrentAccessToken(token);
			if (callback != null) {
				callback.onSuccess(new LoginResult(token, new ArrayList<String>(granted)));
			}
		} else if (callback != null) {
			callback.onError(new FacebookException(data.getStringExtra(EXTRA_ERROR)));
		}
		showState();
	}

	private void showState() {
		setText(AccessToken.getCurrentAccessToken() != null ? "Log Out" : "Log in with Facebook");
	}
}
