/*
 * Lets the user attach media to one training goal of one horse. The photo tab picks an image from
 * the gallery and uploads it; the video tab hosts VedioFragment, which reads the static horse id
 * and goal number set here. onCreate reads both extras, binds the views and opens the photo tab,
 * and tabSelection swaps which layout is visible. A picked image comes back through
 * onActivityResult and is turned into Base64. An AsyncTask then sends it behind a progress dialog,
 * and either closes the screen on success or shows the server's message.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.C;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.webservices.WebService;

/**
 * Uploads media for one achieved training goal: the picture tab sends a photo from the gallery,
 * the video tab (VedioFragment) sends a YouTube link.
 */
public class UploadVedioAndPictureTab extends FragmentActivity implements
		View.OnClickListener {

	// Read by VedioFragment, set from the extras "horseid" and "goalno".
	public static String mHorseId, mGoalNo;

	private TextView mTextViewPhoto, mTextViewVedio;
	private LinearLayout mLinearLayoutPhoto;
	private FrameLayout mFrameLayoutVedio;
	private Button mButtonSelectPhoto;

	// media type "0" is a picture for upLoadMedia
	private String mStrMediaType = "0";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView, so this comes first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_upload_vedio_and_picture_tab);
		Intent intent = getIntent();
		mHorseId = intent.getStringExtra("horseid");
		mGoalNo = intent.getStringExtra("goalno");
		// Views must be bound before tabSelection, which reads the tab and layout fields.
		findViewIdSetListner();
		tabSelection(C.PHOTO_TASK_TAB);
	}

	private void findViewIdSetListner() {
		mTextViewPhoto = (TextView) findViewById(R.id.upload_tab_photo);
		mTextViewVedio = (TextView) findViewById(R.id.upload_tab_vedio);
		mLinearLayoutPhoto = (LinearLayout) findViewById(R.id.upload_photo_layout);
		mFrameLayoutVedio = (FrameLayout) findViewById(R.id.upload_vedio_container);
		mButtonSelectPhoto = (Button) findViewById(R.id.button_upload_select_photo);
		mTextViewPhoto.setOnClickListener(this);
		mTextViewVedio.setOnClickListener(this);
		mButtonSelectPhoto.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.upload_tab_photo:
			tabSelection(C.PHOTO_TASK_TAB);
			break;
		case R.id.upload_tab_vedio:
			tabSelection(C.VEDIO_TASK_TAB);
			break;
		case R.id.button_upload_select_photo:
			// Without a connection only the dialog shows and the gallery never opens.
			if (!AppUtil.isConnectedToInternet(this)) {
				AppUtil.showCustomDialog(this,
						getResources().getString(R.string.net_connection_msg));
			} else {
				Intent pick = new Intent(Intent.ACTION_PICK,
						MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
				// The result comes back to onActivityResult under this same request code.
				startActivityForResult(pick, C.PICK_FROM_GALLERY);
			}
			break;
		default:
			break;
		}
	}

	// The selected tab gets white text on the bar's colour, the other blue text on the white tab.
	private void tabSelection(int tabValue) {
		TextView selected = tabValue == C.PHOTO_TASK_TAB ? mTextViewPhoto : mTextViewVedio;
		TextView other = tabValue == C.PHOTO_TASK_TAB ? mTextViewVedio : mTextViewPhoto;
		other.setTextColor(getResources().getColor(R.color.app_button_color_blue));
		other.setBackgroundResource(R.drawable.selected_tab_white_bg);
		selected.setTextColor(getResources().getColor(R.color.color_white));
		selected.setBackgroundColor(getResources().getColor(android.R.color.transparent));
		mLinearLayoutPhoto.setVisibility(tabValue == C.PHOTO_TASK_TAB ? View.VISIBLE : View.GONE);
		mFrameLayoutVedio.setVisibility(tabValue == C.VEDIO_TASK_TAB ? View.VISIBLE : View.GONE);
		FragmentManager manager = getSupportFragmentManager();
		// The fragment is added only when the container is empty. Later switches only toggle
		// visibility, so returning to the video tab keeps the same fragment and does not stack a
		// second one. A fragment the FragmentManager restored is also reused.
		if (tabValue == C.VEDIO_TASK_TAB
				&& manager.findFragmentById(R.id.upload_vedio_container) == null) {
			manager.beginTransaction()
					.add(R.id.upload_vedio_container, new VedioFragment()).commit();
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A cancelled pick gives a result code other than RESULT_OK, and the intent or its URI can
		// be null; any of these skips the upload.
		if (requestCode == C.PICK_FROM_GALLERY && resultCode == RESULT_OK
				&& data != null && data.getData() != null) {
			String picture = MyProfileFragment.pictureAsBase64(this, requestCode, data);
			// A null from pictureAsBase64 means the image could not be read, so the dialog is
			// shown and nothing is sent.
			if (picture == null) {
				AppUtil.showCustomDialog(this, "Could not read this photo");
				return;
			}
			new AsynTaskUploadsPictureToServer().execute(mHorseId, picture,
					mGoalNo, mStrMediaType);
		}
	}

	/**
	 * Sends the picture (params: horse id, Base64 picture, goal number, media type "0").
	 */
	private class AsynTaskUploadsPictureToServer extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(UploadVedioAndPictureTab.this);
			pd.setMessage("Please Wait...");
			pd.show();
			// Not cancellable, so the dialog stays until onPostExecute dismisses it.
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			// Runs on a worker thread. The answer text is kept in a field for onPostExecute, which
			// runs on the main thread.
			message = WebService.upLoadMedia(params[0], params[1], params[2], params[3]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Success is judged by the shared static WebService.jsonStatus, not by the message. On
			// success the message becomes a toast and the activity finishes; otherwise the screen
			// stays open and shows the message in a dialog.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(UploadVedioAndPictureTab.this, message, Toast.LENGTH_SHORT).show();
				finish();
			} else {
				AppUtil.showCustomDialog(UploadVedioAndPictureTab.this, message);
			}
		}
	}
}
