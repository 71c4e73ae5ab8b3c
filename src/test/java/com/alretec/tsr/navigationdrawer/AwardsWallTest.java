/*
 * Seeds a new user with one horse and one result through WebService, then opens the awards wall.
 * It checks the horse spinner, the award grid and the share button, first for the selected horse
 * and then for a spinner entry with no horse behind it.
 */
package com.alretec.tsr.navigationdrawer;

import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.addHorse;
import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.open;
import static com.alretec.tsr.navigationdrawer.MyTrainingGoalsTest.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.GridView;
import android.widget.Spinner;

import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.webservices.WebService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My Awards Wall (drawer row 6). */
@RunWith(RobolectricTestRunner.class)
public class AwardsWallTest {

	@Before
	public void setUp() {
		TestSupport.startBackend();
	}

	@Test
	public void awardsOfAHorseWithResultsAndShare() {
		String user = TestSupport.loggedInUser();
		String horseId = addHorse(user);
		// The result is stored before the screen opens, so the grid has awards to show.
		WebService.upDateResult(user, horseId, "3", "5", "1");
		Activity a = open("6");
		Spinner horses = a.findViewById(R.id.award_sppiner_horse);
		GridView grid = a.findViewById(R.id.grid_view_award_wall);
		View share = a.findViewById(R.id.layout_award_wall_image_view_share_on_facebook);
		assertEquals(5, horses.getCount());
		assertEquals("Star", horses.getSelectedItem());
		assertTrue(grid.getAdapter().getCount() > 0);
		assertTrue(share.isEnabled());

		share.performClick();
		MyResultsTest.assertShared(shadowOf(a).getNextStartedActivity());

		// Choosing entry 1, a horse that was not added, brings up an error dialog. After settling,
		// sharing is off and the grid is hidden but still takes its space.
		horses.setSelection(1);
		assertEquals("This horse is not added", TestSupport.awaitDialogMessage());
		settle();
		assertFalse(share.isEnabled());
		assertEquals(View.INVISIBLE, grid.getVisibility());
	}
}
