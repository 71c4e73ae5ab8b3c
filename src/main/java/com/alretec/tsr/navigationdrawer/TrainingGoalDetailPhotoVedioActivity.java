/*
 * Hosts the photo and video detail tabs for one horse goal. onCreate reads the horse id and goal
 * number from the launching intent, then selects the photo tab. Each tab click restyles the two
 * tab labels and swaps a newly built detail fragment into the container, passing the same two
 * values as arguments. The intent extras must be read before the first tabSelection call, because
 * openFragment copies them into the fragment's bundle.
 */
package com.alretec.tsr.navigationdrawer;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.alretec.tsr.R;
import com.alretec.tsr.apputils.C;

/**
 *  This Activity shows the photo and video tabs for a horse's training goal.
 *
 */
public class TrainingGoalDetailPhotoVedioActivity extends Activity implements
        View.OnClickListener {

    // TextView for Photo and Vedio Tap
    private TextView mTextViewPhoto, mTextViewVedio;

    // these Variable for tab click
    private int mPhoto = C.PHOTO_TASK_TAB, mVedio = C.VEDIO_TASK_TAB,mMediaCounter;

    // this is a string type variable, which hold the HorseId,GoalNo;
    public String mHorseId, mGoalNo;

    // Override Method of activity life cycle
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before setContentView, and this call comes even before
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // setFlags changes only the bits inside the mask, and the force-not-fullscreen bit lies
        // outside FLAG_FULLSCREEN, so this call just clears the fullscreen flag.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_training_goal_detail_photo_vedio);
        findViewIdSetListner();
        Intent intent = getIntent();
        // getStringExtra gives null when the extra is absent, and that null is passed unchanged to
        // the detail fragments.
        mHorseId = intent.getStringExtra("horseid");
        mGoalNo = intent.getStringExtra("goalno");

        // Show the photo tab first.
        tabSelection(mPhoto);
    }

    // This Method Initialize all the View & Variables.
    private void findViewIdSetListner() {
        mTextViewPhoto = (TextView) findViewById(R.id.activity_mytraining_goal_detail_photo);
        mTextViewVedio = (TextView) findViewById(R.id.activity_mytraining_goal_detail_vedio);
        mTextViewPhoto.setOnClickListener(this);
        mTextViewVedio.setOnClickListener(this);
        // Both labels start in the unselected blue-on-white style, and tabSelection then restyles
        // the chosen one.
        mTextViewVedio.setTextColor(getResources().getColor(
                R.color.app_button_color_blue));
        mTextViewVedio.setBackgroundResource(R.drawable.selected_tab_white_bg);
        mTextViewPhoto.setTextColor(getResources().getColor(
                R.color.app_button_color_blue));
        mTextViewPhoto.setBackgroundResource(R.drawable.selected_tab_white_bg);

    }

    // Override Method for Click Event of View
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.activity_mytraining_goal_detail_photo:
                // Clicking the tab that is already shown still rebuilds and replaces its fragment.
                tabSelection(mPhoto);
                break;

            case R.id.activity_mytraining_goal_detail_vedio:
                tabSelection(mVedio);
                break;
        }
    }

    // This replace the different fragment type on the Click Of Tap.
    private void openFragment(int TabValue) {
        // Stays null for any tab value other than the two cases, and then no transaction is made.
        Fragment fragment = null;
        switch (TabValue) {

            case C.PHOTO_TASK_TAB:
                Bundle bundlePhoto = new Bundle();
                bundlePhoto.putString("horseid", mHorseId);
                bundlePhoto.putString("goalno", mGoalNo);
                fragment = new FragmentMyTrainingDetailPhoto();
                fragment.setArguments(bundlePhoto);
                break;
            case C.VEDIO_TASK_TAB:
                Bundle bundleVedio = new Bundle();
                bundleVedio.putString("horseid", mHorseId);
                bundleVedio.putString("goalno", mGoalNo);
                fragment = new FragmentMyTrainingDetailVedio();
                fragment.setArguments(bundleVedio);
                break;
        }

        if (fragment != null) {
            FragmentManager fragmentManager = getFragmentManager();
            // replace removes whatever fragment the container holds, so only one detail tab is
            // attached at a time.
            fragmentManager
                    .beginTransaction()
                    .replace(R.id.activity_vedio_photo_vedio,
                            fragment).commit();
        }
    }

    // Set the Different tap selection On the Click of Event.
    private void tabSelection(int tapValue) {
        // The chosen tab gets white text, and the other tab returns to the blue-on-white style.
        // Unknown values fall to default and change nothing.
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
                openFragment(C.PHOTO_TASK_TAB);
                break;
            case C.VEDIO_TASK_TAB:
                mTextViewPhoto.setTextColor(getResources().getColor(
                        R.color.app_button_color_blue));
                mTextViewPhoto
                        .setBackgroundResource(R.drawable.selected_tab_white_bg);
                mTextViewVedio.setTextColor(getResources().getColor(
                        R.color.color_white));
                mTextViewVedio.setBackgroundResource(getResources().getColor(
                        android.R.color.transparent));
                openFragment(C.VEDIO_TASK_TAB);
                break;

            default:
                break;
        }
    }

}
