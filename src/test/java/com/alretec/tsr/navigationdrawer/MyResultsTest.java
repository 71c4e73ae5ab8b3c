/*
 * Robolectric test of the My Results screen (drawer row "5"), using MyTrainingGoalsTest's open,
 * settle and addHorse. resultsEventsAndShare goes through one flow in order. It checks the prompts
 * for no horse and an unset horse, then stores the card, sash and medal choices and adds, edits
 * and deletes one event through the list's edit dialog. Last it reopens the screen to see the
 * stored choices and shares a screenshot. Each click is followed by settle() so a progress dialog
 * has closed before the next step reads the views. A second test checks that an open date picker
 * is shown again after the activity is recreated.
 */
package com.alretec.tsr.navigationdrawer;

import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.addHorse;
import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.open;
import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.alretec.tsr.MainNavigationDrawerAcivity;
import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.model.EventDataSet;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** My Results (drawer row 5). */
@RunWith(RobolectricTestRunner.class)
public class MyResultsTest {

	/**
	 * Runs before each test, ahead of every TestSupport.loggedInUser and WebService call the tests
	 * make.
	 */
	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	/**
	 * Clicks, then waits for any progress dialog the click opened to close.
	 */
	private static void click(Activity a, int id) {
		a.findViewById(id).performClick();
		settle();
	}

	/**
	 * findViewById's generic return lets the result be a Spinner without a cast.
	 */
	private static Spinner spinner(Activity a, int id) {
		return a.findViewById(id);
	}

	/** Opens the event at row 0 of the list in the edit dialog. */
	private static AlertDialog edit(ListView list) {
		// Clicking row 0 opens its edit dialog; the latest dialog is assumed to be it.
		list.performItemClick(null, 0, 0);
		return (AlertDialog) ShadowDialog.getLatestDialog();
	}

	@Test
	public void resultsEventsAndShare() {
		// Only slot 1 is filled, so horse image 1 works and horse image 2 reports "not added".
		addHorse(TestSupport.loggedInUser());
		Activity a = open("5");
		// Submitting before a horse is chosen gives the prompt to pick one.
		click(a, R.id.my_results_button_submit);
		assertEquals("Click on a Horse above to start entering your Horses/Ponies Result details",
				TestSupport.awaitDialogMessage());
		click(a, R.id.Linear_layout_my_results_gole_image_horse2);
		assertEquals("This horse is not added", TestSupport.awaitDialogMessage());
		click(a, R.id.Linear_layout_my_results_gole_image_horse1);

		// cards "3", sash "5", medal Silver; OK on the answer reloads them
		spinner(a, R.id.my_result_sppiner_i_have_qualified).setSelection(2);
		spinner(a, R.id.my_result_sppiner_i_have_a_tsr_sash).setSelection(4);
		spinner(a, R.id.my_result_sppiner_i_have_a_tsr_madel).setSelection(1);
		click(a, R.id.my_results_button_submit);
		// The answer dialog appears first, then its positive button is pressed.
		TestSupport.awaitDialogMessage();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();

		click(a, R.id.my_results_button_add);
		// Adding with an empty event name stops at this message and adds nothing.
		assertEquals("Please Enter Event Name", TestSupport.awaitDialogMessage());
		((EditText) a.findViewById(R.id.edit_text_my_results_enter_name)).setText("Spring Show");
		((EditText) a.findViewById(R.id.edit_text_my_results_judge)).setText("Mrs Lane");
		((EditText) a.findViewById(R.id.my_results_edit_text_marks_percentage_time)).setText("71");
		a.findViewById(R.id.edit_text_my_results_date).performClick();
		settle();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// DatePicker months count from 0, so (2024, 2, 5) is 5 March 2024, shown as day-month-year
		// "05-03-2024".
		picker.updateDate(2024, 2, 5);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		assertEquals("05-03-2024", ((EditText) a.findViewById(R.id.edit_text_my_results_date)).getText().toString());
		// Index 2 of the results spinner holds "3", which the edit dialog shows as selected below.
		spinner(a, R.id.my_results_sppiner_results).setSelection(2);
		click(a, R.id.my_results_button_add);
		ListView list = a.findViewById(R.id.my_result_list_view);
		assertEquals("Spring Show", ((EventDataSet) list.getAdapter().getItem(0)).getEventName());

		// edit it to "Champ", then open it again: the stored code selects "Champ"
		AlertDialog dialog = edit(list);
		assertEquals("05-03-2024", ((EditText) dialog.findViewById(R.id.edit_text_my_results_date_edit_dialuge)).getText().toString());
		Spinner result = dialog.findViewById(R.id.my_results_sppiner_results_edit_dialuge);
		assertEquals("3", result.getSelectedItem());
		// Index 10 holds "Champ", which is stored and reselected when the dialog opens again.
		result.setSelection(10);
		((EditText) dialog.findViewById(R.id.my_results_edit_text_marks_percentage_time_edit_dialuge)).setText("75");
		dialog.findViewById(R.id.my_results_button_update_edit_dialuge).performClick();
		settle();
		// Marks may come back with a "%" sign, so it is stripped before comparing.
		assertEquals("75", ((EventDataSet) list.getAdapter().getItem(0)).getMarKs().replace("%", ""));
		dialog = edit(list);
		assertEquals("Champ", ((Spinner) dialog.findViewById(R.id.my_results_sppiner_results_edit_dialuge)).getSelectedItem());

		dialog.findViewById(R.id.my_results_button_delete_edit_dialuge).performClick();
		assertEquals("Are you sure to delete ?", TestSupport.awaitDialogMessage());
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		settle();
		// After the last event is deleted, the list is either hidden or empty; both are accepted.
		assertTrue(list.getVisibility() != View.VISIBLE || list.getAdapter().getCount() == 0);

		// the next visit restores cards, sash and medal
		Activity b = open("5");
		click(b, R.id.Linear_layout_my_results_gole_image_horse1);
		assertEquals("3", spinner(b, R.id.my_result_sppiner_i_have_qualified).getSelectedItem());
		assertEquals("5", spinner(b, R.id.my_result_sppiner_i_have_a_tsr_sash).getSelectedItem());
		assertEquals("Silver", spinner(b, R.id.my_result_sppiner_i_have_a_tsr_madel).getSelectedItem());

		b.findViewById(R.id.linrear_layout_share_result_fragment).performClick();
		// The share row starts a chooser, which assertShared checks.
		assertShared(shadowOf(b).getNextStartedActivity());
	}

	@Test
	public void datePickerComesBackWhenTheScreenIsRecreated() {
		TestSupport.loggedInUser();
		ActivityController<MainNavigationDrawerAcivity> screen = Robolectric.buildActivity(
				MainNavigationDrawerAcivity.class, new Intent().putExtra("position", "5")).setup();
		// The screen's progress dialog closes first, so the date field click is not hidden behind
		// it.
		settle();
		screen.get().findViewById(R.id.edit_text_my_results_date).performClick();
		settle();
		// The picker was open at recreate time, so the rebuilt screen shows a new
		// DatePickerDialog.
		screen.recreate();
		settle();
		assertTrue(ShadowDialog.getLatestDialog() instanceof DatePickerDialog);
		assertTrue(ShadowDialog.getLatestDialog().isShowing());
	}

	/** A chooser around ACTION_SEND of a JPEG screenshot file that was written. */
	static void assertShared(Intent chooser) {
		// The chooser wraps ACTION_SEND of type image/jpeg, whose stream extra is a local file
		// named "screen_…" with content.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		assertTrue(shot.getName().startsWith("screen_") && shot.length() > 0);
	}
}
