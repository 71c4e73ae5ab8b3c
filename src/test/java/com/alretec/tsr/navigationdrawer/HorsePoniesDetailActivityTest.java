/*
 * Robolectric tests for the horse detail screen reached from drawer row "3", whose grid holds the
 * user's five horse slots. The main test walks slot 0 through one cycle: fill it with fields and a
 * picture, save, reopen, rename without a new picture, then remove it and see it go back to "Horse
 * 1" with no image. The drawer is driven through an ActivityController, because the grid only
 * reloads when the drawer is paused and resumed after the detail screen finishes. open() clicks
 * the grid and builds the detail activity from the intent the drawer started. finishAndReturn
 * checks the toast, result code and the refreshed grid cell. The second test builds the detail
 * activity directly and checks that save stops on a blank name or no network.
 */
package com.alretec.tsr.navigationdrawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.alretec.tsr.MainNavigationDrawerAcivity;
import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HorsePoniesDetailActivityTest {

	/**
	 * The picture chosen in the detail screen, later compared byte for byte with what the slot's
	 * image URL serves.
	 */
	private static final byte[] PNG = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

	@Before
	public void setUp() {
		// Runs before each test, ahead of every TestSupport.loggedInUser and WebService call the
		// tests make.
		TestSupport.startBackend();
	}

	/** Row 3's grid: an empty slot is filled with a picture, renamed, then removed again. */
	@Test
	public void savesPictureRenamesAndRemovesHorseFromTheGrid() throws Exception {
		TestSupport.loggedInUser();
		ActivityController<MainNavigationDrawerAcivity> drawer = Robolectric.buildActivity(
				MainNavigationDrawerAcivity.class, new Intent().putExtra("position", "3")).setup();
		GridView grid = (GridView) drawer.get().findViewById(R.id.grid_view_horses_ponies);
		// The adapter is filled after setup, so the test waits for all five slots before it clicks
		// one.
		TestSupport.waitFor(() -> grid.getAdapter() != null && grid.getAdapter().getCount() == 5);

		HorsePoniesDetailActivity detail = open(drawer, grid);
		// Slot 0 starts with an empty show name, which marks it as unused.
		assertEquals("", text(detail, R.id.edit_text_horse_detail_show_name));
		type(detail, R.id.edit_text_horse_detail_show_name, "Bramble");
		type(detail, R.id.edit_text_horse_detail_stable_name, "Oak Farm");
		type(detail, R.id.edit_text_horse_detail_age, "9");
		type(detail, R.id.edit_text_horse_detail_gender, "Mare");
		type(detail, R.id.edit_text_horse_detail_height, "14.2");
		type(detail, R.id.edit_text_horse_detail_color, "Bay");
		type(detail, R.id.edit_text_horse_detail_type_breed, "Welsh");
		type(detail, R.id.edit_text_horse_detail_reg_no, "W123");
		type(detail, R.id.edit_text_horse_detail_they_like, "Apples");
		type(detail, R.id.edit_text_horse_detail_dont_like, "Rain");
		detail.findViewById(R.id.image_view_horse_detail_picture).performClick();
		// Tapping the picture asks for an ACTION_PICK result; the reply below carries a file Uri
		// of the PNG.
		Intent pick = shadowOf(detail).getNextStartedActivityForResult().intent;
		assertEquals(Intent.ACTION_PICK, pick.getAction());
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "horse.png");
		Files.write(png.toPath(), PNG);
		shadowOf(detail).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		saveAndReturn(detail, drawer, grid, "Horse updated successfully", "Bramble");
		// The saved image URL serves exactly the picked bytes.
		try (InputStream in = new URL(slot(grid).getHorseImageUrl()).openStream()) {
			assertArrayEquals(PNG, in.readAllBytes());
		}

		detail = open(drawer, grid);
		assertEquals("Bramble", text(detail, R.id.edit_text_horse_detail_show_name));
		assertEquals("Oak Farm", text(detail, R.id.edit_text_horse_detail_stable_name));
		assertEquals("14.2", text(detail, R.id.edit_text_horse_detail_height));
		assertEquals("Rain", text(detail, R.id.edit_text_horse_detail_dont_like));
		type(detail, R.id.edit_text_horse_detail_show_name, "Briar");
		// The URL is kept so the next save, which picks no new picture, can be shown to leave it
		// unchanged.
		String picture = slot(grid).getHorseImageUrl();
		saveAndReturn(detail, drawer, grid, "Horse updated successfully", "Briar");
		assertEquals(picture, slot(grid).getHorseImageUrl());

		detail = open(drawer, grid);
		detail.findViewById(R.id.button_horse_detail_remove).performClick();
		// The remove button asks first; only the positive button sends the removal.
		ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		finishAndReturn(detail, drawer, grid, "Horse removed successfully", "Horse 1");
		// After removal the slot is "Horse 1" again with an empty image URL.
		assertEquals("", slot(grid).getHorseImageUrl());
	}

	/** Save checks for the show name and for a connection before sending anything. */
	@Test
	public void saveNeedsNameAndConnection() {
		String user = TestSupport.loggedInUser();
		HorsePoniesDataSet horse = WebService.getHorsePoniesData(user).get(0);
		// Built directly with the extras the grid would put, so no drawer is needed.
		HorsePoniesDetailActivity detail = Robolectric.buildActivity(HorsePoniesDetailActivity.class,
				new Intent().putExtra("horseid", horse.getHorseId()).putExtra("horsename", horse.getHorseName())
						.putExtra("horseImageUrl", horse.getHorseImageUrl())).setup().get();
		TestSupport.waitFor(HorsePoniesDetailActivityTest::loaded);
		assertEquals("Horse 1", text(detail, R.id.text_view_horse_detail_horse_name));

		// Whitespace only counts as no name.
		type(detail, R.id.edit_text_horse_detail_show_name, "  ");
		detail.findViewById(R.id.button_horse_detail_save).performClick();
		assertEquals("Please Enter Horse Name", TestSupport.awaitDialogMessage());

		type(detail, R.id.edit_text_horse_detail_show_name, "Bramble");
		// The name is now valid, so only the missing network blocks the save.
		shadowOf((ConnectivityManager) detail.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		detail.findViewById(R.id.button_horse_detail_save).performClick();
		assertEquals(detail.getString(R.string.net_connection_msg), TestSupport.awaitDialogMessage());
		// Neither refusal closes the screen or changes the server's name for the slot.
		assertFalse(detail.isFinishing());
		assertEquals("Horse 1", WebService.getHorsePoniesData(user).get(0).getHorseName());
	}

	/**
	 * Always works on slot 0; the drawer's next started intent must be the one this click
	 * produced, so earlier started intents must already have been consumed.
	 */
	private static HorsePoniesDetailActivity open(ActivityController<MainNavigationDrawerAcivity> drawer, GridView grid) {
		grid.performItemClick(null, 0, 0);
		Intent intent = shadowOf(drawer.get()).getNextStartedActivity();
		HorsePoniesDetailActivity detail = Robolectric.buildActivity(HorsePoniesDetailActivity.class, intent)
				.setup().get();
		TestSupport.waitFor(HorsePoniesDetailActivityTest::loaded);
		// The header shows the slot's current name, which ties the opened screen to the grid item.
		assertEquals(slot(grid).getHorseName(), text(detail, R.id.text_view_horse_detail_horse_name));
		return detail;
	}

	private static void saveAndReturn(Activity detail, ActivityController<MainNavigationDrawerAcivity> drawer,
			GridView grid, String message, String name) {
		detail.findViewById(R.id.button_horse_detail_save).performClick();
		finishAndReturn(detail, drawer, grid, message, name);
	}

	/** The detail screen closes with OK and the server's message; the resumed grid shows the slot's name. */
	private static void finishAndReturn(Activity detail, ActivityController<MainNavigationDrawerAcivity> drawer,
			GridView grid, String message, String name) {
		// Finishing happens after the server answers, so the test waits for it before checking the
		// toast.
		TestSupport.waitFor(detail::isFinishing);
		assertEquals(message, ShadowToast.getTextOfLatestToast());
		assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
		// The grid only picks up changes when the drawer resumes, so it is paused and resumed
		// here.
		drawer.pause().resume();
		TestSupport.waitFor(() -> name.equals(slot(grid).getHorseName()));
		// Builds a fresh cell view for slot 0 to check that the adapter binds the new name into
		// the layout, not just into the data item.
		TextView cell = (TextView) grid.getAdapter().getView(0, null, grid).findViewById(R.id.horse_name_text_view_grid_item);
		assertEquals(name, cell.getText().toString());
	}

	private static HorsePoniesDataSet slot(GridView grid) {
		return (HorsePoniesDataSet) grid.getAdapter().getItem(0);
	}

	/** The detail screen's progress dialog has gone: its fields hold the server's answer. */
	private static boolean loaded() {
		// Returns false while no dialog has been shown yet, so waitFor keeps polling until the
		// progress dialog has appeared and closed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		return dialog != null && !dialog.isShowing();
	}

	/**
	 * Reads a TextView's text as a String so it can be compared with assertEquals.
	 */
	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	/**
	 * Sets an EditText's text directly; no key events are sent.
	 */
	private static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}
}
