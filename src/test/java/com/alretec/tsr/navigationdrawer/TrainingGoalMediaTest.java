/*
 * Robolectric tests for a training goal's detail screen, its photo and video upload tab, and the
 * media views reached from that screen and from drawer row 8. Before each test, slot 0 is named
 * "Star" and the user and horse id are kept in fields. The tests seed goals and media through
 * WebService and open the screens with the same extras the app passes. One test covers answering
 * the three goals: the third achieved goal shows a congratulation and resets the round, then the
 * test shares a screenshot and jumps to the dashboard. One covers uploading a picked photo and
 * video links, including one whose screen is destroyed mid-upload. The others cover viewing seeded
 * media and the "no horse" prompt on row 8. openDetail and openDrawerRow8 settle before they
 * return, so assertions read loaded views.
 */
package com.alretec.tsr.navigationdrawer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import com.alretec.tsr.MainNavigationDrawerAcivity;
import com.alretec.tsr.R;
import com.alretec.tsr.TestSupport;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.model.MyTrainingPhotoDataSet;
import com.alretec.tsr.webservices.WebService;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A training goal's detail screen, uploading its media and viewing them. */
@RunWith(RobolectricTestRunner.class)
public class TrainingGoalMediaTest {

	/** A 1x1 PNG. */
	private static final byte[] PNG = java.util.Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
	private static final String NOT_YET = "Don\u2019t worry, you have not achieved this goal yet but keep going!";

	private String user;
	private String horseId;

	@Before
	public void addHorse() {
		TestSupport.startBackend();
		user = TestSupport.loggedInUser();
		horseId = WebService.getHorsePoniesData(user).get(0).getHorseId();
		WebService.upDateHorseDetail(user, horseId, "Star", "", "", "", "", "", "", "", "", "", "");
		// Setup fails at once unless WebService reports status 1 for the update.
		assertEquals(1, WebService.jsonStatus);
	}

	@Test
	@Config(qualifiers = "xhdpi")
	public void goalDetailSavesGoalsCongratulatesOnTheThirdSharesAndShowsProgress() throws Exception {
		TraingGoalsDetailsActivity a = openDetail();
		assertEquals("Star", text(a, R.id.horse_name_text_view_training_goal_detail));
		// the answers' text size is the dimension's, in pixels, on a dense screen too
		assertEquals(a.getResources().getDimension(R.dimen.app_thin_text_size),
				((RadioButton) a.findViewById(R.id.radio_button_achieved_yes_my_trainning_gole1)).getTextSize(), 0.01f);
		// Answering goal 3 before its name is typed only shows a prompt; the group stays at -1,
		// RadioGroup's value for nothing checked.
		a.findViewById(R.id.radio_button_hoys_achived_no_my_trainning_gole3).performClick();
		assertEquals("Please Enter Goal 3 Name", TestSupport.dialogMessage());
		assertEquals(-1, ((RadioGroup) a.findViewById(R.id.raddio_group_achieved_my_trainning_gole3)).getCheckedRadioButtonId());
		answer(a, R.id.edit_text_my_trining_gole_gole1, "Walk on", R.id.radio_button_achieved_yes_my_trainning_gole1);
		answer(a, R.id.edit_test_my_trining_gole_gole2, "Trot", R.id.radio_button_hoys_achived_no_my_trainning_gole2);
		// Goal 2 was answered No, so its photo link shows the encouragement text instead of
		// opening media.
		a.findViewById(R.id.text_view_my_training_gole_photo_gole2).performClick();
		assertEquals(NOT_YET, TestSupport.dialogMessage());

		// A second screen reads the two saved goals back, so the answers were stored and not only
		// shown.
		TraingGoalsDetailsActivity b = openDetail();
		assertEquals("Walk on", text(b, R.id.edit_text_my_trining_gole_gole1));
		assertEquals("Trot", text(b, R.id.edit_test_my_trining_gole_gole2));
		assertTrue(checked(b, R.id.radio_button_achieved_yes_my_trainning_gole1));
		assertTrue(checked(b, R.id.radio_button_hoys_achived_no_my_trainning_gole2));
		answer(b, R.id.edit_test_my_trining_gole_gole3, "Canter", R.id.radio_button_achieved_yes_my_trainning_gole3);
		// With goal 3 also achieved, the screen congratulates the user.
		assertTrue(TestSupport.awaitDialogMessage().startsWith("Congratulations you have achieved your Goals"));

		// the round is reset: opened again with the horse's new reset value, the goals are cleared
		assertEquals("1", WebService.getHorsePoniesData(user).get(0).getHorseReset());
		TraingGoalsDetailsActivity c = openDetail();
		assertEquals("", text(c, R.id.edit_text_my_trining_gole_gole1));
		assertEquals("", text(c, R.id.edit_test_my_trining_gole_gole3));
		assertTrue(!checked(c, R.id.radio_button_achieved_yes_my_trainning_gole1));

		c.findViewById(R.id.text_view_share_my_training_gole).performClick();
		Intent chooser = shadowOf(c).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/jpeg", send.getType());
		File shot = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		byte[] jpeg = Files.readAllBytes(shot.toPath());
		// 0xFF 0xD8 are a JPEG file's first two bytes, so the shared file is a real JPEG and not
		// just named like one.
		assertTrue(shot.getName().startsWith("screen_") && (jpeg[0] & 0xFF) == 0xFF && (jpeg[1] & 0xFF) == 0xD8);

		// See progress starts the drawer at row "1", the dashboard, and finishes this screen.
		c.findViewById(R.id.text_view_my_training_gole_see_progress).performClick();
		Intent dashboard = shadowOf(c).getNextStartedActivity();
		assertEquals(MainNavigationDrawerAcivity.class.getName(), dashboard.getComponent().getClassName());
		assertEquals("1", dashboard.getStringExtra("position"));
		assertTrue(c.isFinishing());
	}

	@Test
	public void uploadsAPhotoAndAYouTubeLinkForAnAchievedGoal() throws Exception {
		// Goal 1 is stored as achieved, so its upload link is active when the screen opens.
		WebService.sendTrainingGoleData(user, horseId, "1", "Walk on", "1");
		TraingGoalsDetailsActivity detail = openDetail();
		// the restored Yes is shown, not sent again: the fetch was the only request with a dialog
		assertTrue(checked(detail, R.id.radio_button_achieved_yes_my_trainning_gole1));
		// One shown dialog means the restored Yes was only displayed, and no second save went out.
		assertEquals(1, ShadowDialog.getShownDialogs().size());
		detail.findViewById(R.id.linear_layout_my_gole_upload_you_tube_link_gole1).performClick();
		// The same intent is reused to build three upload screens below.
		Intent open = shadowOf(detail).getNextStartedActivity();

		UploadVedioAndPictureTab photo = Robolectric.buildActivity(UploadVedioAndPictureTab.class, open).setup().get();
		photo.findViewById(R.id.button_upload_select_photo).performClick();
		ShadowActivity.IntentForResult pick = shadowOf(photo).getNextStartedActivityForResult();
		assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
		File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "goal.png");
		Files.write(png.toPath(), PNG);
		shadowOf(photo).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		// The screen finishes by itself once the photo upload is answered.
		TestSupport.waitFor(photo::isFinishing);
		assertEquals("Photo uploaded successfully", ShadowToast.getTextOfLatestToast());
		// The photo is filed under goal "1", and its URL serves the picked bytes.
		List<MyTrainingPhotoDataSet> photos = WebService.getMyTrainingDataPhoto(horseId, "1");
		assertEquals(1, photos.size());
		try (InputStream in = new URL(photos.get(0).getPicture()).openStream()) {
			assertArrayEquals(PNG, in.readAllBytes());
		}

		UploadVedioAndPictureTab video = Robolectric.buildActivity(UploadVedioAndPictureTab.class, open).setup().get();
		video.findViewById(R.id.upload_tab_vedio).performClick();
		// The tab switch is queued on the main looper, so it is run before the video views are
		// used.
		shadowOf(Looper.getMainLooper()).idle();
		video.findViewById(R.id.button_uploads_vedio).performClick();
		// Upload with an empty link only prompts, without sending anything.
		assertEquals("Please Enter Youtube Vedio Url Here", TestSupport.dialogMessage());
		((EditText) video.findViewById(R.id.edittext_youtube_vedio_id)).setText("https://www.youtube.com/watch?v=abcdefghijk");
		video.findViewById(R.id.button_uploads_vedio).performClick();
		TestSupport.waitFor(video::isFinishing);
		// The stored id is the "v" value of the watch URL.
		assertEquals("abcdefghijk", WebService.getMyTrainingDataVedio(horseId, "1").get(0).getYouTubeVedioId());

		// the screen is left while an upload runs: the upload lands, and its answer breaks nothing
		ActivityController<UploadVedioAndPictureTab> left = Robolectric.buildActivity(UploadVedioAndPictureTab.class, open).setup();
		left.get().findViewById(R.id.upload_tab_vedio).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		((EditText) left.get().findViewById(R.id.edittext_youtube_vedio_id)).setText("https://youtu.be/bcdefghijkl");
		left.get().findViewById(R.id.button_uploads_vedio).performClick();
		// the main looper stays paused, so the answer is not handed back before the screen goes
		for (int i = 0; i < 1500 && WebService.getMyTrainingDataVedio(horseId, "1").size() < 2; i++) {
			Thread.sleep(10);
		}
		left.pause().stop().destroy();
		// Lets the upload's background work finish after destroy; reaching the next line means the
		// late reply threw nothing.
		TestSupport.awaitBackgroundTasks();
		assertEquals(2, WebService.getMyTrainingDataVedio(horseId, "1").size());
	}

	@Test
	public void showsAGoalsPhotosAndVideosInTheDetailScreenAndDrawerRow8() {
		WebService.sendTrainingGoleData(user, horseId, "1", "Walk on", "1");
		// One photo, encoded with android.util.Base64, and one video link are seeded for goal "1"
		// of the horse.
		WebService.upLoadMedia(horseId, Base64.encodeToString(PNG, Base64.DEFAULT), "1", "0");
		WebService.upLoadMedia(horseId, "https://youtu.be/abcdefghijk", "1", "1");
		TraingGoalsDetailsActivity detail = openDetail();
		detail.findViewById(R.id.text_view_my_training_gole_photo_gole1).performClick();
		Activity media = Robolectric.buildActivity(TrainingGoalDetailPhotoVedioActivity.class,
				shadowOf(detail).getNextStartedActivity()).setup().get();
		settle();
		// The detail screen's photo link opens the media activity, which shows the seeded photo
		// and video.
		seePhotoAndPlayVideo(media, R.id.activity_mytraining_goal_detail_vedio);

		MainNavigationDrawerAcivity drawer = openDrawerRow8();
		// Row 8 preselects the only named horse and goal 1, so the same media appears there.
		assertEquals("Star", ((Spinner) drawer.findViewById(R.id.training_video_sppiner_horse)).getSelectedItem());
		assertEquals("Goal 1", ((Spinner) drawer.findViewById(R.id.training_video_sppiner_goleno)).getSelectedItem());
		drawer.findViewById(R.id.fragment_mytraining_goal_detail_photo).performClick();
		settle();
		seePhotoAndPlayVideo(drawer, R.id.fragment_mytraining_goal_detail_vedio);
	}

	@Test
	public void drawerRow8AsksForAHorseWhenNoneIsPicked() {
		// No network: row 8 cannot load horses, so no horse is selected.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
		MainNavigationDrawerAcivity drawer = openDrawerRow8();
		assertEquals(drawer.getString(R.string.net_connection_msg), TestSupport.dialogMessage());
		drawer.findViewById(R.id.fragment_mytraining_goal_detail_vedio).performClick();
		assertEquals("Pleae select horse", TestSupport.dialogMessage());
		// Without a horse the video tab puts no fragment in the media container.
		assertEquals(null, drawer.getFragmentManager().findFragmentById(R.id.activity_vedio_photo_vedio));
	}

	/** Opens the detail screen with the extras MyTarainingAndGoalFragment puts. */
	private TraingGoalsDetailsActivity openDetail() {
		// Reads slot 0 fresh each time, so the horse reset value passed reflects any reset done
		// earlier in the test.
		HorsePoniesDataSet horse = WebService.getHorsePoniesData(user).get(0);
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TraingGoalsDetailsActivity.class)
				.putExtra("imageurl", horse.getHorseImageUrl()).putExtra("horseid", horse.getHorseId())
				.putExtra("horsename", horse.getHorseName()).putExtra("horseno", horse.getHorseNo())
				.putExtra("horsereset", horse.getHorseReset());
		TraingGoalsDetailsActivity activity = Robolectric.buildActivity(TraingGoalsDetailsActivity.class, intent)
				.setup().get();
		settle();
		return activity;
	}

	private MainNavigationDrawerAcivity openDrawerRow8() {
		// Row 8 is reached by clicking the drawer list, passing the adapter's own row view as the
		// clicked view.
		MainNavigationDrawerAcivity drawer = Robolectric.buildActivity(MainNavigationDrawerAcivity.class,
				new Intent().putExtra("position", "1")).setup().get();
		settle();
		ListView rows = drawer.findViewById(R.id.list);
		rows.performItemClick(rows.getAdapter().getView(8, null, rows), 8, 8);
		settle();
		return drawer;
	}

	/** The photo tab is showing: a photo opens big; then the video tab plays the video. */
	private static void seePhotoAndPlayVideo(Activity activity, int videoTab) {
		// Exactly one photo is expected; getChildAt(0) needs the grid to have laid out its first
		// cell.
		GridView photos = activity.findViewById(R.id.grid_view_my_training_detail_photo);
		assertEquals(1, photos.getAdapter().getCount());
		photos.getChildAt(0).findViewById(R.id.galery_adapter_item_imageview).performClick();
		Dialog big = ShadowDialog.getLatestDialog();
		assertTrue(big.isShowing());
		assertNotNull(big.findViewById(R.id.image_view_details_dilog));
		big.dismiss();

		activity.findViewById(videoTab).performClick();
		settle();
		GridView videos = activity.findViewById(R.id.grid_view_my_training_detail_vedio);
		// The video grid's first item opens ACTION_VIEW on the full watch URL for id
		// "abcdefghijk", whatever link form was seeded.
		videos.performItemClick(videos.getChildAt(0), 0, 0);
		Intent play = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, play.getAction());
		assertEquals("https://www.youtube.com/watch?v=abcdefghijk", play.getDataString());
	}

	/**
	 * Types the goal name first, because clicking an answer without a name only prompts.
	 */
	private static void answer(Activity activity, int nameId, String name, int radioId) {
		((EditText) activity.findViewById(nameId)).setText(name);
		activity.findViewById(radioId).performClick();
		settle();
	}

	private static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static boolean checked(Activity activity, int id) {
		return ((RadioButton) activity.findViewById(id)).isChecked();
	}

	/** Waits until no "Please Wait..." dialog shows. */
	private static void settle() {
		// Same wait as MyTrainingGoalsTest.settle, kept private here: it ends once the latest
		// dialog is not a showing ProgressDialog.
		TestSupport.waitFor(() -> {
			Dialog dialog = ShadowDialog.getLatestDialog();
			return !(dialog instanceof ProgressDialog && dialog.isShowing());
		});
	}
}
