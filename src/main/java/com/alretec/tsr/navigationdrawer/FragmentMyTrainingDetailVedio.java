/*
 * Loads the videos for one horse and training goal from the web service and shows them in a grid;
 * a tap opens a YouTube watch address built from that item's video id. onCreateView reads the two
 * arguments, onActivityCreated finds the grid and starts the background task only when online, and
 * the task's onPostExecute judges success by the status WebService left in its static fields
 * during the call.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.MyTrainingGoalVedioDataAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.MyTrainingVideodataSet;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;

/**
 * The videos of one training goal (arguments "horseid" and "goalno"); a tap plays the video on
 * YouTube.
 */
public class FragmentMyTrainingDetailVedio extends Fragment {

	private GridView mGridViewVedio;
	private Context mContext;
	private String mHorseId, mGoalNo;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_my_training_detail_vedio, container, false);
		mContext = getActivity();
		// The fragment must be created with an arguments Bundle; a missing key gives null, which
		// is passed unchanged to the web service.
		mHorseId = getArguments().getString("horseid");
		mGoalNo = getArguments().getString("goalno");
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Looked up here because getView() returns the inflated root only after onCreateView has
		// returned.
		mGridViewVedio = (GridView) getView().findViewById(
				R.id.grid_view_my_training_detail_vedio);
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			// Order matters: doInBackground reads params[0] as the horse id and params[1] as the
			// goal number.
			new AsynTaskGetTrainingGoalVedio().execute(mHorseId, mGoalNo);
		}
	}

	/**
	 * Loads the goal's videos (params: horse id, goal number) into the grid.
	 */
	private class AsynTaskGetTrainingGoalVedio extends
			AsyncTask<String, Void, ArrayList<MyTrainingVideodataSet>> {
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
		protected ArrayList<MyTrainingVideodataSet> doInBackground(String... params) {
			return WebService.getMyTrainingDataVedio(params[0], params[1]);
		}

		@Override
		protected void onPostExecute(final ArrayList<MyTrainingVideodataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// A null list counts as failure even when the status says success.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				mGridViewVedio.setAdapter(new MyTrainingGoalVedioDataAdapter(mContext, result));
				mGridViewVedio.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						startActivity(new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://www.youtube.com/watch?v="
										+ result.get(position).getYouTubeVedioId())));
					}
				});
			} else {
				// On failure the grid keeps no adapter and stays empty.
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}
}
