/*
 * Carries one horse's dashboard values (id, number, name, picture, HorseSach, HorseMedal,
 * HorseRossets and HorseGenrated), all kept as plain strings with matching getters and setters and
 * no logic between them.
 */
package com.alretec.tsr.model;

public class DashBoardHorseData {

	/**
	 * Each field starts as an empty string, so getters return an empty string rather than null
	 * until a setter runs; a setter given null still stores null.
	 */
	private String HorseId = "";
	private String HorseNo = "";
	private String HorseName = "";
	private String HorsePicture = "";
	private String HorseSach = "";
	private String HorseMedal = "";
	private String HorseRossets = "";
	private String HorseGenrated = "";

	/**
	 * Leaves every field at its empty-string default; callers fill values one setter at a time.
	 */
	public DashBoardHorseData() {
		
	}
	
	public String getHorseGenrated() {
		return HorseGenrated;
	}

public void setHorseGenrated(String horseGenrated) {
		HorseGenrated = horseGenrated;
	}

	public String getHorseId() {
		return HorseId;
	}

	public void setHorseId(String horseId) {
		this.HorseId = horseId;
	}

	public String getHorseNo() {
		return HorseNo;
	}

	public void setHorseNo(String horseNo) {
		this.HorseNo = horseNo;
	}

	public String getHorseName() {
		return HorseName;
	}

	public void setHorseName(String horseName) {
		this.HorseName = horseName;
	}

	public String getHorsePicture() {
		return HorsePicture;
	}

	public void setHorsePicture(String horsePicture) {
		this.HorsePicture = horsePicture;
	}

	public String getHorseSach() {
		return HorseSach;
	}

	public void setHorseSach(String horseSach) {
		this.HorseSach = horseSach;
	}

	public String getHorseMedal() {
		return HorseMedal;
	}

	public void setHorseMedal(String horseMedal) {
		this.HorseMedal = horseMedal;
	}

	public String getHorseRossets() {
		return HorseRossets;
	}

	public void setHorseRossets(String horseRossets) {
		this.HorseRossets = horseRossets;
	}

}
