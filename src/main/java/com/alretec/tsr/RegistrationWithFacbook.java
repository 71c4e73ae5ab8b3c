/*
 * Lets the user sign in with the Facebook login button, fetches their Graph profile, and saves the
 * id, names, email and picture URL in SharedPref. The Go button then sends those saved values to
 * the web service's social login call on a background task. On success it stores the returned user
 * id and login state and opens the main drawer screen. The Go button and profile picture are shown
 * or hidden based on the login button's label and on whether the profile request returned data.
 * Login results arrive only because onActivityResult forwards them to callbackManager, which holds
 * the callback registered in onCreate.
 */
package com.alretec.tsr;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;

import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.customview.CustomButtonBlueBg;
import com.alretec.tsr.webservices.WebService;
import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginResult;
import com.facebook.login.widget.LoginButton;
import com.facebook.login.widget.ProfilePictureView;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistrationWithFacbook extends Activity implements View.OnClickListener {

    CallbackManager callbackManager;
    LoginButton login;
    private Button mGoButton;
    ProfilePictureView profile;
    private SharedPref mPref;
    /**
     * Null until the Go button is clicked, which sets it to FACEBOOK_LOGIN; it is sent as the
     * sixth login argument.
     */
    private String CHANGE_URL_COUNTER;
    private String FACEBOOK_LOGIN = "0";
    private String GOOGLE_LOGIN = "1";
    private AsyncTask<String, Void, Void> mLoginTask;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        mPref = SharedPref.getInstance(this);
        // The SDK is initialized before setContentView so the LoginButton in the layout inflates
        // with the SDK ready.
        FacebookSdk.sdkInitialize(getApplicationContext());
        setContentView(R.layout.activity_registration_with_facbook);
        // Created before registerCallback below, which needs it to route login results.
        callbackManager = CallbackManager.Factory.create();
        login = (LoginButton) findViewById(R.id.login_button);
        mGoButton = (CustomButtonBlueBg) findViewById(R.id.acivity_login_with_fb_go_to_login_button);
        mGoButton.setOnClickListener(this);
        profile = (ProfilePictureView) findViewById(R.id.picture);
        // The requested read permissions control what the Graph request can return; the email
        // field comes back only when "email" is granted.
        login.setReadPermissions(Arrays.asList("public_profile", "email", "user_birthday", "user_friends"));

        // A token left from an earlier session fetches the profile and shows Go at once, without a
        // new login.
        if (AccessToken.getCurrentAccessToken() != null) {
            RequestData();
            mGoButton.setVisibility(View.VISIBLE);
            profile.setVisibility(View.VISIBLE);
        }
        Log.e("Button Text", login.getText().toString());
        // A click with a token present re-evaluates visibility from the current label and clears
        // the picture.
        login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (AccessToken.getCurrentAccessToken() != null) {
                    SetVisibiltyOfLoginButton();
                    profile.setProfileId(null);
                }
            }
        });
        // onSuccess updates visibility both before and after starting the profile request.
        // onCancel and onError leave the screen unchanged.
        login.registerCallback(callbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                SetVisibiltyOfLoginButton();
                if (AccessToken.getCurrentAccessToken() != null) {
                    RequestData();
                    SetVisibiltyOfLoginButton();
                }
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(FacebookException e) {
            }
        });
    }

    /**
     * The label is compared ignoring case. "Log in with Facebook" shows Go and the picture, "Log
     * Out" hides them, and any other label changes nothing.
     */
    private void SetVisibiltyOfLoginButton() {
        if (login.getText().toString().equalsIgnoreCase("Log in with Facebook")) {
            mGoButton.setVisibility(View.VISIBLE);
            profile.setVisibility(View.VISIBLE);
        } else if (login.getText().toString().equalsIgnoreCase("Log Out")) {
            mGoButton.setVisibility(View.GONE);
            profile.setVisibility(View.GONE);
        }
    }

    public void RequestData() {
        // The request runs asynchronously. This callback reads the response's JSON rather than the
        // object parameter.
        GraphRequest request = GraphRequest.newMeRequest(AccessToken.getCurrentAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject object, GraphResponse response) {
                JSONObject json = response.getJSONObject();
                Log.e("login Detail", response.toString());
                try {
                    if (json != null) {
                        // The picture id is set before the other fields are read. Arguments are
                        // evaluated before the call, so if "email" is missing, getString throws
                        // and nothing is written: the picture shows but the saved data stays as it
                        // was.
                        profile.setProfileId(json.getString("id"));
                        // The URL comes from picture, then data, then url, which matches
                        // picture.type(large) in the requested fields.
                        mPref.writeUserSocialNaetworkFacebookData(json.getString("id"), json.getString("first_name"),
                                json.getString("last_name"), json.getString("email"), json.getJSONObject("picture").getJSONObject("data").getString("url"));
                    } else {
                        // No JSON in the response hides Go and the picture, so a login without
                        // profile data cannot be submitted.
                        mGoButton.setVisibility(View.GONE);
                        profile.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
        Bundle parameters = new Bundle();
        // Of these fields, only id, first_name, last_name, email and picture are read.
        parameters.putString("fields", "id,name,link,email,gender, birthday,picture.type(large),first_name,last_name,locale,timezone,updated_time,verified");
        request.setParameters(parameters);
        request.executeAsync();
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding the registered callback would never see the login result.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.acivity_login_with_fb_go_to_login_button:
                // Set before the connectivity check, so it holds FACEBOOK_LOGIN even when the
                // check fails.
                CHANGE_URL_COUNTER = FACEBOOK_LOGIN;
                if (!AppUtil.isConnectedToInternet(RegistrationWithFacbook.this)) {
                    AppUtil.showCustomDialog(RegistrationWithFacbook.this, getResources().getString(R.string.net_connection_msg));
                    return;
                }
                // When the saved email equals this literal, no request is sent and a toast asks
                // the user to sign up with Facebook first.
                if (!mPref.getFacebookEmail().equals("default@g.com")) {
                    LoginWithFaceBook();
                } else {
                    Toast.makeText(RegistrationWithFacbook.this, "First Sign up with Facebook", Toast.LENGTH_LONG).show();
                }
                break;

            default:
                break;
        }
    }

    private void LoginWithFaceBook() {
        String email = mPref.getFacebookEmail().toString().trim();
        String firstname = mPref.getFacebookUserFirstName().toString().trim();
        String lastName = mPref.getFacebookUserLastName().toString().trim();
        String providerid = mPref.getFacebookProviderId().toString().trim();
        String imageUrl = mPref.getFacebookUserImageUrl().toString().trim();
        // The order (email, first name, last name, provider id, image URL, counter) matches
        // params[0] to params[5] in doInBackground.
        mLoginTask = new AsynTaskLoginWithGmaILOrFacebook().execute(email, firstname, lastName, providerid, imageUrl, CHANGE_URL_COUNTER);

    }

    // A login still running when the screen goes calls nothing back into it.
    @Override
    protected void onDestroy() {
        if (mLoginTask != null) {
            mLoginTask.cancel(false);
        }
        super.onDestroy();
    }

    /**
     * Same blocking dialog and UI-thread result handling as the login tasks in RegisterActivity,
     * but it uses the six saved social values.
     */
    private class AsynTaskLoginWithGmaILOrFacebook extends AsyncTask<String, Void, Void> {
        ProgressDialog pd;
        private String message;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            pd = new ProgressDialog(RegistrationWithFacbook.this);
            pd.setMessage("Please Wait...");
            pd.show();
            pd.setCancelable(false);
        }

        @Override
        protected Void doInBackground(String... params) {
            // Facebook login goes through loginWithGoogleUser, with FACEBOOK_LOGIN carried as the
            // sixth argument.
            message = WebService.loginWithGoogleUser(params[0], params[1], params[2], params[3], params[4], params[5]);
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            pd.dismiss();
            // The static status set by the call decides the branch. On success the activity is not
            // finished, so it stays in the back stack behind the main screen.
            if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
                mPref.setUserIdInPref(WebService.UserId);
                mPref.setLoginState(true);
                Intent intent = new Intent(RegistrationWithFacbook.this, MainNavigationDrawerAcivity.class);
                intent.putExtra("position", "1");
                startActivity(intent);
                Toast.makeText(RegistrationWithFacbook.this, message, Toast.LENGTH_SHORT).show();
                Log.e("User Id", WebService.UserId);
            } else {
                AppUtil.showCustomDialog(RegistrationWithFacbook.this, message);
            }
        }
    }
}
