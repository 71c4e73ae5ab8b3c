/*
 * Shows and saves the user's profile, uploads a new profile picture and lists the latest photos.
 * onActivityCreated binds the views and starts AsynTaskGetProfile; its success fills the form and
 * only then starts AsynTaskGetLatestPhotos. The picture path runs through showPictureSourceDialog,
 * onActivityResult and pictureAsBase64 to AsynTaskUpdatePicture, whose success reloads the profile
 * and with it the photos. The two static helpers are shared with GalleryFragment and
 * HorsePoniesDetailActivity, and every task judges success by WebService's static status fields.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.GalleryDataAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.C;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.GeloryDataSet;
import com.alretec.tsr.model.UserProfileDadaSet;
import com.alretec.tsr.webservices.WebService;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

/**
 * Drawer row 2: shows and saves the user's profile, changes the profile picture and shows the
 * newest gallery photos. The gallery button opens row 9 through the host activity's callback.
 */
public class MyProfileFragment extends Fragment implements View.OnClickListener {

	/** Opens the Gallery; the host switches to the given drawer row. */
	public interface OPenGeleryFragment {
		/**
		 * Receives the drawer row to open; this fragment passes 9.
		 */
		void OnFragMentChangeListner(int postion);
	}

	private Context mContext;
	private SharedPref mSharedPref;
	private OPenGeleryFragment mListener;
	private ImageView mImageViewProfile;
	private TextView mTextViewEmail, mTextViewGender;
	private EditText mEditFirstName, mEditLastName, mEditNickName, mEditAge, mEditPlace,
			mEditRidingFor, mEditFavClass;
	private CheckBox mCheckTsrMember;
	private ArrayList<GeloryDataSet> mLatestPhotos = new ArrayList<GeloryDataSet>();
	private GalleryDataAdapter mPhotoAdapter;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// The cast throws ClassCastException unless the host activity implements
		// OPenGeleryFragment.
		mListener = (OPenGeleryFragment) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_layout_my_profile,
				container, false);
		// The activity serves as the context for every dialog, toast and task here.
		mContext = getActivity();
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			// The user id stored in SharedPref is the only parameter.
			new AsynTaskGetProfile().execute(mSharedPref.getUserId());
		}
	}

	private void findIdSetListner() {
		View v = getView();
		mImageViewProfile = (ImageView) v.findViewById(R.id.my_profile_image_view);
		mTextViewEmail = (TextView) v.findViewById(R.id.my_profile_text_view_email);
		mTextViewGender = (TextView) v.findViewById(R.id.my_profile_text_view_gender);
		mEditFirstName = (EditText) v.findViewById(R.id.my_profile_edit_first_name);
		mEditLastName = (EditText) v.findViewById(R.id.my_profile_edit_last_name);
		mEditNickName = (EditText) v.findViewById(R.id.my_profile_edit_nick_name);
		mEditAge = (EditText) v.findViewById(R.id.my_profile_edit_age);
		mEditPlace = (EditText) v.findViewById(R.id.my_profile_edit_place);
		mEditRidingFor = (EditText) v.findViewById(R.id.my_profile_edit_riding_for);
		mEditFavClass = (EditText) v.findViewById(R.id.my_profile_edit_fav_class);
		mCheckTsrMember = (CheckBox) v.findViewById(R.id.my_profile_check_tsr_member);
		v.findViewById(R.id.my_profile_button_change_picture).setOnClickListener(this);
		v.findViewById(R.id.my_profile_button_save).setOnClickListener(this);
		v.findViewById(R.id.my_profile_button_gallery).setOnClickListener(this);
		// The adapter also sets up the image loader, so it is made before any picture is shown.
		mPhotoAdapter = new GalleryDataAdapter(mContext, mLatestPhotos);
		((GridView) v.findViewById(R.id.my_profile_grid_view_latest_photos)).setAdapter(mPhotoAdapter);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.my_profile_button_change_picture:
			showPictureSourceDialog(this);
			break;
		case R.id.my_profile_button_save:
			saveProfile();
			break;
		case R.id.my_profile_button_gallery:
			// mListener is set in onAttach, so this works only while the fragment is attached.
			mListener.OnFragMentChangeListner(9);
			break;
		}
	}

	private void saveProfile() {
		// The keyboard is hidden first, before any validation dialog or toast appears.
		AppUtil.hideKeyboard(getActivity());
		// Only first and last names are required, and they are checked before connectivity, so a
		// missing name is reported even offline.
		if (mEditFirstName.getText().toString().trim().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Enter First Name");
		} else if (mEditLastName.getText().toString().trim().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Enter Last Name");
		} else if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			// Nine values: user id, first, last and nick name, membership "1" or "0", age, place,
			// riding for and favourite class.
			new AsynTaskUpdate().execute(mSharedPref.getUserId(),
					mEditFirstName.getText().toString().trim(),
					mEditLastName.getText().toString().trim(),
					mEditNickName.getText().toString().trim(),
					mCheckTsrMember.isChecked() ? "1" : "0",
					mEditAge.getText().toString().trim(),
					mEditPlace.getText().toString().trim(),
					mEditRidingFor.getText().toString().trim(),
					mEditFavClass.getText().toString().trim());
		}
	}

	/** Lets the user take a photo or pick one; the result comes to the fragment's onActivityResult. */
	static void showPictureSourceDialog(final Fragment fragment) {
		// Static so other fragments can use it; the fragment must be attached, since its activity
		// builds the dialog.
		new AlertDialog.Builder(fragment.getActivity())
				.setTitle("Select Picture")
				.setItems(new String[] { "Take Photo", "Choose from Gallery" },
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								// Item 0 is "Take Photo"; any other index picks from the device's
								// pictures.
								if (which == 0) {
									// Started through the fragment so the result reaches that
									// fragment's onActivityResult with the same request code.
									fragment.startActivityForResult(new Intent(
											MediaStore.ACTION_IMAGE_CAPTURE), C.PICK_FROM_CAMERA);
								} else {
									Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
									intent.setType("image/*");
									fragment.startActivityForResult(intent, C.PICK_FROM_GALLERY);
								}
							}
						}).show();
	}

	/**
	 * Base64 of the picked picture: the camera's JPEG-compressed thumbnail, or the picked file's
	 * own bytes. Null when the picture cannot be read.
	 */
	static String pictureAsBase64(Context context, int requestCode, Intent data) {
		// Catching RuntimeException also turns missing extras, a null bitmap or stream, or a
		// non-Bitmap extra into a null result.
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			if (requestCode == C.PICK_FROM_CAMERA) {
				((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
			} else {
				InputStream in = context.getContentResolver().openInputStream(data.getData());
				// Each read gives up to 8192 bytes and only n are written, so a short last read
				// (3,616 bytes of a 20,000-byte file after two full reads) adds no stale bytes.
				byte[] buffer = new byte[8192];
				for (int n; (n = in.read(buffer)) != -1;) {
					out.write(buffer, 0, n);
				}
				in.close();
			}
			// NO_WRAP keeps the Base64 on one line; DEFAULT would break it every 76 characters.
			return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
		} catch (IOException | RuntimeException e) {
			return null;
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, results without data and other request codes are ignored.
		if (resultCode != Activity.RESULT_OK || data == null
				|| (requestCode != C.PICK_FROM_CAMERA && requestCode != C.PICK_FROM_GALLERY)) {
			return;
		}
		String picture = pictureAsBase64(mContext, requestCode, data);
		if (picture == null) {
			AppUtil.showCustomDialog(mContext, "Could not read the picture");
		} else if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			// Sends the user id and the picture in that order.
			new AsynTaskUpdatePicture().execute(mSharedPref.getUserId(), picture);
		}
	}

	private void showProfile(UserProfileDadaSet profile) {
		ImageLoader.getInstance().displayImage(profile.getUserPictureImageUrl(), mImageViewProfile);
		mTextViewEmail.setText(profile.getUserEmail());
		mTextViewGender.setText(profile.getUserGender());
		mEditFirstName.setText(profile.getUserFirstName());
		mEditLastName.setText(profile.getUserLastName());
		mEditNickName.setText(profile.getUserNickName());
		mEditAge.setText(profile.getUserAge());
		mEditPlace.setText(profile.getUserPlace());
		mEditRidingFor.setText(profile.getUserRidingFor());
		mEditFavClass.setText(profile.getUserFavrateClass());
		// Any value other than "1", null included, leaves the box unchecked.
		mCheckTsrMember.setChecked("1".equals(profile.getTSRMember()));
	}

	private class AsynTaskGetProfile extends AsyncTask<String, Void, ArrayList<UserProfileDadaSet>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<UserProfileDadaSet> doInBackground(String... params) {
			return WebService.userProfile(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<UserProfileDadaSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// An empty list is treated as a failure.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null && !result.isEmpty()) {
				showProfile(result.get(0));
				// Started only now: WebService keeps the call's status in one static field.
				new AsynTaskGetLatestPhotos().execute(mSharedPref.getUserId());
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	private class AsynTaskGetLatestPhotos extends AsyncTask<String, Void, ArrayList<GeloryDataSet>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<GeloryDataSet> doInBackground(String... params) {
			return WebService.getLetestHorsePhoto(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<GeloryDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// On failure the earlier photos stay and no dialog is shown.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				mLatestPhotos.clear();
				mLatestPhotos.addAll(result);
				mPhotoAdapter.notifyDataSetChanged();
			}
		}
	}

	/** Sends the profile fields: params are upDateUserProfile's, in its order. */
	private class AsynTaskUpdate extends AsyncTask<String, Void, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... p) {
			// p[0] to p[8] arrive in the order saveProfile passes them.
			return WebService.upDateUserProfile(p[0], p[1], p[2], p[3], p[4], p[5], p[6], p[7], p[8]);
		}

		@Override
		protected void onPostExecute(String message) {
			super.onPostExecute(message);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			} else {
				AppUtil.showCustomDialog(mContext, message);
			}
		}
	}

	private class AsynTaskUpdatePicture extends AsyncTask<String, Void, String> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected String doInBackground(String... params) {
			// Passes "0" as the third argument, where GalleryFragment's photo add passes "1".
			return WebService.upDateUserProfilePic(params[0], params[1], "0");
		}

		@Override
		protected void onPostExecute(String message) {
			super.onPostExecute(message);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				// Reloads the profile to show the picture's new address.
				new AsynTaskGetProfile().execute(mSharedPref.getUserId());
			} else {
				AppUtil.showCustomDialog(mContext, message);
			}
		}
	}
}
