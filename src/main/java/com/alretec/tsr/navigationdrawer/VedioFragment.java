package com.alretec.tsr.navigationdrawer;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.webservices.WebService;

/**
 * This Fragment fragment is used for the uploading the Vedio
 * 
 * 
 */
public class VedioFragment extends Fragment implements View.OnClickListener {

	// these are the view object vairables
	private Button mButtonUploadsVedio;
	private EditText mEditTextYouTubeUrl;

	// this string contains the values for MediaType
	// type is string because we had to pass the string as 
	// a parameter in the mediaupload webservice
	private String mStrMediaType = "1";

	// this is a context object
	private Context mContext;

	// This is SharePref Object
	private SharedPref mSharePref;

	// the upload under way, if any
	private AsyncTask<String, Void, Void> mUploadTask;

	// This method init all the global variables regard this fragment Lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_vedio_layout,
				container, false);
		 mContext = getActivity();
		// The horse id and goal number come from static fields on UploadVedioAndPictureTab, not
		// from this fragment's arguments.
		Log.e("Horse Id InFragment", UploadVedioAndPictureTab.mHorseId);
		Log.e("Goal No InFragment", UploadVedioAndPictureTab.mGoalNo);
		mSharePref = SharedPref.getInstance(mContext);
		return rootView;
	}

	// LifeCylce Method of Fragment
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();

	}

	// This method init all the View & Variable related to this Fragment
	private void findIdSetListner() {
		mEditTextYouTubeUrl = (EditText) getView().findViewById(
				R.id.edittext_youtube_vedio_id);
		mButtonUploadsVedio = (Button) getView().findViewById(
				R.id.button_uploads_vedio);
		mButtonUploadsVedio.setOnClickListener(this);

	}

	// Override Method of View ClickListner.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.button_uploads_vedio:
			// if user is not connected to the internet
			// then "net_connection_msg" will be displyed
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(
						mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				upLoadVedio();
			}

			break;

		default:
			break;

		}

	}

	// This Method verify all the pre-requisite and make the webservice call for VedioUploads Link To YOuTube
	private void upLoadVedio() {
		String youtubeVedioUrl = mEditTextYouTubeUrl.getText().toString().trim();

		// if Horse Id,GoalNO,and YouTube URL is present the Asyntask is called
		if (youtubeVedioUrl.equals("") || youtubeVedioUrl.length() == 0) {
			AppUtil.showCustomDialog(mContext, "Please Enter Youtube Vedio Url Here");
		} else if(UploadVedioAndPictureTab.mHorseId.equals(""))
		{
			// A missing horse id or goal number is reported as a login problem, and no request is
			// made.
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		}else if (UploadVedioAndPictureTab.mGoalNo.equals(""))
		{
			AppUtil.showCustomDialog(mContext,"Please Login Again");
		} 
		else {
			// The argument order is horse id, URL, goal number, media type. doInBackground passes
			// params[0..3] to upLoadMedia in exactly this order.
			mUploadTask = new AsynTaskUploadsPictureToServer()
			.execute(UploadVedioAndPictureTab.mHorseId,youtubeVedioUrl,UploadVedioAndPictureTab.mGoalNo,mStrMediaType);
		}


	}

	// An upload still running when the screen goes calls nothing back into it: the fragment has
	// no activity any more.
	@Override
	public void onDestroy() {
		if (mUploadTask != null) {
			mUploadTask.cancel(false);
		}
		super.onDestroy();
	}

	/**
	 * This class takes the url and completes the UploadVedio Webservice Call
	 */
	private class AsynTaskUploadsPictureToServer extends AsyncTask<String, Void, Void> {
		//ProgressDialoge object variable
		ProgressDialog pd;

		// message returned by the webservice
		private String message;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

			// Show a blocking progress dialog
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			// Non-cancelable, so the upload cannot be abandoned from the dialog while it is
			// running.
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			//this function has four perameters passed to it and the message returned is saved to message variable
			message = WebService.upLoadMedia(params[0], params[1],params[2],params[3]);

			// The result travels through the message field instead of the return value, so
			// onPostExecute reads it from there.
			return null;

		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			//Progressbar hider
			pd.dismiss();

			// json status 1 means the upload succeeded
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				// On success the server message is shown, the field is cleared, and the host
				// activity is finished. On any other jsonStatus, the server message is shown in a
				// dialog and the entered URL is kept.
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

				//Clearing the Edit Text Fields 
				mEditTextYouTubeUrl.setText("");

				// finished the current activity 
				getActivity().finish();

				//if the upload failed
			} else {

				//a dialogue box appear on the screen
				AppUtil.showCustomDialog(mContext, message);
			}

		}

	}
}
