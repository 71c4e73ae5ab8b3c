/*
 * Holds one goal photo. Only the picture has a getter, so the id and goal number can be set but
 * not read back through this class.
 */
package com.alretec.tsr.model;

/**
 * One photo of a training goal.
 */
public class MyTrainingPhotoDataSet {

	private String Id;
	private String Picture;
	private String GoalNo;

	public void setId(String id) {
		Id = id;
	}

	public String getPicture() {
		return Picture;
	}

	public void setPicture(String picture) {
		Picture = picture;
	}

	public void setGoalNo(String goalNo) {
		GoalNo = goalNo;
	}
}
