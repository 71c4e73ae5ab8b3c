/*
 * Shows the user's horses in a grid with three yes/no radio groups, loads both from the web
 * service, and sends each radio choice back to it. On every resume it checks the connection and,
 * if a user id is stored, starts AsynTaskGetHorsePoniesData. If that succeeds it fills the grid
 * and then starts AsynTaskGetUserDataTrainingGoal, which sets the radio groups from the first
 * record returned. Each radio tap stores "1" or "0" in one of three selection fields and posts all
 * three, together with mCrrentSelectedHorseId, through AsynTaskGetSelectedHorseDetail. Every task
 * reads success from the static WebService.jsonStatus, not from its own return value.
 */
package com.alretec.tsr.navigationdrawer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.HorsesPoniesDataAdaper;
import com.alretec.tsr.adapter.UserDataTrainingGoal;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import java.util.ArrayList;

public class MyTarainingAndGoalFragment extends Fragment implements
		View.OnClickListener {

	private Context mContext;
	private ArrayList<HorsePoniesDataSet> horseData;
	private TextView mTextViewTSRHere;
	private GridView mGridView;
	private TextView mHoresName1;
	private TextView mHoresName2;
	private TextView mHoresName3;
	private TextView mHoresName4;
	private TextView mHoresName5;
	private SharedPref mSharedPref;

	private String mHorseId1 = "";
	private String mHorseId2 = "";
	private String mHorseId3 = "";
	private String mHorseId4 = "";
	private String mHorseId5 = "";

	/**
	 * Sent as the horse id argument with every radio selection post; it starts as an empty string.
	 */
	private String mCrrentSelectedHorseId = "";

	/**
	 * Selection values for the three radio groups: "1" for yes, "0" for no, and "" until the user
	 * taps that group. All three go out on every post, so a group not yet tapped is sent as "".
	 */
	private String mHorseTsrClinicYes = "";
	private String mHorsePreHoysGroupYes = "";
	private String mHorseHoysGropYes = "";

	/**
	 * The groups are set from code with check and clearCheck when saved answers load, while user
	 * taps reach onClick through listeners on the individual buttons.
	 */
	private RadioGroup mRadioGroupAttendentTsrClinic;
	private RadioGroup mRadioGroupPreHoysGroup;
	private RadioGroup mRadioGroupHoysGrop;

	private RadioButton mRadioButtonAttendentTsrClinicYes;
	private RadioButton mRadioButtonPreHoysGroupYes;
	private RadioButton mRadioButtonGroupHoysGropYes;

	private RadioButton mRadioButtonAttendentTsrClinicNo;
	private RadioButton mRadioButtonPreHoysGroupNo;
	private RadioButton mRadioButtonGroupHoysGropNo;

	private Button mButtonTSRMembership;
	private Button mButtonFindTsrClinic;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment framework attaches the returned view itself.
		View rootView = inflater.inflate(
				R.layout.fragment_layout_my_trining_and_goal, container, false);
		// Hides the soft keyboard for the window that holds the fragment's container.
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
		// The hosting activity is kept as the context for every dialog, progress dialog, adapter
		// and intent built later.
		mContext = getActivity();
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	/**
	 * This method make the grid view scroll on the soll view
	 */
	@SuppressLint("ClickableViewAccessibility")
	private void maKeGridViewScroll() {
		// Makes the grid visible again, because the failure path in AsynTaskGetHorsePoniesData
		// sets it to INVISIBLE.
		mGridView.setVisibility(View.VISIBLE);
		mGridView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();
				switch (action) {
				// On touch down the parent is told not to intercept, so a drag scrolls the grid
				// rather than the enclosing scroll container. Lifting the finger on ACTION_UP
				// gives interception back.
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
				// The event has already been passed to the grid's own onTouchEvent, so the grid
				// still scrolls and reports item clicks even though the listener consumes the
				// event.
				return true;
			}
		});
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		// Views are looked up here because getView() is available at this point, and the lifecycle
		// runs this before onResume starts any task that touches them.
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// Horses are fetched again on every resume. With no connection only the message dialog
		// appears, and the grid keeps whatever it showed before.
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			getHorseList();
		}
	}  // end onResume

	/**
	 * Thi method used to get the horse list from server
	 */
	private void getHorseList() {
		// An empty stored user id is treated as logged out, so a dialog is shown and no request is
		// made.
		if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			new AsynTaskGetHorsePoniesData().execute(mSharedPref.getUserId());
		}
	}

	/**
	 * This method find all the id of the view and set listner
	 */
	private void findIdSetListner() {

		mTextViewTSRHere = (TextView) getView().findViewById(
				R.id.text_view_my_training_gole_tsr_here);
		mGridView = (GridView) getView().findViewById(
				R.id.grid_view_horses_ponies_trining_gole);
		mTextViewTSRHere.setTextColor(mContext.getResources().getColor(
				R.color.app_button_color_blue));

		mRadioGroupAttendentTsrClinic = (RadioGroup) getView().findViewById(
				R.id.raddio_group_i_atttend_tsr_clincs);
		mRadioGroupPreHoysGroup = (RadioGroup) getView().findViewById(
				R.id.raddio_group_i_havebeen_talent_spotted);
		mRadioGroupHoysGrop = (RadioGroup) getView().findViewById(
				R.id.raddio_group_hoys_group_yes_no_my_trainning_gole);

		// Change the font style of the RadioButton
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"font/OPEN_SONS.ttf");

		// createFromAsset throws a RuntimeException if the font asset cannot be found, and that
		// would abort the view setup below.
		mRadioButtonAttendentTsrClinicYes = (RadioButton) getView()
				.findViewById(R.id.radio_button_my_training_yes);
		mRadioButtonPreHoysGroupYes = (RadioButton) getView().findViewById(
				R.id.radio_button_i_havebeen_talent_yes);
		mRadioButtonGroupHoysGropYes = (RadioButton) getView().findViewById(
				R.id.radio_button_hoys_group_yes_my_trainning_gole);

		mRadioButtonAttendentTsrClinicNo = (RadioButton) getView()
				.findViewById(R.id.radio_button_my_training_no);
		mRadioButtonPreHoysGroupNo = (RadioButton) getView().findViewById(
				R.id.radio_button_i_havebeen_talent_no);
		mRadioButtonGroupHoysGropNo = (RadioButton) getView().findViewById(
				R.id.radio_button_hoys_group_no_my_trainning_gole);

		mButtonTSRMembership = (Button) getView().findViewById(
				R.id.training_goals_button_tsr_membership);
		mButtonFindTsrClinic = (Button) getView().findViewById(
				R.id.button_trining_goals_find_tsr_clinic);

		// Listeners sit on the buttons rather than the groups, so only real taps trigger a post.
		// Programmatic check() calls made when saved answers load do not.
		mRadioButtonAttendentTsrClinicYes.setOnClickListener(this);
		mRadioButtonPreHoysGroupYes.setOnClickListener(this);
		mRadioButtonGroupHoysGropYes.setOnClickListener(this);
		mRadioButtonAttendentTsrClinicNo.setOnClickListener(this);
		mRadioButtonPreHoysGroupNo.setOnClickListener(this);
		mRadioButtonGroupHoysGropNo.setOnClickListener(this);

		mRadioButtonAttendentTsrClinicYes.setTypeface(font);
		mRadioButtonPreHoysGroupYes.setTypeface(font);
		mRadioButtonGroupHoysGropYes.setTypeface(font);

		mRadioButtonAttendentTsrClinicNo.setTypeface(font);
		mRadioButtonPreHoysGroupNo.setTypeface(font);
		mRadioButtonGroupHoysGropNo.setTypeface(font);

		// COMPLEX_UNIT_PX is used because getDimension already returns pixels. The default SP unit
		// would scale the size a second time.
		mRadioButtonAttendentTsrClinicYes.setTextSize(
				TypedValue.COMPLEX_UNIT_PX, mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));
		mRadioButtonPreHoysGroupYes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));
		mRadioButtonGroupHoysGropYes.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));

		mRadioButtonAttendentTsrClinicNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));
		mRadioButtonPreHoysGroupNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));
		mRadioButtonGroupHoysGropNo.setTextSize(TypedValue.COMPLEX_UNIT_PX,
				mContext.getResources()
						.getDimension(R.dimen.app_thin_text_size));

		mButtonTSRMembership.setOnClickListener(this);
		mButtonFindTsrClinic.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		Intent browserIntent;
		Intent browserIntenttsrclinic;
		// Every branch checks the connection first and shows the standard network message instead
		// of acting when it is offline.
		switch (v.getId()) {

		case R.id.button_trining_goals_find_tsr_clinic:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				// Opens the clinic page in whatever app handles ACTION_VIEW for the URL.
				browserIntenttsrclinic = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://clinic-portal.example/clinics/"));
				startActivity(browserIntenttsrclinic);
			}
			break;

		case R.id.radio_button_my_training_yes:

			// The field is set before the connection check, so an offline choice is kept and
			// included in the next successful post. For example, tapping "no" here while offline
			// stores "0"; a later online tap on the third group's "yes" posts (userId, horseId,
			// "0", "", "1").
			mHorseTsrClinicYes = "1";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				// The argument order must match params[0] to params[4] in
				// AsynTaskGetSelectedHorseDetail.doInBackground: user id, horse id, then the three
				// selections.
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;
		case R.id.radio_button_my_training_no:

			mHorseTsrClinicYes = "0";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;

		case R.id.radio_button_i_havebeen_talent_yes:
			mHorsePreHoysGroupYes = "1";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;

		case R.id.radio_button_i_havebeen_talent_no:
			mHorsePreHoysGroupYes = "0";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;
		case R.id.radio_button_hoys_group_yes_my_trainning_gole:
			mHorseHoysGropYes = "1";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;
		case R.id.radio_button_hoys_group_no_my_trainning_gole:
			mHorseHoysGropYes = "0";

			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				new AsynTaskGetSelectedHorseDetail()
						.execute(mSharedPref.getUserId(),
								mCrrentSelectedHorseId, mHorseTsrClinicYes,
								mHorsePreHoysGroupYes, mHorseHoysGropYes);
			}
			break;
		case R.id.training_goals_button_tsr_membership:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext, getResources()
						.getString(R.string.net_connection_msg));
			} else {
				browserIntent = new Intent(
						Intent.ACTION_VIEW,
						Uri.parse("http://clinic-portal.example/membership/"));
				startActivity(browserIntent);
			}
			break;

		} // end switch
	}

	/**
	 * This asynck thread used to get horse info and show to Grid view
	 */

	private class AsynTaskGetHorsePoniesData extends
			AsyncTask<String, Void, ArrayList<HorsePoniesDataSet>> {
		/**
		 * Created on the UI thread in onPreExecute and dismissed in onPostExecute. Making it
		 * non-cancelable keeps the back key from closing it while the request runs.
		 */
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

			// Runs off the main thread and only makes the network call. All view changes wait for
			// onPostExecute.
			ArrayList<HorsePoniesDataSet> horseData = WebService
					.getHorsePoniesData(params[0]);// pass UserId as param
			return horseData;
		}

		protected void onPostExecute(final ArrayList<HorsePoniesDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Success needs both the shared status flag and a non-null list, so a null list goes
			// to the failure branch even when the status reports success.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				maKeGridViewScroll();
				HorsesPoniesDataAdaper mAdaper = new HorsesPoniesDataAdaper(
						mContext, result);
				mGridView.setAdapter(mAdaper);

				// asynck calls
				new AsynTaskGetUserDataTrainingGoal().execute(mSharedPref
						.getUserId());
				mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {

						// A flag of "1" shows a dialog, "0" opens the details screen, and any
						// other value makes the tap do nothing.
						if (result.get(position).getHorseGenrated().equals("1")) {
							AppUtil.showCustomDialog(mContext,
									"This horse is not added");
						} else if (result.get(position).getHorseGenrated()
								.equals("0")) {
							Intent intent = new Intent(mContext,
									TraingGoalsDetailsActivity.class);
							// The extra keys must match what TraingGoalsDetailsActivity reads.
							// Each value comes from the tapped row of the same list the adapter
							// shows, so position indexes it directly.
							intent.putExtra("imageurl", result.get(position)
									.getHorseImageUrl());
							intent.putExtra("horseid", result.get(position)
									.getHorseId());
							intent.putExtra("horsename", result.get(position)
									.getHorseName());
							intent.putExtra("horseno", result.get(position)
									.getHorseNo());
							intent.putExtra("horsereset", result.get(position)
									.getHorseReset());
							startActivity(intent);
						}

					}

				});

			} else {
				// The grid stays hidden until a later successful load calls maKeGridViewScroll.
				mGridView.setVisibility(View.INVISIBLE);
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/** Asynck backGround thread used to get user tsr clinc detail **/
	private class AsynTaskGetUserDataTrainingGoal
			extends
			AsyncTask<String, Void, ArrayList<UserDataTrainingGoal>> {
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
		protected ArrayList<UserDataTrainingGoal> doInBackground(
				String... params) {

			ArrayList<UserDataTrainingGoal> userData = WebService
					.getUserDataTrainingGoal(params[0]);// pass UserId as param
			return userData;
		}

		protected void onPostExecute(
				final ArrayList<UserDataTrainingGoal> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// Only the first record is read, so a successful response must hold at least one
			// element. Unlike the other tasks, a failure here shows no dialog.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS && result != null) {
				// For each group, "1" checks yes, "0" checks no and "" clears the choice. Any
				// other value leaves the group as it was.
				if (result.get(0).getAttendTsrClininc().equals("1")) {
					mRadioGroupAttendentTsrClinic
							.check(R.id.radio_button_my_training_yes);
				} else if (result.get(0).getAttendTsrClininc().equals("0")) {
					mRadioGroupAttendentTsrClinic
							.check(R.id.radio_button_my_training_no);
				} else if (result.get(0).getAttendTsrClininc().equals("")) {
					mRadioGroupAttendentTsrClinic.clearCheck();
				}

				if (result.get(0).getPreHorses().equals("1")) {
					mRadioGroupPreHoysGroup
							.check(R.id.radio_button_i_havebeen_talent_yes);
				} else if (result.get(0).getPreHorses().equals("0")) {
					mRadioGroupPreHoysGroup
							.check(R.id.radio_button_i_havebeen_talent_no);
				} else if (result.get(0).getPreHorses().equals("")) {
					mRadioGroupPreHoysGroup.clearCheck();
				}

				if (result.get(0).getHoys().equals("1")) {
					mRadioGroupHoysGrop
							.check(R.id.radio_button_hoys_group_yes_my_trainning_gole);
				} else if (result.get(0).getHoys().equals("0")) {
					mRadioGroupHoysGrop
							.check(R.id.radio_button_hoys_group_no_my_trainning_gole);
				} else if (result.get(0).getHoys().equals("")) {
					mRadioGroupHoysGrop.clearCheck();
				}

			}
		}
	}

	/** This Asynck used to post the  user selected radiobutton enteries **/
	private class AsynTaskGetSelectedHorseDetail extends
			AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		/**
		 * Holds the server's reply from doInBackground. AsyncTask makes it visible to
		 * onPostExecute, where it is shown on both success and failure.
		 */
		private String message;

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
		protected Void doInBackground(String... params) {

			// All five strings are passed straight through, so an untouched selection goes to the
			// server as "".
			message = WebService.getSlecthorseTrainingGoal(params[0],
					params[1], params[2], params[3], params[4]);// pass UserId,
																// horse id and
																// selections

			return null;
		}

		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();
			// With no result list to check, the status flag alone decides between a short toast
			// and a dialog. Both show the same server message.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
			} else {
				AppUtil.showCustomDialog(mContext, message);
			}
		}
	}

} // end class MyTarainingAndGoalFragment
