package com.alretec.tsr.navigationdrawer;

import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Training Tips (drawer row 7). */
@RunWith(RobolectricTestRunner.class)
public class TrainingTipsTest {

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	@Test
	public void tipsPageLoadsAndLinksLeave() {
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = cm.getActiveNetworkInfo();
		shadowOf(cm).setActiveNetworkInfo(null);
		Activity offline = open("7");
		assertEquals(offline.getString(R.string.net_connection_msg), TestSupport.awaitDialogMessage());
		assertNull(shadowOf((WebView) offline.findViewById(R.id.training_tips_web_view)).getLastLoadedUrl());

		shadowOf(cm).setActiveNetworkInfo(network);
		Activity a = open("7");
		WebView web = a.findViewById(R.id.training_tips_web_view);
		assertEquals("https://www.admin-portal.example/api/v1/view_training_tips", shadowOf(web).getLastLoadedUrl());
		// a redirect starts a second page before the first finishes: no dialog stays once it has
		WebViewClient client = shadowOf(web).getWebViewClient();
		client.onPageStarted(web, "https://www.admin-portal.example/api/v1/view_training_tips", null);
		client.onPageStarted(web, "https://www.admin-portal.example/tips", null);
		client.onPageFinished(web, "https://www.admin-portal.example/tips");
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
		assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "https://tips.example/a"));
		Intent out = shadowOf(a).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, out.getAction());
		assertEquals("https://tips.example/a", out.getDataString());
	}
}
