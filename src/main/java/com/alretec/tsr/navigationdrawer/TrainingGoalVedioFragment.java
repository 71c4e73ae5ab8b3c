/*
 * Lets the signed-in user pick one of their horses and a goal, then open the photo or video detail
 * for that pair. onActivityCreated binds the views. If the device is online and a user id is
 * stored, it then starts a background fetch whose result fills the parallel name and id lists and
 * both spinners. Spinner callbacks store the chosen horse id and goal number. Tab clicks check
 * that both are set before a new detail fragment, carrying them as arguments, replaces the
 * container's content. A membership button opens a web page in an external browser.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.C;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;
import java.util.List;

/**
 * This fragment show the Horse Name of Particular regarding the User.
 * 
 * 
 */
public class TrainingGoalVedioFragment extends Fragment implements
		View.OnClickListener, AdapterView.OnItemSelectedListener {
	/**
	 * mHorseName and mHorseId are parallel lists: index i of each comes from the same fetched
	 * entry, and that index equals the spinner position.
	 */
	private List<String> mHorseName = new ArrayList<String>();
	/**
	 * Holds the last fetched list and is replaced whole when a fetch succeeds.
	 */
	private ArrayList<HorsePoniesDataSet> horselist = new ArrayList<HorsePoniesDataSet>();
	private List<String> mHorseId = new ArrayList<String>();

	// these two TextView are the Photo and Video tabs
	private TextView mTextViewPhoto, mTextViewVedio;

	// These two spinner are used for selecting the Horse Name and The GoalNo
	private Spinner mSelectHorseSpinner, mSelectGoal;

	// These Variable store the HorseId,Goal passed to the detail fragments
	private String mStringHorseId = "", mStringGoalNo = "";

	// Context Object
	private Context mContext;

	// SharedPreference Object
	private SharedPref mSharedPref;
	
	private Button mButtonTSRMembership;

	// This method init all the global variables regard this fragment Lifecycle
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(
				R.layout.fragment_layout_training_goal, container, false);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
		mContext = getActivity();
		// Both mContext and mSharedPref must be set here, because onActivityCreated reads them
		// immediately afterwards.
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	// LifeCylce Method of Fragment
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Views are bound before the fetch starts, since the task's onPostExecute fills the
		// spinners found here.
		findIdSetListner();
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext, getResources().getString(
					R.string.net_connection_msg));
		} else {
			// An empty stored user id skips the fetch, so the spinners stay empty and no horse can
			// be chosen.
			if (mSharedPref.getUserId().equals("")) {
				AppUtil.showCustomDialog(mContext,"Please Login Again");
			} else {
				// Pass UserId for Webservice Call.
				new AsynTaskGetHorsePoniesData().execute(mSharedPref.getUserId());
			}

		}

	}

	// This method init all the View & Variable related to this Fragment
	private void findIdSetListner() {
		
		mButtonTSRMembership = (Button) getView().findViewById(
				R.id.button_training_goal_tsr_membership);
		mButtonTSRMembership.setOnClickListener(this);
		
		
		mSelectHorseSpinner = (Spinner) getView().findViewById(
				R.id.training_video_sppiner_horse);
		mSelectHorseSpinner.setOnItemSelectedListener(this);

		mSelectGoal = (Spinner) getView()
				.findViewById(R.id.training_video_sppiner_goleno);
		mSelectGoal.setOnItemSelectedListener(this);

		mTextViewPhoto = (TextView) getView().findViewById(
				R.id.fragment_mytraining_goal_detail_photo);
		mTextViewVedio = (TextView) getView().findViewById(
				R.id.fragment_mytraining_goal_detail_vedio);
		mTextViewPhoto.setOnClickListener(this);
		mTextViewVedio.setOnClickListener(this);
		// Both tab labels share one typeface loaded from the app's assets.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"font/ITCKRIST_0.TTF");
		mTextViewVedio.setTypeface(font);
		mTextViewPhoto.setTypeface(font);
		// Both tabs start unselected, and no detail fragment is shown until the user taps one.
		mTextViewVedio.setTextColor(getResources().getColor(
				R.color.app_button_color_blue));
		mTextViewVedio.setBackgroundResource(R.drawable.selected_tab_white_bg);
		mTextViewPhoto.setTextColor(getResources().getColor(
				R.color.app_button_color_blue));
		mTextViewPhoto.setBackgroundResource(R.drawable.selected_tab_white_bg);

	}

	// Override Method of View ClickListner.
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fragment_mytraining_goal_detail_photo:
			// Method Called according to the Tap Value.
			tabSelection(C.PHOTO_TASK_TAB);
			break;

		case R.id.fragment_mytraining_goal_detail_vedio:
			// Method Called according to the Tap Value.
			tabSelection(C.VEDIO_TASK_TAB);
			break;
			
		case R.id.button_training_goal_tsr_membership:
			 // The connection is checked before the address is handed to the browser.
			 if (!AppUtil.isConnectedToInternet(mContext)) {
					AppUtil.showCustomDialog(mContext, getResources().getString(
							R.string.net_connection_msg));
				} else {
			String httpUrl="http://www.members-portal.example/registration/membership-registration/";
			// ACTION_VIEW with an http address leaves the choice of app to the system.
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(httpUrl));
			startActivity(browserIntent);
				}
			break;
		}
	}

	// This Method Open the Fragment Accordingly to the Tap Value.
	private void openFragment(int TabValue) {
		// Remains null for other tab values, and then no transaction is made.
		Fragment fragment = null;
		switch (TabValue) {

		case C.PHOTO_TASK_TAB:
			Bundle bundlePhoto = new Bundle();
			bundlePhoto.putString("horseid", mStringHorseId);
			bundlePhoto.putString("goalno", mStringGoalNo);
			fragment = new FragmentMyTrainingDetailPhoto();
			fragment.setArguments(bundlePhoto);
			break;
		case C.VEDIO_TASK_TAB:
			Bundle bundleVedio = new Bundle();
			bundleVedio.putString("horseid", mStringHorseId);
			bundleVedio.putString("goalno", mStringGoalNo);
			fragment = new FragmentMyTrainingDetailVedio();
			fragment.setArguments(bundleVedio);
			break;

		}

		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// Each call builds a new fragment and replaces the container's content, so tapping the
			// tab that is already shown reloads it.
			fragmentManager
					.beginTransaction()
					.replace(R.id.activity_vedio_photo_vedio,
							fragment).commit();
		}
	}

	/**
	 * This method sets the spinner Data.
	 */
	private void setSpinnerdata() {


		// The adapter wraps mHorseName itself, so its entries line up with mHorseId by position.
		ArrayAdapter<String> dataAdapterHorseList = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, mHorseName);
		dataAdapterHorseList
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSelectHorseSpinner.setPrompt("Select Horse");
		mSelectHorseSpinner.setAdapter(dataAdapterHorseList);

		// Array Adapter For GoalNo Spinner Here
		List<String> lselectGoalNo = new ArrayList<String>();
		// The goal list is fixed at three entries, and onItemSelected turns each label back into
		// its number.
		lselectGoalNo.add("Goal 1");
		lselectGoalNo.add("Goal 2");
		lselectGoalNo.add("Goal 3");

		ArrayAdapter<String> dataAdapterGoalno = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselectGoalNo);
		dataAdapterGoalno
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSelectGoal.setPrompt("Select Goal");
		mSelectGoal.setAdapter(dataAdapterGoalno);

	}

	// This Method Set the Different Tab Selection on the Click Event.
	private void tabSelection(int tapValue) {
		// Each branch first styles the tapped tab as selected. It then reverts both tabs to the
		// unselected style if the horse or goal is still missing, so a tab shows as selected only
		// when its fragment opens.
		switch (tapValue) {
		case C.PHOTO_TASK_TAB:
			mTextViewVedio.setTextColor(getResources().getColor(
					R.color.app_button_color_blue));
			mTextViewVedio
					.setBackgroundResource(R.drawable.selected_tab_white_bg);
			mTextViewPhoto.setTextColor(getResources().getColor(
					R.color.color_white));
			mTextViewPhoto.setBackgroundResource(getResources().getColor(
					android.R.color.transparent));
			// Here we check for the if condition, User has selected the HorseName & GoalNo
			if (mStringHorseId.equals("")) {
				// The horse is checked before the goal, so when both are missing only the horse
				// message appears.
				AppUtil.showCustomDialog(mContext, "Pleae select horse");
				mTextViewVedio.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewVedio
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
				mTextViewPhoto.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewPhoto
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
			} else if (mStringGoalNo.equals("")) {
				AppUtil.showCustomDialog(mContext, "Please select Goal");
				mTextViewVedio.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewVedio
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
				mTextViewPhoto.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewPhoto
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
			} else {
				// Open Fragment Method Called According to the Tap Value.
				openFragment(C.PHOTO_TASK_TAB);
			}
			break;
		case C.VEDIO_TASK_TAB:
			// Same flow as the photo branch, with the roles of the two labels swapped.
			mTextViewPhoto.setTextColor(getResources().getColor(
					R.color.app_button_color_blue));
			mTextViewPhoto
					.setBackgroundResource(R.drawable.selected_tab_white_bg);
			mTextViewVedio.setTextColor(getResources().getColor(
					R.color.color_white));
			mTextViewVedio.setBackgroundResource(getResources().getColor(
					android.R.color.transparent));
			// Here we check for the if condition, User has selected the HorseName & GoalNo
			if (mStringHorseId.equals("")) {
				AppUtil.showCustomDialog(mContext, "Pleae select horse");
				mTextViewVedio.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewVedio
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
				mTextViewPhoto.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewPhoto
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
			} else if (mStringGoalNo.equals("")) {
				AppUtil.showCustomDialog(mContext, "Please select Goal");
				mTextViewVedio.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewVedio
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
				mTextViewPhoto.setTextColor(getResources().getColor(
						R.color.app_button_color_blue));
				mTextViewPhoto
						.setBackgroundResource(R.drawable.selected_tab_white_bg);
			} else {
				// Open Fragment Method Called According to the Tap Value.
				openFragment(C.VEDIO_TASK_TAB);

			}

			break;

		default:
			break;
		}
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long arg3) {
		// Both spinners share this listener, so the source spinner's id decides which value is
		// stored.
		switch (parent.getId()) {
		case R.id.training_video_sppiner_horse:
			// position indexes the id list, which was filled in the same order as the names. For
			// example, picking the second name stores mHorseId.get(1).
			mStringHorseId =  mHorseId.get(position);
			horselist.get(position).getHorseGenrated();
			Log.e("horseid id==>", mStringHorseId);
			break;
		case R.id.training_video_sppiner_goleno:
			// The goal label is read from the spinner's selected item rather than from position.
			mStringGoalNo = mSelectGoal.getSelectedItem().toString().trim();
			// The Spinner gives "Goal 1,Goal 2,Goal 3"; keep only the number.
			if (mStringGoalNo.equals("Goal 1")) {
				mStringGoalNo = "1";
			} else if (mStringGoalNo.equals("Goal 2")) {
				mStringGoalNo = "2";
			} else if (mStringGoalNo.equals("Goal 3")) {
				mStringGoalNo = "3";
			}
			Log.e("Goal No==>", mStringGoalNo);
			break;
		default:
			break;
		}

	}

	/**
	 * Fetches the user's horse and pony data and fills the spinners.
	 *
	 */
	private class AsynTaskGetHorsePoniesData extends AsyncTask<String, Void, ArrayList<HorsePoniesDataSet>> {
		/**
		 * Created in onPreExecute and dismissed in onPostExecute, both of which run on the main
		 * thread.
		 */
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			// With cancelling turned off, back presses cannot close the dialog while the fetch
			// runs.
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<HorsePoniesDataSet> doInBackground(String... params) {

			// Runs off the main thread; params[0] is the user id passed to execute.
			ArrayList<HorsePoniesDataSet> horseData = WebService.getHorsePoniesData(params[0]);
			return horseData;

		}

		@Override
		protected void onPostExecute(ArrayList<HorsePoniesDataSet> result) {
			super.onPostExecute(result);

			pd.dismiss();
			// The status is read from a static WebService field set by the fetch, and it is
			// checked before the result. A failed status or a null result leaves the lists and
			// spinners as they were.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (result != null) {
					horselist = result;
					// Both lists are cleared and refilled in the same loop, so their indexes stay
					// matched. An empty result yields empty spinners.
					mHorseName.clear();
					mHorseId.clear();
					for (int i = 0; i < result.size(); i++) {
						mHorseName.add(result.get(i).getHorseName());
						mHorseId.add(result.get(i).getHorseId());
					}
					// New adapters replace the spinner contents. mStringHorseId and mStringGoalNo
					// change only when onItemSelected next runs.
					setSpinnerdata();

				}

			}

		}
	}

	/**
	 * Nothing is cleared when a spinner loses its selection, so the last stored horse id and goal
	 * stay in use.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> arg0) {

	}
}
