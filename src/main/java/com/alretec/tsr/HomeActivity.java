/*
 * Start screen with a login button that opens LoginActivity and a register button that opens
 * RegisterActivity. Both buttons share this activity as their click listener, and onClick tells
 * them apart by view id.
 */
package com.alretec.tsr;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;

/** Where logout lands: log in again or register. */
public class HomeActivity extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_home);
		((Button) findViewById(R.id.button_home_activity_login)).setOnClickListener(this);
		((Button) findViewById(R.id.button_home_activity_register)).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other id does nothing. The activity is not finished, so it stays on the back stack
		// beneath the screen it opens.
		switch (v.getId()) {
		case R.id.button_home_activity_login:
			startActivity(new Intent(HomeActivity.this, LoginActivity.class));
			break;
		case R.id.button_home_activity_register:
			startActivity(new Intent(HomeActivity.this, RegisterActivity.class));
			break;
		}
	}
}
