/*
 * Stand-in for the Facebook sign-in service: the signed-in user's profile picture. With no network it shows a
 * plain placeholder: blue for a set profile, light grey for none.
 */
package com.facebook.login.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class ProfilePictureView extends ImageView {

	private static final int PROFILE = 0xFF4A6EA9;
	private static final int NO_PROFILE = 0xFFD0D0D0;

	public ProfilePictureView(Context context) {
		this(context, null);
	}

	public ProfilePictureView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setProfileId(null);
	}

	public void setProfileId(String profileId) {
		setImageDrawable(new ColorDrawable(profileId == null ? NO_PROFILE : PROFILE));
	}
}
