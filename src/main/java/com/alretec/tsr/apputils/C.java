/*
 * App-wide constants: the preference file name and the keys SharedPref stores under, other string
 * keys, tab indices, media request codes, asset font paths and web page addresses. Interface
 * fields are implicitly public static final, so code refers to them as C.NAME.
 */
package com.alretec.tsr.apputils;

public interface C {
	String APP_PREF = "appPref";
	
	//Keys to in sharedpref
	String PROVIDER_ID = "providerid"; //login type social
	String FIRST_NAME = "firstname";
	String LAST_NAME = "lastname";
	String USERID = "UserID"; //user id from social network or from login api
	String USER_PASSWORD = "password";
	String USER_TYPE = "userType";
	String EMAIL = "email";// login type social
	String IMAGE_URL = "imageurl";
	String GCM_REG_ID = "gcmid";
	String IS_LOGIN = "isLogin";
	
	String DEVICE_VERSION = "version";
	String DEVICE_SIZE_TYPE = "deviceType";
	String SELECTED_IMAGE = "selected_image";
	
	//facebook login data
	String FACEBOOK_PROVIDER_ID = "facebook_providerid"; //login type social
	String FACEBOOK_FIRST_NAME = "facebook_firstname";
	String FACEBOOK_LAST_NAME = "facebook_lastname";
	String FACEBOOK_EMAIL = "facebook_email";// login type social
	String FACEBOOK_USER_IMAGE_URL = "facebook_imageurl";
		
	//Strings
	String POSTION = "position";
	String YOU_TUBE_VEDIO_ID = "you_tube_id";
	/**
	 * Returned by SharedPref.getUserId when no user id has been stored.
	 */
	String DEFAULT_USERID = "00";
	
	//horse detail
	String HORSE_NUMBER = "horseno";
	String HORSE_NAME = "horsename";
	String HORSE_ID = "horseid";
	String POSITION = "position";
	String GOAL_NO = "goalno";
	String HORSE_IMAGE_URL = "horseImageUrl";
	String HORSE_RESET = "horsereset";
	
	/**
	 * Tab indices: 0 is the photo tab and 1 is the video tab.
	 */
	int PHOTO_TASK_TAB = 0;
	int VEDIO_TASK_TAB = 1;
	
	String TSR_MEMBERSHIP_URL = "http://www.horseclub.example/membership/";
	String TSR_CLINIC_URL = "http://www.horseclub.example/clinics/";
	String TSR_HOW_DO_I_GET_URL = "http://www.horseclub.example/membership/";
	
	String FONT_NAME = "font/ITCKRIST_0.TTF";
	/**
	 * Three digits, a hyphen, then seven digits: 123-4567890 fits, 1234567890 does not.
	 */
	String PHONE_REGEX = "\\d{3}-\\d{7}";
	/**
	 * Fallback that SharedPref.getEmail and getFacebookEmail return when no email is stored.
	 */
	String DEFAULT_EMAIL = "default@g.com";
	
	String SECOND_FONT_NAME = "font/OPEN_SONS.ttf";
	/**
	 * The three request codes take the distinct values 1 to 3, so a result callback can tell which
	 * request came back.
	 */
	int PICK_FROM_CAMERA = 1;
	int PICK_FROM_GALLERY = 2;
	int CROP_INTENT = 3;
	 public static final int MEDIA_TYPE_VIDEO = 4;
	 public static final int CAMERA_CAPTURE_VIDEO_REQUEST_CODE = 200;

}
