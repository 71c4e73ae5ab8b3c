/*
 * Backend API addresses, each built as BASE_URL followed by an endpoint name. The interface also
 * holds the generic network error text, the success status value and two JSON key names. All are
 * compile-time constants, so a change to BASE_URL reaches classes that use them only after those
 * classes are recompiled, because the compiler inlines such strings.
 */
package com.alretec.tsr.apputils;

public interface URLConstant {
	String BASE_URL = "http://backend.horseclub.example/api/v1/";
	String WEB_SERVER_ERROR = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
	
	/**
	 * The status value 1 marks a successful response.
	 */
	int WEB_SERVICE_SUCCESS_STATUS = 1;
	//JSON
	String TSR_JSON_OBJ = "TSR";
	String TSR_JSON_OBJ_DATA = "data";
	
	//registration and login
	String REGISTRAITON_URL = BASE_URL + "register";
	String LOGIN_URL = BASE_URL + "login";
	String FORGOT_PASSWORD_URL = BASE_URL + "forgot_password";
	String GOOGLE_LOGIN_URL = BASE_URL + "google_login";
	String FACEBOOK_LOGIN_URL = BASE_URL + "fb_login";
	
	//user profile
	String USER_PROFILE_URL = BASE_URL + "user_profile"; //get user profile
	String UPDATE_USER_PROFILE_URL = BASE_URL + "update_profile"; //update user profile
	String UPDATE_USER_PROFILE_PIC_URL = BASE_URL + "update_profile_image";//update user profile pic
	
	//horse information
	String GET_HORSE_LIST_DATA_URL = BASE_URL + "horses_lists"; //get horse data
	String GET_HORSE_DETAIL_URL = BASE_URL + "horse_profile"; //get horse detail data spc by id for update
	String UPDATE_HORSE_DETAIL_URL = BASE_URL + "update_horse"; //update horse detail data
	String DELETE_HORSE_URL = BASE_URL + "remove_horse"; 
	String GET_HORSE_DETAIL_DATA_DASHBOARD = BASE_URL + "dashboard_horses_lists"; 
	
	//user goals
	String UPDATE_HORSE_DETAIL_MY_TRAING_GOALS = BASE_URL + "my_training_goals";
	
	//information
	String TRAINING_TIPS_URL = BASE_URL + "training_tips_lists";
	String EVENT_LIST_URL = BASE_URL + "event_lists";
	String AWARD_LIST_URL = BASE_URL + "show_awards_wall";
	
	//profile
	String GET_GELLORY_LIST_URL = BASE_URL + "photo_gallery_lists";
	String GET_LETEST_HORSE_PIC = BASE_URL + "profile_photo_gallery_lists";
	String UPDATE_USER_HORSE_PIC_FOR_GALLERY_URL = BASE_URL+"photo_gallery";
	
	//training and goals
	String VIEW_TRAINING_GOAL_PIC_VEDIO_URL = BASE_URL+"training_goal_picture_video_lists";
	String VIEW_TRAINING_GOAL_URL = BASE_URL+"view_training_goals";
	String VIEW_USER_DATA_IN_TRAINING_GOAL = BASE_URL+"view_training_info";
	String ACHIVED_TRAINING_GOAL = BASE_URL+"achieve_training_goals";
	String UNACHIVED_TRAINING_GOAL = BASE_URL+"unachieve_training_goals";
	/**
	 * The video, photo and media upload endpoints are separate addresses under the same base.
	 */
	String UPLODS_GOAL_VEDIO = BASE_URL+"update_goal_video";
	String UPLODS_PICTURE_TO_SERVER = BASE_URL+"update_goal_photo";
	String UPLODS_MEDIA = BASE_URL+"add_training_goals_media";
	
	//web urls
	String WEB_VIEW_TRAINING_TIPS_URL = BASE_URL+"view_training_tips";
	
	//results
	String ADD_RESULT_URL = BASE_URL+"add_result";
	String VIEW_RESULT_URL = BASE_URL+"view_results";
	
	//events
	String ADD_EVENT_URL = BASE_URL+"add_events";
	String UPDATE_EVENTS = BASE_URL + "update_events";
	String DELETE_EVENTS = BASE_URL + "delete_events";
	
	/**
	 * Gallery update and delete sit beside UPDATE_USER_HORSE_PIC_FOR_GALLERY_URL, which adds a
	 * gallery photo.
	 */
	String UPDATE_PHOTO_GALERY = BASE_URL + "update_photo_gallery";
	String DELETE_PHOTO_GALERY = BASE_URL + "delete_photo_gallery";

}
