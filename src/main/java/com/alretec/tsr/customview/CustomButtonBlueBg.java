/*
 * Button styled in code. Both constructors call init after super, so the asset typeface, the blue
 * background and the white text colour replace any set in the layout XML, and each instance loads
 * its typeface from assets anew.
 */
package com.alretec.tsr.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.Button;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.C;

/**
 * Button in the app's font with white text on the app's blue.
 */
public class CustomButtonBlueBg extends Button {

	public CustomButtonBlueBg(Context context) {
		super(context);
		init();
	}

	public CustomButtonBlueBg(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), C.FONT_NAME));
		setBackgroundColor(getResources().getColor(R.color.app_button_color_blue));
		setTextColor(getResources().getColor(R.color.color_white));
	}
}
