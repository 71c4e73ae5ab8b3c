/* Stand-in for the Facebook sign-in service: what a sign-in reports back. */
package com.facebook;

public interface FacebookCallback<RESULT> {
	void onSuccess(RESULT result);

	void onCancel();

	void onError(FacebookException error);
}
