/*
 * Shows a signed-in user's horses (up to five, as tappable images) and lets the user view, add,
 * edit and delete result events for the chosen horse and update its qualification, sash and medal
 * counts. Each server call runs in an inner AsyncTask that shows a blocking progress dialog, calls
 * a static WebService method off the main thread, then reads the shared WebService.jsonStatus and
 * jsonStatusMessage to decide what to show. Tapping a horse stores its id in CurrentHorseId, which
 * the add, submit and list-refresh calls then send. Both date fields share one date picker, and
 * the dateCounter field tells the picker callback which of them to fill. The share area captures
 * the window to a JPEG on external storage and offers it to a share chooser.
 */
package com.alretec.tsr.navigationdrawer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.OvershootInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.MyResultListItemAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.EventDataSet;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.model.ViewResultDataSet;
import com.alretec.tsr.webservices.WebService;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LruMemoryCache;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Targets JELLY_BEAN and suppresses NewApi because the class calls APIs such as
 * View.setBackground, which needs API level 16.
 */
@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class MyResultsFragment extends Fragment implements OnClickListener {
	private TextView mTextViewWelldone, mTextViewSelectPhoto, mTextShare,
			mTextViewHorse1, mTextViewHorse2, mTextViewHorse3, mTextViewHorse4,
			mTextViewHorse5, mTextHowdo;
	private Button mButtonTSRMembership;
	private Spinner mSpinnerResultSelect, mSpinnerIHaveQualified,
			mSpinnerSashNo, mSpinnerTsrMadel;
	private LinearLayout mLinearLayoutImageHorse1, mLinearLayoutImageHorse2,
			mLinearLayoutImageHorse3, mLinearLayoutImageHorse4,
			mLinearLayoutImageHorse5, mLinearLayoutShare, mLinearLayoutResult;
	private Context mContext;
	private EditText mEditTextName, mEditTextJudge, mEditTextMarks, mEditTextDate;
	private Button mButtonSubmit, mButtonCancel, mBuutonAddEvent;

	private ImageView mImageView2, mImageView1, mImageView3, mImageView4,
			mImageView5;
	/**
	 * The ImageLoader singleton is set up by configureDefaultImageLoader during onActivityCreated,
	 * so it must not be used to display images before that point.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions options;
	private ListView mListView;
	private SharedPref mSharedPref;
	private String mStringHorse1 = "", mStringHorse2 = "", mStringHorse3 = "",
			mStringHorse4 = "", mStringHorse5 = "";
	/**
	 * Filled per slot by AsynTaskGetHorsePoniesData; the horse click handlers check these values
	 * before they fetch anything for a slot.
	 */
	private String mHorseGenrated1 = "", mHorseGenrated2 = "",
			mHorseGenrated3 = "", mHorseGenrated4 = "", mHorseGenrated5 = "";// "1" = not added
	/**
	 * Server ids of the horses in slots one to five; a click on a slot copies its id into
	 * CurrentHorseId.
	 */
	private String mHorseId1 = "", mHorseId2 = "", mHorseId3 = "",
			mHorseId4 = "", mHorseId5 = "";
	/**
	 * Loads the user's horses, with the user id as the only parameter, and fills up to five image
	 * slots with their pictures, names, ids and flags.
	 */
	private class AsynTaskGetHorsePoniesData extends
			AsyncTask<String, Void, ArrayList<HorsePoniesDataSet>> {
		ProgressDialog pd;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The dialog cannot be cancelled, so the screen stays blocked until onPostExecute
			// dismisses it.
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected ArrayList<HorsePoniesDataSet> doInBackground(
				String... params) {
			ArrayList<HorsePoniesDataSet> horseData = WebService
					.getHorsePoniesData(params[0]);
			return horseData;
		}

		@Override
		protected void onPostExecute(ArrayList<HorsePoniesDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			// jsonStatus is a static field on WebService, so it holds the status of the call that
			// just finished in doInBackground; it is read on the main thread after that call
			// returns.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (result != null) {
					// Only the first five entries have a slot; entries from index 5 on fall
					// through every branch and are ignored, and a shorter list leaves the
					// remaining slots unchanged.
					for (int i = 0; i < result.size(); i++) {
						// Each image grows from nothing to full size about its centre. The
						// overshoot runs over 300 ms.
						ScaleAnimation scale = new ScaleAnimation(0, 1, 0, 1, Animation.RELATIVE_TO_SELF,
								0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
						scale.setDuration(300);
						scale.setInterpolator(new OvershootInterpolator());

						if (i == 0) {
							imageLoader.displayImage(
									result.get(i).getHorseImageUrl(),
									mImageView1, options);
							
							
							mImageView1.startAnimation(scale);
							// Names longer than seven characters are cut to their first six plus
							// "..", so "Thunderbolt" (11 characters) shows as "Thunde.."; a
							// seven-character name is shown whole.
							if (result.get(i).getHorseName().length() > 7) {
								mTextViewHorse1.setText(result.get(i)
										.getHorseName().substring(0, 6)
										+ "..");
							} else {
								mTextViewHorse1.setText(result.get(i)
										.getHorseName());
							}
							// These per-slot values are what the click handler for image one reads
							// later; slots two to five below store theirs the same way.
							mHorseId1 = result.get(i).getHorseId();
							mHorseGenrated1 = result.get(i).getHorseGenrated();
						} else if (i == 1) {
							imageLoader.displayImage(
									result.get(i).getHorseImageUrl(),
									mImageView2, options);
							mImageView2.startAnimation(scale);
							if (result.get(i).getHorseName().length() > 7) {
								mTextViewHorse2.setText(result.get(i)
										.getHorseName().substring(0, 6)
										+ "..");
							} else {
								mTextViewHorse2.setText(result.get(i)
										.getHorseName());
							}
							mHorseId2 = result.get(i).getHorseId();
							mHorseGenrated2 = result.get(i).getHorseGenrated();
						} else if (i == 2) {
							imageLoader.displayImage(
									result.get(i).getHorseImageUrl(),
									mImageView3, options);
							mImageView3.startAnimation(scale);
							if (result.get(i).getHorseName().length() > 7) {
								mTextViewHorse3.setText(result.get(i)
										.getHorseName().substring(0, 6)
										+ "..");
							} else {
								mTextViewHorse3.setText(result.get(i)
										.getHorseName());
							}
							mHorseId3 = result.get(i).getHorseId();
							mHorseGenrated3 = result.get(i).getHorseGenrated();
						} else if (i == 3) {
							imageLoader.displayImage(
									result.get(i).getHorseImageUrl(),
									mImageView4, options);
							mImageView4.startAnimation(scale);
							if (result.get(i).getHorseName().length() > 7) {
								mTextViewHorse4.setText(result.get(i)
										.getHorseName().substring(0, 6)
										+ "..");
							} else {
								mTextViewHorse4.setText(result.get(i)
										.getHorseName());
							}
							mHorseId4 = result.get(i).getHorseId();
							mHorseGenrated4 = result.get(i).getHorseGenrated();
						} else if (i == 4) {
							imageLoader.displayImage(
									result.get(i).getHorseImageUrl(),
									mImageView5, options);
							mImageView5.startAnimation(scale);
							if (result.get(i).getHorseName().length() > 7) {
								mTextViewHorse5.setText(result.get(i)
										.getHorseName().substring(0, 6)
										+ "..");
							} else {
								mTextViewHorse5.setText(result.get(i)
										.getHorseName());
							}
							mHorseId5 = result.get(i).getHorseId();
							mHorseGenrated5 = result.get(i).getHorseGenrated();
						}

					}
				}
			} else {
				// On a non-success status the server's message is shown, and the slots keep
				// whatever they held before.
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * Inflates the layout and captures the context and shared preferences that onActivityCreated
	 * and every later task rely on.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_layout_my_results,
				container, false);
		InputMethodManager imm = (InputMethodManager) getActivity()
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Uses the container's window token to close any soft keyboard left open, so this assumes
		// the fragment is added to a non-null container.
		imm.hideSoftInputFromWindow(container.getWindowToken(), 0);
		mContext = getActivity();
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	/**
	 * The order matters: views must be found before options and spinners are set, options must
	 * exist before the loader is configured with them, and the horse fetch comes last because it
	 * writes into those views.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();
		imageLoader = ImageLoader.getInstance();
		// Every image request falls back to the same small default drawable while loading, for an
		// empty URI and on failure, and is cached in memory and on disc.
		options = new DisplayImageOptions.Builder().showStubImage(R.drawable.default_small_img)
				.cacheInMemory(true).cacheOnDisc(true)
				.showImageForEmptyUri(R.drawable.default_small_img)
				.showImageOnFail(R.drawable.default_small_img).build();
		// Makes options the loader-wide default display options.
		configureDefaultImageLoader(mContext);
		setSpinnerData();
		if (!AppUtil.isConnectedToInternet(mContext)) {
			AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
		} else {
			getHorseList();
		}

	}

	/**
	 * Configures the shared ImageLoader with a 2 * 1024 * 1024 = 2,097,152 byte memory cache, a
	 * 300 MB disc cache, MD5-based cache file names and a decode limit of 480 by 800 pixels.
	 */
	public void configureDefaultImageLoader(Context context) {
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				context).threadPriority(Thread.NORM_PRIORITY - 2)
				.defaultDisplayImageOptions(options)
				.memoryCacheExtraOptions(480, 800)
				.diskCacheExtraOptions(480, 800, null)
				.memoryCache(new WeakMemoryCache())
				.memoryCache(new LruMemoryCache(2 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).discCacheSize(300 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.build();

		// Initialises the singleton; any image request made before this call would have no
		// configuration.
		imageLoader.init(config);
	}

	/**
	 * Starts the horse fetch only when a user id is stored; an empty id means no one is signed in,
	 * so the user is asked to log in again instead.
	 */
	private void getHorseList() {

		if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			new AsynTaskGetHorsePoniesData().execute(mSharedPref
					.getUserId());
		}
	}

	/**
	 * Makes the result list visible and lets it scroll inside its scrolling parent by claiming
	 * touches while a finger is down.
	 */
	private void maKeListViewScroll() {
		mListView.setVisibility(View.VISIBLE);
		mListView.setOnTouchListener(new View.OnTouchListener() {
			// Setting on Touch Listener for handling the touch inside
			// ScrollView
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Disallow the touch request for parent scroll on touch of
				// child view
				int action = event.getAction();
				switch (action) {
				// On touch-down the parent is told not to steal the gesture, so vertical drags
				// scroll the list and not the outer view.
				case MotionEvent.ACTION_DOWN:
					// Disallow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(true);
					break;

				// Lifting the finger hands touch interception back to the parent, so the outer
				// view scrolls again when touched outside the list.
				case MotionEvent.ACTION_UP:
					// Allow ScrollView to intercept touch events.
					v.getParent().requestDisallowInterceptTouchEvent(false);
					break;
				}
				// The event is passed on to the list itself before returning true, so the list
				// still scrolls and handles item clicks even though the listener consumes every
				// event.
				v.onTouchEvent(event);
				return true;
			}
		});
	}

	/**
	 * Builds fresh adapters for the four main spinners; assigning a new adapter puts each spinner
	 * back on its first entry, which is why the click handlers and the cancel button call this to
	 * reset the form.
	 */
	private void setSpinnerData() {

		// Result
		List<String> lselectResult = new ArrayList<String>();
		int i;
		// Fourteen entries: positions 0 to 9 hold "1" to "10" and positions 10 to 13 hold the four
		// labels, which resultCode later turns into codes 11 to 14.
		for (i = 1; i < 15; i++) {
			if (i < 11) {
				lselectResult.add(String.valueOf(i));
			} else if (i == 11) {
				lselectResult.add("Champ");// 11
			} else if (i == 12) {
				lselectResult.add("Res Champ");// 12
			} else if (i == 13) {
				lselectResult.add("Sup");
			} else if (i == 14) {
				lselectResult.add("Res Sup");
			}
		}
		ArrayAdapter<String> dataAdapterResults = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselectResult);
		dataAdapterResults
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerResultSelect.setPrompt("");
		mSpinnerResultSelect.setAdapter(dataAdapterResults);
		// I have Qualisfed
		List<String> lselectihaveQualified = new ArrayList<String>();
		// Ten entries, "1" to "10"; setNoofCardsData relies on value n sitting at position n - 1.
		for (i = 1; i < 11; i++) {
			if (i < 11) {
				lselectihaveQualified.add(String.valueOf(i));
			}
		}
		ArrayAdapter<String> dataAdapterIHaveQualifed = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselectihaveQualified);
		dataAdapterIHaveQualifed
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerIHaveQualified.setPrompt("");
		mSpinnerIHaveQualified.setAdapter(dataAdapterIHaveQualifed);
		// I have a TSR with
		List<String> lselectIHaveSacshNo = new ArrayList<String>();
		// Forty entries, "1" to "40"; setNoSach relies on value n sitting at position n - 1.
		for (i = 1; i < 41; i++) {
			lselectIHaveSacshNo.add(String.valueOf(i));
		}
		ArrayAdapter<String> dataAdapterSacshNo = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselectIHaveSacshNo);
		dataAdapterSacshNo
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerSashNo.setPrompt("");
		mSpinnerSashNo.setAdapter(dataAdapterSacshNo);
		// medal
		List<String> lselecTsrMedal = new ArrayList<String>();
		// The order Gold, Silver, Bronze matches positions 0, 1 and 2, which setNoOfMedal selects
		// for codes "1", "2" and "3".
		lselecTsrMedal.add("Gold");// 1
		lselecTsrMedal.add("Silver");// 2
		lselecTsrMedal.add("Bronze");// 3
		ArrayAdapter<String> dataAdapteTsrMadel = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselecTsrMedal);
		dataAdapteTsrMadel
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSpinnerTsrMadel.setPrompt("");
		mSpinnerTsrMadel.setAdapter(dataAdapteTsrMadel);
	}

	/**
	 * Looks up and styles the views and registers this fragment as the click listener; getView()
	 * is only non-null once onCreateView has returned, which is why this runs from
	 * onActivityCreated.
	 */
	private void findIdSetListner() {
		mTextViewWelldone = (TextView) getView().findViewById(
				R.id.text_view_my_results_well_done);
		mTextViewSelectPhoto = (TextView) getView().findViewById(
				R.id.text_view_my_results_select);
		mTextShare = (TextView) getView().findViewById(
				R.id.text_view_share_my_result_share);
		mTextHowdo = (TextView) getView()
				.findViewById(R.id.my_result_i_get_a_tsr);
		mSpinnerResultSelect = (Spinner) getView().findViewById(
				R.id.my_results_sppiner_results);
		mListView = (ListView) getView().findViewById(R.id.my_result_list_view);
		mSpinnerIHaveQualified = (Spinner) getView().findViewById(
				R.id.my_result_sppiner_i_have_qualified);
		mSpinnerSashNo = (Spinner) getView().findViewById(
				R.id.my_result_sppiner_i_have_a_tsr_sash);
		mSpinnerTsrMadel = (Spinner) getView().findViewById(
				R.id.my_result_sppiner_i_have_a_tsr_madel);
		// set text color
		mTextViewWelldone.setTextColor(mContext.getResources().getColor(
				R.color.app_button_color_blue));
		mTextShare.setTextColor(mContext.getResources().getColor(
				R.color.app_button_color_blue));
		mTextHowdo.setTextColor(mContext.getResources().getColor(
				R.color.app_button_color_blue));
		mTextViewSelectPhoto.setTextColor(mContext.getResources().getColor(
				R.color.app_button_color_red));
		// Set spinner Background
		mSpinnerResultSelect.setBackgroundDrawable(getActivity()
				.getResources().getDrawable(R.drawable.spinner_arrow_half));
		mSpinnerIHaveQualified.setBackgroundDrawable(getActivity()
				.getResources().getDrawable(R.drawable.spinner_arrow));
		mSpinnerSashNo.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.spinner_arrow));
		mSpinnerTsrMadel.setBackgroundDrawable(getActivity().getResources()
				.getDrawable(R.drawable.spinner_arrow));
		// ImageView
		mImageView1 = (ImageView) getView().findViewById(
				R.id.my_results_gole_image_horse1);
		mImageView2 = (ImageView) getView().findViewById(
				R.id.my_results_image_horse2);
		mImageView3 = (ImageView) getView().findViewById(
				R.id.my_results_image_horse3);
		mImageView4 = (ImageView) getView().findViewById(
				R.id.my_results_image_horse4);
		mImageView5 = (ImageView) getView().findViewById(
				R.id.my_results_image_horse5);
		// TextView
		mTextViewHorse1 = (TextView) getView().findViewById(
				R.id.text_view_my_results_horse1_name);
		mTextViewHorse2 = (TextView) getView().findViewById(
				R.id.text_view_my_results_horse2_name);
		mTextViewHorse3 = (TextView) getView().findViewById(
				R.id.text_view_my_results_horse3_name);
		mTextViewHorse4 = (TextView) getView().findViewById(
				R.id.text_view_my_results_horse4_name);
		mTextViewHorse5 = (TextView) getView().findViewById(
				R.id.text_view_results_horse5_name);
		// Linear Layout
		mLinearLayoutImageHorse1 = (LinearLayout) getView().findViewById(
				R.id.Linear_layout_my_results_gole_image_horse1);
		mLinearLayoutImageHorse2 = (LinearLayout) getView().findViewById(
				R.id.Linear_layout_my_results_gole_image_horse2);
		mLinearLayoutImageHorse3 = (LinearLayout) getView().findViewById(
				R.id.Linear_layout_my_results_gole_image_horse3);
		mLinearLayoutImageHorse4 = (LinearLayout) getView().findViewById(
				R.id.Linear_layout_my_results_gole_image_horse4);
		mLinearLayoutImageHorse5 = (LinearLayout) getView().findViewById(
				R.id.Linear_layout_my_results_gole_image_horse5);
		// set OnLick
		mLinearLayoutImageHorse1.setOnClickListener(this);
		mLinearLayoutImageHorse2.setOnClickListener(this);
		mLinearLayoutImageHorse3.setOnClickListener(this);
		mLinearLayoutImageHorse4.setOnClickListener(this);
		mLinearLayoutImageHorse5.setOnClickListener(this);
		// button
		mButtonSubmit = (Button) getView()
				.findViewById(R.id.my_results_button_submit);
		mButtonCancel = (Button) getView()
				.findViewById(R.id.my_results_button_cancel);
		// set OnClick
		mButtonSubmit.setOnClickListener(this);
		mButtonCancel.setOnClickListener(this);
		
		// Edit Text
				mEditTextDate = (EditText) getView().findViewById(
						R.id.edit_text_my_results_date);
				// TYPE_NULL keeps the soft keyboard from opening, so the date can only be set
				// through the picker that a click on this field opens.
				mEditTextDate.setInputType(InputType.TYPE_NULL);
				mEditTextDate.setOnClickListener(this);
				
		mBuutonAddEvent = (Button) getView().findViewById(
				R.id.my_results_button_add);

		mBuutonAddEvent.setOnClickListener(this);
		
		// Edit Text
		mEditTextJudge = (EditText) getView().findViewById(
				R.id.edit_text_my_results_judge);
		mEditTextName = (EditText) getView().findViewById(
				R.id.edit_text_my_results_enter_name);
		mEditTextMarks = (EditText) getView().findViewById(
				R.id.my_results_edit_text_marks_percentage_time);

		
		// button
		mButtonTSRMembership = (Button) getView().findViewById(
				R.id.my_result_button_tsr_membership);
		// LinearLayout
		mLinearLayoutShare = (LinearLayout) getView().findViewById(
				R.id.linrear_layout_share_result_fragment);
		mLinearLayoutResult = (LinearLayout) getView().findViewById(
				R.id.linrear_layout_my_result_list_view);
		// The results section stays hidden until one of the result tasks has a list to show.
		mLinearLayoutResult.setVisibility(View.GONE);
		// set on click
		mButtonTSRMembership.setOnClickListener(this);
		mTextHowdo.setOnClickListener(this);
		mLinearLayoutShare.setOnClickListener(this);
		// The typeface is read from the app's assets each time the views are set up and applied to
		// the share and select-photo labels.
		Typeface font = Typeface.createFromAsset(mContext.getAssets(),
				"font/ITCKRIST_0.TTF");
		mTextShare.setTypeface(font);
		mTextViewSelectPhoto.setTypeface(font);
	}

	/**
	 * Dispatches clicks for the five horse slots, the date field, the add, share, submit and
	 * cancel controls and the two membership links.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.Linear_layout_my_results_gole_image_horse1:
			// Picking a horse first clears the form and resets the spinners so no values carry
			// over from the previously chosen horse.
			mListView.setVisibility(View.GONE);
			mEditTextName.setText("");
			mEditTextJudge.setText("");
			mEditTextMarks.setText("");
			mEditTextDate.setText("");
			setSpinnerData();
			// The chosen image gets the selected background and the other four get the unselected
			// one.
			mImageView1.setBackground(mContext.getResources().getDrawable(
					R.drawable.image_selector));
			mImageView2.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView3.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView4.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView5.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			// A flag of "1" marks the horse as not added: the slot is un-highlighted and
			// CurrentHorseId keeps whatever horse was chosen before.
			if(mHorseGenrated1.equals("1")){
				AppUtil.showCustomDialog(mContext, "This horse is not added");
				mImageView1.setBackground(mContext.getResources().getDrawable(
						R.drawable.unselector_image));
			}else{
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				// From here on, add, submit and refresh calls send this horse's id.
				CurrentHorseId = mHorseId1;
				new AsynTaskViewResult().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
			}
			break;
		case R.id.Linear_layout_my_results_gole_image_horse2:
			mListView.setVisibility(View.GONE);
			mEditTextName.setText("");
			mEditTextJudge.setText("");
			mEditTextMarks.setText("");
			mEditTextDate.setText("");
			setSpinnerData();
			mImageView2.setBackground(mContext.getResources().getDrawable(
					R.drawable.image_selector));
			mImageView1.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView3.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView4.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView5.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			if(mHorseGenrated2.equals("1")){
				AppUtil.showCustomDialog(mContext, "This horse is not added");
				mImageView2.setBackground(mContext.getResources().getDrawable(
						R.drawable.unselector_image));
			}else{
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				CurrentHorseId = mHorseId2;
				new AsynTaskViewResult().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
			}
			break;
		case R.id.Linear_layout_my_results_gole_image_horse3:
			mListView.setVisibility(View.GONE);
			mEditTextName.setText("");
			mEditTextJudge.setText("");
			mEditTextMarks.setText("");
			mEditTextDate.setText("");
			setSpinnerData();
			mImageView3.setBackground(mContext.getResources().getDrawable(
					R.drawable.image_selector));
			mImageView1.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView2.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView4.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView5.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			if(mHorseGenrated3.equals("1")){
				AppUtil.showCustomDialog(mContext, "This horse is not added");
				mImageView3.setBackground(mContext.getResources().getDrawable(
						R.drawable.unselector_image));
			}else{
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				CurrentHorseId = mHorseId3;
				new AsynTaskViewResult().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
			}
			break;
		case R.id.Linear_layout_my_results_gole_image_horse4:
			mListView.setVisibility(View.GONE);
			mEditTextName.setText("");
			mEditTextJudge.setText("");
			mEditTextMarks.setText("");
			mEditTextDate.setText("");
			setSpinnerData();
			mImageView4.setBackground(mContext.getResources().getDrawable(
					R.drawable.image_selector));
			mImageView1.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView2.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView3.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView5.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			if(mHorseGenrated4.equals("1")){
				AppUtil.showCustomDialog(mContext, "This horse is not added");
				mImageView4.setBackground(mContext.getResources().getDrawable(
						R.drawable.unselector_image));
			}else{
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				CurrentHorseId = mHorseId4;
				new AsynTaskViewResult().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
			}
			break;
		case R.id.Linear_layout_my_results_gole_image_horse5:
			mListView.setVisibility(View.GONE);
			mEditTextName.setText("");
			mEditTextJudge.setText("");
			mEditTextMarks.setText("");
			mEditTextDate.setText("");
			setSpinnerData();
			mImageView5.setBackground(mContext.getResources().getDrawable(
					R.drawable.image_selector));
			mImageView1.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView2.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView3.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			mImageView4.setBackground(mContext.getResources().getDrawable(
					R.drawable.unselector_image));
			if(mHorseGenrated5.equals("1")){
				AppUtil.showCustomDialog(mContext, "This horse is not added");
				mImageView5.setBackground(mContext.getResources().getDrawable(
						R.drawable.unselector_image));
			}else{
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				CurrentHorseId = mHorseId5;
				new AsynTaskViewResult().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
			}
			break;
		case R.id.edit_text_my_results_date:
			// A counter of 1 makes the picker callback write into the form's date field rather
			// than the edit dialog's.
			dateCounter = 1;
			SetDate();
			break;
		case R.id.my_results_button_add:
			if (!AppUtil.isConnectedToInternet(mContext)) {

				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				// Adding an event needs a chosen horse; CurrentHorseId stays empty until a horse
				// slot has been tapped while online.
				if (CurrentHorseId.equals("")) {
					AppUtil.showCustomDialog(
							mContext,
							"Click on a Horse above to start entering your Horses/Ponies Result details");
				} else {
					addevent();
				}

			}
			break;
		case R.id.linrear_layout_share_result_fragment:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				takeScreen();
			}
			break;
		case R.id.my_results_button_submit:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				
				if (CurrentHorseId.equals("")) {

					AppUtil.showCustomDialog(mContext,
							"Click on a Horse above to start entering your Horses/Ponies Result details");

				} else {

					updateUserProfileToServer();

				}
				
				
			}

			break;
		// Cancel only resets the spinners; the name, judge, marks and date fields keep their text.
		case R.id.my_results_button_cancel:
			setSpinnerData();
			break;
		case R.id.my_result_i_get_a_tsr:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				Intent browserIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("http://equestrian-club.example/registration/membership-registration/"));
				startActivity(browserIntent);
			}
			break;
		case R.id.my_result_button_tsr_membership:
			if (!AppUtil.isConnectedToInternet(mContext)) {
				AppUtil.showCustomDialog(mContext,
						getResources().getString(R.string.net_connection_msg));
			} else {
				Intent browserIntent = new Intent(
						"android.intent.action.VIEW",
						Uri.parse("http://equestrian-club.example/registration/membership-registration/"));
				startActivity(browserIntent);
			}
			break;

		default:
			break;
		}

	}

	/**
	 * Renders a view into a new bitmap the size of the screen: the view is measured to exactly the
	 * display width and height, laid out at the origin and drawn onto a canvas backed by the
	 * bitmap.
	 */
	public static Bitmap loadBitmapFromView(Context c, View v) {

		DisplayMetrics dm = c.getResources().getDisplayMetrics();
		v.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels,
				MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(
				dm.heightPixels, MeasureSpec.EXACTLY));
		v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());
		// ARGB_8888 takes four bytes per pixel, so a 1080 by 1920 screen gives a bitmap of 1080 *
		// 1920 * 4 = 8,294,400 bytes.
		Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(),
				v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
		Canvas c1 = new Canvas(returnedBitmap);
		v.draw(c1);

		return returnedBitmap;
	}

	/**
	 * Captures the whole window through its root decor view, writes it as a JPEG file and then
	 * offers that file for sharing.
	 */
	public void takeScreen() {
		View view = getActivity().getWindow().getDecorView().getRootView();
		Bitmap bitmap = loadBitmapFromView(getActivity(), view);
		// The file goes to the root of external storage, named with the current time in
		// milliseconds, so each capture gets its own file.
		String mPath = Environment.getExternalStorageDirectory()
				+ File.separator + "screen_"
				+ System.currentTimeMillis() + ".jpeg";
		File imageFile = new File(mPath);
		OutputStream fout = null;
		try {
			fout = new FileOutputStream(imageFile);
			// Quality 90 on the 0 to 100 JPEG scale; the share chooser is started right after
			// compressing, from the same try block.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fout);
			postImageOnFB(imageFile);
			fout.flush();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			// The stream is closed in every case, including after a failed write; every exception
			// here is only printed and the method returns normally.
			try {
				if (fout != null) {
					fout.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Sends the image through an ACTION_SEND intent typed image/jpeg, wrapped in a chooser so the
	 * user picks the receiving app.
	 */
	private void postImageOnFB(File imageFile) {
		Intent share = new Intent(Intent.ACTION_SEND);
		share.setType("image/jpeg");
		ContentValues values = new ContentValues();
		values.put(Media.TITLE, "title");
		values.put(Media.MIME_TYPE, "image/jpeg");

		Uri uri = Uri.fromFile(imageFile);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		mContext.startActivity(Intent.createChooser(share, "Share Image"));

	}
	/**
	 * Zero-padded parts of the most recently picked date, kept as strings between the steps of the
	 * picker callback.
	 */
	private String day, month, year;
	/**
	 * Receives the date from the picker that SelectDateFragment builds and writes it into
	 * whichever field dateCounter names.
	 */
	private DatePickerDialog.OnDateSetListener pickerListener = new DatePickerDialog.OnDateSetListener() {

		public void onDateSet(DatePicker view, int selectedYear,
				int selectedMonth, int selectedDay) {

			year = String.valueOf(selectedYear);
			month = String.valueOf(selectedMonth);
			day = String.valueOf(selectedDay);

			// Days below 10 get a leading zero, so day 7 becomes "07".
			if (Integer.parseInt(day) < 10) {
				day = "0" + day;
			}

			// The picker reports months from 0, so one is added before padding: selectedMonth 2
			// becomes "03" and selectedMonth 11 becomes "12".
			if (((Integer.parseInt(month) + 1)) < 10) {

				month = "0" + ((Integer.parseInt(month) + 1));
			} else {
				month = String.valueOf((Integer.parseInt(month) + 1));
			}
			// The yyyy-MM-dd string is converted by AppUtil.convertDateToDDMMYYY for display; with
			// a counter of 0, or any value other than 1 or 2, the pick is discarded.
			if (dateCounter == 1) {
				mEditTextDate.setText(AppUtil.convertDateToDDMMYYY((year + "-"
						+ month + "-" + day + " ").trim()));
			} else if (dateCounter == 2) {
				mAlertBoxEventDate.setText(AppUtil.convertDateToDDMMYYY((year + "-"
						+ month + "-" + day + " ").trim()));
			}

		}
	};

	/**
	 * Which field the next picked date belongs to: 0 before any picker has opened, 1 for the
	 * form's date field and 2 for the edit dialog's; both the picker callback and
	 * SelectDateFragment read it.
	 */
	private int dateCounter = 0;

	// Static, so that the framework can make it again when the screen is recreated; the screen that
	// asked for the date is its target fragment, which the fragment manager restores with it.
	public static class SelectDateFragment extends DialogFragment implements
			DatePickerDialog.OnDateSetListener {

		public Dialog onCreateDialog(Bundle savedInstanceState) {
			MyResultsFragment results = (MyResultsFragment) getTargetFragment();
			// the date field that asked: the edit dialog's for dateCounter 2, else the form's
			EditText dateField = results.dateCounter == 2 ? results.mAlertBoxEventDate
					: results.mEditTextDate;
			// get a Calender Object with current date
			Calendar calendar = Calendar.getInstance();
			// convert date to yyyy-mm-dd
			String selectedDate = AppUtil
					.convertDateToYYYYMMDD(dateField.getText().toString());
			int yy, mm, dd;
			// When that date field is empty, the picker opens on today. Otherwise it opens on
			// the date already entered there.
			if (dateField.getText().toString().equalsIgnoreCase("")) {
				yy = calendar.get(Calendar.YEAR);
				mm = calendar.get(Calendar.MONTH);
				dd = calendar.get(Calendar.DAY_OF_MONTH);
			} else {
				// The field holds the display format, so it is first converted back to yyyy-MM-dd
				// and then split into its three numeric parts.
				String dateFields[] = selectedDate.split("-");
				yy = Integer.parseInt(dateFields[0]);
				// One is taken off the month because the picker counts months from 0.
				mm = Integer.parseInt(dateFields[1]) - 1;
				dd = Integer.parseInt(dateFields[2]);
			}
			DatePickerDialog picker = new DatePickerDialog(getActivity(),
					results.pickerListener, yy, mm, dd);
			// Dates after the present moment cannot be picked.
			picker.getDatePicker().setMaxDate(System.currentTimeMillis());
			picker.getDatePicker().setMinDate(new Date().getYear());
			return picker;
		}

		/**
		 * The dialog reports picked dates to the pickerListener it was built with, not to this
		 * method, which does nothing.
		 */
		public void onDateSet(DatePicker view, int yy, int mm, int dd) {
		}
	}

	/**
	 * Server id of the horse the user last opened; empty until a horse slot's results have been
	 * requested.
	 */
	private String CurrentHorseId = "";

	/**
	 * Opens the shared date picker; callers set dateCounter first so the picked date lands in the
	 * right field.
	 */
	private void SetDate() {
		DialogFragment newFragment = new SelectDateFragment();
		// Setting this fragment as the target is what lets SelectDateFragment reach dateCounter,
		// the date fields and pickerListener.
		newFragment.setTargetFragment(this, 0);
		newFragment.show(getFragmentManager(), "DatePicker");
	}

	/**
	 * Checks the form and, if it passes, sends a new event for CurrentHorseId; the date is not
	 * checked, so an empty date field is passed on to the date conversion as it is.
	 */
	private void addevent() {

		String lresult = "";
		String eventName = mEditTextName.getText().toString().trim();
		String eventJudge = mEditTextJudge.getText().toString().trim();
		String eventMarkes = mEditTextMarks.getText().toString().trim();
		String date = mEditTextDate.getText().toString().trim();

		// ArrayAdapter item ids equal positions, so a non-negative id means an item is selected;
		// with nothing selected the spinner reports a negative invalid row id.
		if (mSpinnerResultSelect.getSelectedItemId() > -1) {
			lresult = mSpinnerResultSelect.getSelectedItem().toString().trim();
			lresult = resultCode(lresult);
		}

		// Checks run in order (signed-in user, result, name, judge, marks) and only the first
		// failing one is reported.
		if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext,
					"Please Login Again and get User Id");
		} else if (mSpinnerResultSelect.getSelectedItemId() < 0) {
			AppUtil.showCustomDialog(mContext, "Please Select Result");
		} else if (eventName.equals("") || eventName.length() == 0) {
			AppUtil.showCustomDialog(mContext, "Please Enter Event Name");
		}
		else if (eventJudge.equals("") || eventJudge.length() == 0) {
			AppUtil.showCustomDialog(mContext, "Please Enter Judge of event");
		} else if (eventMarkes.equals("") || eventMarkes.length() == 0) {
			AppUtil.showCustomDialog(mContext, "Please Enter Event Marks");
		}
		else {

			// Parameter order is user id, horse id, result code, name, judge, marks and the date
			// converted to yyyy-MM-dd, matching the indexes AsynTaskAddEvent passes on.
			new AsynTaskAddEvent().execute(mSharedPref.getUserId(),
					CurrentHorseId, lresult, eventName, eventJudge,
					eventMarkes, AppUtil.convertDateToYYYYMMDD(date));
		}

	}

	/**
	 * Turns a result spinner label into the code sent to the server: "Champ" gives "11", "Res
	 * Champ" "12", "Sup" "13" and "Res Sup" "14", ignoring case; numeric labels such as "7" come
	 * back unchanged.
	 */
	private String resultCode(String lresult) {
		if (lresult.equalsIgnoreCase("Champ")) {
			lresult = "11";
		} else if (lresult.equalsIgnoreCase("Res Champ")) {
			lresult = "12";
		} else if (lresult.equalsIgnoreCase("Sup")) {
			lresult = "13";
		} else if (lresult.equalsIgnoreCase("Res Sup")) {
			lresult = "14";
		}
		return lresult;
	}

	/**
	 * Reads the three qualification spinners and sends them for CurrentHorseId; a spinner with
	 * nothing selected contributes an empty string.
	 */
	private void updateUserProfileToServer() {

		String lnoofCoards = "";
		String lnoofSasch = "";
		String lMadel = "";
		if (mSpinnerIHaveQualified.getSelectedItemId() > -1) {
			lnoofCoards = mSpinnerIHaveQualified.getSelectedItem().toString()
					.trim();
		}
		if (mSpinnerSashNo.getSelectedItemId() > -1) {
			lnoofSasch = mSpinnerSashNo.getSelectedItem().toString().trim();
		}
		// Medal labels become codes, so Gold sends "1", Silver "2" and Bronze "3", the same codes
		// setNoOfMedal reads back.
		if (mSpinnerTsrMadel.getSelectedItemId() > -1) {
			lMadel = mSpinnerTsrMadel.getSelectedItem().toString().trim();
			if (lMadel.equalsIgnoreCase("Silver")) {
				lMadel = "2";
			} else if (lMadel.equalsIgnoreCase("Gold")) {
				lMadel = "1";
			} else if (lMadel.equalsIgnoreCase("Bronze")) {
				lMadel = "3";
			}
		}

		// The request is refused only when all three spinners lack a selection; any one selected
		// value is enough to send.
		if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext,
					"Please Login Again and get User Id");
		} else if (mSpinnerIHaveQualified.getSelectedItemId() < 0
				&& mSpinnerSashNo.getSelectedItemId() < 0
				&& mSpinnerTsrMadel.getSelectedItemId() < 0) {
			AppUtil.showCustomDialog(mContext, "Please Select Your TSR Result");
		} else {

			new AsynTaskUpDateResult().execute(mSharedPref.getUserId(),
					CurrentHorseId, lnoofCoards, lnoofSasch, lMadel);
		}
	}

	/**
	 * Sends a new event with the seven parameters built by addevent; on success it clears the form
	 * and reloads the horse's event list.
	 */
	private class AsynTaskAddEvent extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			message = WebService.addevent(params[0], params[1], params[2],
					params[3], params[4], params[5] ,params[6]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			// The message shown in either branch comes from the shared
			// WebService.jsonStatusMessage rather than the message field.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, WebService.jsonStatusMessage,
						Toast.LENGTH_LONG).show();

				mEditTextName.setText("");
				mEditTextJudge.setText("");
				mEditTextMarks.setText("");
				mEditTextDate.setText("");
				setSpinnerData();
				// Reloads the list so the newly added event appears; the form has already been
				// reset to its empty state.
				new AsynTaskViewResultEvent().execute(mSharedPref.getUserId(),
						CurrentHorseId);

			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * Loads only the event list for a user and horse, and is the refresh step used after an add,
	 * update or delete and as the fallback when the full result carries no events.
	 */
	private class AsynTaskViewResultEvent extends
			AsyncTask<String, Void, ArrayList<EventDataSet>> {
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
		protected ArrayList<EventDataSet> doInBackground(String... params) {
			ArrayList<EventDataSet> horseData = WebService
					.viewEventListResult(params[0], params[1]);
			return horseData;
		}

		@Override
		protected void onPostExecute(final ArrayList<EventDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (result != null) {

					// Makes the list visible and lets it scroll inside the outer scrolling view
					// before the adapter is attached.
					maKeListViewScroll();
					mLinearLayoutResult.setVisibility(View.VISIBLE);
					MyResultListItemAdapter mAdapter = new MyResultListItemAdapter(
							mContext, result);
					mListView.setVisibility(View.VISIBLE);
					mListView.setAdapter(mAdapter);
					mListView.setFocusable(false);
					Log.e("List set", "set");
					// The result list is final and captured here, so the tapped position indexes
					// the same list the adapter shows.
					mListView.setOnItemClickListener(new OnItemClickListener() {

						@Override
						public void onItemClick(AdapterView<?> parent,
								View view, int position, long id) {
							Log.e("List Click", "Clicked");

							openUpdateCustomALertDiloge(result, position);
						}
					});

				}
			} else {
				// A failed status hides the whole results section, so a horse with no events shows
				// nothing.
				mLinearLayoutResult.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Loads a horse's full result: qualification, sash and medal values plus its events, read from
	 * the first element of the returned list.
	 */
	private class AsynTaskViewResult extends
			AsyncTask<String, Void, ArrayList<ViewResultDataSet>> {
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
		protected ArrayList<ViewResultDataSet> doInBackground(String... params) {
			ArrayList<ViewResultDataSet> horseData = WebService.viewResult(
					params[0], params[1]);
			return horseData;
		}

		@Override
		protected void onPostExecute(final ArrayList<ViewResultDataSet> result) {
			super.onPostExecute(result);
			pd.dismiss();
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (result != null) {
					mListView.setVisibility(View.VISIBLE);
					// Each setter maps a server value onto a spinner position, so the spinners
					// show the horse's stored values.
					setNoofCardsData(result.get(0).getNoOfCards());
					setNoSach(result.get(0).getNoOfSach());
					setNoOfMedal(result.get(0).getMedal());
					maKeListViewScroll();
					Log.e("Size Of Array Result", ""
							+ result.get(0).getmEventsDataSet().size());
					// When the full result has events they are shown directly; when it has none,
					// the list is hidden and the event-only call is tried instead.
					if (result.get(0).getmEventsDataSet().size() > 0) {
						Log.e("In Array", "In");
						mLinearLayoutResult.setVisibility(View.VISIBLE);
						MyResultListItemAdapter mAdapter = new MyResultListItemAdapter(
								mContext, result.get(0).getmEventsDataSet());
						mListView.setAdapter(mAdapter);
						mListView.setFocusable(false);
						Log.e("List set", "set");
						mListView.setOnItemClickListener(new OnItemClickListener() {

							@Override
							public void onItemClick(AdapterView<?> parent,
									View view, int position, long id) {
								Log.e("List Click", "Clicked");

								openUpdateCustomALertDiloge(result.get(0)
										.getmEventsDataSet(), position);
							}
						});
					} else if (result.get(0).getmEventsDataSet().size() == 0) {
						mLinearLayoutResult.setVisibility(View.GONE);
						mListView.setVisibility(View.GONE);
						// Falls back to the event-only endpoint, which may still return events for
						// this horse.
						new AsynTaskViewResultEvent().execute(mSharedPref
								.getUserId(), CurrentHorseId);	
						Log.e("In Array", "Size 0");
					}

				}
			} else {
				mLinearLayoutResult.setVisibility(View.GONE);
				mListView.setVisibility(View.GONE);
				Log.e("Work event webservice Array", "Out");
				// A failed status also falls back to the event-only call, so one failing endpoint
				// does not leave the list unloaded.
				new AsynTaskViewResultEvent().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			}
		}
	}

	/**
	 * Sends the qualification, sash and medal values for a horse; on success the server's message
	 * is shown through setMessage, whose OK button reloads the full result.
	 */
	private class AsynTaskUpDateResult extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			message = WebService.upDateResult(params[0], params[1], params[2],
					params[3], params[4]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				setMessage(WebService.jsonStatusMessage);
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * Views of the edit dialog that is currently open; openUpdateCustomALertDiloge reassigns them
	 * every time it shows a new dialog.
	 */
	private Button mAlerBoxBouttonUpdate, mAlerBoxBouttonDelete;
	private EditText mAlertBoxEventName, mAlertBoxEventJudge,
			mAlertBoxEventMarks, mAlertBoxEventDate;
	private Spinner mAlertBoxEventResultSpinner;
	/**
	 * The open edit dialog; the update and delete tasks dismiss it after a successful call.
	 */
	private AlertDialog alertDialog1;

	/**
	 * Sends an edited event with parameters event id, result code, name, judge, marks and date in
	 * yyyy-MM-dd, then closes the edit dialog and reloads the list.
	 */
	private class AsynTaskUpdateEvent extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			message = WebService.updateEvent(params[0], params[1], params[2],
					params[3], params[4], params[5]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, WebService.jsonStatusMessage,
						Toast.LENGTH_LONG).show();
				// Dismissed only on success, so after a failure the dialog stays open with the
				// user's edits.
				alertDialog1.dismiss();
				new AsynTaskViewResultEvent().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * Deletes one event by its id; on success it closes the edit dialog and reloads the event list
	 * for CurrentHorseId.
	 */
	private class AsynTaskDeleteEvent extends AsyncTask<String, Void, Void> {
		ProgressDialog pd;
		String message = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			pd = new ProgressDialog(mContext);
			pd.setMessage("Please Wait...");
			pd.show();
			pd.setCancelable(false);
		}

		@Override
		protected Void doInBackground(String... params) {
			message = WebService.deleteEvent(params[0]);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			pd.dismiss();

			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				Toast.makeText(mContext, WebService.jsonStatusMessage,
						Toast.LENGTH_LONG).show();
				alertDialog1.dismiss();
				new AsynTaskViewResultEvent().execute(mSharedPref.getUserId(),
						CurrentHorseId);
			} else {
				AppUtil.showCustomDialog(mContext, WebService.jsonStatusMessage);
			}
		}
	}

	/**
	 * Shows the server's message in a dialog whose OK button closes it and refetches the full
	 * result, so the spinners show what the server now stores.
	 */
	private void setMessage(String lMessage) {

		AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
		builder.setMessage(lMessage)
				.setPositiveButton(android.R.string.ok,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int id) {
								dialog.dismiss();
								new AsynTaskViewResult().execute(mSharedPref
										.getUserId(), CurrentHorseId);
							}
						}).setIcon(android.R.drawable.ic_dialog_alert).show();
	}

	/**
	 * Asks for confirmation before deleting; cancelling simply closes the confirmation dialog.
	 */
	private void deleteEvent(final String eventId) {
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);

		// Setting Dialog Title
		alertDialog.setTitle("Delete");

		// Setting Dialog Message
		alertDialog.setMessage("Are you sure to delete ?");

		// Setting Icon to Dialog
		alertDialog.setIcon(R.drawable.ic_launcher);

		// Setting Positive "Delete" Btn
		alertDialog.setPositiveButton("Delete",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

						if (!AppUtil.isConnectedToInternet(mContext)) {
							AppUtil.showCustomDialog(mContext, getResources()
									.getString(R.string.net_connection_msg));
						} else if (!eventId.equals("") && eventId.length() != 0) {
							// Runs only when online and when the event id is non-empty; otherwise
							// the tap on Delete does nothing beyond closing the dialog.
							new AsynTaskDeleteEvent().execute(eventId);
						}

					}
				});
		// Setting Negative "Cancel" Btn
		alertDialog.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.cancel();
					}
				});

		// Showing Alert Message
		alertDialog.show();
	}

	/**
	 * Opens an edit dialog for the event at the given position, pre-filled from that event; its
	 * Delete button confirms and deletes, and its Update button checks the fields and sends them.
	 */
	public void openUpdateCustomALertDiloge(final ArrayList<EventDataSet> getmEventsDataSet,
			final int position) {

		alertDialog1 = new AlertDialog.Builder(mContext).create();
		// The dialog is shown first so its window exists; setContentView then replaces the alert's
		// standard layout, and the lookups below find views in that new content.
		alertDialog1.show();
		alertDialog1
				.setContentView(R.layout.my_result_custom_update_result_layout);
		// Clearing these window flags lets the EditTexts in the replaced content take focus and
		// bring up the soft keyboard.
		alertDialog1.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
				| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE); 
		mAlerBoxBouttonUpdate = (Button) alertDialog1
				.findViewById(R.id.my_results_button_update_edit_dialuge);
		mAlerBoxBouttonDelete = (Button) alertDialog1
				.findViewById(R.id.my_results_button_delete_edit_dialuge);
		mAlertBoxEventName = (EditText) alertDialog1
				.findViewById(R.id.edit_text_my_results_enter_name_edit_dialuge);
		mAlertBoxEventDate = (EditText) alertDialog1
				.findViewById(R.id.edit_text_my_results_date_edit_dialuge);
		
		mAlertBoxEventJudge = (EditText) alertDialog1
				.findViewById(R.id.edit_text_my_results_judge_edit_dialuge);

		mAlertBoxEventMarks = (EditText) alertDialog1
				.findViewById(R.id.my_results_edit_text_marks_percentage_time_edit_dialuge);
		mAlertBoxEventResultSpinner = (Spinner) alertDialog1
				.findViewById(R.id.my_results_sppiner_results_edit_dialuge);

		mAlertBoxEventDate.setInputType(InputType.TYPE_NULL);
		// The spinner needs its adapter before setAlerDilgeSpinnerdataBehalfServer can select a
		// position in it.
		setAlertDilogeSpinnerData();

		mAlertBoxEventName.setText(getmEventsDataSet.get(position).getEventName()
				.toString().trim());
		mAlertBoxEventDate.setText(AppUtil.convertDateToDDMMYYY(getmEventsDataSet.get(position).getEventDate()
				.toString().trim()));
		mAlertBoxEventJudge.setText(getmEventsDataSet.get(position).getJudge()
				.toString().trim());
		// Marks may arrive with a percent sign, which is stripped for editing, so "72.5%" is shown
		// as "72.5".
		mAlertBoxEventMarks.setText(getmEventsDataSet.get(position).getMarKs()
				.toString().trim().replace("%", ""));
		setAlerDilgeSpinnerdataBehalfServer(getmEventsDataSet.get(position).getResult()
				.toString().trim());//in spinner if 1 show 0 position in alert delige +1

		// Tapping the dialog's date field sets dateCounter to 2, so the picked date goes into this
		// field rather than the form's.
		mAlertBoxEventDate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				dateCounter = 2;
				SetDate();
			}
		});
		mAlerBoxBouttonDelete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				deleteEvent(getmEventsDataSet.get(position).getId());
			}
		});
		mAlerBoxBouttonUpdate.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				String lresult = "";
				String eventName = mAlertBoxEventName.getText().toString()
						.trim();
				String eventJudge = mAlertBoxEventJudge.getText().toString()
						.trim();
				String eventMarkes = mAlertBoxEventMarks.getText().toString()
						.trim();
				String date = mAlertBoxEventDate.getText().toString().trim();
				
				// Same validation order as addevent (result, name, judge, marks), except that the
				// user id is not checked and the connection is checked only after the fields pass.
				if (mAlertBoxEventResultSpinner.getSelectedItemId() > -1) {
					lresult = mAlertBoxEventResultSpinner.getSelectedItem()
							.toString().trim();
					lresult = resultCode(lresult);
				}
				if (mAlertBoxEventResultSpinner
						.getSelectedItemId() < 0) {
					AppUtil.showCustomDialog(mContext, "Please Select Result");
				} else if (eventName.equals("")
						|| eventName.length() == 0) {
					AppUtil.showCustomDialog(mContext,
							"Please Enter Event Name");
				}
				else if (eventJudge.equals("")
						|| eventJudge.length() == 0) {
					AppUtil.showCustomDialog(mContext,
							"Please Enter Judge of event");
				} else if (eventMarkes.equals("")
						|| eventMarkes.length() == 0) {
					AppUtil.showCustomDialog(mContext,
							"Please Enter Event Marks");
				}
				else {
					if (!AppUtil.isConnectedToInternet(mContext)) {

						AppUtil.showCustomDialog(mContext, getResources()
								.getString(R.string.net_connection_msg));
					} else {
						// Sends the event's own id first, followed by the edited values and the
						// date converted back to yyyy-MM-dd.
						new AsynTaskUpdateEvent().execute(
								getmEventsDataSet.get(position).getId(), lresult, eventName, eventJudge,
								eventMarkes, AppUtil.convertDateToYYYYMMDD(date));
					}
				}

			}
		});

	}

	/**
	 * Selects the result spinner entry for a server code; an empty code only clears the prompt,
	 * and a code outside 1 to 14 leaves the selection unchanged.
	 */
	private void setAlerDilgeSpinnerdataBehalfServer(String result) {
		if (!result.equals("")) {
			for (int i = 1; i < 15; i++) {
				// Code n sits at position n - 1, so "12" selects position 11, "Res Champ"; a code
				// that is not a number makes Integer.parseInt throw NumberFormatException.
				if (Integer.parseInt(result) == i) {

					mAlertBoxEventResultSpinner.setSelection(i - 1);// server values start at 1,
															// spinner positions at 0
					break;
				}
			}
		} else if (result.equals("")) {
			mAlertBoxEventResultSpinner.setPrompt("");
		}

	}

	/**
	 * Builds the same fourteen-entry list as the form's result spinner, so positions and codes
	 * line up for both setAlerDilgeSpinnerdataBehalfServer and resultCode.
	 */
	private void setAlertDilogeSpinnerData() {
		List<String> lselectResult = new ArrayList<String>();
		for (int i = 1; i < 15; i++) {
			if (i < 11) {
				lselectResult.add(String.valueOf(i));
			} else if (i == 11) {
				lselectResult.add("Champ");// 11
			} else if (i == 12) {
				lselectResult.add("Res Champ");// 12
			} else if (i == 13) {
				lselectResult.add("Sup");
			} else if (i == 14) {
				lselectResult.add("Res Sup");
			}
		}
		ArrayAdapter<String> dataAdapterResults = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, lselectResult);
		dataAdapterResults
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mAlertBoxEventResultSpinner.setPrompt("");
		mAlertBoxEventResultSpinner.setAdapter(dataAdapterResults);
	}

	/**
	 * Codes "1", "2" and "3" select positions 0, 1 and 2; any other value only clears the prompt
	 * and keeps the current selection.
	 */
	private void setNoOfMedal(String medal) {
		if (medal.equalsIgnoreCase("1")) {// Gold
			mSpinnerTsrMadel.setSelection(0);
		} else if (medal.equalsIgnoreCase("2")) {// silver
			mSpinnerTsrMadel.setSelection(1);
		} else if (medal.equalsIgnoreCase("3")) {// Bronze
			mSpinnerTsrMadel.setSelection(2);
		} else {
			mSpinnerTsrMadel.setPrompt("");
		}

	}

	/**
	 * Maps a sash count from 1 to 40 onto its spinner position; an empty value clears the prompt,
	 * a number outside that range changes nothing, and a value that is not a number throws
	 * NumberFormatException.
	 */
	private void setNoSach(String noOfSach) {
		if (!noOfSach.equals("")) {
			for (int i = 1; i < 41; i++) {
				if (Integer.parseInt(noOfSach) == i) {

					mSpinnerSashNo.setSelection(i - 1);// spinner position 0-39 if
														// server return 1 to 40
					break;
				}
			}
		} else if (noOfSach.equals("")) {
			mSpinnerSashNo.setPrompt("");
		}

	}

	/**
	 * Maps a card count from 1 to 10 onto spinner positions 0 to 9, so "4" selects position 3;
	 * empty input only clears the prompt and a value that is not a number throws
	 * NumberFormatException.
	 */
	private void setNoofCardsData(String noOfCards) {
		if (!noOfCards.equals("")) {
			for (int i = 1; i < 11; i++) {
				if (Integer.parseInt(noOfCards) == i) {
					mSpinnerIHaveQualified.setSelection(i - 1);// spinner
																// position 0-9
																// if server
																// return 1to 10
					break;
				}
			}
		} else if (noOfCards.equals("")) {
			mSpinnerIHaveQualified.setPrompt("");
		}

	}
}
