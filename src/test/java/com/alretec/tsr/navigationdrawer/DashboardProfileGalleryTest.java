/*
 * Robolectric tests for three drawer screens, reached through MyTrainingGoalsTest.open with rows
 * "1" (dashboard), "2" (profile) and "9" (gallery). They check what each screen shows and what it
 * stores on the server. Each test logs a user in, seeds data with direct WebService calls, then
 * clicks views and waits with settle() for the progress dialog to close before it asserts. pickPng
 * and fetch bracket an upload: one feeds the PNG constant into the app's picker request, and the
 * other reads the stored picture back from its URL so the bytes can be compared. shown() reports
 * which fragment a click put in the drawer's content container.
 */
package com.alretec.tsr.navigationdrawer;

import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.open;
import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.settle;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Spinner;

import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.model.DashBoardHorseData;
import com.alretec.tsr.model.GeloryDataSet;
import com.alretec.tsr.model.UserProfileDadaSet;
import com.alretec.tsr.webservices.WebService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Dashboard (row 1), My Profile (row 2) and Gallery (row 9). */
@RunWith(RobolectricTestRunner.class)
public class DashboardProfileGalleryTest {

	/**
	 * These bytes go into every picker answer and are compared byte for byte with what the picture
	 * URL serves afterwards.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	@Before
	public void setUp() {
		// Runs before each test, ahead of every TestSupport.loggedInUser and WebService call the
		// tests make.
		TestSupport.startBackend();
	}

	/**
	 * Reads the fragment that sits in the drawer's R.id.lk_profile_fragment container, so tests
	 * can assert with instanceof which screen a click led to.
	 */
	private static Fragment shown(Activity a) {
		return a.getFragmentManager().findFragmentById(R.id.lk_profile_fragment);
	}

	/** Chooses "from gallery" in the open source dialog and returns a small PNG file as the pick. */
	private static void pickPng(Activity a) throws Exception {
		// Item 1 of the latest dialog is the gallery choice, so the caller must have just clicked
		// the button that opens the source dialog; if any other dialog came later, the cast or the
		// click goes wrong.
		shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
		Intent request = shadowOf(a).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_GET_CONTENT, request.getAction());
		// The same cache file name is overwritten on each pick, so repeated picks in one test
		// reuse one path.
		File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pick.png");
		Files.write(file.toPath(), PNG);
		// RESULT_OK with a file Uri as the data reaches the activity's result handling, which
		// starts the upload that settle() then waits out.
		shadowOf(a).receiveResult(request, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
		settle();
	}

	/** The picture's bytes, fetched from its URL through the backend stand-in. */
	private static byte[] fetch(String url) throws Exception {
		// try-with-resources closes the stream; readAllBytes returns the whole response body for
		// assertArrayEquals.
		try (InputStream in = new URL(url).openStream()) {
			return in.readAllBytes();
		}
	}

	/**
	 * Clicking position 0 opens the enlarged view of the first grid item; the latest dialog is
	 * taken to be that view, whose share, update and delete buttons the gallery test uses.
	 */
	private static Dialog openBig(GridView grid) {
		grid.performItemClick(null, 0, 0);
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void dashboardOpensMyResultsAndTheHorsesAwardsWall() {
		// Slot index 1 is named "Comet" so that the dashboard row at the same index carries that
		// name.
		String user = TestSupport.loggedInUser();
		String id = WebService.getHorsePoniesData(user).get(1).getHorseId();
		WebService.upDateHorseDetail(user, id, "Comet", "", "", "", "", "", "", "", "", "", "");
		Activity a = open("1");
		ListView list = a.findViewById(R.id.dashboard_list_view);
		// Five rows, one for each of the user's horse slots, named or not.
		assertEquals(5, list.getAdapter().getCount());
		assertEquals("Comet", ((DashBoardHorseData) list.getAdapter().getItem(1)).getHorseName());

		a.findViewById(R.id.dashboard_button_my_results).performClick();
		settle();
		assertTrue(shown(a) instanceof MyResultsFragment);

		((ListView) a.findViewById(R.id.list)).performItemClick(null, 1, 1);
		settle();
		((ListView) a.findViewById(R.id.dashboard_list_view)).performItemClick(null, 1, 1);
		settle();
		// Clicking a named horse opens its awards wall with that horse already chosen in the
		// spinner.
		assertTrue(shown(a) instanceof AwardsWallFragment);
		assertEquals("Comet", ((Spinner) a.findViewById(R.id.award_sppiner_horse)).getSelectedItem());
	}

	@Test
	public void dashboardSaysAHorseIsNotAdded() {
		TestSupport.loggedInUser();
		Activity a = open("1");
		((ListView) a.findViewById(R.id.dashboard_list_view)).performItemClick(null, 0, 0);
		assertEquals("This horse is not added", TestSupport.awaitDialogMessage());
		assertTrue(shown(a) instanceof DashBoardFragment);
	}

	@Test
	public void profileShownSavedWithNewPictureAndOpensGallery() throws Exception {
		String user = TestSupport.loggedInUser();
		// A picture is stored first, so the profile's latest-photos grid has exactly one entry
		// when the screen opens.
		WebService.upDateUserProfilePic(user, Base64.getEncoder().encodeToString(PNG), "1");
		Activity a = open("2");
		EditText first = a.findViewById(R.id.my_profile_edit_first_name);
		// "Anna" is the first name the logged-in user starts with;
		// profileWithoutFirstNameIsNotSaved relies on it too.
		assertEquals("Anna", first.getText().toString());
		assertEquals(1, ((GridView) a.findViewById(R.id.my_profile_grid_view_latest_photos)).getAdapter().getCount());

		first.setText("Bella");
		((EditText) a.findViewById(R.id.my_profile_edit_place)).setText("Leeds");
		((CheckBox) a.findViewById(R.id.my_profile_check_tsr_member)).setChecked(true);
		// Save is sent and allowed to finish before the picture change, so the profile read back
		// holds both the typed fields and the new picture.
		a.findViewById(R.id.my_profile_button_save).performClick();
		settle();
		a.findViewById(R.id.my_profile_button_change_picture).performClick();
		pickPng(a);
		UserProfileDadaSet profile = WebService.userProfile(user).get(0);
		assertEquals("Bella", profile.getUserFirstName());
		assertEquals("Leeds", profile.getUserPlace());
		// A checked member box is stored as "1".
		assertEquals("1", profile.getTSRMember());
		assertArrayEquals(PNG, fetch(profile.getUserPictureImageUrl()));

		a.findViewById(R.id.my_profile_button_gallery).performClick();
		settle();
		assertTrue(shown(a) instanceof GalleryFragment);
	}

	@Test
	public void profileWithoutFirstNameIsNotSaved() {
		String user = TestSupport.loggedInUser();
		Activity a = open("2");
		((EditText) a.findViewById(R.id.my_profile_edit_first_name)).setText(" ");
		a.findViewById(R.id.my_profile_button_save).performClick();
		assertEquals("Please Enter First Name", TestSupport.awaitDialogMessage());
		assertEquals("Anna", WebService.userProfile(user).get(0).getUserFirstName());
	}

	@Test
	public void galleryAddsSharesReplacesAndDeletesAPhoto() throws Exception {
		TestSupport.loggedInUser();
		Activity a = open("9");
		GridView grid = a.findViewById(R.id.gallery_grid_view);
		// A fresh user's gallery starts empty, so after one pick the new photo is item 0.
		assertEquals(0, grid.getAdapter().getCount());
		a.findViewById(R.id.gallery_button_add_photo).performClick();
		pickPng(a);
		assertEquals(1, grid.getAdapter().getCount());
		GeloryDataSet added = (GeloryDataSet) grid.getAdapter().getItem(0);
		assertArrayEquals(PNG, fetch(added.getmStringHorseImage()));

		openBig(grid).findViewById(R.id.galery_share_button).performClick();
		// the picks stay in the started list too; the chooser comes once the photo has loaded
		TestSupport.waitFor(() -> Intent.ACTION_CHOOSER.equals(shadowOf(a).peekNextStartedActivity().getAction()));
		// The chooser wraps ACTION_SEND, and its stream extra points to a non-empty local file
		// holding the shared photo.
		Intent send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertTrue(new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath()).length() > 0);

		// Update replaces the picture in place: the item keeps its id while its image URL changes.
		openBig(grid).findViewById(R.id.galery_share_update).performClick();
		pickPng(a);
		GeloryDataSet replaced = (GeloryDataSet) grid.getAdapter().getItem(0);
		assertEquals(added.getmStringHorseId(), replaced.getmStringHorseId());
		assertNotEquals(added.getmStringHorseImage(), replaced.getmStringHorseImage());

		// Delete removes the only photo, and the grid drops back to zero items.
		openBig(grid).findViewById(R.id.galery_delete_button).performClick();
		settle();
		assertEquals(0, grid.getAdapter().getCount());
	}

	@Test
	public void galleryWithoutConnectionSaysSo() {
		TestSupport.loggedInUser();
		// With no active network the gallery shows the connection message instead of loading, and
		// its grid stays empty.
		shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		Activity a = open("9");
		assertEquals(a.getString(R.string.net_connection_msg), TestSupport.awaitDialogMessage());
		assertEquals(0, ((GridView) a.findViewById(R.id.gallery_grid_view)).getAdapter().getCount());
	}
}
