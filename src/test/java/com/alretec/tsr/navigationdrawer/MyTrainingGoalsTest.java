/*
 * Holds the helpers that other drawer tests import: open, settle and addHorse. It also holds the
 * test of the My Training Goals screen (drawer row "4"). open builds the drawer at a given row and
 * settles it. addHorse names the user's first slot through WebService. The test checks the horse
 * grid, the three saved yes/no answers and the two outbound links, then reopens the screen to see
 * the answers restored.
 */
package com.alretec.tsr.navigationdrawer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.alretec.tsr.MainNavigationDrawerAcivity;
import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My Training Goals (drawer row 4). */
@RunWith(RobolectricTestRunner.class)
public class MyTrainingGoalsTest {

	/**
	 * Runs before each test, ahead of every TestSupport.loggedInUser and WebService call the tests
	 * make.
	 */
	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	/**
	 * The row is passed as a String "position" extra; setup() runs the lifecycle up to resume,
	 * then settle waits for the screen's first load.
	 */
	static Activity open(String row) {
		Activity activity = Robolectric.buildActivity(MainNavigationDrawerAcivity.class,
				new Intent().putExtra("position", row)).setup().get();
		settle();
		return activity;
	}

	/** Waits until no "Please Wait..." dialog shows any more. */
	static void settle() {
		// True when the latest dialog is not a ProgressDialog or is hidden, so the wait also ends
		// at once if no dialog was shown.
		TestSupport.waitFor(() -> {
			Dialog d = ShadowDialog.getLatestDialog();
			return !(d instanceof ProgressDialog) || !d.isShowing();
		});
	}

	/** Fills the user's first horse slot; the other four stay "not added". */
	static String addHorse(String user) {
		// Slot 0's id is returned for callers that check intents or seed more data for that horse.
		String id = WebService.getHorsePoniesData(user).get(0).getHorseId();
		WebService.upDateHorseDetail(user, id, "Star", "Oak Yard", "7", "Mare", "14", "Bay",
				"Pony", "R1", "Hay", "Rain", "");
		return id;
	}

	private static void answer(Activity activity, int id) {
		// Clears earlier toasts, so the wait below ends only on the toast this click produces.
		ShadowToast.reset();
		activity.findViewById(id).performClick();
		TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void horseGridAnswersAndLinks() {
		// Only slot 0 is named "Star"; slot 1 is used below to show the "not added" message.
		String horseId = addHorse(TestSupport.loggedInUser());
		Activity activity = open("4");
		// the answers' text size is the dimension's, in pixels, on a dense screen too
		assertEquals(activity.getResources().getDimension(R.dimen.app_thin_text_size),
				((RadioButton) activity.findViewById(R.id.radio_button_my_training_yes)).getTextSize(), 0.01f);
		GridView grid = activity.findViewById(R.id.grid_view_horses_ponies_trining_gole);
		assertEquals(5, grid.getAdapter().getCount());
		assertEquals("Star", ((HorsePoniesDataSet) grid.getAdapter().getItem(0)).getHorseName());

		// An unnamed slot only gives the message; a named one starts the goals detail activity
		// with its horse id.
		grid.performItemClick(null, 1, 1);
		assertEquals("This horse is not added", TestSupport.awaitDialogMessage());
		grid.performItemClick(null, 0, 0);
		Intent detail = shadowOf(activity).getNextStartedActivity();
		assertEquals(TraingGoalsDetailsActivity.class.getName(), detail.getComponent().getClassName());
		assertEquals(horseId, detail.getStringExtra("horseid"));

		// Each answer is saved when its radio button is clicked; the wait for a toast marks the
		// server reply.
		answer(activity, R.id.radio_button_my_training_yes);
		answer(activity, R.id.radio_button_i_havebeen_talent_no);
		answer(activity, R.id.radio_button_hoys_group_yes_my_trainning_gole);

		// Both buttons start ACTION_VIEW intents for fixed web pages.
		activity.findViewById(R.id.button_trining_goals_find_tsr_clinic).performClick();
		assertEquals("http://clinic-portal.example/clinics/", shadowOf(activity).getNextStartedActivity().getDataString());
		activity.findViewById(R.id.training_goals_button_tsr_membership).performClick();
		Intent link = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, link.getAction());
		assertEquals("http://clinic-portal.example/membership/", link.getDataString());

		// the next visit shows the three stored answers
		Activity again = open("4");
		assertEquals(R.id.radio_button_my_training_yes,
				((RadioGroup) again.findViewById(R.id.raddio_group_i_atttend_tsr_clincs)).getCheckedRadioButtonId());
		assertEquals(R.id.radio_button_i_havebeen_talent_no,
				((RadioGroup) again.findViewById(R.id.raddio_group_i_havebeen_talent_spotted)).getCheckedRadioButtonId());
		assertEquals(R.id.radio_button_hoys_group_yes_my_trainning_gole,
				((RadioGroup) again.findViewById(R.id.raddio_group_hoys_group_yes_no_my_trainning_gole)).getCheckedRadioButtonId());
	}
}
