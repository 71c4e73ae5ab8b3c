/*
 * Drives the registration, login, password reset, Facebook, Google and drawer screens under
 * Robolectric, with the app's web calls answered by the local server that TestSupport starts.
 * Screens are started, clicked and filled in by view id. Background requests finish
 * asynchronously, so awaitStarted and the TestSupport wait helpers idle the main looper until a
 * dialog or a started activity appears. The social sign-ins read their accounts from a temporary
 * properties file named in the signin.accounts property. setUp writes that file and tearDown
 * removes it. Successful logins end in assertDrawer, which compares the drawer intent,
 * WebService.UserId and the stored preferences.
 */
package com.alretec.tsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.webservices.WebService;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Register, log in, forgot password, Facebook, Google, the drawer and logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest {

	private Application app;
	private SharedPref pref;
	private File accounts;
	/**
	 * Built from nanoTime so each run uses an address no earlier run used; the Facebook test waits
	 * until the stored email equals it.
	 */
	private final String fbEmail = "fay" + System.nanoTime() + "@example.com";

	@Before
	public void setUp() throws IOException {
		// Besides starting the server once, this drops the SharedPref singleton and zeroes
		// WebService.jsonStatus, so no state from an earlier test is seen.
		TestSupport.startBackend();
		app = RuntimeEnvironment.getApplication();
		// Taken after that reset, so it is bound to this test's application.
		pref = SharedPref.getInstance(app);
		// the signed-in accounts of the sign-in stand-ins
		accounts = File.createTempFile("accounts", ".properties");
		try (FileWriter out = new FileWriter(accounts)) {
			out.write("facebook.id=7001\nfacebook.first_name=Fay\nfacebook.last_name=Book\nfacebook.email=" + fbEmail
					+ "\nfacebook.picture=http://pictures.example/7001.png\ngoogle.x@gmail.com.id=8001\n"
					+ "google.x@gmail.com.first_name=Gus\ngoogle.x@gmail.com.last_name=Mail\n");
		}
		System.setProperty("signin.accounts", accounts.getPath());
	}

	@After
	public void tearDown() {
		// Cleared so a later test does not point at the deleted file.
		System.clearProperty("signin.accounts");
		accounts.delete();
	}

	@Test
	public void registerWithEmailChecksFieldsThenLogsIntoDrawer() {
		RegisterActivity a = start(RegisterActivity.class);
		// With every field empty, the first complaint is the missing first name.
		click(a, R.id.button_register_acivity_register);
		assertEquals("Please Enter First Name", TestSupport.dialogMessage());
		type(a, R.id.edit_text_rigister_activity_first_name, "Rita");
		type(a, R.id.edit_text_rigister_activity_last_name, "Reg");
		type(a, R.id.edit_text_rigister_activity_email_address, newEmail());
		type(a, R.id.edit_text_rigister_activity_password, "secret1");
		type(a, R.id.edit_text_rigister_activity_confirm_password, "secret1");
		((CheckBox) a.findViewById(R.id.checkbox_register_activity_disclaimer_check_box_1)).setChecked(true);
		click(a, R.id.button_register_acivity_register);
		// Registration finishes in the background, so the test polls until the drawer is started.
		assertDrawer(awaitStarted(a));
	}

	@Test
	public void emailLoginRefusesWrongPasswordThenOpensDrawer() {
		String email = newEmail();
		// Registered directly and synchronously, so the account exists before the screen is used.
		WebService.registration("Lea", "Login", email, "secret1", "secret1");
		LoginActivity a = start(LoginActivity.class);
		type(a, R.id.edit_text_login_activity_email, email);
		type(a, R.id.edit_text_login_activity_password, "wrong12");
		click(a, R.id.button_login_activity_login);
		String refused = TestSupport.awaitDialogMessage();
		// The refusal dialog carries the server's own text and status 0 marks failure. No screen
		// is started, and the stored id stays "00", the value for no signed-in user.
		assertEquals(WebService.jsonStatusMessage, refused);
		assertEquals(0, WebService.jsonStatus);
		assertNull(shadowOf(a).getNextStartedActivity());
		assertEquals("00", pref.getUserId());
		type(a, R.id.edit_text_login_activity_password, "secret1");
		click(a, R.id.button_login_activity_login);
		assertDrawer(awaitStarted(a));
	}

	@Test
	public void forgotPasswordChecksEmailAndConnectionThenShowsServerAnswer() {
		String email = newEmail();
		WebService.registration("Fred", "Forgot", email, "secret1", "secret1");
		LoginActivity login = start(LoginActivity.class);
		click(login, R.id.text_view_login_activity_forget_password);
		// The forgot-password screen is built from the intent the login screen started.
		ForgotPasswordActivity a = Robolectric.buildActivity(ForgotPasswordActivity.class,
				shadowOf(login).getNextStartedActivity()).setup().get();
		// The checks run in order: empty email, malformed email, no connection, then the server
		// call.
		click(a, R.id.button_forgot_password_activity_submit);
		assertEquals("Please Enter Email.", TestSupport.dialogMessage());
		type(a, R.id.edit_text_forgot_password_activity_email, "not-an-email");
		click(a, R.id.button_forgot_password_activity_submit);
		assertEquals("Please Enter a valid email id.", TestSupport.dialogMessage());
		type(a, R.id.edit_text_forgot_password_activity_email, email);
		ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		// The active network is saved, removed to simulate being offline, then restored before the
		// real request.
		shadowOf(cm).setActiveNetworkInfo(null);
		click(a, R.id.button_forgot_password_activity_submit);
		assertEquals(app.getString(R.string.net_connection_msg), TestSupport.dialogMessage());
		shadowOf(cm).setActiveNetworkInfo(network);
		click(a, R.id.button_forgot_password_activity_submit);
		String answer = TestSupport.awaitDialogMessage();
		assertEquals(WebService.jsonStatusMessage, answer);
		// Status 1 marks success here, and it is shown in the same kind of dialog as a failure.
		assertEquals(1, WebService.jsonStatus);
	}

	@Test
	public void facebookNeedsTheAppThenSignsInGoesAndLogsInFromLoginScreen() {
		RegisterActivity r = start(RegisterActivity.class);
		((CheckBox) r.findViewById(R.id.checkbox_register_activity_disclaimer_check_box_1)).setChecked(true);
		// Without the Facebook package installed, the button only shows a dialog.
		click(r, R.id.button_rigister_acivity_register_with_fb);
		assertEquals(app.getString(R.string.facebook_app_not_available), TestSupport.dialogMessage());
		PackageInfo facebook = new PackageInfo();
		facebook.packageName = "com.facebook.katana";
		facebook.applicationInfo = new ApplicationInfo();
		facebook.applicationInfo.packageName = facebook.packageName;
		// Installing a package named com.facebook.katana is enough for the second click to open
		// RegistrationWithFacbook.
		shadowOf(app.getPackageManager()).installPackage(facebook);
		click(r, R.id.button_rigister_acivity_register_with_fb);
		RegistrationWithFacbook f = Robolectric.buildActivity(RegistrationWithFacbook.class,
				shadowOf(r).getNextStartedActivity()).setup().get();
		Button login = (Button) f.findViewById(R.id.login_button);
		View go = f.findViewById(R.id.acivity_login_with_fb_go_to_login_button);
		assertEquals(View.GONE, go.getVisibility());
		login.performClick();
		// The sign-in runs in the background; it counts as done once the stored email matches
		// fbEmail.
		TestSupport.waitFor(() -> pref.getFacebookEmail().equals(fbEmail));
		assertEquals(View.VISIBLE, go.getVisibility());
		assertEquals(View.VISIBLE, f.findViewById(R.id.picture).getVisibility());
		assertEquals("Log Out", login.getText().toString());
		assertEquals("7001", pref.getFacebookProviderId());
		// the login screen's Facebook button logs in with the stored details
		LoginActivity l = start(LoginActivity.class);
		click(l, R.id.button_login_acivity_login_with_fb);
		assertDrawer(awaitStarted(l));
		// Both Facebook routes must end with the same user id, so the second login reached the
		// account the first one used rather than a new one.
		String userId = WebService.UserId;
		go.performClick();
		assertDrawer(awaitStarted(f));
		assertEquals(userId, WebService.UserId);
		// A second press of the same button signs out, which hides the go button and restores the
		// label.
		login.performClick();
		assertEquals(View.GONE, go.getVisibility());
		assertEquals("Log in with Facebook", login.getText().toString());
	}

	@Test
	public void facebookLoginStillRunningWhenTheScreenGoesOpensNothing() {
		pref.writeUserSocialNaetworkFacebookData("7001", "Fay", "Book", fbEmail, "http://pictures.example/7001.png");
		// The Facebook data is written straight into the preferences, so the go button has details
		// to send without a sign-in.
		ActivityController<RegistrationWithFacbook> screen = Robolectric.buildActivity(RegistrationWithFacbook.class).setup();
		click(screen.get(), R.id.acivity_login_with_fb_go_to_login_button);
		// The screen is destroyed right after the click, while the login task may still be
		// running.
		screen.pause().stop().destroy();
		// Returns only after the tasks started so far have finished and their main-thread work has
		// run, so a late start would show up below.
		TestSupport.awaitBackgroundTasks();
		assertNull(shadowOf(screen.get()).getNextStartedActivity());
		assertEquals("00", pref.getUserId());
	}

	@Test
	public void googleNeedsAnAccountThenLogsInAndLoginScreenButtonToo() {
		RegisterActivity r = start(RegisterActivity.class);
		((CheckBox) r.findViewById(R.id.checkbox_register_activity_disclaimer_check_box_1)).setChecked(true);
		// With no Google account on the device, the button only shows a dialog.
		click(r, R.id.button_register_acivity_register_with_google);
		assertEquals(app.getString(R.string.did_not_have_gmail_acount_available), TestSupport.dialogMessage());
		shadowOf(AccountManager.get(app)).addAccount(new Account("x@gmail.com", "com.google"));
		click(r, R.id.button_register_acivity_register_with_google);
		RegistrationWithGmailAcount g = Robolectric.buildActivity(RegistrationWithGmailAcount.class,
				shadowOf(r).getNextStartedActivity()).setup().get();
		// No click is needed: the Google screen signs in and opens the drawer on its own.
		assertDrawer(awaitStarted(g));
		assertEquals("x@gmail.com", pref.getEmail());
		assertEquals("Gus", pref.getUserFirstName());
		assertEquals("8001", pref.getProviderId());
		String userId = WebService.UserId;
		// signed out of the app but still signed up with Google: the login screen's button
		pref.setUserIdInPref("00");
		LoginActivity l = start(LoginActivity.class);
		click(l, R.id.button_login_acivity_login_with_google);
		assertDrawer(awaitStarted(l));
		assertEquals(userId, WebService.UserId);
	}

	@Test
	public void drawerRowsShowTitlesMenuTogglesLogoutClosesLoginAndOpensHome() {
		LoginActivity login = start(LoginActivity.class);
		// The user is stored only after the login screen is built. Stored earlier, LoginActivity
		// would finish at once and go to the drawer, as StartTest shows, and logout could not be
		// seen finishing it.
		TestSupport.loggedInUser();
		MainNavigationDrawerAcivity d = Robolectric.buildActivity(MainNavigationDrawerAcivity.class,
				new Intent(app, MainNavigationDrawerAcivity.class).putExtra("position", "1")).setup().get();
		TextView title = (TextView) d.findViewById(R.id.lk_profile_header_textview);
		ListView rows = (ListView) d.findViewById(R.id.list);
		String[] titles = d.getResources().getStringArray(R.array.nav_drawer_items);
		assertEquals(titles[0], title.getText().toString());
		// Row p sets the header to titles[p - 1], so row 1 shows titles[0] and row 9 shows
		// titles[8]. Each pick also hides the list that the menu button showed.
		for (int p = 1; p <= 9; p++) {
			click(d, R.id.button_menu);
			assertEquals(View.VISIBLE, rows.getVisibility());
			rows.performItemClick(null, p, p);
			// Idling the main looper finishes any work the click posted before the checks.
			shadowOf(Looper.getMainLooper()).idle();
			assertEquals(View.GONE, rows.getVisibility());
			assertEquals(titles[p - 1], title.getText().toString());
		}
		// Row 10 asks for confirmation, and the negative button leaves the drawer open.
		rows.performItemClick(null, 10, 10);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		assertFalse(d.isFinishing());
		rows.performItemClick(null, 10, 10);
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// After confirming, the drawer starts HomeActivity and resets the stored id to "00". It
		// then finishes both itself and the login screen underneath.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());
		assertEquals("00", pref.getUserId());
		assertTrue(d.isFinishing());
		assertTrue(login.isFinishing());
		HomeActivity home = start(HomeActivity.class);
		click(home, R.id.button_home_activity_login);
		assertEquals(LoginActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		click(home, R.id.button_home_activity_register);
		assertEquals(RegisterActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
	}

	private static <T extends Activity> T start(Class<T> type) {
		// setup() takes the activity through create, start, resume and visible.
		return Robolectric.buildActivity(type).setup().get();
	}

	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
	}

	private static void type(Activity a, int id, String text) {
		((EditText) a.findViewById(id)).setText(text);
	}

	private static String newEmail() {
		return "acct" + System.nanoTime() + "@example.com";
	}

	private static Intent awaitStarted(Activity a) {
		ShadowActivity shadow = shadowOf(a);
		// Peeking leaves the intent queued until it appears. getNextStartedActivity then takes it,
		// so a later call sees only newer starts.
		TestSupport.waitFor(() -> shadow.peekNextStartedActivity() != null);
		return shadow.getNextStartedActivity();
	}

	/**
	 * A login counts as successful when the drawer opens at position "1", the stored user id
	 * equals WebService.UserId and the logged-in flag is set.
	 */
	private void assertDrawer(Intent intent) {
		assertEquals(MainNavigationDrawerAcivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("1", intent.getStringExtra("position"));
		assertEquals(WebService.UserId, pref.getUserId());
		assertTrue(pref.isLogin());
	}
}
