/*
 * Wraps the app's private preference file C.APP_PREF behind one instance created lazily for the
 * whole process. Each writer puts values through a single shared editor and commits after every
 * put, which writes them synchronously. Readers query the preferences directly and fall back to a
 * default: an empty string for most keys, C.DEFAULT_EMAIL for emails, C.DEFAULT_USERID for the
 * user id and false for the login state. Generic social-login data and Facebook login data are
 * kept under separate keys.
 */
package com.alretec.tsr.apputils;

import android.content.Context;
import android.content.SharedPreferences;

public class SharedPref {
	/**
	 * Static, so every caller of getInstance shares the same preference object.
	 */
	private static SharedPreferences mPreferences;
	private static SharedPref mSharedPref;
	private SharedPreferences.Editor editor;

	//private constructor
	private SharedPref(Context context) {
		mPreferences = context.getSharedPreferences(C.APP_PREF, Context.MODE_PRIVATE);
		editor = mPreferences.edit();
	}

	/**
	 * Only the first call's context opens the file. Contexts passed on later calls are ignored,
	 * and the same object comes back.
	 */
	public static final SharedPref getInstance(Context context) 
	{
		if(mSharedPref==null)
		{
			mSharedPref = new SharedPref(context);
		}
		return mSharedPref;
	}
	
	public void writeUserSocialNaetworkData(final String providerid, final String firstname, final String lastname, final String email, final String imageUrl)
	{
		// Each field is committed on its own, so five separate writes reach storage for one call.
		editor.putString(C.PROVIDER_ID, providerid).commit();
		editor.putString(C.FIRST_NAME, firstname).commit();
		editor.putString(C.LAST_NAME, lastname).commit();
		editor.putString(C.EMAIL, email).commit();
		editor.putString(C.IMAGE_URL, imageUrl).commit();
	}
	public String getEmail()
	{
		// With no stored email this returns C.DEFAULT_EMAIL rather than an empty string.
		return mPreferences.getString(C.EMAIL, C.DEFAULT_EMAIL);
	}
	
	public String getProviderId()
	{
		return mPreferences.getString(C.PROVIDER_ID, "");
	}
	
	public String getUserFirstName()
	{
		return mPreferences.getString(C.FIRST_NAME, "");
	}

	public String getUserLastName()
	{
		return mPreferences.getString(C.LAST_NAME, "");
	}
	
	public String getUserImageUrl()
	{
		return mPreferences.getString(C.IMAGE_URL, "");
	}
	
	//facebook login data
		public void writeUserSocialNaetworkFacebookData(final String providerid, final String firstname, final String lastname, final String email, final String imageUrl)
		{
			// Facebook values go under facebook_ keys, so writing them leaves the generic
			// social-login fields untouched, and the generic writer leaves them untouched in turn.
			editor.putString(C.FACEBOOK_PROVIDER_ID, providerid).commit();
			editor.putString(C.FACEBOOK_FIRST_NAME, firstname).commit();
			editor.putString(C.FACEBOOK_LAST_NAME, lastname).commit();
			editor.putString(C.FACEBOOK_EMAIL, email).commit();
			editor.putString(C.FACEBOOK_USER_IMAGE_URL, imageUrl).commit();
		}
		public String getFacebookEmail()
		{
			return mPreferences.getString(C.FACEBOOK_EMAIL, C.DEFAULT_EMAIL);
		}
		
		public String getFacebookProviderId()
		{
			return mPreferences.getString(C.FACEBOOK_PROVIDER_ID, "");
		}
		
		public String getFacebookUserFirstName()
		{
			return mPreferences.getString(C.FACEBOOK_FIRST_NAME, "");
		}

		public String getFacebookUserLastName()
		{
			return mPreferences.getString(C.FACEBOOK_LAST_NAME, "");
		}
		
		public String getFacebookUserImageUrl()
		{
			return mPreferences.getString(C.FACEBOOK_USER_IMAGE_URL, "");
		}
		
		public void clearPreference(){
			// Takes a fresh editor and removes every key in the file, including the login flag,
			// user id, password and device info. Afterwards the getters return their defaults, for
			// example getUserId gives "00" and isLogin gives false.
			mPreferences.edit().clear().commit();
		}
		public String getUserId(){
			// Returns "00" when no id is stored, so callers get a non-empty id even before login.
			return mPreferences.getString(C.USERID, C.DEFAULT_USERID);
		}
		
		public void setUserIdInPref(String userId){
			editor.putString(C.USERID, userId).commit();
		}
		
		public void wirteUserPassword(String password){
			editor.putString(C.USER_PASSWORD, password).commit();
		}
		
		public String getUserPassword(){
			return mPreferences.getString(C.USER_PASSWORD, "");
		}
		
		public void wirteUserType(String userType){
			editor.putString(C.USER_TYPE, userType).commit();
		}
		
		public String getUserType(){
			return mPreferences.getString(C.USER_TYPE, "");
		}
		
		public void setGcmId(String gcmid){
			editor.putString(C.GCM_REG_ID, gcmid).commit();
		}
		public String getGcmID(){
			return mPreferences.getString(C.GCM_REG_ID, "");
		}
		
		public void setLoginState(boolean login){
			// isLogin reads false until this has stored true.
			editor.putBoolean(C.IS_LOGIN, login).commit();
		}
		
		public boolean isLogin(){
			return mPreferences.getBoolean(C.IS_LOGIN, false);
		}
		
		public void setDeviceSizeType(String deviceSizeType){
			// The device size type and version are written and read only through these paired
			// setters and getters.
			editor.putString(C.DEVICE_SIZE_TYPE, deviceSizeType).commit();
		}
		public void setDeviceVersion(String deviceVersion){
			editor.putString(C.DEVICE_VERSION, deviceVersion).commit();
		}
		
		public void setSelctedProfileImage(String imageString){
			editor.putString(C.SELECTED_IMAGE, imageString).commit();
		}
		public String getSelectedImage()
		{
			return mPreferences.getString(C.SELECTED_IMAGE, "");
		}
		
		public String getDeviceSizeType()
		{
			return mPreferences.getString(C.DEVICE_SIZE_TYPE, "");
		}
		
		public String getDeviceVersion()
		{
			return mPreferences.getString(C.DEVICE_VERSION, "");
		}
}
