/*
 * Holds the full profile of one horse: name, stable, age, gender, height, colour, breed,
 * registration number, likes, dislikes, image URL and created and modified stamps. Every value is
 * a String that its setter stores and its getter returns unchanged, with no validation or
 * conversion.
 */
package com.alretec.tsr.model;

public class HorseDetailDataSet {
	/**
	 * No field has an initializer and the constructor assigns nothing, so any getter returns null
	 * until its setter has been called.
	 */
	private String HorseId;
	private String HorseName;
	private String HorseStableName;
	/**
	 * Age and height stay strings here, so a value such as 12 arrives as the text 12 and any
	 * numeric parsing belongs to the reader.
	 */
	private String HorseAge;
	private String HorseGender;
	private String HorseHeight;
	private String HorseColor;
	private String HorseTypeBreed;
	private String HorseRegNo;
	/**
	 * Likes and dislikes are separate free-text fields; nothing ties or checks one against the
	 * other.
	 */
	private String HorseLike;
	private String HorseDontLike;
	private String HorseImageUrl;
	/**
	 * Created and modified stamps are kept as raw strings, with no date parsing or format check in
	 * this class.
	 */
	private String HorseCreted;
	private String HorseModified;
	
	public HorseDetailDataSet(){
		
	}
	
	public String getHorseId() {
		return HorseId;
	}
	public void setHorseId(String horseId) {
		HorseId = horseId;
	}
	public String getHorseName() {
		return HorseName;
	}
	public void setHorseName(String horseName) {
		HorseName = horseName;
	}
	public String getHorseStableName() {
		return HorseStableName;
	}
	public void setHorseStableName(String horseStableName) {
		HorseStableName = horseStableName;
	}
	public String getHorseAge() {
		return HorseAge;
	}
	public void setHorseAge(String horseAge) {
		HorseAge = horseAge;
	}
	public String getHorseGender() {
		return HorseGender;
	}
	public void setHorseGender(String horseGender) {
		HorseGender = horseGender;
	}
	public String getHorseHeight() {
		return HorseHeight;
	}
	public void setHorseHeight(String horseHeight) {
		HorseHeight = horseHeight;
	}
	public String getHorseColor() {
		return HorseColor;
	}
	public void setHorseColor(String horseColor) {
		HorseColor = horseColor;
	}
	public String getHorseTypeBreed() {
		return HorseTypeBreed;
	}
	public void setHorseTypeBreed(String horseTypeBreed) {
		HorseTypeBreed = horseTypeBreed;
	}
	public String getHorseRegNo() {
		return HorseRegNo;
	}
	public void setHorseRegNo(String horseRegNo) {
		HorseRegNo = horseRegNo;
	}
	public String getHorseLike() {
		return HorseLike;
	}
	public void setHorseLike(String horseLike) {
		HorseLike = horseLike;
	}
	public String getHorseDontLike() {
		return HorseDontLike;
	}
	public void setHorseDontLike(String horseDontLike) {
		HorseDontLike = horseDontLike;
	}
	public String getHorseImageUrl() {
		return HorseImageUrl;
	}
	public void setHorseImageUrl(String horseImageUrl) {
		HorseImageUrl = horseImageUrl;
	}
	public String getHorseCreted() {
		return HorseCreted;
	}
	public void setHorseCreted(String horseCreted) {
		HorseCreted = horseCreted;
	}
	public String getHorseModified() {
		return HorseModified;
	}
	public void setHorseModified(String horseModified) {
		HorseModified = horseModified;
	}
	
}
