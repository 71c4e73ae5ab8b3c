/*
 * Lists the user's photos in a grid and lets the user add, replace, share or delete them. The add
 * button and the big photo's update button both open MyProfileFragment.showPictureSourceDialog,
 * and mPictureIdToUpdate, set just before, decides in onActivityResult whether the picture is
 * added or replaces a photo. AsynTaskChangePhoto sends the change and, on success, starts
 * AsynTaskGetGallery, which refills mPhotos in place and notifies the adapter. Each task judges
 * success by WebService's static status fields, read after its own call.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.Dialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.GalleryDataAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.C;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.GeloryDataSet;
import com.alretec.tsr.webservices.WebService;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Drawer row 9: the user's photo grid. A photo is added from the camera or the device's
 * pictures; tapping one opens it big with share, update (replace) and delete buttons. The grid
 * reloads after every change.
 */
public class GalleryFragment extends Fragment {

	/**
	 * Tags sent as params[0] of AsynTaskChangePhoto and compared there with equals.
	 */
	private static final String ADD = "add", UPDATE = "update", DELETE = "delete";

	private Context mContext;
	private SharedPref mSharedPref;
	private GridView mGridView;
	/**
	 * The loader clears and refills this same list before notifying the adapter, and the grid's
	 * click handler indexes into it by position.
	 */
	private ArrayList<GeloryDataSet> mPhotos = new ArrayList<GeloryDataSet>();
	private GalleryDataAdapter mAdapter;
	/** The photo that the next picked picture replaces; "" adds a new photo instead. */
	private String mPictureIdToUpdate = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_layout_gallery,
				container, false);
		mContext = getActivity();
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mGridView = (GridView) getView().findViewById(R.id.gallery_grid_view);
		// The adapter also sets up the image loader used by the big photo.
		mAdapter = new GalleryDataAdapter(mContext, mPhotos);
		// Set with the still empty list so the grid exists before the first load returns.
		mGridView.setAdapter(mAdapter);
		mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				showBigImage(mPhotos.get(position));
			}
		});
		((Button) getView().findViewById(R.id.gallery_button_add_photo))
				.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// Cleared so that an earlier update tap does not turn this new photo into
						// a replacement.
						mPictureIdToUpdate = "";
						MyProfileFragment.showPictureSourceDialog(GalleryFragment.this);
					}
				});

		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			new AsynTaskGetGallery().execute(mSharedPref.getUserId());
		}
	}

	/**
	 * The photo in a titleless dialog of 90% by 70% of the screen, as the training goal photos
	 * are shown, here with its share, update and delete buttons.
	 */
	private void showBigImage(final GeloryDataSet item) {
		final Dialog dialog = new Dialog(mContext);
		View view = LayoutInflater.from(mContext).inflate(R.layout.alert_dialog_image_details, null);
		ImageView photo = (ImageView) view.findViewById(R.id.image_view_details_dilog);
		ImageLoader.getInstance().displayImage(item.getmStringHorseImage(), photo);

		view.findViewById(R.id.galery_share_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (!AppUtil.isConnectedToInternet(mContext)) {
					AppUtil.showCustomDialog(mContext,
							getResources().getString(R.string.net_connection_msg));
				} else {
					// The share path may have to download the image again, so it is skipped when
					// offline.
					sharePhoto(item.getmStringHorseImage());
				}
			}
		});
		view.findViewById(R.id.galery_share_update).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog's photo is remembered only through mPictureIdToUpdate, because
				// onActivityResult receives just the picture.
				dialog.dismiss();
				mPictureIdToUpdate = item.getmStringHorseId();
				MyProfileFragment.showPictureSourceDialog(GalleryFragment.this);
			}
		});
		view.findViewById(R.id.galery_delete_button).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
				if (!AppUtil.isConnectedToInternet(mContext)) {
					AppUtil.showCustomDialog(mContext,
							getResources().getString(R.string.net_connection_msg));
				} else {
					// Only the picture id is sent for a delete; the grid reloads once the task
					// succeeds.
					new AsynTaskChangePhoto().execute(DELETE, item.getmStringHorseId());
				}
			}
		});

		// Example: a 1080 by 1920 screen gives a 972 by 1344 dialog.
		int width = mContext.getResources().getDisplayMetrics().widthPixels;
		int height = mContext.getResources().getDisplayMetrics().heightPixels;
		// The platform requires window features to be requested before setContentView.
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		// Sizing the window after the content is set and before show gives the fixed 90% by 70%
		// size.
		dialog.getWindow().setLayout((int) (width * 0.9), (int) (height * 0.7));
		dialog.show();
	}

	/** Loads the photo, saves it as a JPEG file and offers it through the share chooser. */
	private void sharePhoto(String url) {
		ImageLoader.getInstance().loadImage(url, new SimpleImageLoadingListener() {
			@Override
			public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
				// The time in milliseconds in the name gives each share its own file.
				File file = new File(Environment.getExternalStorageDirectory(),
						"gallery_" + System.currentTimeMillis() + ".jpeg");
				try {
					FileOutputStream out = new FileOutputStream(file);
					loadedImage.compress(Bitmap.CompressFormat.JPEG, 90, out);
					out.close();
				} catch (IOException e) {
					// No share intent is sent when the file cannot be written.
					AppUtil.showCustomDialog(mContext, "Could not share the picture");
					return;
				}
				Intent share = new Intent(Intent.ACTION_SEND);
				share.setType("image/jpeg");
				share.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
				mContext.startActivity(Intent.createChooser(share, "Share Image"));
			}

			@Override
			public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
				AppUtil.showCustomDialog(mContext, "Could not share the picture");
			}
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled picks, results without data and other request codes are ignored; a camera
		// result that returns no data is dropped here too.
		if (resultCode != Activity.RESULT_OK || data == null
				|| (requestCode != C.PICK_FROM_CAMERA && requestCode != C.PICK_FROM_GALLERY)) {
			return;
		}
		String picture = MyProfileFragment.pictureAsBase64(mContext, requestCode, data);
		if (picture == null) {
			AppUtil.showCustomDialog(mContext, "Could not read the picture");
		} else if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else if (mPictureIdToUpdate.equals("")) {
			// ADD carries the user id, while UPDATE carries the photo's id.
			new AsynTaskChangePhoto().execute(ADD, mSharedPref.getUserId(), picture);
		} else {
			new AsynTaskChangePhoto().execute(UPDATE, mPictureIdToUpdate, picture);
		}
	}

	private class AsynTaskGetGallery extends AsyncTask<String, Void, ArrayList<GeloryDataSet>> {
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
			return WebService.getGoleryData(params[0]);
		}

		@Override
		protected void onPostExecute(ArrayList<GeloryDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				// Clearing and refilling keeps the list instance the adapter and click handler
				// use.
				mPhotos.clear();
				mPhotos.addAll(result);
				mAdapter.notifyDataSetChanged();
			} else {
				// On failure the photos already shown stay in the grid.
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * params[0] is ADD (user id, picture), UPDATE (picture id, picture) or DELETE (picture id);
	 * on success the grid is reloaded.
	 */
	private class AsynTaskChangePhoto extends AsyncTask<String, Void, String> {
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
			// Any tag other than ADD or UPDATE falls through to the delete call with params[1] as
			// the picture id.
			if (params[0].equals(ADD)) {
				// Passes "1" as the third argument, where MyProfileFragment's profile picture
				// upload passes "0".
				return WebService.upDateUserProfilePic(params[1], params[2], "1");
			} else if (params[0].equals(UPDATE)) {
				return WebService.updateGaleryPic(params[1], params[2]);
			}
			return WebService.deleteGaleryPic(params[1]);
		}

		@Override
		protected void onPostExecute(String message) {
			super.onPostExecute(message);
			pd.dismiss();
			// On success the server's message is shown as a toast and the list is fetched again,
			// with a second progress dialog.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
				new AsynTaskGetGallery().execute(mSharedPref.getUserId());
			} else {
				AppUtil.showCustomDialog(mContext, message);
			}
		}
	}
}
