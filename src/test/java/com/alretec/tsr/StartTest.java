/*
 * Follows the launcher path twice. With no user id stored, LoginActivity stays open, starts
 * nothing and shows its login button. With a user stored through TestSupport.loggedInUser before
 * the activity is built, it finishes during setup, and its started intent opens the drawer with
 * the DashBoard header.
 */
package com.alretec.tsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher opens the login screen, or the drawer at the Dashboard for a stored user. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Before
	public void setUp() {
		// This also resets the preferences singleton, so the first test sees no stored user.
		TestSupport.startBackend();
	}

	@Test
	public void launcherShowsLoginWithoutStoredUser() {
		Intent main = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.alretec.tsr");
		assertEquals(LoginActivity.class.getName(), main.getComponent().getClassName());
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class, main).setup().get();
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
		assertTrue(login.findViewById(R.id.button_login_activity_login).isShown());
	}

	@Test
	public void storedUserGoesStraightToDashboard() {
		TestSupport.loggedInUser();
		LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
		// The start happens during setup itself, so the intent can be read at once without
		// waiting.
		Intent next = shadowOf(login).getNextStartedActivity();
		assertTrue(login.isFinishing());
		assertEquals(MainNavigationDrawerAcivity.class.getName(), next.getComponent().getClassName());
		MainNavigationDrawerAcivity drawer = Robolectric.buildActivity(MainNavigationDrawerAcivity.class, next)
				.setup().get();
		assertEquals("DashBoard", ((TextView) drawer.findViewById(R.id.lk_profile_header_textview)).getText().toString());
	}
}
