/*
 * Describes one horse entry by id, number, name, image URL, HorseGenrated and HorseReset values,
 * all strings with plain accessors.
 */
package com.alretec.tsr.model;

public class HorsePoniesDataSet {
	
	/**
	 * Unlike DashBoardHorseData, these fields have no initializers, so each getter returns null
	 * until the matching setter is called.
	 */
	private String HorseId;
	private String HorseNo;
	private String HorseName;
	private String HorseImageUrl;
	private String HorseGenrated;
	private String HorseReset;

	public HorsePoniesDataSet(){
		
	}
	
	public String getHorseReset() {
		return HorseReset;
	}

	public void setHorseReset(String horseReset) {
		HorseReset = horseReset;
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
		HorseId = horseId;
	}

	public String getHorseNo() {
		return HorseNo;
	}

	public void setHorseNo(String horseNo) {
		HorseNo = horseNo;
	}

	public String getHorseName() {
		return HorseName;
	}

	public void setHorseName(String horseName) {
		HorseName = horseName;
	}

	public String getHorseImageUrl() {
		return HorseImageUrl;
	}

	public void setHorseImageUrl(String horseImageUrl) {
		HorseImageUrl = horseImageUrl;
	}
	

}
