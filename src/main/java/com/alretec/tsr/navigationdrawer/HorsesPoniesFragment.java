package com.alretec.tsr.navigationdrawer;

import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.HorsesPoniesDataAdaper;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;

/**
 * Grid of the user's horses, reloaded from the server on every resume. Tapping a horse opens
 * HorsePoniesDetailActivity for it.
 */
public class HorsesPoniesFragment extends Fragment {

	private GridView mGridView;
	private String result;
	private Context mContext;
	private TextView mClickHorse;
	private SharedPref mSharedPref;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_layout_horsesponies, container, false);
		// The async task and onResume use mContext and mSharedPref, so they must be set here,
		// before the fragment resumes.
		mContext=getActivity();
		mSharedPref=SharedPref.getInstance(mContext);
		//Hide the soft key board
		InputMethodManager imm = (InputMethodManager)getActivity().getSystemService(
			      Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
		return rootView;
	}

	/**
	 * This make the grid view scrool on the of the sorl view
	 */
	private void maKeGridViewScroll() {
		mGridView.setVisibility(View.VISIBLE);
		// On touch down, the parent is told not to intercept, so the grid can scroll inside an
		// outer scroll view. On touch up, the parent may intercept again. The event is passed on
		// to the grid and then consumed by returning true.
		mGridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}

				// Handle GridView touches, scrolling dialog and others.
				v.onTouchEvent(event);
				return true;
			}
		});
	}
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();
	}
	/**
	 * Find all the id of the view and set the listner where it require  
	 */
	private void findIdSetListner() {
		// Views are looked up here rather than in onCreateView because getView() only returns the
		// layout after onCreateView has returned.
		mGridView=(GridView)getView().findViewById(R.id.grid_view_horses_ponies);
		mClickHorse=(TextView)getView().findViewById(R.id.text_view_lable_click_horse);
	}
	@Override
	public void onResume() {
		super.onResume();
		{ 
			// asynck calls
			if(mSharedPref.getUserId().equals("")){
				// Call the custom dialog if the user is not login
				AppUtil.showCustomDialog(mContext, "Please Login Again");
			}
			else{
				// This runs on every resume, so coming back from the detail screen fetches the
				// list again. An empty user id means no one is logged in, and no request is made.
				new AsynTaskGetHorsePoniesData().execute(mSharedPref.getUserId());
			}
		}
	}
	/**
	 * This asynck background thread used to get horse info from server 
	 */
	private class AsynTaskGetHorsePoniesData extends AsyncTask<String, Void, ArrayList<HorsePoniesDataSet>>{
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// pre-execute code...
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<HorsePoniesDataSet> doInBackground(String... params) {

			ArrayList<HorsePoniesDataSet> horseData=WebService.getHorsePoniesData(params[0]);// pass UserId as param
			return horseData;
		}
		protected void onPostExecute(final ArrayList<HorsePoniesDataSet>result) {
			super.onPostExecute(result);
			pd.dismiss();
			// WebService.jsonStatus is static state set by the last call, and 1 means success. On
			// any other status the grid is hidden and the server's message is shown.
			if(WebService.jsonStatus==URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null){
				maKeGridViewScroll();
				HorsesPoniesDataAdaper mAdaper=new HorsesPoniesDataAdaper(mContext, result);
				mGridView.setAdapter(mAdaper);
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position,
							long id) {
						Intent intent=new Intent(mContext,HorsePoniesDetailActivity.class);
						// The detail activity gets the horse under the keys "horseid", "horsename"
						// and "horseImageUrl".
						intent.putExtra("horseid", result.get(position).getHorseId());//HorseId Pass for the detail show in activity
						intent.putExtra("horsename", result.get(position).getHorseName());//Horse name Pass for the detail show in activity
						intent.putExtra("horseImageUrl", result.get(position).getHorseImageUrl());//Horse image url Pass for the detail show in activity
						startActivityForResult(intent, 1);
					}

				});
			}
			else{
				mGridView.setVisibility(View.INVISIBLE);
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}
} // end class HorsesPoniesFragment
