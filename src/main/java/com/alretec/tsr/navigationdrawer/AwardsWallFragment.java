/*
 * Shows a signed-in user's award pictures for one selected horse in a grid and lets the user share
 * a screenshot of the screen. After the views are wired up, a background task loads the user's
 * horses into parallel name and id lists that feed the spinner. Picking a horse starts a second
 * background task that fetches that horse's award pictures and turns the grid, hint and share
 * control on or off. Both tasks show a blocking progress dialog and read the static status fields
 * on WebService to decide between success and failure.
 */
package com.alretec.tsr.navigationdrawer;

import android.annotation.SuppressLint;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore.Images;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.adapter.AwardWallDataAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.customview.CustomThinTextView;
import com.alretec.tsr.model.AwardWallDataSet;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.webservices.WebService;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("Override")
public class AwardsWallFragment extends Fragment implements OnClickListener,OnItemSelectedListener {

	private Context mContext;
	private GridView mGridView;
	private Button mButtonTSRMembership;
	private Spinner mSelectHorseSpinner;
	private LinearLayout mLinearLayoutShareOnFb;
	/**
	 * Horse names and ids, filled in the same order from one web result, so a spinner position
	 * indexes both lists and horselist alike.
	 */
	private List<String> mHorseName = new ArrayList<String>();
	private List<String> mHorseId = new ArrayList<String>();
	/**
	 * mHorsePosition is the spinner index passed in the "position" argument, or empty for no
	 * preselection; mStringHorseId holds the id of the currently selected horse, which
	 * getAwardWall sends to the service.
	 */
	private String mHorsePosition="",mStringHorseId="";
	private SharedPref mSharedPref;
	private CustomThinTextView mTextViewShare;
	private ArrayList<HorsePoniesDataSet> horselist = new ArrayList<HorsePoniesDataSet>();
	private TextView mTextViewHintToShare;




	/**
	 * Reads the "position" argument here, so the fragment must be created with an arguments bundle
	 * or getArguments() returns null and this line fails.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_layout_award_wall,
				container, false);
		mContext = getActivity();
		mHorsePosition = getArguments().getString("position");
		mSharedPref = SharedPref.getInstance(mContext);
		return rootView;
	}

	/**
	 * Views are bound first because both background tasks later touch them in their callbacks; the
	 * horse list is fetched only when a network is present and a user id is stored.
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		findIdSetListner();

		if (!(AppUtil.isConnectedToInternet(mContext))) {
			AppUtil.showCustomDialog(
					mContext,
					getResources().getString(R.string.net_connection_msg));
		} else if (mSharedPref.getUserId().equals("")) {
			AppUtil.showCustomDialog(mContext, "Please Login Again");
		} else {
			new AsynTaskGetHorsePoniesData().execute(mSharedPref.getUserId());
		}

	}

	private void findIdSetListner() {
		mTextViewHintToShare = (TextView) getView().findViewById(R.id.indication_to_share_award_wall);
		mGridView = (GridView) getView().findViewById(R.id.grid_view_award_wall);
		mButtonTSRMembership = (Button) getView().findViewById(
				R.id.button_award_wall_tsr_membership);
		mButtonTSRMembership.setOnClickListener(this);
		mSelectHorseSpinner = (Spinner) getView().findViewById(
				R.id.award_sppiner_horse);
		mSelectHorseSpinner.setOnItemSelectedListener(this);
		mLinearLayoutShareOnFb = (LinearLayout) getView().findViewById(
				R.id.layout_award_wall_image_view_share_on_facebook);
		mTextViewShare=(CustomThinTextView)getView().findViewById(R.id.layout_award_wall_text_view_shrare_share);
		mTextViewShare.setTextColor(mContext.
				getResources().getColor(R.color.app_button_color_blue));
		mLinearLayoutShareOnFb.setOnClickListener(this);
		// Sharing stays disabled until an award load succeeds with at least one picture.
		mLinearLayoutShareOnFb.setEnabled(false);

		mTextViewHintToShare.setTextColor(getResources().getColor(R.color.app_button_color_red));
		mTextViewHintToShare.setVisibility(View.GONE);
        Typeface font = Typeface.createFromAsset(mContext.getAssets(), "font/ITCKRIST_0.TTF");
        mTextViewShare.setTypeface(font);
	}

	
	/**
	 * Lets the grid scroll inside a scrolling parent by claiming the touch stream for the duration
	 * of a gesture.
	 */
	@SuppressLint("ClickableViewAccessibility") 
	private void maKeGridViewScroll() {
		mGridView.setVisibility(View.VISIBLE);
		mGridView.setOnTouchListener(new View.OnTouchListener() {
		    
			@Override
		    public boolean onTouch(View v, MotionEvent event) {
				
				int action = event.getAction();
				
		        switch (action) {
		        // On finger down the parent is told not to intercept, so vertical drags go to the
		        // grid instead of the outer scroll container.
		        case MotionEvent.ACTION_DOWN:
		            // Disallow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(true);
		            break;

		        // On finger up the parent may intercept again, so scrolling outside the grid works
		        // once the gesture ends.
		        case MotionEvent.ACTION_UP:
		            // Allow ScrollView to intercept touch events.
		            v.getParent().requestDisallowInterceptTouchEvent(false);
		            break;
		        }

		    // Handle GridView touch events.
		    v.onTouchEvent(event);
		    // The event is forwarded to the grid's own onTouchEvent first, so returning true still
		    // leaves the grid to scroll and handle taps.
		    return true;
		    }
		});
	

	}
	
	/**
	 * Both actions need a network connection; without one only the connection dialog is shown.
	 */
	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.layout_award_wall_image_view_share_on_facebook:
			if (!(AppUtil.isConnectedToInternet(mContext))){
				AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
			}else{
			takeScreen();
			}
			break;
			
		case R.id.button_award_wall_tsr_membership:
			
			if (!(AppUtil.isConnectedToInternet(mContext))){
				AppUtil.showCustomDialog(mContext,
					getResources().getString(R.string.net_connection_msg));
			}else{
			Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://registry.example/registration/membership-registration/"));
			startActivity(browserIntent);
			}
			
			break;

		}
	}
	/**
	 * Measures the view to exactly the screen size, lays it out at the origin and draws it into a
	 * new bitmap; on a 1080 by 1920 screen that is 1080 × 1920 × 4 bytes, about 8.3 MB for
	 * ARGB_8888.
	 */
	public static Bitmap loadBitmapFromView(Context context, View v) {
	    DisplayMetrics dm = context.getResources().getDisplayMetrics();
	    v.measure(MeasureSpec.makeMeasureSpec(dm.widthPixels, MeasureSpec.EXACTLY),
	            MeasureSpec.makeMeasureSpec(dm.heightPixels, MeasureSpec.EXACTLY));
	    v.layout(0, 0, v.getMeasuredWidth(), v.getMeasuredHeight());    
	    Bitmap returnedBitmap = Bitmap.createBitmap(v.getMeasuredWidth(), v.getMeasuredHeight(), Bitmap.Config.ARGB_8888);
	    Canvas c = new Canvas(returnedBitmap);
	    
	    v.draw(c);
	    return returnedBitmap;
	}
	
	

	// Saves a screenshot of the activity to external storage and offers it for sharing.
	public void takeScreen() {

	    View view = getActivity().getWindow().getDecorView().getRootView();
	    //Get root view

	    Bitmap bitmap = loadBitmapFromView(getActivity(), view);

	    // The file name carries the current time in milliseconds, so each screenshot gets its own
	    // file in the external storage root.
	    String mPath = Environment.getExternalStorageDirectory() + File.separator + "screen_" + System.currentTimeMillis() + ".jpeg";




	    File imageFile = new File(mPath);

	    OutputStream fileOut = null;
	    try {
	        fileOut = new FileOutputStream(imageFile);
	        // JPEG quality 90 of 100 trades a little detail for a smaller file.
	        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOut);
	        postImageOnFB(imageFile);
	        fileOut.flush();

	    } catch (FileNotFoundException e) {
	        e.printStackTrace();
	    } catch (IOException e) {
	        e.printStackTrace();
	    } finally {
	        if (fileOut != null) {
	            try {
	                fileOut.close();
	            } catch (IOException e) {
	                e.printStackTrace();
	            }
	        }
	    }

	}
	/**
	 * Sends the image file as an EXTRA_STREAM file URI in an ACTION_SEND intent and lets the user
	 * pick the receiving app from a chooser.
	 */
	private void postImageOnFB(File imageFile) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("image/jpeg");
        ContentValues values = new ContentValues();
        values.put(Images.Media.TITLE, "title");
        values.put(Images.Media.MIME_TYPE, "image/jpeg");
         Uri uri = Uri.fromFile(imageFile);
        share.putExtra(Intent.EXTRA_STREAM, uri);
        mContext.startActivity(Intent.createChooser(share, "Share Image"));
	}

	

	@Override
	public void onResume() {
		super.onResume();
	}
	
	/**
	 * The adapter is backed by mHorseName itself, so the spinner shows the names in the order the
	 * horse task added them.
	 */
	private void setSpinnerdata() {
		ArrayAdapter<String> dataAdapterHorseList = new ArrayAdapter<String>(
				getActivity(), R.layout.spinner_item, mHorseName);
		dataAdapterHorseList
				.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		mSelectHorseSpinner.setPrompt("Select Horse");
		mSelectHorseSpinner.setAdapter(dataAdapterHorseList);

	}

		/**
		 * Loads the user's horses; the single parameter is the user id.
		 */
		private class AsynTaskGetHorsePoniesData extends
			AsyncTask<String, Void, ArrayList<HorsePoniesDataSet>> {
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
			// Lists are rebuilt only when the service reports success and returns data; otherwise
			// the spinner keeps what it had.
			if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				if (result != null) {
					horselist = result;
					mHorseName.clear();
					mHorseId.clear();
					// Clearing and refilling the name and id lists together keeps their positions
					// aligned with horselist.
					for (int i = 0; i < result.size(); i++) {
						mHorseName
								.add(result.get(i).getHorseName());
						mHorseId.add(result.get(i).getHorseId());

					}
					setSpinnerdata();
					// Selecting the passed-in position leads to onItemSelected and so loads that
					// horse's wall; the argument must be a numeric index below the horse count.
					if(!mHorsePosition.equals("")){
						mSelectHorseSpinner.setSelection(Integer.parseInt(mHorsePosition));
					}
				}
			}

		}
	}

		/**
		 * Uses the position to read the id and flag from the parallel lists; a flag equal to "1"
		 * hides the grid and disables sharing instead of loading awards.
		 */
		@Override
		public void onItemSelected(AdapterView<?> parent, View view, int position,
				long id) {
			switch (parent.getId()) {

			case R.id.award_sppiner_horse:
				mStringHorseId = mHorseId.get(position);
				
				String horsegenrated = horselist.get(position).getHorseGenrated();
				
				Log.e("horseid id==>", mStringHorseId);
				if (!(AppUtil.isConnectedToInternet(mContext))) {
					AppUtil.showCustomDialog(mContext,
							getResources().getString(R.string.net_connection_msg));
				} else {
					if (horsegenrated.equals("1")){
						mLinearLayoutShareOnFb.setEnabled(false);
						AppUtil.showCustomDialog(mContext, "This horse is not added");
						mGridView.setVisibility(View.INVISIBLE);
	                	mTextViewHintToShare.setVisibility(View.GONE);
					}else{
						
						getAwardWall();
						
					}

				}
				
				break;

			}

		}

		/**
		 * Starts the award fetch only when both a user id and a selected horse id are present.
		 */
		private void getAwardWall() {
			if (mSharedPref.getUserId().equals("")) {
				AppUtil.showCustomDialog(mContext,
						"Please Login Again and get User Id");
			} else {
				if (!mStringHorseId.equals("")) {
					new AsynTaskGetAwardData().execute(mSharedPref.getUserId(),
							mStringHorseId);
				}
			}
		}

		/**
		 * Nothing is done, so the grid keeps the last loaded horse's awards.
		 */
		@Override
		public void onNothingSelected(AdapterView<?> parent) {

		}
		/**
		 * Fetches award pictures; parameters are the user id followed by the horse id, in that
		 * order.
		 */
		private class AsynTaskGetAwardData extends
		AsyncTask<String, Void, ArrayList<AwardWallDataSet>> {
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
	protected ArrayList<AwardWallDataSet> doInBackground(String... params) {
		ArrayList<AwardWallDataSet> geloryData = WebService
				.getAwardPic(params[0],params[1]);
		return geloryData;
	}

	@Override
	protected void onPostExecute(ArrayList<AwardWallDataSet> result) {
		super.onPostExecute(result);
		pd.dismiss();
		// On success with data, the grid, hint and share control are shown first and then the
		// first element's picture list decides whether they stay shown.
		if (WebService.jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
			if (result != null) {
				mGridView.setVisibility(View.VISIBLE);
				mTextViewHintToShare.setVisibility(View.VISIBLE);
				mLinearLayoutShareOnFb.setEnabled(true);
				maKeGridViewScroll();
				// Only the first element of the result is used; its picture list becomes the
				// grid's adapter data.
				if(result.get(0).getAwardPic().size()>0){
				AwardWallDataAdapter mAdapter = new AwardWallDataAdapter(
						mContext, result.get(0).getAwardPic());
				mGridView.setAdapter(mAdapter);
				}
				else if(result.get(0).getAwardPic().size()<=0){
					mLinearLayoutShareOnFb.setEnabled(false);
					
					mGridView.setVisibility(View.INVISIBLE);
                	mTextViewHintToShare.setVisibility(View.GONE);
				}
			}
		}

		else {
			// A failed status hides the wall and shows the message the service stored in
			// jsonStatusMessage.
			mLinearLayoutShareOnFb.setEnabled(false);
			mGridView.setVisibility(View.INVISIBLE);
        	mTextViewHintToShare.setVisibility(View.GONE);
			AppUtil.showCustomDialog(mContext,
					WebService.jsonStatusMessage);
		}
	}
}

}
