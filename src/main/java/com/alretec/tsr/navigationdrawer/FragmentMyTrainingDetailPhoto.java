/*
 * Shows the photos of one training goal in a grid. The horse id and goal number are read from the
 * fragment arguments in onCreateView. Once the activity exists, onActivityCreated checks the
 * network and starts a task that fetches the photos through WebService. On success the task sets a
 * MyTrainingGoalPhotoDataAdapter on the grid; otherwise it shows the service's status message.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.MyTrainingGoalPhotoDataAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.MyTrainingPhotoDataSet;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;

/**
 * The photos of one training goal (arguments "horseid" and "goalno"); the adapter opens a tapped
 * photo big.
 */
public class FragmentMyTrainingDetailPhoto extends Fragment {

	private GridView mGridViewPhoto;
	private Context mContext;
	private String mHorseId, mGoalNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_my_training_detail_photo, container, false);
		mContext = getActivity();
		// The caller must attach an arguments bundle: with none, this line throws a
		// NullPointerException. A missing key gives null, which is passed on to the request.
		mHorseId = getArguments().getString("horseid");
		mGoalNo = getArguments().getString("goalno");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mGridViewPhoto = (GridView) getView().findViewById(
				R.id.grid_view_my_training_detail_photo);
		// Without a network the grid stays empty and only the dialog is shown; nothing retries
		// later.
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			new AsynTaskGetTrainingGoalPhoto().execute(mHorseId, mGoalNo);
		}
	}

	/**
	 * Loads the goal's photos (params: horse id, goal number) into the grid.
	 */
	private class AsynTaskGetTrainingGoalPhoto extends
			AsyncTask<String, Void, ArrayList<MyTrainingPhotoDataSet>> {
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
		protected ArrayList<MyTrainingPhotoDataSet> doInBackground(String... params) {
			return WebService.getMyTrainingDataPhoto(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(ArrayList<MyTrainingPhotoDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Both a success status and a non-null list are needed; a null list with a success
			// status still ends in the message dialog.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				mGridViewPhoto.setAdapter(new MyTrainingGoalPhotoDataAdapter(mContext, result));
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}
}
