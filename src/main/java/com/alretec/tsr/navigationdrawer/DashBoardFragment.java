package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.DashBoardAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.DashBoardHorseData;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;

/**
 * Drawer row 1: the user's horses with their award icons. A horse opens its Awards Wall (row 6)
 * and the button opens My Results (row 5), both through the host activity's callbacks.
 */
public class DashBoardFragment extends Fragment implements View.OnClickListener {

	/** Opens My Results; the host switches to the given drawer row. */
	public interface OPenResultFragment {
		void OnFragMentResultChangeListner(int postion);
	}

	/** Opens the Awards Wall with the horse's list position, which the wall selects. */
	public interface OPenAwardFragment {
		void OnFragMentAwardChangeListner(int postion, String horseposition);
	}

	private Context mContext;
	private SharedPref mSharedPref;
	private ListView mListView;
	private Button mButtonMyResults;
	private OPenResultFragment mResultListener;
	private OPenAwardFragment mAwardListener;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		mResultListener = (OPenResultFragment) activity;
		mAwardListener = (OPenAwardFragment) activity;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_layout_dashboard,
				container, false);
		mContext = getActivity();
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		mListView = (ListView) getView().findViewById(R.id.dashboard_list_view);
		mButtonMyResults = (Button) getView().findViewById(R.id.dashboard_button_my_results);
		mButtonMyResults.setOnClickListener(this);

		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			new AsynTaskGetDashBoardData().execute(mSharedPref.getUserId());
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.dashboard_button_my_results) {
			mResultListener.OnFragMentResultChangeListner(5);
		}
	}

	private class AsynTaskGetDashBoardData extends
			AsyncTask<String, Void, ArrayList<DashBoardHorseData>> {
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
		protected ArrayList<DashBoardHorseData> doInBackground(String... params) {
			return WebService.getDashBoardHorsedata(params[0]);
		}

		@Override
		protected void onPostExecute(final ArrayList<DashBoardHorseData> result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				mListView.setAdapter(new DashBoardAdapter(mContext, result));
				mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						// An empty slot ("generated" "1") has no awards wall to open.
						if (result.get(position).getHorseGenrated().equals("1")) {
							AppUtil.showCustomDialog(mContext, "This horse is not added");
						} else {
							// The dashboard and the wall's spinner list the horses in the same
							// order, so the list position selects the same horse there.
							mAwardListener.OnFragMentAwardChangeListner(6,
									String.valueOf(position));
						}
					}
				});
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}
}
