/*
 * Collects a new user's first and last name, email and password, checks them in a fixed order, and
 * registers the user with the web service on a background task. When registration succeeds, it
 * starts a login task with the same email and password, which stores the returned user id and
 * login state and opens the main drawer screen. The Facebook and Google buttons check
 * connectivity, the disclaimer checkbox, and whether the Facebook app or a Google account is on
 * the device, then hand off to their own screens and finish this one. Each task reads its outcome
 * in onPostExecute from the static status and user id on WebService, which the web call sets.
 * mTask holds the most recently started task so onDestroy can cancel it.
 */
package com.alretec.tsr;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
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
import com.alretec.tsr.customview.CustomTextViewThinColorBlack;
import com.alretec.tsr.webservices.WebService;

public class RegisterActivity extends Activity implements View.OnClickListener {

    private EditText mEditTextName, mEditTextLastName, mEditTextEmailAddress, mEditTextPassword, mEditTextConfirmPassword;
    private Button mButtonRegistration, mButtonRegistrationWithGmail, mButtonRegistrationWithFacebook;
    private TextView mTextViewLableOr;
    private CustomTextViewThinColorBlack mDiclaimerTextView;
    private CheckBox mDisclaimerCheckBox;
    /**
     * Set in onCreate and read only when a login succeeds, to save the user id and login state.
     */
    private SharedPref mPref;
    private AsyncTask<String, Void, Void> mTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // setContentView; Android rejects a feature requested later.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setFlags writes only the bits in the mask. FORCE_NOT_FULLSCREEN ANDed with the
        // FULLSCREEN mask is 0, so the FULLSCREEN bit is cleared and the status bar stays visible.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // This runs after setContentView because findViewById needs the inflated layout. Every
        // listener is this activity, so all clicks reach onClick.
        findIdSetLIstner();
        mPref = SharedPref.getInstance(this);
    }

    private void findIdSetLIstner() {
        mEditTextName = (EditText) findViewById(R.id.edit_text_rigister_activity_first_name);
        mEditTextLastName = (EditText) findViewById(R.id.edit_text_rigister_activity_last_name);
        mEditTextEmailAddress = (EditText) findViewById(R.id.edit_text_rigister_activity_email_address);
        mEditTextPassword = (EditText) findViewById(R.id.edit_text_rigister_activity_password);
        mEditTextConfirmPassword = (EditText) findViewById(R.id.edit_text_rigister_activity_confirm_password);
        mTextViewLableOr = (TextView) findViewById(R.id.text_view_register_lable_or);
        mButtonRegistration = (Button) findViewById(R.id.button_register_acivity_register);
        mDisclaimerCheckBox = (CheckBox) findViewById(R.id.checkbox_register_activity_disclaimer_check_box_1);
        mButtonRegistrationWithFacebook = (Button) findViewById(R.id.button_rigister_acivity_register_with_fb);
        mButtonRegistrationWithGmail = (Button) findViewById(R.id.button_register_acivity_register_with_google);
        mTextViewLableOr.setTextColor(getResources().getColor(R.color.app_button_color_blue));
        mDiclaimerTextView = (CustomTextViewThinColorBlack) findViewById(R.id.register_activity_disclaimer_text_view);

        mButtonRegistrationWithFacebook.setOnClickListener(this);
        mButtonRegistrationWithGmail.setOnClickListener(this);
        mButtonRegistration.setOnClickListener(this);
        mDiclaimerTextView.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        // Only the four views registered in findIdSetLIstner reach here; the default branch
        // ignores anything else.
        switch (v.getId()) {
            case R.id.button_register_acivity_register:
                // Connectivity is checked before any field validation, so an offline user sees the
                // network dialog even when the fields are empty.
                if (!AppUtil.isConnectedToInternet(RegisterActivity.this)) {
                    AppUtil.showCustomDialog(RegisterActivity.this,
                            getResources().getString(R.string.net_connection_msg));
                    return;
                }
                // The disclaimer checkbox is checked last, inside registerUser, after every field
                // check has passed.
                registerUser();
                break;

            case R.id.register_activity_disclaimer_text_view:
                // Opens the terms page in whichever app handles ACTION_VIEW. The disclaimer
                // checkbox is left as it was.
                Intent browserIntent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://www.app-terms.example/terms-conditions/"));
                startActivity(browserIntent);
                break;

            case R.id.button_rigister_acivity_register_with_fb:
                if (!AppUtil.isConnectedToInternet(RegisterActivity.this)) {
                    AppUtil.showCustomDialog(RegisterActivity.this,
                            getResources().getString(R.string.net_connection_msg));
                    return;
                }

                // For the social buttons the order is network, then disclaimer, then whether the
                // app or account is on the device; the first failure shows one dialog and stops.
                if (!mDisclaimerCheckBox.isChecked()) {
                    AppUtil.showCustomDialog(RegisterActivity.this, "You must accept the terms of this disclaimer");
                    return;
                } else {

                    if (chekFacebookAppAvailbilty()) {
                        gotofacebookRegistration();
                    } else {
                        AppUtil.showCustomDialog(RegisterActivity.this,getResources().getString(R.string.facebook_app_not_available));
                    }

                }

                break;
            case R.id.button_register_acivity_register_with_google:
                if (!AppUtil.isConnectedToInternet(RegisterActivity.this)) {
                    AppUtil.showCustomDialog(RegisterActivity.this,
                            getResources().getString(R.string.net_connection_msg));
                    return;
                }

                if (!mDisclaimerCheckBox.isChecked()) {
                    AppUtil.showCustomDialog(RegisterActivity.this, "You must accept the terms of this disclaimer");
                    return;
                } else {

                    if (checkGmailAcountInApp()) {
                        gotoGoogleAccountRegistration();
                    } else {
                        AppUtil.showCustomDialog(RegisterActivity.this,getResources().getString(R.string.did_not_have_gmail_acount_available));
                    }

                }

                break;

            default:
                break;
        }

    }

    /**
     * The checks run top to bottom and stop at the first failure with a single dialog. For
     * example, an empty first name together with a bad email reports only the first name. Every
     * value is trimmed first, so a field of spaces counts as empty, and " abc12 " becomes "abc12"
     * (5 characters) and fails the length check.
     */
    private void registerUser() {
        String firstname = mEditTextName.getText().toString().trim();
        String Lastname = mEditTextLastName.getText().toString().trim();
        String email = mEditTextEmailAddress.getText().toString().trim();
        String password = mEditTextPassword.getText().toString().trim();
        String confirmpassword = mEditTextConfirmPassword.getText().toString().trim();

        if (firstname.equals("") || firstname.length() == 0) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter First Name");
            return;
        } else if (Lastname.equals("") || Lastname.length() == 0) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter Last Name");
            return;
        } else if (email.equals("") || email.length() == 0) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter Phone Number or Email.");
            return;
        } else if (!CheckMailPattern.isCorerectEmailPattern(email)) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter a valid email id.");
            return;
        } else if (password.equals("") || password.length() == 0) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter Password");
            return;
        } else if (password.length() < 6) {
            AppUtil.showCustomDialog(RegisterActivity.this,
                    "Your Password needs to be a minimum of 6 characters long please");
            return;
        } else if (confirmpassword.equals("") || confirmpassword.length() == 0) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Please Enter Confirm Password");
            return;
        } else if (confirmpassword.length() < 6) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Your Confirm Password needs to be a minimum of 6 characters long please");
            return;
        } else if (!password.equals(confirmpassword)) {
            AppUtil.showCustomDialog(RegisterActivity.this, "Your Password and Confirm password did't match");
            return;
        } else if (!mDisclaimerCheckBox.isChecked()) {
            AppUtil.showCustomDialog(RegisterActivity.this, "You must accept the terms of this disclaimer");
            return;
        } else {
            // The five strings are read in this order as params[0] to params[4] by doInBackground.
            // The reference is kept so onDestroy can cancel the task.
            mTask = new AsynTaskRegistraion().execute(firstname, Lastname, email, password, confirmpassword);
        }
    }

    // A registration or login still running when the screen goes calls nothing back into it.
    @Override
    protected void onDestroy() {
        if (mTask != null) {
            mTask.cancel(false);
        }
        super.onDestroy();
    }


    /**
     * Shows a blocking progress dialog, sends the registration off the UI thread, then on the UI
     * thread either starts the login or shows the server's message.
     */
    private class AsynTaskRegistraion extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RegisterActivity.this);
            pd.setMessage("Please Wait...");
            pd.show();
            // Because the dialog is not cancelable, Back cannot dismiss it, and the form cannot be
            // edited while the request runs.
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            // Only the message is kept here. Success or failure is read afterwards from
            // WebService.jsonStatus, which this call leaves behind.
            message = WebService.registration(params[0], params[1], params[2], params[3], params[4]);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The static status set by the registration call decides the branch; any value other
            // than the success constant shows the message in a dialog.
            if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                // Replacing mTask means onDestroy now cancels the login instead of the finished
                // registration. The email and password are re-read from the fields and trimmed the
                // same way registerUser did.
                mTask = new AsynTaskLogin().execute(mEditTextEmailAddress.getText().toString().trim(),
                        mEditTextPassword.getText().toString().trim());
            } else {
                AppUtil.showCustomDialog(RegisterActivity.this, message);
            }
        }
    }


    /**
     * Same flow as the registration task, but it calls loginUser with only the email and password.
     */
    private class AsynTaskLogin extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RegisterActivity.this);
            pd.setMessage("Please Wait...");
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            message = WebService.loginUser(params[0], params[1]);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
                // WebService.UserId is saved and the login state set before the main screen
                // starts. "position" is passed as the string "1". This activity is not finished,
                // so it stays in the back stack.
                mPref.setUserIdInPref(WebService.UserId);
                mPref.setLoginState(true);
                Intent intent = new Intent(RegisterActivity.this, MainNavigationDrawerAcivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                Toast.makeText(RegisterActivity.this, message, Toast.LENGTH_SHORT).show();
                Log.e("User Id", WebService.UserId);
            } else {
                AppUtil.showCustomDialog(RegisterActivity.this, message);
            }
        }
    }

    /**
     * Returns true when getAccount finds at least one Google account, and logs that account's
     * name.
     */
    private Boolean checkGmailAcountInApp() {
        Boolean ret = false;
        AccountManager manager = AccountManager.get(this);
        Account account = getAccount(manager);

        if (account == null) {
            ret = false;
        } else {
            Log.e("Gmail Acount name", account.name);
            ret = true;
        }
        return ret;

    }

    private static Account getAccount(AccountManager accountManager) {
        // The array may be empty, which gives null. When there are several accounts, the first one
        // is used.
        Account[] accounts = accountManager.getAccountsByType("com.google");
        Account account;
        if (accounts.length > 0) {
            account = accounts[0];
        } else {
            account = null;
        }
        return account;
    }

    private Boolean chekFacebookAppAvailbilty() {
        Boolean ret = false;
        try {
            // getApplicationInfo throws NameNotFoundException when the package is not installed,
            // which is the false branch. Flag 0 asks for no extra metadata.
            getPackageManager().getApplicationInfo("com.facebook.katana", 0);
            ret = true;
        } catch (PackageManager.NameNotFoundException e) {
            ret = false;
        }
        return ret;

    }

    private void gotoGoogleAccountRegistration() {
        Intent intent = new Intent(RegisterActivity.this, RegistrationWithGmailAcount.class);
        startActivity(intent);
        // Finishing means Back from the next screen does not return to this form.
        finish();
    }

    private void gotofacebookRegistration() {
        Intent intent = new Intent(RegisterActivity.this, RegistrationWithFacbook.class);
        startActivity(intent);
        finish();

    }
}
