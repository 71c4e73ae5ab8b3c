/*
 * Reads the first Google account on the device and signs it in through GoogleSignIn. It saves that
 * account's id, names, email and picture URL in SharedPref, then logs in with the saved values.
 * The login runs as an AsyncTask whose handle is kept so onDestroy can cancel it. On a success
 * status the user id and login state are stored and the drawer screen opens with position "1";
 * otherwise the server's message is shown in a dialog. If no account is signed in or there is no
 * network, a dialog appears and the activity stays open with no layout set.
 */
package com.alretec.tsr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.webservices.WebService;

import signin.GoogleSignIn;

/**
 * Signs in the device's Google account (the one RegisterActivity found), stores its details for the login
 * screen's Google button and logs in with them, as RegistrationWithFacbook does with Facebook.
 */
public class RegistrationWithGmailAcount extends Activity {

    private SharedPref mPref;
    private String CHANGE_URL_COUNTER;
    /**
     * Sent as the last login parameter; LoginWithGmail copies it into CHANGE_URL_COUNTER before
     * each request.
     */
    private String GOOGLE_LOGIN = "1";
    private AsyncTask<String, Void, Void> mLoginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mPref = SharedPref.getInstance(this);
        Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
        // Only the first account is used. With no accounts, or when signIn returns null, account
        // stays null and the dialog below is shown.
        GoogleSignIn account = accounts.length > 0 ? GoogleSignIn.signIn(accounts[0].name) : null;
        if (account == null) {
            AppUtil.showCustomDialog(RegistrationWithGmailAcount.this, getResources().getString(R.string.did_not_have_gmail_acount_available));
            return;
        }
        // These are written to preferences first because LoginWithGmail reads them back from
        // there, not from account.
        mPref.writeUserSocialNaetworkData(account.getId(), account.getFirstName(), account.getLastName(),
                account.getEmail(), account.getPictureUrl());
        LoginWithGmail();
    }

    private void LoginWithGmail() {
        CHANGE_URL_COUNTER = GOOGLE_LOGIN;
        if (!AppUtil.isConnectedToInternet(RegistrationWithGmailAcount.this)) {
            AppUtil.showCustomDialog(RegistrationWithGmailAcount.this, getResources().getString(R.string.net_connection_msg));
            return;
        }
        // Each value is trimmed before it is sent. The task receives the values in the order
        // email, first name, last name, provider id, image URL, login type, which is what
        // params[0] to params[5] hold in doInBackground.
        String email = mPref.getEmail().toString().trim();
        String firstname = mPref.getUserFirstName().toString().trim();
        String lastName = mPref.getUserLastName().toString().trim();
        String providerid = mPref.getProviderId().toString().trim();
        String imageUrl = mPref.getUserImageUrl().toString().trim();
        mLoginTask = new AsynTaskLoginWithGmaILOrFacebook().execute(email, firstname, lastName, providerid, imageUrl, CHANGE_URL_COUNTER);
    }

    // A login still running when the screen goes calls nothing back into it.
    @Override
    protected void onDestroy() {
        if (mLoginTask != null) {
            // Passing false lets a running request finish, but once a task is cancelled AsyncTask
            // calls onCancelled instead of onPostExecute. No dialog, preference write or activity
            // start then follows for the destroyed screen.
            mLoginTask.cancel(false);
        }
        super.onDestroy();
    }

    private class AsynTaskLoginWithGmaILOrFacebook extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RegistrationWithGmailAcount.this);
            pd.setMessage("Please Wait...");
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            message = WebService.loginWithGoogleUser(params[0], params[1], params[2], params[3], params[4], params[5]);
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The status and UserId are static fields of WebService, filled in by the request that
            // just finished.
            if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
                mPref.setUserIdInPref(WebService.UserId);
                mPref.setLoginState(true);
                Intent intent = new Intent(RegistrationWithGmailAcount.this, MainNavigationDrawerAcivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                Toast.makeText(RegistrationWithGmailAcount.this, message, Toast.LENGTH_SHORT).show();
                Log.e("User Id", WebService.UserId);
                // this screen has nothing to show once logged in
                finish();
            } else {
                AppUtil.showCustomDialog(RegistrationWithGmailAcount.this, message);
            }
        }
    }
}
