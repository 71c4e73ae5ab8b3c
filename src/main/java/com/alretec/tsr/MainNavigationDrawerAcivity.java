/*
 * Runs the app's main screen: a sliding side menu built from two resource arrays, and a content
 * area whose fragment is swapped by displayView. A drawer row tap, the launching intent and the
 * callbacks from the dashboard and profile fragments all lead into displayView. It picks a
 * fragment by row position, commits it, checks that row and sets the header title, keeping the
 * title in mStringTitle so onResume and a saved state can reapply it. Row 0 is a header. Row 10
 * opens a confirm dialog that clears stored preferences, broadcasts a logout action and returns to
 * HomeActivity.
 */
package com.alretec.tsr;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alretec.tsr.adapter.NavDrawerListAdapter;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.SharedPref;
import com.alretec.tsr.customview.SlidingMenuLayout;
import com.alretec.tsr.model.NavDrawerItem;
import com.alretec.tsr.navigationdrawer.AwardsWallFragment;
import com.alretec.tsr.navigationdrawer.DashBoardFragment;
import com.alretec.tsr.navigationdrawer.GalleryFragment;
import com.alretec.tsr.navigationdrawer.HorsesPoniesFragment;
import com.alretec.tsr.navigationdrawer.MyProfileFragment;
import com.alretec.tsr.navigationdrawer.MyResultsFragment;
import com.alretec.tsr.navigationdrawer.MyTarainingAndGoalFragment;
import com.alretec.tsr.navigationdrawer.MyTrainingAndTipsFragMent;
import com.alretec.tsr.navigationdrawer.TrainingGoalVedioFragment;

import java.util.ArrayList;

/**
 * The three fragment callbacks all end in displayView, so a switch started by a fragment updates
 * the drawer selection and title the same way a menu tap does.
 */
public class MainNavigationDrawerAcivity extends Activity implements MyProfileFragment.OPenGeleryFragment,
		DashBoardFragment.OPenResultFragment, DashBoardFragment.OPenAwardFragment {

	private NavDrawerListAdapter adapter;
	private CharSequence mDrawerTitle;
	private CharSequence mTitle;
	/**
	 * Titles are indexed from 0, while drawer row n (1 to 10) shows navMenuTitles[n - 1], because
	 * row 0 is the header.
	 */
	private String[] navMenuTitles;
	private TypedArray navMenuIcons;
	private Context context;
	private ArrayList<NavDrawerItem> navDrawerItems;
	private ImageView lk_profile_menu;
	private TextView mTittleTextView;
	private ImageView mCustomImagePlus;
	/**
	 * dynamic listView
	 */
	private ListView mDrawerList;
	/**
	 * This instance's layout, which toggleMenu opens and closes.
	 */
	SlidingMenuLayout slidingmenu_layout;
	/**
	 * Fragment class names recorded by replaceFragment in push order, then read and trimmed by
	 * SetTitleOnBackPressAndListViewCheked.
	 */
	private ArrayList<String> mClassTitleName = new ArrayList<String>();
	private String mStringTitle;
	/**
	 * Raw "position" extra from the launching intent, parsed for the first displayView call.
	 */
	private String postion = "";
	/**
	 * Horse position handed over by OnFragMentAwardChangeListner and forwarded to
	 * AwardsWallFragment; the menu button resets it to an empty string, so an award wall opened
	 * from the drawer gets none.
	 */
	private String mHorsePosition = "";

	@SuppressLint("InflateParams")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		slidingmenu_layout = (SlidingMenuLayout) getLayoutInflater().inflate(
				R.layout.activity_main_navigation_drawer_acivity, null);
		// requestWindowFeature must run before setContentView, so the layout is inflated first but
		// attached only afterwards.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(slidingmenu_layout);
		postion = getIntent().getStringExtra("position");
		context = this;

		// load from string arrays
		navMenuTitles = getResources().getStringArray(R.array.nav_drawer_items);
		// nav drawer icons from resources
		navMenuIcons = getResources().obtainTypedArray(R.array.nav_drawer_icons);

		// set items in navDrawerItems..
		navDrawerItems = new ArrayList<NavDrawerItem>();
		// Row 0 is a header item with an empty title and flag true, followed by the ten titled
		// rows, so the list has 11 rows and drawer position n shows navMenuTitles[n - 1].
		navDrawerItems.add(new NavDrawerItem("", 1, true));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[0], navMenuIcons.getResourceId(0, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[1], navMenuIcons.getResourceId(1, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[2], navMenuIcons.getResourceId(2, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[3], navMenuIcons.getResourceId(3, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[4], navMenuIcons.getResourceId(4, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[5], navMenuIcons.getResourceId(5, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[6], navMenuIcons.getResourceId(6, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[7], navMenuIcons.getResourceId(7, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[8], navMenuIcons.getResourceId(8, -1), false));
		navDrawerItems.add(new NavDrawerItem(navMenuTitles[9], navMenuIcons.getResourceId(9, -1), false));

		// The icon resource ids are already copied into the items, so the TypedArray is released
		// here and must not be read after this point.
		navMenuIcons.recycle();
		lk_profile_menu = (ImageView) findViewById(R.id.button_menu);
		mTittleTextView = (TextView) findViewById(R.id.lk_profile_header_textview);
		mCustomImagePlus = (ImageView) findViewById(R.id.custo_image_view_navigation_drawer);
		lk_profile_menu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				mHorsePosition = "";
				// Scrolls the drawer list back to its top before the menu slides.
				mDrawerList.smoothScrollToPosition(0);
				AppUtil.hideKeyboard((Activity) context);
				toggleMenu(v);
			}
		});
		mDrawerList = (ListView) findViewById(R.id.list);
		mDrawerList.setDividerHeight(2);
		mDrawerList.setClickable(true);
		// setting the nav drawer list adapter
		adapter = new NavDrawerListAdapter(getApplicationContext(), navDrawerItems);
		mDrawerList.setAdapter(adapter);
		mDrawerList.setOnItemClickListener(new SlideMenuClickListener());

		// if there is no saved instance state, load the initial display
		if (savedInstanceState == null) {
			// Only a fresh start builds the first fragment; after recreation the FragmentManager
			// restores the shown fragment and only the title is read back. The "position" extra
			// must be a numeric string, since parseInt throws NumberFormatException on null or
			// non-digits.
			displayView(Integer.parseInt(postion));
		} else {
			mStringTitle = savedInstanceState.getString("title");
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("title", mStringTitle);
	}

	// Toggle Menu Button
	public void toggleMenu(View v) {
		// SlidingMenuLayout keeps the open or closed state itself; the View argument is not used.
		slidingmenu_layout.toggleMenu();
	}

	@Override
	public void setTitle(CharSequence title) {
		// Overridden so every title update goes to the custom header TextView, because the window
		// title bar is removed by FEATURE_NO_TITLE.
		mTittleTextView.setText(title);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// mStringTitle is set by displayView, or restored with the shown fragment after recreation.
		setTitle(mStringTitle);
	}

	/**
	 * Logout From Aplication
	 */
	private void logout() {
		// Setting Dialog Message
		AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
		alertDialog.setTitle("Logout");
		alertDialog.setMessage("Are you sure you want to Logout ?");
		alertDialog.setIcon(R.drawable.ic_launcher_alert);
		alertDialog.setPositiveButton("Logout", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// The steps run in order: start HomeActivity, wipe stored preferences, broadcast
				// the logout action, then finish this activity, with the toast shown last using
				// this activity as context.
				startActivity(new Intent(MainNavigationDrawerAcivity.this, HomeActivity.class));
				clearPrefData();
				sendMessage();
				finish();
				Toast.makeText(MainNavigationDrawerAcivity.this, "Successfully Logged Out", Toast.LENGTH_LONG).show();

			}
		});
		// Setting Negative "NO" Button
		alertDialog.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		alertDialog.show();
	}

	private void sendMessage() {
		Intent broadcastIntent = new Intent();
		// Any receiver registered for this action string is told of the logout; the intent carries
		// no extras.
		broadcastIntent.setAction("com.package.ACTION_LOGOUT");
		sendBroadcast(broadcastIntent);

	}

	/**
	 * Clear Saved Preference Data
	 */
	private void clearPrefData() {
		SharedPref.getInstance(MainNavigationDrawerAcivity.this).clearPreference();
	}

	/**
	 * Row 0 (the header) is ignored and row 10 asks to log out, while rows 1 to 9 close the menu
	 * and load their fragment. For example, tapping row 5 hides the keyboard, slides the menu shut
	 * and calls displayView(5), which shows MyResultsFragment titled navMenuTitles[4].
	 */
	private class SlideMenuClickListener implements ListView.OnItemClickListener {
		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			// display view for selected nav drawer item
			if (position != 0 && position != 10) {
				AppUtil.hideKeyboard((Activity) context);
				toggleMenu(view);
				displayView(position);
			} else if (position == 10) {
				logout();
			}
		}
	}

	/**
	 * Maps positions 1 to 9 to a fresh fragment instance on each call and hides the plus image for
	 * each of them; any other value leaves fragment null, so nothing is committed and only an
	 * error is logged.
	 */
	private void displayView(int position) {
		// update the main content by replacing fragments
		Fragment fragment = null;

		switch (position) {
		case 1:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new DashBoardFragment();
			break;
		case 2:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new MyProfileFragment();
			break;
		case 3:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new HorsesPoniesFragment();
			break;
		case 4:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new MyTarainingAndGoalFragment();
			break;
		case 5:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new MyResultsFragment();
			break;
		case 6:
			mCustomImagePlus.setVisibility(View.GONE);
			// The award wall reads the horse position from its arguments under "position"; it is
			// an empty string unless the call came through OnFragMentAwardChangeListner.
			Bundle bundleaward = new Bundle();
			bundleaward.putString("position", mHorsePosition);
			fragment = new AwardsWallFragment();
			fragment.setArguments(bundleaward);
			break;
		case 7:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new MyTrainingAndTipsFragMent();
			break;
		case 8:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new TrainingGoalVedioFragment();
			break;
		case 9:
			mCustomImagePlus.setVisibility(View.GONE);
			fragment = new GalleryFragment();
			break;

		default:
			break;
		}

		if (fragment != null) {
			FragmentManager fragmentManager = getFragmentManager();
			// replace is committed without addToBackStack, so the previous fragment is dropped and
			// Back does not return to it.
			fragmentManager.beginTransaction().replace(R.id.lk_profile_fragment, fragment).commit();
			// update selected item and title
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			if (position == 0) {
				mStringTitle = "DashBoard";
				setTitle(mStringTitle);
			} else {
				// Example: position 3 stores and shows navMenuTitles[2], the third drawer title;
				// storing it lets onResume and onSaveInstanceState reuse it.
				mStringTitle = navMenuTitles[position - 1];
				setTitle(navMenuTitles[position - 1]);
			}
		} else {
			// error in creating fragment
			Log.e("MainActivity", "Error in creating fragment");
		}
	}

	/**
	 * Replace Fragment
	 * 
	 * @param fragment
	 */
	private void replaceFragment(Fragment fragment, int position) {
		// The fragment's class name serves as the back-stack entry name.
		String backStateName = fragment.getClass().getName();

		FragmentManager manager = getFragmentManager();
		// With flags 0, popBackStackImmediate pops everything above an existing entry of that name
		// and keeps the entry itself; it returns false when no such entry exists, and only then is
		// a new transaction pushed and the name recorded.
		boolean fragmentPopped = manager.popBackStackImmediate(backStateName, 0);

		if (!fragmentPopped) {
			mClassTitleName.add(backStateName);
			Log.e("ClassNmae", mClassTitleName.get(mClassTitleName.size() - 1));
			FragmentTransaction ft = manager.beginTransaction();
			ft.replace(R.id.lk_profile_fragment, fragment);
			ft.addToBackStack(backStateName);
			ft.commit();
			mDrawerList.setItemChecked(position, true);
			mDrawerList.setSelection(position);
			if (position == 0) {
				setTitle("DashBoard");
			} else {
				setTitle(navMenuTitles[position - 1]);
			}
		}
	}

	/**
	 * On Back Press Fragment
	 */
	@Override
	public void onBackPressed() {
		// super.onBackPressed pops a back-stack entry if one exists, and finish then closes the
		// activity either way.
		super.onBackPressed();
		finish();
	}

	/**
	 * Set Title on Fragment Cliked
	 */
	private void SetTitleOnBackPressAndListViewCheked() {
		// Reads the second-to-last recorded name, the fragment beneath the top one; fewer than two
		// recorded names throws IndexOutOfBoundsException.
		String mClassName = mClassTitleName.get(mClassTitleName.size() - 2);
		Log.e("mClassTitleName", mClassName);

		// Each branch checks its drawer row, sets a fixed title, shows the plus image only for
		// HorsesPoniesFragment, and drops the last recorded name; a name matching no branch
		// changes nothing and leaves the list as it was.
		if (mClassName.equals("com.alretec.tsr.navigationdrawer.DashBoardFragment")) {
			mDrawerList.setItemChecked(0, true);
			mDrawerList.setSelection(0);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("DashBoard");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.MyProfileFragment")) {
			mDrawerList.setItemChecked(1, true);
			mDrawerList.setSelection(1);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("My Profile");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.HorsesPoniesFragment")) {
			mDrawerList.setItemChecked(2, true);
			mDrawerList.setSelection(2);
			mCustomImagePlus.setVisibility(View.VISIBLE);
			setTitle("My Horses/Ponis");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.MyTarainingAndGoalFragment")) {
			mDrawerList.setItemChecked(3, true);
			mDrawerList.setSelection(3);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("My Training Goals");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.MyResultsFragment")) {
			mDrawerList.setItemChecked(4, true);
			mDrawerList.setSelection(4);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("My Results");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.AwardsWallFragment")) {
			mDrawerList.setItemChecked(5, true);
			mDrawerList.setSelection(5);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("My Awards Wall");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.MyTrainingAndTipsFragMent")) {
			mDrawerList.setItemChecked(6, true);
			mDrawerList.setSelection(6);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("TSR Training Tips");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.TrainingGoalVedioFragment")) {
			mDrawerList.setItemChecked(7, true);
			mDrawerList.setSelection(7);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("My Training Goal Pic/Video");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		} else if (mClassName.equals("com.alretec.tsr.navigationdrawer.GalleryFragment")) {
			mDrawerList.setItemChecked(8, true);
			mDrawerList.setSelection(8);
			mCustomImagePlus.setVisibility(View.GONE);
			setTitle("Gallery");
			mClassTitleName.remove(mClassTitleName.size() - 1);
		}

	}

	/**
	 * On Gallery Fragment Call back Method
	 */
	@Override
	public void OnFragMentChangeListner(int postion) {
		// The position is passed unchanged, so it must be a drawer row from 1 to 9 for a fragment
		// to load.
		displayView(postion);
	}

	@Override
	public void OnFragMentResultChangeListner(int postion) {
		displayView(postion);

	}

	@Override
	public void OnFragMentAwardChangeListner(int postion, String horseposition) {
		// Stored before displayView so that case 6 can put it into the AwardsWallFragment
		// arguments.
		mHorsePosition = horseposition;
		displayView(postion);

	}
}
