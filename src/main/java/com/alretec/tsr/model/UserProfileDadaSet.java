/*
 * Carries a user's profile: first and last name, email, nickname, TSRMember value, gender, age,
 * place, UserRidingFor, favourite class, picture image URL and created and modified dates. Each
 * setter stores its argument as given and each getter returns it, so the class does no validation,
 * trimming or conversion of its own.
 */
package com.alretec.tsr.model;

public class UserProfileDadaSet {
	
	/**
	 * None of the thirteen fields is initialized and the constructor is empty, so every getter
	 * returns null until its setter runs.
	 */
	private String UserFirstName;
	private String UserLastName;
	private String UserEmail;
	private String UserNickName;
	/**
	 * TSRMember is a String rather than a boolean, so whatever text the caller supplies is kept as
	 * is.
	 */
	private String TSRMember;
	private String UserGender;
	/**
	 * Age is text too; a caller that needs a number must parse it and handle input that is empty
	 * or not numeric.
	 */
	private String UserAge;
	private String UserPlace;
	private String UserRidingFor;
	private String UserFavrateClass;
	private String UserPictureImageUrl;
	/**
	 * Created and modified dates are raw strings with no date parsing here.
	 */
	private String UserCratedDate;
	private String UserModifiedDate;

	
	public UserProfileDadaSet(){
		
	}

	public String getUserFirstName() {
		return UserFirstName;
	}

	public void setUserFirstName(String userFirstName) {
		UserFirstName = userFirstName;
	}

	public String getUserLastName() {
		return UserLastName;
	}

	public void setUserLastName(String userLastName) {
		UserLastName = userLastName;
	}

	public String getUserEmail() {
		return UserEmail;
	}

	public void setUserEmail(String userEmail) {
		UserEmail = userEmail;
	}

	public String getUserNickName() {
		return UserNickName;
	}

	public void setUserNickName(String userNickName) {
		UserNickName = userNickName;
	}

	public String getTSRMember() {
		return TSRMember;
	}

	public void setTSRMember(String tSRMember) {
		TSRMember = tSRMember;
	}

	public String getUserGender() {
		return UserGender;
	}

	public void setUserGender(String userGender) {
		UserGender = userGender;
	}

	public String getUserAge() {
		return UserAge;
	}

	public void setUserAge(String userAge) {
		UserAge = userAge;
	}

	public String getUserPlace() {
		return UserPlace;
	}

	public void setUserPlace(String userPlace) {
		UserPlace = userPlace;
	}

	public String getUserRidingFor() {
		return UserRidingFor;
	}

	public void setUserRidingFor(String userRidingFor) {
		UserRidingFor = userRidingFor;
	}

	public String getUserFavrateClass() {
		return UserFavrateClass;
	}

	public void setUserFavrateClass(String userFavrateClass) {
		UserFavrateClass = userFavrateClass;
	}

	public String getUserPictureImageUrl() {
		return UserPictureImageUrl;
	}

	public void setUserPictureImageUrl(String userPictureImageUrl) {
		UserPictureImageUrl = userPictureImageUrl;
	}

	public String getUserCratedDate() {
		return UserCratedDate;
	}

	public void setUserCratedDate(String userCratedDate) {
		UserCratedDate = userCratedDate;
	}

	public String getUserModifiedDate() {
		return UserModifiedDate;
	}

	public void setUserModifiedDate(String userModifiedDate) {
		UserModifiedDate = userModifiedDate;
	}

}
