/*
 * Lets a user ask for a password reset by email. A tap on submit checks the trimmed address in
 * order (empty, email pattern, network) and shows a dialog for the first check that fails. Only
 * when all three pass does it start a background task. That task blocks the screen with a progress
 * dialog, sends the address through WebService.forgotPassword and then shows the message the
 * server returned.
 */
package com.alretec.tsr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.CheckMailPattern;
import com.alretec.tsr.webservices.WebService;

public class ForgotPasswordActivity extends Activity implements View.OnClickListener {

	private EditText mEditTextEmail;
	private Button mButtonSubmit;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this comes ahead of
		// setContentView.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_forgot_password);
		mEditTextEmail = (EditText) findViewById(R.id.edit_text_forgot_password_activity_email);
		mButtonSubmit = (Button) findViewById(R.id.button_forgot_password_activity_submit);
		mButtonSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		String email = mEditTextEmail.getText().toString().trim();
		// The length test adds nothing to the equals test; an address of only spaces trims to ""
		// and is caught here.
		if (email.equals("") || email.length() == 0) {
			AppUtil.showCustomDialog(ForgotPasswordActivity.this, "Please Enter Email.");
		} else if (!CheckMailPattern.isCorerectEmailPattern(email)) {
			AppUtil.showCustomDialog(ForgotPasswordActivity.this, "Please Enter a valid email id.");
		} else if (!AppUtil.isConnectedToInternet(ForgotPasswordActivity.this)) {
			AppUtil.showCustomDialog(ForgotPasswordActivity.this, getResources().getString(R.string.net_connection_msg));
		} else {
			// A new task is made for each tap, because an AsyncTask instance can be executed only
			// once.
			new AsynTaskForgotPassword().execute(email);
		}
	}

	private class AsynTaskForgotPassword extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(ForgotPasswordActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// This runs off the main thread, so the reply is kept in a field and shown by
			// onPostExecute, which runs on the main thread after this returns.
			message = WebService.forgotPassword(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// the server's answer either way: where the password went, or why not
			AppUtil.showCustomDialog(ForgotPasswordActivity.this, message);
		}
	}
}
