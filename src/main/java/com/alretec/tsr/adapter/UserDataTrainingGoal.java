/*
 * Plain holder for a user's training-info strings, an id and three other values. It has one getter
 * and one setter per field and no checks, so each field is null until it is set.
 */
package com.alretec.tsr.adapter;

public class UserDataTrainingGoal {
	private String Id;
	private String AttendTsrClininc;
	private String PreHorses;
	private String Hoys;

	public String getId() {
		return Id;
	}

	public void setId(String id) {
		this.Id = id;
	}

	public String getAttendTsrClininc() {
		return AttendTsrClininc;
	}

	public void setAttendTsrClininc(String attendTsrClininc) {
		this.AttendTsrClininc = attendTsrClininc;
	}

	public String getPreHorses() {
		return PreHorses;
	}

	public void setPreHorses(String preHorses) {
		this.PreHorses = preHorses;
	}

	public String getHoys() {
		return Hoys;
	}

	public void setHoys(String hoys) {
		this.Hoys = hoys;
	}

}
