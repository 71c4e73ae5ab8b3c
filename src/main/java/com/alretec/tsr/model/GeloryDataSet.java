/*
 * Pairs a horse id with an image string, both null until their setters run, since neither field
 * has an initializer and the constructor is empty.
 */
package com.alretec.tsr.model;

public class GeloryDataSet {
	
	private String mStringHorseId;
	private String mStringHorseImage;

	public GeloryDataSet()
	{
		
	}

	public String getmStringHorseId() {
		return mStringHorseId;
	}

	public void setmStringHorseId(String mStringHorseId) {
		this.mStringHorseId = mStringHorseId;
	}

	public String getmStringHorseImage() {
		return mStringHorseImage;
	}

	public void setmStringHorseImage(String mStringHorseImage) {
		this.mStringHorseImage = mStringHorseImage;
	}

}
