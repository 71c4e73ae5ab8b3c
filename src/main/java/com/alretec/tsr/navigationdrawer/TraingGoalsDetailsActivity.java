/*
 * Shows one horse's three training goals, lets the user mark each goal achieved or not, and shares
 * a screenshot of the screen. onCreate binds the views, sets up the shared image loader and reads
 * the horse id, name, image URL and reset value from the launching Intent. When the device is
 * online and a user id is stored, it loads the saved goals with AsynTaskMyTrainingGoaldata. That
 * task fills in the goal names and Yes/No buttons with the radio listeners detached, then
 * reattaches them. After that, a change to a group sends its goal to the server: Yes goes through
 * AsynTaskSendTrainingGoleDatedToServer and No through AsynTaskSendUnAchivedGoal. Click handlers
 * open the media screens for goals marked Yes, share a screenshot or go to the dashboard.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alretec.tsr.MainNavigationDrawerAcivity;
import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.MyTrainingGoalDetailData;
import com.alretec.tsr.webservices.WebService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Serves as the listener for all three achievement radio groups and for every clickable view; each
 * callback picks its branch by the view id.
 */
public class TraingGoalsDetailsActivity extends Activity implements RadioGroup.OnCheckedChangeListener,
		View.OnClickListener {

	private Button mButtonBack;
	/**
	 * One group per goal, each holding a Yes and a No button; a change to either button sends that
	 * goal to the server.
	 */
	private RadioGroup mRadioGroupGoleAchived1;
	private RadioGroup mRadioGroupGoleAchived2;
	private RadioGroup mRadioGroupGoleAchived3;

	/**
	 * onClick reads the checked state of these Yes buttons to decide whether the upload and photo
	 * screens may open for each goal.
	 */
	private RadioButton mRadioButtonAChived1Yes;
	private RadioButton mRadioButtonAChived2Yes;
	private RadioButton mRadioButtonAChived3Yes;

	private RadioButton mRadioButtonAChived1No;
	private RadioButton mRadioButtonAChived2No;
	private RadioButton mRadioButtonAChived3No;

	/**
	 * These are the same views as mTextMediaPhotoGole1 to 3, since both sets are looked up by the
	 * same ids, so the colors set on these and the click listeners set on the others end up on one
	 * view per goal.
	 */
	private TextView mTextViewGole1Photo;
	private TextView mTextViewGole2Photo;
	private TextView mTextViewGole3Photo;
	private ImageView mHorseImage;

	private TextView mTextViewHorseName;
	private TextView mTextViewShare;
	private TextView mTextMediaPhotoGole1;
	private TextView mTextMediaPhotoGole2;
	private TextView mTextMediaPhotoGole3;
	private TextView mTextViewSeeProgress;
	private ImageView mImageViewShare;

	private EditText mEditTextGoalName1;
	private EditText mEditTextGoalName2;
	private EditText mEditTextGoalName3;

	/**
	 * Reused by every navigation branch of onClick; onCreate and goDashBoard use their own local
	 * Intent instead.
	 */
	private Intent intent;

	private SharedPref mSharedPref;

	/**
	 * Copied from the launching Intent in onCreate; the id goes into every request and every
	 * Intent started from this screen.
	 */
	private String mHorseId;
	private String mHorseName;
	private String mHorseImageUrl;
	private String mHorseNo;
	/**
	 * Only passed as the third argument of the goal fetch; nothing else in this class reads it.
	 */
	private String mHorseReset;

	/**
	 * Built in onCreate before configureDefaultImageLoader, which also installs it as the loader's
	 * default options.
	 */
	private DisplayImageOptions options;
	private ImageLoader imageLoader;
	
	/**
	 * Tapping one of these opens the upload screen for its goal, but only while that goal's Yes
	 * button is checked.
	 */
	private LinearLayout mLinearlayoutGole1Uploads;
	private LinearLayout mLinearlayoutGole2Uploads;
	private LinearLayout mLinearlayoutGole3Uploads;




	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this runs first; the flag
		// call changes only bits under the FULLSCREEN mask and leaves the window without the
		// full-screen flag.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_traing_goals);
		// Views must be bound here, before the Intent values below are written into the name text
		// and the horse image.
		findIdsetListner();
		// The loader is fetched before configureDefaultImageLoader because that method calls init
		// on this field.
		imageLoader = ImageLoader.getInstance();

		// The stub image shows while loading, when the URL is empty and when loading fails; loaded
		// images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_small_img)
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_small_img)
				.showImageOnFail(R.drawable.default_small_img).build();

		configureDefaultImageLoader(this);

		Intent intent = getIntent();
		mSharedPref = SharedPref.getInstance(this);

		// getStringExtra returns null for a missing extra; a null image URL is shown with the stub
		// image set for empty URIs.
		mHorseId = intent.getStringExtra("horseid");
		mHorseName = intent.getStringExtra("horsename");
		mHorseImageUrl = intent.getStringExtra("imageurl");
		mHorseNo = intent.getStringExtra("horseno");
		mHorseReset = intent.getStringExtra("horsereset");
		mTextViewHorseName.setText(mHorseName);
		imageLoader.displayImage(mHorseImageUrl, mHorseImage, options);

		// Offline, only a dialog appears and the goal fields stay blank; nothing in this screen
		// retries the load later.
		if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
			AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, getResources().getString(R.string.net_connection_msg));
		} else {
			getMytrainingGoalData();
		}
	}

	/**
	 * Loader threads run two steps below normal priority. Decoded images are capped at 480 by 800
	 * in memory and on disk. The memory cache gets 2 * 1024 * 1024 = 2,097,152 bytes and the disk
	 * cache 300 * 1024 * 1024 = 314,572,800 bytes. Cached files are named by the MD5 of the image
	 * URI, and the newest request is served first (LIFO).
	 */
	public void configureDefaultImageLoader(Context ctx) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				ctx)
				.threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(options)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.memoryCache(new WeakMemoryCache())
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).discCacheSize(300 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO).build();

		imageLoader.init(config);
	}

	/**
	 * A stored user id equal to the empty string counts as logged out, and no request is made.
	 */
	private void getMytrainingGoalData() {

		if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, "Please Login Again");
		} else {
			// The arguments are, in order, user id, horse id and reset value, matching the three
			// params the task passes to WebService.getMtTrainingGoalData.
			new AsynTaskMyTrainingGoaldata().execute(
					mSharedPref.getUserId(), mHorseId, mHorseReset);
		}
	}

	/**
	 * Looks up every view and wires the listeners; AsynTaskMyTrainingGoaldata detaches and
	 * reattaches the radio listeners set here while it restores saved answers.
	 */
	private void findIdsetListner() {
		mTextViewHorseName = (TextView) findViewById(R.id.horse_name_text_view_training_goal_detail);
		mTextViewShare = (TextView) findViewById(R.id.text_view_share_my_training_gole);
		mTextViewGole1Photo = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole1);
		mTextViewGole2Photo = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole2);
		mTextViewGole3Photo = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole3);
		
		mTextViewShare.setTextColor(getResources().getColor(R.color.app_button_color_blue));
		mTextViewGole1Photo.setTextColor(getResources().getColor(R.color.app_button_color_red));
		mTextViewGole2Photo.setTextColor(getResources().getColor(R.color.app_button_color_red));
		mTextViewGole3Photo.setTextColor(getResources().getColor(R.color.app_button_color_red));
	

		mHorseImage = (ImageView) findViewById(R.id.training_detail_horse_imageview);
		mImageViewShare = (ImageView) findViewById(R.id.image_view_share_my_training_gole);

		mEditTextGoalName1 = (EditText) findViewById(R.id.edit_text_my_trining_gole_gole1);
		mEditTextGoalName2 = (EditText) findViewById(R.id.edit_test_my_trining_gole_gole2);
		mEditTextGoalName3 = (EditText) findViewById(R.id.edit_test_my_trining_gole_gole3);

		mRadioGroupGoleAchived1 = (RadioGroup) findViewById(R.id.raddio_group_achieved_my_trainning_gole1);

		mRadioGroupGoleAchived2 = (RadioGroup) findViewById(R.id.raddio_group_achieved_my_trainning_gole2);

		mRadioGroupGoleAchived3 = (RadioGroup) findViewById(R.id.raddio_group_achieved_my_trainning_gole3);

		// Both fonts are read from the app's assets; the first goes on the six Yes/No buttons and
		// the second only on the share label.
		Typeface font = Typeface.createFromAsset(getAssets(),
				"font/OPEN_SONS.ttf");

		Typeface fontTSR = Typeface.createFromAsset(getAssets(),
				"font/ITCKRIST_0.TTF");

		mTextViewShare.setTypeface(fontTSR);


		mLinearlayoutGole1Uploads = (LinearLayout) findViewById(R.id.linear_layout_my_gole_upload_you_tube_link_gole1);
		mLinearlayoutGole2Uploads = (LinearLayout) findViewById(R.id.linear_layout_my_gole_upload_you_tube_link_gole2);
		mLinearlayoutGole3Uploads=(LinearLayout) findViewById(R.id.linear_layout_my_gole_upload_you_tube_link_gole3);

		mRadioGroupGoleAchived1.setOnCheckedChangeListener(this);
		mRadioGroupGoleAchived2.setOnCheckedChangeListener(this);
		mRadioGroupGoleAchived3.setOnCheckedChangeListener(this);

		mLinearlayoutGole3Uploads.setOnClickListener(this);
		mLinearlayoutGole2Uploads.setOnClickListener(this);
		mLinearlayoutGole1Uploads.setOnClickListener(this);

		mRadioButtonAChived1Yes = (RadioButton) findViewById(R.id.radio_button_achieved_yes_my_trainning_gole1);
		mRadioButtonAChived2Yes = (RadioButton) findViewById(R.id.radio_button_achieved_yes_my_trainning_gole2);
		mRadioButtonAChived3Yes = (RadioButton) findViewById(R.id.radio_button_achieved_yes_my_trainning_gole3);
		mRadioButtonAChived1No = (RadioButton) findViewById(R.id.radio_button_hoys_achived_no_my_trainning_gole1);
		mRadioButtonAChived2No = (RadioButton) findViewById(R.id.radio_button_hoys_achived_no_my_trainning_gole2);
		mRadioButtonAChived3No = (RadioButton) findViewById(R.id.radio_button_hoys_achived_no_my_trainning_gole3);

		mRadioButtonAChived1Yes.setTypeface(font);
		mRadioButtonAChived2Yes.setTypeface(font);
		mRadioButtonAChived3Yes.setTypeface(font);
		mRadioButtonAChived1No.setTypeface(font);
		mRadioButtonAChived2No.setTypeface(font);
		mRadioButtonAChived3No.setTypeface(font);

		// getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the size from being scaled
		// a second time.
		mRadioButtonAChived1Yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,getResources().getDimension(R.dimen.app_thin_text_size));
		mRadioButtonAChived2Yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,	getResources().getDimension(R.dimen.app_thin_text_size));
		mRadioButtonAChived3Yes.setTextSize(TypedValue.COMPLEX_UNIT_PX,	getResources().getDimension(R.dimen.app_thin_text_size));
		mRadioButtonAChived1No.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_thin_text_size));
		mRadioButtonAChived2No.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_thin_text_size));
		mRadioButtonAChived3No.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.app_thin_text_size));

		// These resolve to the same views as mTextViewGole1Photo to 3, so tapping a goal's photo
		// label reaches the photo branches of onClick.
		mTextMediaPhotoGole1 = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole1);
		mTextMediaPhotoGole2 = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole2);
		mTextMediaPhotoGole3 = (TextView) findViewById(R.id.text_view_my_training_gole_photo_gole3);

		mTextMediaPhotoGole1.setOnClickListener(this);
		mTextMediaPhotoGole2.setOnClickListener(this);
		mTextMediaPhotoGole3.setOnClickListener(this);

		mButtonBack = (Button) findViewById(R.id.button_my_training_gole_button_back);
		mTextViewSeeProgress = (TextView) findViewById(R.id.text_view_my_training_gole_see_progress);
		mTextViewSeeProgress.setTextColor(getResources().getColor(R.color.app_button_color_red));


		mButtonBack.setOnClickListener(this);
		mTextViewShare.setOnClickListener(this);
		mImageViewShare.setOnClickListener(this);
		mTextViewSeeProgress.setOnClickListener(this);
		mTextViewHorseName.setTextColor(getResources().getColor(R.color.color_black));

	}

	/**
	 * Set to 1 only when goal 3 is marked Yes, just before its request is sent.
	 * AsynTaskSendTrainingGoleDatedToServer reads it after the send and puts it back to 0, so the
	 * message shows once, only for that send and only when it succeeded.
	 */
	private int thidGoalAchived = 0;

	/**
	 * Sends one goal as achieved. The five params are user id, horse id, goal number, goal name
	 * and an achieved flag, and every caller passes "1" as the flag.
	 */
	private class AsynTaskSendTrainingGoleDatedToServer extends
			AsyncTask<String, Void, Void> {
		private String message;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it, whether or not the send worked.
			pd = new ProgressDialog(TraingGoalsDetailsActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// The name is trimmed here as well as by the caller, so spaces typed around it never
			// reach the server.
			message = WebService.sendTrainingGoleData(params[0],
					params[1], params[2], params[3].trim(),params[4]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Success is judged by the static WebService.jsonStatus, read after the call returns,
			// and not by the returned message.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (thidGoalAchived == 1) {
					AppUtil.showCustomDialog(
							TraingGoalsDetailsActivity.this,
							"Congratulations you have achieved your Goals, we will now clear them so you can start on your next 3 Goals !");

				}
			}
			thidGoalAchived = 0;
		}
	}

	/**
	 * Only the user's answers land here: AsynTaskMyTrainingGoaldata restores the saved ones while
	 * the groups have no listener, so nothing is sent back to the server.
	 */
	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Each case repeats one pattern for its goal: Yes sends the goal as achieved and No sends
		// it as not achieved. Either choice is refused with a dialog when offline or when that
		// goal's name is blank.
		switch (group.getId()) {
		case R.id.raddio_group_achieved_my_trainning_gole1:
				if (checkedId == R.id.radio_button_achieved_yes_my_trainning_gole1) {
					// Offline, only the dialog shows; unlike the blank-name case below, the group
					// is not cleared.
					if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
						AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this,getResources().getString(R.string.net_connection_msg));
					} else {
						
						// Both tests check for a blank name after trimming, so a name of only
						// spaces counts as empty.
						if (mEditTextGoalName1.getText().toString().trim()
								.equals("")
								|| mEditTextGoalName1.getText().toString()
										.trim().length() == 0) {
							AppUtil.showCustomDialog(
									TraingGoalsDetailsActivity.this,
									"Please Enter Goal 1 Name");

							// Clearing the group calls this listener again with checkedId -1,
							// which matches neither button, so nothing is sent and no second
							// dialog appears.
							mRadioGroupGoleAchived1.clearCheck();
						} else {
							// For goal 1's Yes, thidGoalAchived stays at 0, so no congratulation
							// message follows this send.
							new AsynTaskSendTrainingGoleDatedToServer().execute(new String[] {									
									mSharedPref.getUserId(),mHorseId,"1",mEditTextGoalName1.getText().toString().trim(),"1"});
						}
					}
				}else if (checkedId == R.id.radio_button_hoys_achived_no_my_trainning_gole1) {
					if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
						AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this,getResources().getString(R.string.net_connection_msg));
					} else {
						if (mEditTextGoalName1.getText().toString().trim()
								.equals("")
								|| mEditTextGoalName1.getText().toString()
										.trim().length() == 0) {
							AppUtil.showCustomDialog(
									TraingGoalsDetailsActivity.this,
									"Please Enter Goal 1 Name");

							mRadioGroupGoleAchived1.clearCheck();
						} else {
							// A No sends only four values; AsynTaskSendUnAchivedGoal takes no
							// achieved flag and shows nothing after the call.
							new AsynTaskSendUnAchivedGoal().execute(new String[] {
									mSharedPref.getUserId(),mHorseId,"1",mEditTextGoalName1.getText().toString().trim()});
						}
					}
				}
			break;
		// Goal 2 follows the same steps as goal 1, using its own edit text and group.
		case R.id.raddio_group_achieved_my_trainning_gole2:
			
			if (checkedId == R.id.radio_button_achieved_yes_my_trainning_gole2) {
				if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
					AppUtil.showCustomDialog(
							TraingGoalsDetailsActivity.this,
							getResources().getString(R.string.net_connection_msg));
				} else {
					if (mEditTextGoalName2.getText().toString().trim()
							.equals("")
							|| mEditTextGoalName2.getText().toString()
									.trim().length() == 0) {
						AppUtil.showCustomDialog(
								TraingGoalsDetailsActivity.this,
								"Please Enter Goal 2 Name");
						mRadioGroupGoleAchived2.clearCheck();
					} else {
						new AsynTaskSendTrainingGoleDatedToServer().execute(new String[] { mSharedPref.getUserId(),mHorseId,"2",mEditTextGoalName2.getText().toString().trim(),"1"});
					}
				}
			}else if (checkedId == R.id.radio_button_hoys_achived_no_my_trainning_gole2) {
				if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
					AppUtil.showCustomDialog(
							TraingGoalsDetailsActivity.this,
							getResources().getString(R.string.net_connection_msg));
				} else {
					if (mEditTextGoalName2.getText().toString().trim()
							.equals("")
							|| mEditTextGoalName2.getText().toString()
									.trim().length() == 0) {
						AppUtil.showCustomDialog(
								TraingGoalsDetailsActivity.this,
								"Please Enter Goal 2 Name");
						mRadioGroupGoleAchived2.clearCheck();
					} else {
						new AsynTaskSendUnAchivedGoal().execute(new String[] { mSharedPref.getUserId(),mHorseId,"2",mEditTextGoalName2.getText().toString().trim()});
					}
				}
			}
			
			
			break;
		case R.id.raddio_group_achieved_my_trainning_gole3:
			if (checkedId == R.id.radio_button_achieved_yes_my_trainning_gole3) {
				if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
					AppUtil.showCustomDialog(
							TraingGoalsDetailsActivity.this,
							getResources().getString(R.string.net_connection_msg));
				} else {
					if (mEditTextGoalName3.getText().toString().trim()
							.equals("")
							|| mEditTextGoalName3.getText().toString()
									.trim().length() == 0) {
						AppUtil.showCustomDialog(
								TraingGoalsDetailsActivity.this,
								"Please Enter Goal 3 Name");
						mRadioGroupGoleAchived3.clearCheck();
					} else {
						// Set just before the send so that the task's onPostExecute can show the
						// all-goals message; only goal 3's Yes sets it.
						thidGoalAchived = 1;
						new AsynTaskSendTrainingGoleDatedToServer()
								.execute(new String[] {
										mSharedPref.getUserId(),
										mHorseId, "3",
										mEditTextGoalName3.getText()
												.toString().trim(),"1" });
					}
				}
			}else if (checkedId == R.id.radio_button_hoys_achived_no_my_trainning_gole3) {
				if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
					AppUtil.showCustomDialog(
							TraingGoalsDetailsActivity.this,
							getResources().getString(R.string.net_connection_msg));
				} else {
					if (mEditTextGoalName3.getText().toString().trim()
							.equals("")
							|| mEditTextGoalName3.getText().toString()
									.trim().length() == 0) {
						AppUtil.showCustomDialog(
								TraingGoalsDetailsActivity.this,
								"Please Enter Goal 3 Name");
						mRadioGroupGoleAchived3.clearCheck();
					} else {
						new AsynTaskSendUnAchivedGoal().execute(new String[] {
								mSharedPref.getUserId(),mHorseId,"3",mEditTextGoalName3.getText().toString().trim()});
					}
				}
			}

			break;
		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {

		// Each upload and photo entry opens its screen only if that goal's Yes button is checked
		// at tap time; otherwise a dialog appears instead.
		switch (v.getId()) {
		case R.id.linear_layout_my_gole_upload_you_tube_link_gole1:
			
			if(mRadioButtonAChived1Yes.isChecked()){
				  // Both target screens receive the horse id and the goal number as strings, for
				  // example "1" for the first goal.
				  intent = new Intent(TraingGoalsDetailsActivity.this, UploadVedioAndPictureTab.class);
				  intent.putExtra("horseid", mHorseId);
				  intent.putExtra("goalno", "1");									 
				  startActivity(intent);
				 }else{
				  AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, "Don’t worry, you have not achieved this goal yet but keep going!");
				 }
			
			break;
		case R.id.text_view_my_training_gole_photo_gole1:
			if(mRadioButtonAChived1Yes.isChecked()){
				  intent = new Intent(TraingGoalsDetailsActivity.this,TrainingGoalDetailPhotoVedioActivity.class);
				  intent.putExtra("horseid", mHorseId);
				  intent.putExtra("goalno", "1");	
				  Log.e("Clicked", "Clicked");
				  startActivity(intent);	
				 }else{
				  AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, "Don’t worry, you have not achieved this goal yet but keep going!");
				 }
			break;
		case R.id.linear_layout_my_gole_upload_you_tube_link_gole2:
			if(mRadioButtonAChived2Yes.isChecked()){
				  intent = new Intent(TraingGoalsDetailsActivity.this, UploadVedioAndPictureTab.class);
				  intent.putExtra("horseid", mHorseId);
				  intent.putExtra("goalno", "2");									 
				  startActivity(intent);
				 }else{
				  AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, "Don’t worry, you have not achieved this goal yet but keep going!");
				 }
			
			
			break;
		case R.id.text_view_my_training_gole_photo_gole2:
			if(mRadioButtonAChived2Yes.isChecked()){
				  intent = new Intent(TraingGoalsDetailsActivity.this,TrainingGoalDetailPhotoVedioActivity.class);
				  intent.putExtra("horseid", mHorseId);
				  intent.putExtra("goalno", "2");							 
				  startActivity(intent);
				 }else{
				  AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this, "Don’t worry, you have not achieved this goal yet but keep going!");
				 }
			

			break;
		case R.id.linear_layout_my_gole_upload_you_tube_link_gole3:
			
			if (mRadioButtonAChived3Yes.isChecked()) {
				intent = new Intent(TraingGoalsDetailsActivity.this,
						UploadVedioAndPictureTab.class);
				intent.putExtra("horseid", mHorseId);
				intent.putExtra("goalno", "3");
				startActivity(intent);
			} else {
				// Goal 3's upload entry uses different wording from the other five gated entries.
				AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this,
						"You did not achieved this goal");
			}
			break;
		case R.id.text_view_my_training_gole_photo_gole3:
			if (mRadioButtonAChived3Yes.isChecked()) {
				intent = new Intent(TraingGoalsDetailsActivity.this,
						TrainingGoalDetailPhotoVedioActivity.class);
				intent.putExtra("horseid", mHorseId);
				intent.putExtra("goalno", "3");
				startActivity(intent);
			} else {
				AppUtil.showCustomDialog(TraingGoalsDetailsActivity.this,
						"Don’t worry, you have not achieved this goal yet but keep going!");
			}
			break;
		// The share label and the share icon act the same way: check the connection, then capture
		// and share the screen.
		case R.id.text_view_share_my_training_gole:
			if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
				AppUtil.showCustomDialog(
						TraingGoalsDetailsActivity.this,
						getResources().getString(R.string.net_connection_msg));
			} else {
			
				takeScreen();
			}

			break;
		case R.id.image_view_share_my_training_gole:
			if (!AppUtil.isConnectedToInternet(TraingGoalsDetailsActivity.this)) {
				AppUtil.showCustomDialog(
						TraingGoalsDetailsActivity.this,
						getResources().getString(R.string.net_connection_msg));
			} else {
				takeScreen();
			}
			break;
		case R.id.button_my_training_gole_button_back:
			finish();
			break;
		case R.id.text_view_my_training_gole_see_progress:
			goDashBoard();
			break;

		default:
			break;
		}

	}

	/**
	 * Loads the saved goals for a user id, horse id and reset value, then restores them into the
	 * form.
	 */
	private class AsynTaskMyTrainingGoaldata extends
			AsyncTask<String, Void, ArrayList<MyTrainingGoalDetailData>> {

		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(TraingGoalsDetailsActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<MyTrainingGoalDetailData> doInBackground(
				String... params) {

			ArrayList<MyTrainingGoalDetailData> horseData = WebService
					.getMtTrainingGoalData(params[0], params[1], params[2]);
			return horseData;
		}

		@Override
		protected void onPostExecute(
				ArrayList<MyTrainingGoalDetailData> result) {
			super.onPostExecute(result);

			pd.dismiss();
			// On any other status the form stays blank, and the listeners wired in
			// findIdsetListner stay attached.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				// The listeners are removed first because setChecked and clearCheck below would
				// otherwise fire onCheckedChanged and send each restored answer back to the
				// server.
				mRadioGroupGoleAchived1.setOnCheckedChangeListener(null);
				mRadioGroupGoleAchived2.setOnCheckedChangeListener(null);
				mRadioGroupGoleAchived3.setOnCheckedChangeListener(null);
				// Each row is matched by its trimmed goal number "1", "2" or "3"; rows with any
				// other number are skipped, and if two rows share a number the later one wins.
				if (result.size() > 0) {
					for (int i = 0; i < result.size(); i++) {
						if (result.get(i).getGoalNo().toString().trim()
								.equals("1")) {

							mEditTextGoalName1.setText(result.get(i)
									.getGoalName().toString().trim());

							// An achieved value of "1" checks Yes, "0" checks No, and anything
							// else leaves both unchecked. For example, a row with goal number "2"
							// and achieved "" shows goal 2's name with neither button checked.
							if (result.get(i).getAchieved().toString().trim()
									.equals("1")) {
								mRadioButtonAChived1Yes.setChecked(true);
								// Goals 1 and 3 also enable their photo label here; goal 2's label
								// is not touched.
								mTextMediaPhotoGole1.setEnabled(true);
							} else if (result.get(i).getAchieved().toString()
									.trim().equals("0")) {
								mRadioButtonAChived1No.setChecked(true);
							} else {
								mRadioGroupGoleAchived1.clearCheck();
							}
						} else if (result.get(i).getGoalNo().toString().trim()
								.equals("2")) {
							mEditTextGoalName2.setText(result.get(i)
									.getGoalName().toString().trim());
							if (result.get(i).getAchieved().toString().trim()
									.equals("1")) {
								mRadioButtonAChived2Yes.setChecked(true);
							} else if (result.get(i).getAchieved().toString()
									.trim().equals("0")) {
								mRadioButtonAChived2No.setChecked(true);
							} else {
								mRadioGroupGoleAchived2.clearCheck();
							}
						} else if (result.get(i).getGoalNo().toString().trim()
								.equals("3")) {
							mEditTextGoalName3.setText(result.get(i)
									.getGoalName().toString().trim());
							if (result.get(i).getAchieved().toString().trim()
									.equals("1")) {
								mRadioButtonAChived3Yes.setChecked(true);
								mTextMediaPhotoGole3.setEnabled(true);
							} else if (result.get(i).getAchieved().toString()
									.trim().equals("0")) {
								mRadioButtonAChived3No.setChecked(true);
							} else {
								mRadioGroupGoleAchived3.clearCheck();
							}
						}
					}
				}
				// Reattached only after every row has been applied.
				mRadioGroupGoleAchived1.setOnCheckedChangeListener(TraingGoalsDetailsActivity.this);
				mRadioGroupGoleAchived2.setOnCheckedChangeListener(TraingGoalsDetailsActivity.this);
				mRadioGroupGoleAchived3.setOnCheckedChangeListener(TraingGoalsDetailsActivity.this);
			}
		}
	}

	/**
	 * Sends one goal as not achieved, using user id, horse id, goal number and goal name; when the
	 * call ends it only dismisses the progress dialog.
	 */
	private class AsynTaskSendUnAchivedGoal extends AsyncTask<String, Void, Void> {
		private String message;
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(TraingGoalsDetailsActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			message = WebService
					.unAchivedGoal(params[0], params[1], params[2],params[3]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
		}
	}
	/**
	 * Opens the main drawer screen with "position" set to "1" and finishes this screen, so Back
	 * does not return here.
	 */
	private void goDashBoard() {
		Intent intent = new Intent(TraingGoalsDetailsActivity.this,
				MainNavigationDrawerAcivity.class);
		intent.putExtra("position", "1");
		startActivity(intent);
		finish();
	

	}

	/**
	 * Measures the view to exactly the screen's width and height, lays it out at the origin and
	 * draws it into a new ARGB_8888 bitmap. At four bytes per pixel, a 1080 by 1920 screen gives
	 * 1080 * 1920 * 4 = 8,294,400 bytes. The measure and layout calls act on the passed view
	 * itself.
	 */
	public static Bitmap loadBitmapFromView(Context context, View view) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		view.measure(
				View.MeasureSpec.makeMeasureSpec(dm.widthPixels,
						View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(dm.heightPixels,
						View.MeasureSpec.EXACTLY));
		view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
		Bitmap returnedBitmap = Bitmap.createBitmap(view.getMeasuredWidth(),
				view.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(returnedBitmap);
		view.draw(c);
		return returnedBitmap;
	}

	/**
	 * Wraps the file in a file URI as the stream of an image/jpeg ACTION_SEND, and lets the user
	 * pick the receiving app from a chooser.
	 */
	private void postImageOnFB(final File imageFile) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, "title");
		values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");

		Uri uri = Uri.fromFile(imageFile);

		share.putExtra(Intent.EXTRA_STREAM, uri);
		startActivity(Intent.createChooser(share, "Share Image"));
	}
	 
		  // Saves a screenshot of the window as a JPEG and opens the share chooser for it.
		  public void takeScreen() {
		      // The root of the decor view covers the whole window, so the capture includes
		      // everything drawn in it.
		      View view = getWindow().getDecorView().getRootView();
		      Bitmap bitmap = loadBitmapFromView(this, view);
		      
		      
		      // Each capture is named from the current time in milliseconds, as
		      // screen_<millis>.jpeg at the top of external storage, so earlier captures are not
		      // overwritten.
		      String mPath = Environment.getExternalStorageDirectory() + File.separator + "screen_" + System.currentTimeMillis() + ".jpeg";
		         
		         File imageFile = new File(mPath);
		         
		         FileOutputStream outputStream = null;
		         try {
		             // If the file cannot be opened, the FileNotFoundException skips compression
		             // and sharing, so no chooser appears.
		             outputStream = new FileOutputStream(imageFile);
		             // JPEG quality on the 0 to 100 scale.
		             int quality = 90;
		             bitmap.compress(Bitmap.CompressFormat.JPEG, quality, outputStream);
		             postImageOnFB(imageFile);
		             outputStream.flush();
		             
		         } catch (FileNotFoundException e) {
		             e.printStackTrace();
		         } catch (IOException e) {
		             e.printStackTrace();
		         } finally {
		                // The stream is closed here whether or not writing worked; a null stream
		                // means opening failed and there is nothing to close.
		                try {
		                    if (outputStream != null) {
		                        outputStream.close();
		                    }
		                } catch (IOException e) {
		                    e.printStackTrace();
		             }
		         }
		  }
}
