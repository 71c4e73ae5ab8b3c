/*
 * Signs a user in, either with an email and password typed into the screen or with the Facebook or
 * Google profile already saved in shared preferences. Clicks are routed through onClick, which
 * checks connectivity and then starts one of two background tasks. Each task calls the web service
 * off the main thread, then reads the static status and user id that WebService leaves behind. On
 * success the user id and login state are stored and the main navigation screen opens. A logout
 * broadcast closes this screen, and onResume skips it whenever a user id is already stored.
 */
package com.alretec.tsr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.CheckMailPattern;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.webservices.WebService;

public class LoginActivity extends Activity implements OnClickListener {
	
	private TextView mTextViewForgotPassword,mTextViewOr,mTextViewRegister,mDiclaimerTextView;
	private Button mButtonLogin, mButtonLoginWithFb, mButtonLoginWithGoogle;
	private EditText mEditTextUserEmail,mEditTextPassword;
	private SharedPref mPref;
	private CheckBox mDisclaimerCheckBox;
	/**
	 * Provider codes copied into CHANGE_URL_COUNTER and sent as the last argument of the social
	 * login request.
	 */
	private String FACEBOOK_LOGIN = "0";
	private String GOOGLE_LOGIN = "1";
	/**
	 * Set when a social button is pressed, before the connectivity check, so it keeps the last
	 * pressed provider even when no request was started.
	 */
	private String CHANGE_URL_COUNTER;
	private BroadcastReceiver mLogoutReceiver;
	/**
	 * Holds only the most recently started task, so onDestroy can cancel just that one.
	 */
	private AsyncTask<String, Void, Void> mLoginTask;
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// requestWindowFeature must come before setContentView, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Window.setFlags changes only the bits in the mask, FLAG_FULLSCREEN. The value shares no
		// bit with that mask, so the call clears full screen.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);
		//registering reciever 
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.package.ACTION_LOGOUT");
		// Any broadcast of the logout action closes this screen. The receiver is registered in
		// onCreate for the activity's whole life, and unregistered in onDestroy.
		registerReceiver(mLogoutReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				Log.d("onReceive","Logout in progress");
				finish();
			}
		}, intentFilter);
		//getting instance of sharedpreferences
		mPref = SharedPref.getInstance(LoginActivity.this);
		//calling function to find id and set listners
		findIdSetListner();
	}

	// function to find id and set listner
	private void findIdSetListner() {
		
		mTextViewForgotPassword = (TextView) findViewById(R.id.text_view_login_activity_forget_password);
		mTextViewOr = (TextView) findViewById(R.id.text_view_lable_or);
		mTextViewRegister = (TextView) findViewById(R.id.text_view_login_activity_register_now);

		mTextViewForgotPassword.setTextColor(getResources().getColor(R.color.app_button_color_red));
		mTextViewOr.setTextColor(getResources().getColor(R.color.app_button_color_blue));
		mTextViewRegister.setTextColor(getResources().getColor(R.color.app_button_color_red));
		//finding id's of views
		mButtonLogin = (Button) findViewById(R.id.button_login_activity_login);
		mButtonLoginWithFb = (Button) findViewById(R.id.button_login_acivity_login_with_fb);
		mButtonLoginWithGoogle = (Button) findViewById(R.id.button_login_acivity_login_with_google);
		mEditTextUserEmail = (EditText) findViewById(R.id.edit_text_login_activity_email);
		mEditTextPassword = (EditText) findViewById(R.id.edit_text_login_activity_password);
		mDisclaimerCheckBox = (CheckBox) findViewById(R.id.checkbox_login_activity_disclaimer_check_box);
		mDiclaimerTextView = (TextView) findViewById(R.id.activity_disclaimer_text_view);
		//setting onclick listners
		mButtonLogin.setOnClickListener(this);
		mTextViewForgotPassword.setOnClickListener(this);
		mButtonLoginWithFb.setOnClickListener(this);
		mButtonLoginWithGoogle.setOnClickListener(this);
		mTextViewRegister.setOnClickListener(this);
		// The disclaimer text opens the terms page, but the disclaimer check box gets no listener
		// and no step here reads its state.
		mDiclaimerTextView.setOnClickListener(this);	
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.button_login_activity_login:
			if(!AppUtil.isConnectedToInternet(LoginActivity.this))
			{
				//showing dialog if net not found 
				AppUtil.showCustomDialog(LoginActivity.this,getResources().getString(R.string.net_connection_msg));
			}
			else
			{
				loginUser();
			}
			break;
		case R.id.text_view_login_activity_forget_password:
			startActivity(new Intent(LoginActivity.this,ForgotPasswordActivity.class));
			break;
		case R.id.button_login_acivity_login_with_fb:
			CHANGE_URL_COUNTER = FACEBOOK_LOGIN;
			if(!AppUtil.isConnectedToInternet(LoginActivity.this))
			{
				AppUtil.showCustomDialog(LoginActivity.this,getResources().getString(R.string.net_connection_msg));
			}
			else
			{
				//if user's facebook email is not default
				if(!mPref.getFacebookEmail().equals("default@g.com"))
				{
					LoginWithFaceBook();
				}
				else
				{
					//showing toast
					Toast.makeText(LoginActivity.this, "First Sign up with Facebook", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.button_login_acivity_login_with_google:
			CHANGE_URL_COUNTER = GOOGLE_LOGIN;
			if(!AppUtil.isConnectedToInternet(LoginActivity.this))
			{
				AppUtil.showCustomDialog(LoginActivity.this,getResources().getString(R.string.net_connection_msg));
			}
			else
			{
				//if user's email is not equal to default email it means he is already sign up 
				if(!mPref.getEmail().equals("default@g.com"))
				{
					LoginWithGmail();
				}
				else
				{
					Toast.makeText(LoginActivity.this, "First Sign up with Google Plus", Toast.LENGTH_LONG).show();
				}
			}
			break;
		case R.id.text_view_login_activity_register_now:
			//starting register activity
			startActivity(new Intent(LoginActivity.this,RegisterActivity.class));
			break;
		case R.id.activity_disclaimer_text_view:
			// Hands the terms URL to whatever app handles ACTION_VIEW, usually a browser.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("http://app-terms.example/terms-conditions/"));
			startActivity(browserIntent);
			break;
		}
		
	}
	//onresume
	@Override
	protected void onResume() {
		super.onResume();
		// "00" is the user id that means nobody is signed in. Any other stored id sends the user
		// straight to the navigation screen and closes this one, so after a successful login,
		// coming back here lands on the main screen again.
		if(!SharedPref.getInstance(LoginActivity.this).getUserId().equals("00"))
		{
			//starting main navigation activity
			Intent intent = new Intent(LoginActivity.this,MainNavigationDrawerAcivity.class);
			// Passed as a string, so the receiving screen has to read it as a string extra.
			intent.putExtra("position", "1");
			startActivity(intent);
			finish();
		}
	}
	// A login still running when the screen goes calls nothing back into it.
	@Override
	protected void onDestroy() {
		unregisterReceiver(mLogoutReceiver);
		if (mLoginTask != null) {
			mLoginTask.cancel(false);
		}
		super.onDestroy();
	}
	//login with facebook
	private void LoginWithFaceBook() {
		
		String email = mPref.getFacebookEmail().toString().trim();
		String firstname = mPref.getFacebookUserFirstName().toString().trim();
		String lastName = mPref.getFacebookUserLastName().toString().trim();
		String providerid=mPref.getFacebookProviderId().toString().trim();
		String imageUrl=mPref.getFacebookUserImageUrl().toString().trim();

		// Argument order must match the indexes read in the task: email, first name, last name,
		// provider id, image URL, provider code.
		mLoginTask = new AsynTaskLoginWithGmaILOrFacebook().execute(email, firstname,lastName,providerid,imageUrl,CHANGE_URL_COUNTER);
		
	}
	//login with gmail
	private void LoginWithGmail() {
		
		String email = mPref.getEmail().toString().trim();
		String firstname = mPref.getUserFirstName().toString().trim();
		String lastName = mPref.getUserLastName().toString().trim();
		String providerid=mPref.getProviderId().toString().trim();
		String imageUrl=mPref.getUserImageUrl().toString().trim();

		mLoginTask = new AsynTaskLoginWithGmaILOrFacebook().execute(email, firstname,lastName,providerid,imageUrl,CHANGE_URL_COUNTER);
		
	}
	//login user
	private void loginUser() {
		
		// Both fields are trimmed first, so "  abc123 " counts as six characters and passes the
		// length check.
		String email = mEditTextUserEmail.getText().toString().trim();
		String password = mEditTextPassword.getText().toString().trim();
		//validations
		if (email.equals("") || email.length() == 0) {
			AppUtil.showCustomDialog(LoginActivity.this, "Please Enter Email.");
		} 
		//checking email pattern
		else if(!CheckMailPattern.isCorerectEmailPattern(email))
		{
			AppUtil.showCustomDialog(LoginActivity.this, "Invalid email address or Password");
		}
		else if (password.equals("") || password.length() == 0)
		{
			AppUtil.showCustomDialog(LoginActivity.this, "Please Enter Password");
		} 
		else if (password.length() < 6) {
			AppUtil.showCustomDialog(LoginActivity.this, "Your Password needs to be a minimum of 6 characters long please");
		}
		else {
			// Only reached when every check passes. Params are read as email at index 0 and
			// password at index 1.
			mLoginTask = new AsynTaskLogin().execute(email,password);
		}
	}
	
	/**
	 * Shows a modal progress dialog, sends the email and password login off the main thread, then
	 * acts on the result on the UI thread.
	 */
	private class AsynTaskLogin extends AsyncTask<String, Void, Void> {
		
		ProgressDialog pd;
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(LoginActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			// Not cancelable, so the user cannot dismiss the dialog while the request runs. It is
			// closed in onPostExecute, or goes with the screen.
			pd.setCancelable(false);
			
		}

		@Override
		protected Void doInBackground(String... params) {
			// Only the returned message is kept here. Success and the new user id are read later
			// from WebService's static fields.
			message = WebService.loginUser(params[0], params[1]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// onPostExecute runs after doInBackground, so the static status read here is the one
			// set by this request.
			if(WebService.jsonStatus==URLConstant.WEB_SERVICE_SUCCESS_STATUS)
			{
				//setting user id in preferences
				mPref.setUserIdInPref(WebService.UserId);
				//setting login status to true
				mPref.setLoginState(true);
				//starting navigation activity
				Intent intent = new Intent(LoginActivity.this,MainNavigationDrawerAcivity.class);
				intent.putExtra("position", "1");
				startActivity(intent);
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
				Log.e("User Id", WebService.UserId);
			}
			else
			{
				// On failure the server's message is shown in a dialog, and the user stays here to
				// retry.
				AppUtil.showCustomDialog(LoginActivity.this, message);
			}
		}
	}
	//asyn task for gmail and facebook
	private class AsynTaskLoginWithGmaILOrFacebook extends AsyncTask<String, Void, Void> {
		
		/**
		 * Same dialog-then-request flow as AsynTaskLogin, but it takes six profile parameters from
		 * preferences instead of form input.
		 */
		ProgressDialog pd;
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(LoginActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
			
		}

		@Override
		protected Void doInBackground(String... params) {
			// The same service method handles both providers. The sixth parameter, the provider
			// code, tells them apart.
			message = WebService.loginWithGoogleUser(params[0], params[1],params[2],params[3],params[4],params[5]);
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// On success this follows the same steps as the email login: store the id, set the
			// login state, open the navigation screen.
			if(WebService.jsonStatus==URLConstant.WEB_SERVICE_SUCCESS_STATUS)
			{
				//setting user id in preferences
				mPref.setUserIdInPref(WebService.UserId);
				mPref.setLoginState(true);
				//starting navigation activity
				Intent intent = new Intent(LoginActivity.this,MainNavigationDrawerAcivity.class);
				intent.putExtra("position", "1");
				startActivity(intent);
				Toast.makeText(LoginActivity.this, message, Toast.LENGTH_SHORT).show();
				Log.e("User Id", WebService.UserId);
			}
			else
			{
				AppUtil.showCustomDialog(LoginActivity.this, message);
			}
		}
	}

}
