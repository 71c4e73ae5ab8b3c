/*
 * Shows and edits one horse's details. onCreate binds the views, builds the display options,
 * initialises the ImageLoader singleton with them, reads the extras and shows the name and picture
 * at once, then fetches the full record when online and logged in; the fetched record then fills
 * the fields and replaces the picture. Tapping the picture opens the picker, and the result is
 * kept in mPictureString and shown until Save sends it. Save and Remove each run a task that reads
 * WebService's static status after the call.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.C;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.HorseDetailDataSet;
import com.alretec.tsr.webservices.WebService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;

/**
 * One horse's details, opened from HorsesPoniesFragment with the extras "horseid", "horsename" and
 * "horseImageUrl". Save sends the fields (and a newly picked picture as Base64) to the server,
 * Remove empties the horse's slot; both end with RESULT_OK, and the grid reloads on its resume.
 */
public class HorsePoniesDetailActivity extends Activity implements View.OnClickListener {

	private TextView mTextViewHorseName;
	private ImageView mHorseImage;
	private EditText mEditTextName, mEditTextStableName, mEditTextAge, mEditTextGender,
			mEditTextHeight, mEditTextColor, mEditTextTypeBreed, mEditTextRegNo,
			mEditTextLike, mEditTextDontLike;
	private Button mButtonSave, mButtonRemove;

	private SharedPref mSharedPref;
	private String mHorseId;
	private String mHorseName;
	private String mHorseImageUrl;
	/** Base64 of the picture picked here; "" sends no new picture with the save. */
	private String mPictureString = "";

	private DisplayImageOptions options;
	private ImageLoader imageLoader;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features have to be requested before any content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Only bits inside the mask change, and FORCE_NOT_FULLSCREEN shares no bit with
		// FULLSCREEN, so this call clears FLAG_FULLSCREEN.
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_horse_ponies_detail);
		// Must run first: the lines below use mTextViewHorseName and mHorseImage.
		findIdSetListner();
		imageLoader = ImageLoader.getInstance();
		// Built before configureDefaultImageLoader, which installs these options as the loader's
		// defaults; reversing the two would pass null.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.default_small_img)
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_small_img)
				.showImageOnFail(R.drawable.default_small_img).build();
		configureDefaultImageLoader(this);

		mSharedPref = SharedPref.getInstance(this);
		Intent intent = getIntent();
		mHorseId = intent.getStringExtra("horseid");
		mHorseName = intent.getStringExtra("horsename");
		mHorseImageUrl = intent.getStringExtra("horseImageUrl");
		// The name and picture from the extras are shown while the full record loads.
		mTextViewHorseName.setText(mHorseName);
		imageLoader.displayImage(mHorseImageUrl, mHorseImage, options);

		if (!AppUtil.isConnectedToInternet(HorsePoniesDetailActivity.this)) {
			AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, getResources().getString(R.string.net_connection_msg));
		} else if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, "Please Login Again");
		} else {
			// Argument order: user id, then horse id.
			new AsynTaskGetHorseDetail().execute(mSharedPref.getUserId(), mHorseId);
		}
	}

	public void configureDefaultImageLoader(Context ctx) {
		// Loader threads run at NORM_PRIORITY - 2, that is 3; the memory cache size is 2 * 1024 *
		// 1024 = 2,097,152 bytes, the disc cache 300 MB = 314,572,800 bytes, cached files are
		// named by MD5, and LIFO loads the most recent request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(ctx)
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

	private void findIdSetListner() {
		mTextViewHorseName = (TextView) findViewById(R.id.text_view_horse_detail_horse_name);
		mHorseImage = (ImageView) findViewById(R.id.image_view_horse_detail_picture);
		mEditTextName = (EditText) findViewById(R.id.edit_text_horse_detail_show_name);
		mEditTextStableName = (EditText) findViewById(R.id.edit_text_horse_detail_stable_name);
		mEditTextAge = (EditText) findViewById(R.id.edit_text_horse_detail_age);
		mEditTextGender = (EditText) findViewById(R.id.edit_text_horse_detail_gender);
		mEditTextHeight = (EditText) findViewById(R.id.edit_text_horse_detail_height);
		mEditTextColor = (EditText) findViewById(R.id.edit_text_horse_detail_color);
		mEditTextTypeBreed = (EditText) findViewById(R.id.edit_text_horse_detail_type_breed);
		mEditTextRegNo = (EditText) findViewById(R.id.edit_text_horse_detail_reg_no);
		mEditTextLike = (EditText) findViewById(R.id.edit_text_horse_detail_they_like);
		mEditTextDontLike = (EditText) findViewById(R.id.edit_text_horse_detail_dont_like);
		mButtonSave = (Button) findViewById(R.id.button_horse_detail_save);
		mButtonRemove = (Button) findViewById(R.id.button_horse_detail_remove);

		mTextViewHorseName.setTextColor(getResources().getColor(R.color.color_black));
		mHorseImage.setOnClickListener(this);
		mButtonSave.setOnClickListener(this);
		mButtonRemove.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_view_horse_detail_picture:
			// The request code sends pictureAsBase64 down its stream branch, which reads the
			// returned Uri.
			Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			startActivityForResult(intent, C.PICK_FROM_GALLERY);
			break;
		case R.id.button_horse_detail_save:
			// Save checks the connection before validating; Remove checks it only after the user
			// confirms.
			if (!AppUtil.isConnectedToInternet(HorsePoniesDetailActivity.this)) {
				AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, getResources().getString(R.string.net_connection_msg));
			} else {
				saveHorse();
			}
			break;
		case R.id.button_horse_detail_remove:
			removeHorse();
			break;
		default:
			break;
		}
	}

	private void saveHorse() {
		String name = mEditTextName.getText().toString().trim();
		// Only the name is required; the other fields are sent trimmed, possibly as "".
		if (name.equals("") || name.length() == 0) {
			AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, "Please Enter Horse Name");
		} else {
			// The order must match upDateHorseDetail's parameters after the user and horse ids.
			new AsynTaskUpdateHorse().execute(mSharedPref.getUserId(), mHorseId, name,
					mEditTextStableName.getText().toString().trim(),
					mEditTextAge.getText().toString().trim(),
					mEditTextGender.getText().toString().trim(),
					mEditTextHeight.getText().toString().trim(),
					mEditTextColor.getText().toString().trim(),
					mEditTextTypeBreed.getText().toString().trim(),
					mEditTextRegNo.getText().toString().trim(),
					mEditTextLike.getText().toString().trim(),
					mEditTextDontLike.getText().toString().trim(),
					mPictureString);
		}
	}

	private void removeHorse() {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Remove");
		// Nothing is sent until the user confirms.
		alertDialog.setMessage("Are you sure to remove this horse ?");
		alertDialog.setIcon(R.drawable.ic_launcher_alert);
		alertDialog.setPositiveButton("Remove", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (!AppUtil.isConnectedToInternet(HorsePoniesDetailActivity.this)) {
					AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, getResources().getString(R.string.net_connection_msg));
				} else {
					new AsynTaskDeleteHorse().execute(mSharedPref.getUserId(), mHorseId);
				}
			}
		});
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Cancel only closes the dialog; the horse stays.
				dialog.cancel();
			}
		});
		alertDialog.show();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// data.getData() is required because pictureAsBase64 reads the picked picture from that
		// Uri.
		if (requestCode == C.PICK_FROM_GALLERY && resultCode == RESULT_OK && data != null && data.getData() != null) {
			String picture = MyProfileFragment.pictureAsBase64(this, requestCode, data);
			// When the picture cannot be read, the earlier pick or "" stays in mPictureString.
			if (picture != null) {
				mPictureString = picture;
				// Decodes the Base64 back to bytes so the preview shows exactly what will be sent.
				byte[] bytes = Base64.decode(picture, Base64.DEFAULT);
				mHorseImage.setImageBitmap(BitmapFactory.decodeByteArray(bytes, 0, bytes.length));
			}
		}
	}

	private class AsynTaskGetHorseDetail extends AsyncTask<String, Void, ArrayList<HorseDetailDataSet>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(HorsePoniesDetailActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<HorseDetailDataSet> doInBackground(String... params) {
			return WebService.getHorsePoniesDetailData(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<HorseDetailDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Only the first record is used; an empty list is treated as a failure.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null && result.size() > 0) {
				HorseDetailDataSet horse = result.get(0);
				mEditTextName.setText(horse.getHorseName());
				mEditTextStableName.setText(horse.getHorseStableName());
				mEditTextAge.setText(horse.getHorseAge());
				mEditTextGender.setText(horse.getHorseGender());
				mEditTextHeight.setText(horse.getHorseHeight());
				mEditTextColor.setText(horse.getHorseColor());
				mEditTextTypeBreed.setText(horse.getHorseTypeBreed());
				mEditTextRegNo.setText(horse.getHorseRegNo());
				mEditTextLike.setText(horse.getHorseLike());
				mEditTextDontLike.setText(horse.getHorseDontLike());
				// Replaces the picture shown from the extras with the server's picture.
				imageLoader.displayImage(horse.getHorseImageUrl(), mHorseImage, options);
			} else {
				AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, WebService.jsonStatusMessage);
			}
		}
	}

	private class AsynTaskUpdateHorse extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		/**
		 * Carries the server's message from doInBackground to onPostExecute, which AsyncTask runs
		 * after the background step ends.
		 */
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(HorsePoniesDetailActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// Thirteen values: user id, horse id, the ten trimmed fields in form order, then the
			// Base64 picture or "".
			message = WebService.upDateHorseDetail(params[0], params[1], params[2], params[3],
					params[4], params[5], params[6], params[7], params[8], params[9],
					params[10], params[11], params[12]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(HorsePoniesDetailActivity.this, message, Toast.LENGTH_SHORT).show();
				// The result is set before finish so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				finish();
			} else {
				// On failure the activity stays open with the typed fields intact.
				AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, message);
			}
		}
	}

	private class AsynTaskDeleteHorse extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(HorsePoniesDetailActivity.this);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// Sends the user id and the horse id, in that order.
			message = WebService.deleteHorse(params[0], params[1]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(HorsePoniesDetailActivity.this, message, Toast.LENGTH_SHORT).show();
				setResult(RESULT_OK);
				finish();
			} else {
				AppUtil.showCustomDialog(HorsePoniesDetailActivity.this, message);
			}
		}
	}
}
