/*
 * Plain holder for one result row. Every field is a String with a getter and a setter and no
 * checks, so values such as dates and marks stay in exactly the form they were set.
 */
package com.alretec.tsr.model;

/**
 * One event of a horse's results, as event_lists and view_results send it.
 */
public class EventDataSet {

	private String Id;
	private String EventName;
	/**
	 * Kept as the raw string it was given; no date conversion is applied here.
	 */
	private String EventDate;
	private String Judge;
	private String Result;
	private String MarKs;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getEventName() {
		return EventName;
	}

	public void setEventName(String eventName) {
		EventName = eventName;
	}

	public String getEventDate() {
		return EventDate;
	}

	public void setEventDate(String eventDate) {
		EventDate = eventDate;
	}

	public String getJudge() {
		return Judge;
	}

	public void setJudge(String judge) {
		Judge = judge;
	}

	public String getResult() {
		return Result;
	}

	public void setResult(String result) {
		Result = result;
	}

	public String getMarKs() {
		return MarKs;
	}

	public void setMarKs(String marKs) {
		MarKs = marKs;
	}
}
