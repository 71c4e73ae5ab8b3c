/*
 * Holds one result: an id, NoOfCards, NoOfSach and Medal values as strings, plus a list of
 * EventDataSet entries.
 */
package com.alretec.tsr.model;

import java.util.ArrayList;

public class ViewResultDataSet {
	
	private String ResultId;
	private String NoOfCards;		// no.of cards
	private String NoOfSach;		// no.of sach
	private String Medal;
	/**
	 * Starts as an empty list, so getmEventsDataSet returns null only if the setter was given
	 * null.
	 */
	private ArrayList<EventDataSet> mEventsDataSet = new ArrayList<EventDataSet>();

	/**
	 * The four strings start empty; the list comes from its field initializer.
	 */
	public ViewResultDataSet(){
		ResultId = "";
		NoOfCards = "";
		NoOfSach = "";
		Medal = "";
	}

	public String getResultId() {
		return ResultId;
	}

	public void setResultId(String resultId) {
		ResultId = resultId;
	}

	public String getNoOfCards() {
		return NoOfCards;
	}

	public void setNoOfCards(String noOfCards) {
		NoOfCards = noOfCards;
	}

	public String getNoOfSach() {
		return NoOfSach;
	}

	public void setNoOfSach(String noOfSach) {
		NoOfSach = noOfSach;
	}

	public String getMedal() {
		return Medal;
	}

	public void setMedal(String medal) {
		Medal = medal;
	}

	public ArrayList<EventDataSet> getmEventsDataSet() {
		return mEventsDataSet;
	}

	/**
	 * Stores the passed reference rather than a copy, so later changes to that list show up here
	 * too.
	 */
	public void setmEventsDataSet(ArrayList<EventDataSet> mEventsDataSet) {
		this.mEventsDataSet = mEventsDataSet;
	}
	
}
