package com.alretec.tsr.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Root of the drawer screen: child 0 is the menu, child 1 the content. The layout starts with the
 * menu hidden; toggleMenu shows or hides it.
 */
public class SlidingMenuLayout extends LinearLayout {

	public SlidingMenuLayout(Context context) {
		super(context);
	}

	public SlidingMenuLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void toggleMenu() {
		View menu = getChildAt(0);
		menu.setVisibility(menu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
	}
}
