/*
 * Wraps each call to the remote JSON API in one static method. Each method builds a URL-encoded
 * form body from parallel key and value arrays, posts it with HttpUtil.postDataToServer, and
 * parses the reply stream into a JSONObject via AppUtil.convertStringFromInputStream. It then
 * reads the status and data from the reply's TSR object. Every method first resets the shared
 * static fields jsonStatus and jsonStatusMessage and then overwrites them from the reply, so
 * callers inspect those fields after the call returns. Methods returning String hand back
 * jsonStatusMessage; list methods give a filled list on success, null when the status is not the
 * success value, and the list built so far when an exception is caught. The two login methods also
 * store the server's user id in the static UserId.
 */
package com.alretec.tsr.webservices;

import android.util.Log;

import com.alretec.tsr.adapter.UserDataTrainingGoal;
import com.alretec.tsr.apputils.AppUtil;
import com.alretec.tsr.apputils.URLConstant;
import com.alretec.tsr.model.AwardWallDataSet;
import com.alretec.tsr.model.DashBoardHorseData;
import com.alretec.tsr.model.EventDataSet;
import com.alretec.tsr.model.GeloryDataSet;
import com.alretec.tsr.model.HorseDetailDataSet;
import com.alretec.tsr.model.HorsePoniesDataSet;
import com.alretec.tsr.model.MyTrainingGoalDetailData;
import com.alretec.tsr.model.MyTrainingPhotoDataSet;
import com.alretec.tsr.model.MyTrainingVideodataSet;
import com.alretec.tsr.model.TrainingTipsDataSet;
import com.alretec.tsr.model.UserProfileDadaSet;
import com.alretec.tsr.model.ViewResultDataSet;

import java.io.InputStream;
import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Has no instance state: every result passes through the static fields below. Two calls running at
 * the same time therefore overwrite each other's status and message, so a caller has to read them
 * before starting the next call.
 */
public class WebService {
	/**
	 * Status from the last reply's TSR.status. Every method resets it to 0 before doing any work,
	 * so a 0 after return means the call failed before the status was read, unless the server
	 * itself sent 0.
	 */
	public static int jsonStatus = 0;
	public static Integer jsonErrorCode;
	/**
	 * Written only by loginUser and loginWithGoogleUser, from data.userId on a success status.
	 * Nothing in this class clears it, so a failed or throwing login leaves the value stored by an
	 * earlier login.
	 */
	public static String UserId=null;
	/**
	 * Text returned by the String methods. Each call presets it to a connection-trouble message
	 * and replaces it with data.message once the reply is parsed that far. If an exception is
	 * caught first, or a list method succeeds without reading any message, the preset text stays.
	 */
	public static String jsonStatusMessage = "";

	/**
	 * Posts the five sign-up fields and returns data.message for both the success and the failure
	 * status. The returned text alone therefore does not say whether the account was created; the
	 * caller compares jsonStatus with URLConstant.WEB_SERVICE_SUCCESS_STATUS.
	 */
	public static String registration(String firstname, String lastname,
			String email, String password, String confirmpassword) {
		try {
			JSONObject signupObj = null;
			String postParameters = "";
			String completeURL = "";
			// Preset before any network work so that every failure path returns this text with
			// jsonStatus at 0. That includes a null argument, on which URLEncoder.encode throws
			// NullPointerException into the catch below.
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/register";

			final String[] key = { "firstname", "lastname", "email", "password",
					"confirmpassword" };
			final String[] values = { firstname, lastname, email, password,
					confirmpassword };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url SIGNUP =   ", completeURL);
			// The reply stream is converted to text and parsed at once. A body that is not a JSON
			// object makes the JSONObject constructor throw, which ends in the catch with the
			// preset message.
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			signupObj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("SIGNUP JSON=>", signupObj.toString());
			// The reply is read as {"TSR":{"status":n,"data":{"message":...}}}. getJSONObject and
			// getInt throw when a key is absent. If only data is missing, jsonStatus already holds
			// the server's status while the message stays preset.
			JSONObject jsonObject = signupObj.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			// Both branches read the same data.message; the branch chosen affects nothing else
			// here.
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			// Catches every exception from encoding, posting and parsing, and logs it. The method
			// then returns normally with whatever jsonStatusMessage holds at that point.
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;
	}

	/**
	 * Sends only the email pair to the password-reset endpoint. Like registration, it returns
	 * data.message for either status, so success is read from jsonStatus.
	 */
	public static String forgotPassword(String email) {
		try {
			JSONObject loginJsonObj = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/forgot_password";

			final String[] key = { "email" };
			final String[] values = { email };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url Login =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			loginJsonObj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Login JSON=>", loginJsonObj.toString());
			JSONObject jsonObject = loginJsonObj.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts email and password. On the success status it reads data.message and then copies
	 * data.userId into the static UserId. On any other status only the message is read, so UserId
	 * keeps whatever an earlier login stored.
	 */
	public static String loginUser(String email, String password) {
		JSONObject jsonObject;
		String completeURL;
		String postParameters;
		JSONObject loginJsonObj;

		try {
			loginJsonObj = null;
			postParameters = "";
			completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/login";

			final String[] key = { "email", "password" };
			final String[] values = { email, password };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url Login =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			loginJsonObj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Login JSON=>", loginJsonObj.toString());
			jsonObject = loginJsonObj.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				// The message is set before userId is read. A success reply lacking userId
				// therefore returns the server's message with jsonStatus at success, while UserId
				// stays unchanged.
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				UserId=jsonObjectInner.getString("userId");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Follows the loginUser flow but sends provider_id, firstname, lastname, email and picture.
	 * Note that values is written in key order, not in parameter order. A changeurlCounter other
	 * than "0" or "1" leaves completeURL as the empty string, which is still passed to
	 * HttpUtil.postDataToServer. A null counter throws and returns the preset message.
	 */
	public static String loginWithGoogleUser(String email, String firstname,
			String lastName, String providerid, String imageUrl,
			String changeurlCounter) {
		JSONObject jsonObject;
		String completeURL;
		String postParameters;
		JSONObject loginJsonObj;

		try {
			loginJsonObj = null;
			postParameters = "";
			completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			// "1" selects the Google login endpoint, "0" the Facebook one
			if (changeurlCounter.equalsIgnoreCase("1")) {
				completeURL = "http://api.equestrian-app.example/api/v1/google_login";
			} else if (changeurlCounter.equalsIgnoreCase("0")) {
				completeURL = "http://api.equestrian-app.example/api/v1/fb_login";
			}

			final String[] key = { "provider_id", "firstname", "lastname",
					"email", "picture" };
			final String[] values = { providerid, firstname, lastName, email,
					imageUrl };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url Login =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			loginJsonObj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Login JSON=>", loginJsonObj.toString());
			jsonObject = loginJsonObj.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				// Same rule as loginUser: UserId changes only when the success branch reaches this
				// read.
				UserId=jsonObjectInner.getString("userId");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and maps data.profile into one UserProfileDadaSet, returned as a one-element
	 * list. A non-success status stores data.message and returns null. Any exception returns the
	 * empty list, so null marks a server refusal and an empty list marks a transport or parse
	 * failure. jsonStatusMessage keeps its preset text on success.
	 */
	public static ArrayList<UserProfileDadaSet> userProfile(String userid) {
		ArrayList<UserProfileDadaSet> userProfiledataSetList = new ArrayList<UserProfileDadaSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/user_profile";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url User Profile =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e("User Profile JSON=>", userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			// data is read before the status check because both branches use it. A reply without
			// data throws and yields the empty list even when the status reports failure.
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONObject jsonObjectProfile = jsonObjectInner
						.getJSONObject("profile");
				// The profile object is added only after every field is read, so a profile missing
				// any key gives the empty list rather than a partial record.
				UserProfileDadaSet userProfile = new UserProfileDadaSet();
				userProfile.setUserFirstName(jsonObjectProfile
						.getString("fname"));
				userProfile.setUserLastName(jsonObjectProfile.getString("lname"));
				userProfile.setUserEmail(jsonObjectProfile.getString("email"));
				userProfile.setUserNickName(jsonObjectProfile
						.getString("nickname"));
				userProfile
						.setTSRMember(jsonObjectProfile.getString("tsr_member"));
				userProfile.setUserGender(jsonObjectProfile.getString("gender"));
				userProfile.setUserAge(jsonObjectProfile.getString("age"));
				userProfile.setUserPlace(jsonObjectProfile.getString("place"));
				userProfile.setUserRidingFor(jsonObjectProfile
						.getString("riding_for"));
				userProfile.setUserFavrateClass(jsonObjectProfile
						.getString("fav_class"));
				userProfile
						.setUserPictureImageUrl(jsonObjectProfile
								.getString("picture"));
				userProfile
						.setUserCratedDate(jsonObjectProfile
								.getString("created"));
				userProfile.setUserModifiedDate(jsonObjectProfile
						.getString("modified"));
				userProfiledataSetList.add(userProfile);
				// Success and server refusal both return from inside the try; the final return
				// below is reached only through the catch.
				return userProfiledataSetList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return userProfiledataSetList;

	}

	/**
	 * Sends nine pairs, userId first, with each value URL-encoded in key order. Returns
	 * data.message for either status, so jsonStatus tells whether the profile was saved.
	 */
	public static String upDateUserProfile(String userid, String firstname,
			String lastname, String nickname, String tsrmember, String age,
			String place, String ridingfor, String favouriteclass) {
		try {
			JSONObject updateUserProfile = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/update_profile";

			final String[] key = { "userId", "firstname", "lastname",
					"nickname", "tsr_member", "age", "place", "riding_for",
					"fav_class" };
			final String[] values = { userid, firstname, lastname,
					nickname, tsrmember, age, place, ridingfor,
					favouriteclass };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url UpDtae Profile =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			updateUserProfile = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Update Profile JSON=>", updateUserProfile.toString());
			JSONObject jsonObject = updateUserProfile
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Sends userId and picture to one of two endpoints chosen by Counter, and returns
	 * data.message. Any other Counter value leaves completeURL empty and still posts to it; a null
	 * Counter throws and returns the preset message.
	 */
	public static String upDateUserProfilePic(String userid, String picture,
			String Counter) {
		try {
			JSONObject userProfilePic = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;
			// "0" updates the profile image, "1" adds a photo to the gallery
			if (Counter.equals("0")) {
				completeURL = "http://api.equestrian-app.example/api/v1/update_profile_image";
			} else if (Counter.equals("1")) {
				completeURL = "http://api.equestrian-app.example/api/v1/photo_gallery";
			}

			final String[] key = { "userId", "picture" };
			final String[] values = { userid, picture };

			// picture is URL-encoded like any other value, so characters such as '+', '/' and '='
			// each become the three-character escapes %2B, %2F and %3D, and the body grows
			// accordingly.
			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url UpDtae Profile Pic =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userProfilePic = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Update Profile Pic JSON=>", userProfilePic.toString());
			JSONObject jsonObject = userProfilePic
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and turns each element of data.photos, in array order, into a GeloryDataSet
	 * holding its id and picture. Success returns the list, which is empty for an empty photos
	 * array. A non-success status returns null after storing data.message. A caught exception
	 * returns the list as built so far, so a bad third element leaves only the first two.
	 */
	public static ArrayList<GeloryDataSet> getGoleryData(String userid) {
		ArrayList<GeloryDataSet> gelordataList = new ArrayList<GeloryDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/photo_gallery_lists";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Get Gelory url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Get Gelory  JSON=>", userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				GeloryDataSet geloryDataSet = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("photos");
				for (int i = 0; i < mJsonPhotoArry.length(); i++) {
					// A fresh object per element keeps the list entries independent; the one being
					// filled when a getString throws is never added.
					geloryDataSet = new GeloryDataSet();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					geloryDataSet.setmStringHorseId(jsonobj.getString("id"));
					geloryDataSet.setmStringHorseImage(jsonobj
							.getString("picture"));
					gelordataList.add(geloryDataSet);
				}
				return gelordataList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return gelordataList;

	}

	/**
	 * Same parsing as getGoleryData against a different endpoint: id and picture from each element
	 * of data.photos. It returns the list on success, null on a non-success status, and the partly
	 * built list on an exception.
	 */
	public static ArrayList<GeloryDataSet> getLetestHorsePhoto(String userid) {
		ArrayList<GeloryDataSet> gelordataList = new ArrayList<GeloryDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/profile_photo_gallery_lists";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Get Gelory letest horse pic url =   ",
					completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Get Gelory  letest horse pic JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				GeloryDataSet geloryDataSet = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("photos");
				for (int i = 0; i < mJsonPhotoArry.length(); i++) {
					geloryDataSet = new GeloryDataSet();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					geloryDataSet.setmStringHorseId(jsonobj.getString("id"));
					geloryDataSet.setmStringHorseImage(jsonobj
							.getString("picture"));
					gelordataList.add(geloryDataSet);
				}
				return gelordataList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return gelordataList;

	}

	/**
	 * Posts userId and converts each element of data.horses into a HorsePoniesDataSet with
	 * horse_id, horse_no, name, picture, generated and reset. It returns the list on success, null
	 * with data.message on other statuses, and the partly built list if an element lacks a key.
	 */
	public static ArrayList<HorsePoniesDataSet> getHorsePoniesData(String userid) {
		ArrayList<HorsePoniesDataSet> horseDataLIst = new ArrayList<HorsePoniesDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/horses_lists";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Get Horse Ponies Data =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Horse Ponies Data  JSON=>", userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				HorsePoniesDataSet horsedata = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("horses");

				for (int i = 0; i < mJsonPhotoArry.length(); i++) {

					horsedata = new HorsePoniesDataSet();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					horsedata.setHorseId(jsonobj.getString("horse_id"));
					horsedata.setHorseNo(jsonobj.getString("horse_no"));
					// An empty name is replaced by a label built from the array position, not from
					// horse_no. For example, the element at i = 2 with name "" becomes "Horse 3".
					// Any non-empty name is copied as sent.
					if (jsonobj.getString("name").equals("")) {
						horsedata.setHorseName("Horse " + (i + 1));
						Log.e("Horse Name set", "Set");
					} else if (!jsonobj.getString("name").equals("")) {
						horsedata.setHorseName(jsonobj.getString("name"));
						Log.e("Horse Name Not set", "Not Set");
					}
					horsedata.setHorseImageUrl(jsonobj.getString("picture"));
					horsedata.setHorseGenrated(jsonobj.getString("generated"));
					horsedata.setHorseReset(jsonobj.getString("reset"));

					horseDataLIst.add(horsedata);
				}
				return horseDataLIst;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return horseDataLIst;

	}

	/**
	 * Posts userId and horseId and maps the single data.profile object into a HorseDetailDataSet,
	 * returned as a one-element list. The object is added only after all fourteen fields are read,
	 * so a missing key gives an empty list rather than a partial record. null still means a
	 * non-success status, with data.message stored.
	 */
	public static ArrayList<HorseDetailDataSet> getHorsePoniesDetailData(
			String userid, String horseid) {
		ArrayList<HorseDetailDataSet> horseDataLIst = new ArrayList<HorseDetailDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/horse_profile";
			String postParameters = "";
			final String[] key = { "userId", "horseId" };
			final String[] values = { userid, horseid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Get Horse Detail Ponies Data =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Horse Ponies Detalil Data  JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				HorseDetailDataSet horseDetailDataSet = null;
				JSONObject mJsonObjHorseDetail = jsonObjectInner
						.getJSONObject("profile");
				horseDetailDataSet = new HorseDetailDataSet();
				horseDetailDataSet.setHorseId(mJsonObjHorseDetail
						.getString("id"));
				horseDetailDataSet.setHorseName(mJsonObjHorseDetail
						.getString("name"));
				horseDetailDataSet.setHorseStableName(mJsonObjHorseDetail
						.getString("stable_name"));
				horseDetailDataSet.setHorseAge(mJsonObjHorseDetail
						.getString("age"));
				horseDetailDataSet.setHorseGender(mJsonObjHorseDetail
						.getString("gender"));
				horseDetailDataSet.setHorseHeight(mJsonObjHorseDetail
						.getString("height"));
				horseDetailDataSet.setHorseColor(mJsonObjHorseDetail
						.getString("color"));
				horseDetailDataSet.setHorseTypeBreed(mJsonObjHorseDetail
						.getString("type_breed"));
				horseDetailDataSet.setHorseRegNo(mJsonObjHorseDetail
						.getString("reg_no"));
				horseDetailDataSet.setHorseLike(mJsonObjHorseDetail
						.getString("they_like"));
				horseDetailDataSet.setHorseDontLike(mJsonObjHorseDetail
						.getString("dont_like"));
				horseDetailDataSet.setHorseImageUrl(mJsonObjHorseDetail
						.getString("picture"));
				horseDetailDataSet.setHorseCreted(mJsonObjHorseDetail
						.getString("created"));
				horseDetailDataSet.setHorseModified(mJsonObjHorseDetail
						.getString("modified"));
				horseDataLIst.add(horseDetailDataSet);
				return horseDataLIst;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return horseDataLIst;

	}

	/**
	 * Posts thirteen pairs and returns data.message for either status. Some request keys differ
	 * from those read back in getHorsePoniesDetailData: show_name carries the name, type carries
	 * the breed and they_dont_like carries dislikes. A rename on one side therefore does not carry
	 * over to the other.
	 */
	public static String upDateHorseDetail(String userid, String horseid,
			String horseName, String horseStableName, String horseAge,
			String horseGender, String horseHeight, String horseColor,
			String horseTypeBreed, String horseRegNo, String horseLike,
			String horseDontLike, String horseImage) {
		try {
			JSONObject updateHorseDetail = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/update_horse";

			final String[] key = { "userId", "horseId", "show_name",
					"stable_name", "age", "gender", "height", "color", "type",
					"reg_no", "they_like", "they_dont_like", "picture" };
			// values follows key index by index. For example, index 8 pairs type with
			// horseTypeBreed, so a new field has to go in at the same index in both arrays.
			final String[] values = { userid, horseid, horseName,
					horseStableName, horseAge, horseGender, horseHeight,
					horseColor, horseTypeBreed, horseRegNo, horseLike,
					horseDontLike, horseImage };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Update Horse Detail =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			updateHorseDetail = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Update Horse Detail JSON=>", updateHorseDetail.toString());
			JSONObject jsonObject = updateHorseDetail
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and horseId to the removal endpoint and returns data.message. The caller reads
	 * jsonStatus to learn whether the server reports the horse as removed.
	 */
	public static String deleteHorse(String userid, String horseid) {
		try {
			JSONObject deleteHorseJobj = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/remove_horse";

			final String[] key = { "userId", "horseId" };
			final String[] values = { userid, horseid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Delete Horse =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			deleteHorseJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Delete Horse JSON=>", deleteHorseJobj.toString());
			JSONObject jsonObject = deleteHorseJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Submits the user's training-goal answers as the userId, attend_tsr_clinic, pre_hoys and hoys
	 * pairs. These are the same names getUserDataTrainingGoal reads back from data.training. It
	 * returns data.message for either status.
	 */
	public static String getSlecthorseTrainingGoal(String userid,
			String horseid, String atendtsrclinic, String preHoys, String Hoys) {
		try {
			JSONObject trainingGooalJOb = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/my_training_goals";

			final String[] key = { "userId", "attend_tsr_clinic", "pre_hoys",
					"hoys" };
			final String[] values = { userid, atendtsrclinic, preHoys, Hoys };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Update Horse Detail Training Goal =   ",
					completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			trainingGooalJOb = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Update Horse Detail Training Goal JSON=>",
					trainingGooalJOb.toString());
			JSONObject jsonObject = trainingGooalJOb
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Sends pictureId with the new picture text to the gallery update endpoint and returns
	 * data.message. As in upDateUserProfilePic, the picture text is URL-encoded before posting.
	 */
	public static String updateGaleryPic(String picid, String imageString) {
		try {
			JSONObject gadeleryPhotoUploads = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/update_photo_gallery";

			final String[] key = { "pictureId", "picture" };
			final String[] values = { picid, imageString };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Update Photo Galery =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			gadeleryPhotoUploads = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Update Photo Galery JSON=>",
					gadeleryPhotoUploads.toString());
			JSONObject jsonObject = gadeleryPhotoUploads
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts the single pictureId pair and returns data.message; whether the photo was deleted is
	 * read from jsonStatus.
	 */
	public static String deleteGaleryPic(String picid) {
		try {
			JSONObject gadeleyPhotoDelete = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/delete_photo_gallery";

			final String[] key = { "pictureId" };
			final String[] values = { picid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Delete Photo Galery =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			gadeleyPhotoDelete = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Delete Photo Galery JSON=>", gadeleyPhotoDelete.toString());
			JSONObject jsonObject = gadeleyPhotoDelete
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and maps data.training into one UserDataTrainingGoal holding id,
	 * attend_tsr_clinic, pre_hoys and hoys. Success gives a one-element list and another status
	 * gives null. Any exception gives the empty list, because the object is added only after all
	 * four reads succeed.
	 */
	public static ArrayList<UserDataTrainingGoal> getUserDataTrainingGoal(
			String userid) {
		ArrayList<UserDataTrainingGoal> userdataTrainingGoal = new ArrayList<UserDataTrainingGoal>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/view_training_info";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete Url Get User data Traing Goal =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" User data Traing Goal JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				UserDataTrainingGoal userTraing = new UserDataTrainingGoal();
				JSONObject jsonobj = jsonObjectInner.getJSONObject("training");
				userTraing.setId(jsonobj.getString("id"));
				userTraing.setAttendTsrClininc(jsonobj
						.getString("attend_tsr_clinic"));
				userTraing.setPreHorses(jsonobj.getString("pre_hoys"));
				userTraing.setHoys(jsonobj.getString("hoys"));
				userdataTrainingGoal.add(userTraing);
				return userdataTrainingGoal;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return userdataTrainingGoal;

	}

	/**
	 * Posts userId, horseId, goal_no, name and achieved to mark a goal's state, and returns
	 * data.message. unAchivedGoal sends the same first four pairs, without achieved, to a separate
	 * endpoint.
	 */
	public static String sendTrainingGoleData(String userId, String horseId,
			String goleno, String name, String achived) {
		try {
			JSONObject tarinigGoleData = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/achieve_training_goals";

			final String[] key = { "userId", "horseId", "goal_no", "name",
					"achieved" };
			final String[] values = { userId, horseId, goleno, name, achived };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete urlend Tarining Gole Data =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			tarinigGoleData = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Send Tarining Gole Data  JSON=>", tarinigGoleData.toString());
			JSONObject jsonObject = tarinigGoleData
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Both branches build four pairs in the same order and differ only in the key that carries
	 * imageString, with id sent as horseId. Any other mediatype leaves postParameters empty, and
	 * that empty body is still posted. A null mediatype throws and returns the preset message.
	 */
	public static String upLoadMedia(String id, String imageString,
			String goalno, String mediatype) {
		try {
			JSONObject uploadsJobj = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/add_training_goals_media";
			// media type "0" sends a picture, "1" a YouTube link
			if (mediatype.equals("0")) {
				final String[] key = { "horseId", "picture", "goal_no",
						"mediaType" };
				final String[] values = { id, imageString, goalno, mediatype };
				for (int i = 0; i < key.length; i++) {

					if (i == 0)
						postParameters += key[i] + "="
								+ URLEncoder.encode(values[i], "UTF-8");
					else
						postParameters += "&" + key[i] + "="
								+ URLEncoder.encode(values[i], "UTF-8");
				}
			} else if (mediatype.equals("1")) {

				final String[] key = { "horseId", "youtube_link", "goal_no",
						"mediaType" };
				final String[] values = { id, imageString, goalno, mediatype };
				for (int i = 0; i < key.length; i++) {

					if (i == 0)
						postParameters += key[i] + "="
								+ URLEncoder.encode(values[i], "UTF-8");
					else
						postParameters += "&" + key[i] + "="
								+ URLEncoder.encode(values[i], "UTF-8");
				}

			}

			Log.e("Complete url Uploads Picture=   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			uploadsJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Uploads Picture JSON=>", uploadsJobj.toString());
			JSONObject jsonObject = uploadsJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts the pair Id, with that exact capitalisation, and youtube_link to the goal-video update
	 * endpoint. Unlike upLoadMedia it sends no goal_no or mediaType. Returns data.message.
	 */
	public static String upLoadGoalVedio(String id, String youtubeurlink) {
		try {
			JSONObject uploadsJobj = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/update_goal_video";

			final String[] key = { "Id", "youtube_link" };
			final String[] values = { id, youtubeurlink };
			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Uploads Vedio=   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			uploadsJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Uploads Vedio JSON=>", uploadsJobj.toString());
			JSONObject jsonObject = uploadsJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId, horseId and HorseRst under the key reset, then builds one
	 * MyTrainingGoalDetailData per element of data.goals from id, goal_no, name and achieved. It
	 * returns the list on success, null with data.message on another status, and the partly built
	 * list on an exception.
	 */
	public static ArrayList<MyTrainingGoalDetailData> getMtTrainingGoalData(
			String userid, String horseId, String HorseRst) {
		ArrayList<MyTrainingGoalDetailData> mytraingDetailData = new ArrayList<MyTrainingGoalDetailData>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/view_training_goals";
			String postParameters = "";
			final String[] key = { "userId", "horseId", "reset" };
			final String[] values = { userid, horseId, HorseRst };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete url My Training Goal detail data =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e("My Training Goal detail data JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				MyTrainingGoalDetailData dataMyTrainigDetail = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("goals");
				for (int i = 0; i < mJsonPhotoArry.length(); i++) {
					dataMyTrainigDetail = new MyTrainingGoalDetailData();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					dataMyTrainigDetail.setId(jsonobj.getString("id"));
					dataMyTrainigDetail.setGoalNo(jsonobj.getString("goal_no"));
					dataMyTrainigDetail.setGoalName(jsonobj.getString("name"));
					dataMyTrainigDetail
							.setAchieved(jsonobj.getString("achieved"));

					mytraingDetailData.add(dataMyTrainigDetail);
				}
				return mytraingDetailData;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return mytraingDetailData;

	}

	/**
	 * Posts horseId and goal_no to the same endpoint as getMyTrainingDataVedio but keeps only
	 * data.photos, reading id, picture and goal_no from each element. Calling both methods sends
	 * two requests for the same reply. Returns follow the other list methods: list, null, or the
	 * partial list.
	 */
	public static ArrayList<MyTrainingPhotoDataSet> getMyTrainingDataPhoto(
			String horseid, String goalno) {
		ArrayList<MyTrainingPhotoDataSet> gelordataList = new ArrayList<MyTrainingPhotoDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/training_goal_picture_video_lists";
			String postParameters = "";
			final String[] key = { "horseId", "goal_no" };
			final String[] values = { horseid, goalno };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  url Training Goal Pic vedio =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Training Goal Pic vedio  JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				MyTrainingPhotoDataSet geloryDataSet = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("photos");
				for (int i = 0; i < mJsonPhotoArry.length(); i++) {
					geloryDataSet = new MyTrainingPhotoDataSet();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					geloryDataSet.setId(jsonobj.getString("id"));
					geloryDataSet.setPicture(jsonobj.getString("picture"));
					geloryDataSet.setGoalNo(jsonobj.getString("goal_no"));
					gelordataList.add(geloryDataSet);
				}
				return gelordataList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return gelordataList;

	}

	/**
	 * Reads data.videos from the shared picture-and-video endpoint. Each element's thumb is stored
	 * through setPicture and its videoId through setYouTubeVedioId, alongside id. It returns the
	 * list on success, null on another status, and the partial list on an exception.
	 */
	public static ArrayList<MyTrainingVideodataSet> getMyTrainingDataVedio(
			String horseid, String goalno) {
		ArrayList<MyTrainingVideodataSet> gelordataList = new ArrayList<MyTrainingVideodataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/training_goal_picture_video_lists";
			String postParameters = "";
			final String[] key = { "horseId", "goal_no" };
			final String[] values = { horseid, goalno };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  url Training Goal  vedio =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Training Goal  vedio  JSON=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				MyTrainingVideodataSet geloryDataSet = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("videos");
				for (int i = 0; i < mJsonPhotoArry.length(); i++) {
					geloryDataSet = new MyTrainingVideodataSet();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					geloryDataSet.setVedioId(jsonobj.getString("id"));
					geloryDataSet.setPicture(jsonobj.getString("thumb"));
					geloryDataSet.setYouTubeVedioId(jsonobj.getString("videoId"));
					gelordataList.add(geloryDataSet);
				}
				return gelordataList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return gelordataList;

	}

	/**
	 * Posts userId, horseId, no_of_cards, no_of_shash and medal, with each key spelled exactly as
	 * in the key array. Returns data.message for either status.
	 */
	public static String upDateResult(String userid, String horseid,
			String noofCards, String noofsach, String medal) {
		try {
			JSONObject updateResultObject = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/add_result";

			final String[] key = { "userId", "horseId", "no_of_cards",
					"no_of_shash", "medal" };
			final String[] values = { userid, horseid, noofCards, noofsach,
					medal };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Result url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			updateResultObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Result url JSON=>", updateResultObject.toString());
			JSONObject jsonObject = updateResultObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts seven pairs whose order differs from the parameter order. values lists eventname,
	 * date, eventjudge, result and eventmarks so they line up with event_name, event_date, judge,
	 * result and marks. Swapping date and eventjudge in only one array would post the judge under
	 * event_date.
	 */
	public static String addevent(String userid, String horseid, String result,
			String eventname, String eventjudge, String eventmarks, String date) {
		try {
			JSONObject updateEventObject = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/add_events";

			final String[] key = { "userId", "horseId", "event_name",
					"event_date", "judge", "result", "marks" };
			final String[] values = { userid, horseid, eventname, date,
					eventjudge, result, eventmarks };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url add event url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			updateEventObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("add event JSON=>", updateEventObject.toString());
			JSONObject jsonObject = updateEventObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and horseId. On success, data itself carries id, no_of_cards, no_of_sash and
	 * medal plus an optional events array, all packed into one ViewResultDataSet returned as a
	 * one-element list. A non-success status gives null after storing data.message. An exception
	 * gives an empty list, since the record is added last.
	 */
	public static ArrayList<ViewResultDataSet> viewResult(String userId,
			String horseid) {
		JSONObject getviewResultJobj = null;
		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		String completeURL = "";
		String postParameters = "";
		ArrayList<ViewResultDataSet> resuldataView = new ArrayList<ViewResultDataSet>();
		try {
			completeURL = "http://api.equestrian-app.example/api/v1/view_results";

			final String[] key = { "userId", "horseId" };
			final String[] values = { userId, horseid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url View Result url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			getviewResultJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("View JSON=>", getviewResultJobj.toString());
			JSONObject jsonObject = getviewResultJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				ViewResultDataSet viewdata = new ViewResultDataSet();
				viewdata.setResultId(jsonObjectInner.getString("id"));
				viewdata.setNoOfCards(jsonObjectInner.getString("no_of_cards"));
				viewdata.setNoOfSach(jsonObjectInner.getString("no_of_sash"));
				viewdata.setMedal(jsonObjectInner.getString("medal"));
				// optJSONArray returns null both when events is absent and when it holds a
				// non-array value, so such replies still produce a record with an empty event
				// list.
				JSONArray jsonevent = jsonObjectInner.optJSONArray("events");
				if (jsonevent == null) {
					Log.e("Obtain events blanck=   ", "Obtain blank");
					ArrayList<EventDataSet> mArrListEvent = new ArrayList<EventDataSet>();
					viewdata.setmEventsDataSet(mArrListEvent);
				} else if (jsonevent.length() > 0) {
					Log.e("Obtain events =   ", "Obtain");
					ArrayList<EventDataSet> mArrListEvent = new ArrayList<EventDataSet>();
					// Each event needs all six keys. One missing key throws out of the whole
					// method, dropping the result record and returning the empty list.
					for (int i = 0; i < jsonevent.length(); i++) {
						JSONObject eventObj = jsonevent.getJSONObject(i);
						EventDataSet event = new EventDataSet();
						event.setId(eventObj.getString("id"));
						event.setEventName(eventObj.getString("event_name"));
						event.setEventDate(eventObj.getString("event_date"));
						event.setJudge(eventObj.getString("judge"));
						event.setResult(eventObj.getString("result"));
						event.setMarKs(eventObj.getString("marks"));
						mArrListEvent.add(event);
					}
					viewdata.setmEventsDataSet(mArrListEvent);
				}

				resuldataView.add(viewdata);

				return resuldataView;
			} else {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return resuldataView;
	}

	/**
	 * Posts userId and builds one DashBoardHorseData per element of data.horses, including three
	 * values from its nested icons object. As in getHorsePoniesData, an empty name becomes "Horse
	 * " followed by the 1-based position. A non-success status returns null, and an exception
	 * returns only the horses completed before it.
	 */
	public static ArrayList<DashBoardHorseData> getDashBoardHorsedata(
			String userid) {
		ArrayList<DashBoardHorseData> horseDataLIst = new ArrayList<DashBoardHorseData>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/dashboard_horses_lists";
			String postParameters = "";
			final String[] key = { "userId" };
			final String[] values = { userid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Get Horse Ponies Data Dashboard =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Horse Ponies Data  JSON dash Board=>",
					userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				DashBoardHorseData horsedata = null;
				JSONObject jsonobj;
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("horses");

				for (int i = 0; i < mJsonPhotoArry.length(); i++) {

					horsedata = new DashBoardHorseData();
					jsonobj = mJsonPhotoArry.getJSONObject(i);
					horsedata.setHorseId(jsonobj.getString("horse_id"));
					horsedata.setHorseNo(jsonobj.getString("horse_no"));
					horsedata.setHorsePicture(jsonobj.getString("picture"));
					horsedata.setHorseGenrated(jsonobj.getString("generated"));
					if (jsonobj.getString("name").equals("")) {
						horsedata.setHorseName("Horse " + (i + 1));
						Log.e("Horse Name set", "Set");
					} else if (!jsonobj.getString("name").equals("")) {
						horsedata.setHorseName(jsonobj.getString("name"));
						Log.e("Horse Name Not set", "Not Set");
					}

					// icons is required on every element. getJSONObject throws when it is absent,
					// and the horse being built is not added.
					JSONObject iconJObj = jsonobj.getJSONObject("icons");
					horsedata.setHorseSach(iconJObj.getString("sash"));
					horsedata.setHorseMedal(iconJObj.getString("medal"));
					horsedata
							.setHorseRossets(iconJObj.getString("goal_or_rossette"));

					horseDataLIst.add(horsedata);
				}
				return horseDataLIst;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return horseDataLIst;

	}

	/**
	 * Edits the event selected by eventId, posting event_name, event_date, judge, result and marks
	 * after it. As in addevent, values follows key order, with date before eventjudge, not the
	 * parameter order. Returns data.message.
	 */
	public static String updateEvent(String eventid, String result,
			String eventname, String eventjudge, String eventmarks, String date) {
		try {
			JSONObject updateEventObject = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/update_events";

			final String[] key = { "eventId", "event_name", "event_date",
					"judge", "result", "marks" };
			final String[] values = { eventid, eventname, date, eventjudge,
					result, eventmarks };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url update event url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			updateEventObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("update event JSON=>", updateEventObject.toString());
			JSONObject jsonObject = updateEventObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts the single eventId pair and returns data.message; success is read from jsonStatus.
	 */
	public static String deleteEvent(String eventid) {
		try {
			JSONObject deleteEventObject = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/delete_events";
			final String[] key = { "eventId" };
			final String[] values = { eventid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url delete event url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			deleteEventObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("update delete event JSON=>", deleteEventObject.toString());
			JSONObject jsonObject = deleteEventObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId, horseId, goal_no and name, the same pairs as sendTrainingGoleData without
	 * achieved, to a separate endpoint. Returns data.message for either status.
	 */
	public static String unAchivedGoal(String userId, String horseId,
			String goleno, String name) {
		try {
			JSONObject tarinigGoleData = null;
			String postParameters = "";
			String completeURL = "";
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/unachieve_training_goals";

			final String[] key = { "userId", "horseId", "goal_no", "name" };
			final String[] values = { userId, horseId, goleno, name };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url UnAchived Tarining Gole Data =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			tarinigGoleData = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("Send Tarining Gole Data UnAchived JSON=>",
					tarinigGoleData.toString());
			JSONObject jsonObject = tarinigGoleData
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");
			} else {
				jsonStatusMessage = jsonObject.getJSONObject("data")
						.getString("message");

			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return jsonStatusMessage;

	}

	/**
	 * Posts userId and horseId and returns the elements of data.events as EventDataSet objects.
	 * Unlike viewResult it uses getJSONArray, so a missing events key throws and gives the empty
	 * list, with jsonStatus already at the server's status. An empty array also gives an empty
	 * list; only a non-success status returns null.
	 */
	public static ArrayList<EventDataSet> viewEventListResult(String userId,
			String horseid) {
		JSONObject getviewResultJobj = null;
		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		String completeURL = "";
		String postParameters = "";
		ArrayList<EventDataSet> mArrListEvent = new ArrayList<EventDataSet>();
		try {
			completeURL = "http://api.equestrian-app.example/api/v1/event_lists";

			final String[] key = { "userId", "horseId" };
			final String[] values = { userId, horseid };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url add event url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			getviewResultJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));

			Log.e("add event JSON=>", getviewResultJobj.toString());
			JSONObject jsonObject = getviewResultJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				JSONArray jsonevent = jsonObjectInner.getJSONArray("events");
				if (jsonevent.length() > 0) {
					for (int i = 0; i < jsonevent.length(); i++) {
						// Each event needs all six keys. A missing one ends the loop through the
						// catch, which returns the events parsed before it.
						JSONObject eventObj = jsonevent.getJSONObject(i);
						EventDataSet event = new EventDataSet();
						event.setId(eventObj.getString("id"));
						event.setEventName(eventObj.getString("event_name"));
						event.setEventDate(eventObj.getString("event_date"));
						event.setJudge(eventObj.getString("judge"));
						event.setResult(eventObj.getString("result"));
						event.setMarKs(eventObj.getString("marks"));
						mArrListEvent.add(event);
					}
					return mArrListEvent;
				}
				return mArrListEvent;
			} else {
				JSONObject jsonObjectInner = jsonObject
						.getJSONObject("data");
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return mArrListEvent;
	}

	/**
	 * Posts userId and horseId. data holds horseId, name and generated plus an awards array of
	 * strings, all placed in one AwardWallDataSet returned as a one-element list. A non-success
	 * status gives null with data.message stored, and an exception gives the empty list.
	 */
	public static ArrayList<AwardWallDataSet> getAwardPic(String userid,
			String horseId) {
		ArrayList<AwardWallDataSet> awardList = new ArrayList<AwardWallDataSet>();
		JSONObject jsonObject;
		String completeURL;
		JSONObject userprofileJsonObject;
		JSONObject jsonObjectInner;

		jsonStatus = 0;
		jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
		try {

			completeURL = "http://api.equestrian-app.example/api/v1/show_awards_wall";
			String postParameters = "";
			final String[] key = { "userId", "horseId" };
			final String[] values = { userid, horseId };

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");

			}
			Log.e("Complete  Award wall url =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			userprofileJsonObject = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e(" Get Award wall  JSON=>", userprofileJsonObject.toString());
			jsonObject = userprofileJsonObject
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");
			jsonObjectInner = jsonObject.getJSONObject("data");
			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {

				AwardWallDataSet awardDataSet = new AwardWallDataSet();
				awardDataSet.setHorseId(jsonObjectInner.getString("horseId"));
				awardDataSet.setHorseName(jsonObjectInner.getString("name"));
				awardDataSet.setHorseGenrated(jsonObjectInner
						.getString("generated"));
				JSONArray mJsonPhotoArry = jsonObjectInner
						.getJSONArray("awards");
				// setAwardPic is called once per string in array order; for ["a","b"] it receives
				// "a" and then "b". What the record keeps depends on AwardWallDataSet's setter. An
				// empty array skips the loop and makes no call.
				if (mJsonPhotoArry.length() > 0) {
					for (int i = 0; i < mJsonPhotoArry.length(); i++) {
						awardDataSet.setAwardPic(mJsonPhotoArry.getString(i));
					}
				}
				awardList.add(awardDataSet);
				return awardList;
			} else {
				jsonStatusMessage = jsonObjectInner
						.getString("message");
				return null;
			}
		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return awardList;

	}

	/**
	 * Takes no arguments and posts an empty body. Success returns one TrainingTipsDataSet per
	 * element of data.tips, in array order. Any other status returns null without reading
	 * data.message, so jsonStatusMessage keeps the preset text. An exception returns the partly
	 * built list.
	 */
	public static ArrayList<TrainingTipsDataSet> trainingTips() {
		ArrayList<TrainingTipsDataSet> traingtips = new ArrayList<TrainingTipsDataSet>();
		String completeURL = "";
		try {
			TrainingTipsDataSet tipsModel;
			JSONObject jsonObjTips;
			jsonStatusMessage = "Oop's!!! something went wrong. Please check your internet connection is properly working or not.";
			jsonStatus = 0;

			completeURL = "http://api.equestrian-app.example/api/v1/training_tips_lists";

			// With both arrays empty the loop below never runs, so postParameters stays the empty
			// string and that is what gets posted.
			final String[] key = {};
			final String[] values = {};
			String postParameters = "";

			for (int i = 0; i < key.length; i++) {

				if (i == 0)
					postParameters += key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
				else
					postParameters += "&" + key[i] + "="
							+ URLEncoder.encode(values[i], "UTF-8");
			}
			Log.e("Complete url Traing Tips =   ", completeURL);
			final InputStream inputStream = HttpUtil.postDataToServer(
					completeURL, postParameters);

			JSONObject trainingTipsJobj = new JSONObject(
					AppUtil.convertStringFromInputStream(inputStream));
			Log.e("Traing Tips JSON=>", trainingTipsJobj.toString());

			JSONObject jsonObject = trainingTipsJobj
					.getJSONObject("TSR");
			jsonStatus = jsonObject.getInt("status");

			if (jsonStatus == URLConstant.WEB_SERVICE_SUCCESS_STATUS) {
				JSONArray tipsJsonArray = jsonObject.getJSONObject("data")
						.getJSONArray("tips");
				for (int i = 0; i < tipsJsonArray.length(); i++) {
					jsonObjTips = tipsJsonArray.getJSONObject(i);
					tipsModel = new TrainingTipsDataSet();
					tipsModel.setId(jsonObjTips.getString("id"));
					tipsModel.setTitle(jsonObjTips.getString("title"));
					tipsModel.setDiscription(jsonObjTips
							.getString("description"));
					tipsModel.setLink(jsonObjTips.getString("link"));
					tipsModel.setPicture(jsonObjTips.getString("picture"));
					tipsModel.setCreated(jsonObjTips.getString("created"));

					traingtips.add(tipsModel);
				}
				return traingtips;
			}
			// Reached for every non-success status; jsonStatus still holds the status the server
			// sent.
			return null;

		} catch (Exception e) {
			e.printStackTrace();
			Log.e("Werb Error=>", e.getMessage());
		}
		return traingtips;

	}

}
