/*
 * Holds one horse's id, name and HorseGenrated value with a growing list of award picture strings;
 * every String field starts as an empty string rather than null.
 */
package com.alretec.tsr.model;

import java.util.ArrayList;

public class AwardWallDataSet {
	
	private String HorseId = "";
	private String HorseName = "";
	private String HorseGenrated = "";
	private ArrayList<String> AwardPic = new ArrayList<String>();
	
	public AwardWallDataSet(){
		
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


	public String getHorseGenrated() {
		return HorseGenrated;
	}


	public void setHorseGenrated(String horseGenrated) {
		HorseGenrated = horseGenrated;
	}


	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public ArrayList<String> getAwardPic() {
		return AwardPic;
	}
	
	/**
	 * Appends instead of replacing, so calling it with a then b leaves two entries; nothing here
	 * clears the list.
	 */
	public void setAwardPic(String awardPic) {
		this.AwardPic.add(awardPic);
	}
	
	
}
