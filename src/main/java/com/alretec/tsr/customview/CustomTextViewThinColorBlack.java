/*
 * TextView styled in code. Each constructor calls init after super, so the asset typeface, the
 * app_thin_text_size dimension and the black colour replace whatever the layout XML set for them.
 */
package com.alretec.tsr.customview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.C;

/**
 * TextView in the app's second font at the thin text size, in black.
 */
public class CustomTextViewThinColorBlack extends TextView {

	public CustomTextViewThinColorBlack(Context context) {
		super(context);
		init();
	}

	public CustomTextViewThinColorBlack(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		setTypeface(Typeface.createFromAsset(getContext().getAssets(), C.SECOND_FONT_NAME));
		// getDimension already returns pixels, so the size is set in COMPLEX_UNIT_PX to avoid
		// scaling it a second time.
		setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_thin_text_size));
		setTextColor(getResources().getColor(R.color.color_black));
	}
}
