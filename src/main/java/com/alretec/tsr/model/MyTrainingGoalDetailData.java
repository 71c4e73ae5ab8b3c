/*
 * Describes one training goal by id, number, name and an Achieved value, each kept as a string.
 */
package com.alretec.tsr.model;

public class MyTrainingGoalDetailData {
	
	private String Id;
	private String GoalNo;
	private String GoalName;
	private String Achieved;

	/**
	 * Sets all four fields to empty strings so a fresh object never returns null from a getter,
	 * though a setter can still store null.
	 */
	public MyTrainingGoalDetailData(){
		Id = "";
		GoalNo = "";
		GoalName = "";
		Achieved = "";
	}

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		Id = id;
	}

	public String getGoalNo() {
		return GoalNo;
	}

	public void setGoalNo(String goalNo) {
		GoalNo = goalNo;
	}

	public String getGoalName() {
		return GoalName;
	}

	public void setGoalName(String goalName) {
		GoalName = goalName;
	}

	public String getAchieved() {
		return Achieved;
	}

	public void setAchieved(String achieved) {
		Achieved = achieved;
	}

}
