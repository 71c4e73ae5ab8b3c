/*
 * Holds a video record: its own id, a YouTube video id and a picture string.
 */
package com.alretec.tsr.model;

public class MyTrainingVideodataSet {
	
	private String VedioId;
	private String YouTubeVedioId;
	private String Picture;
	
	/**
	 * Starts all three fields as empty strings, so getters give an empty string rather than null
	 * before any setter runs.
	 */
	public MyTrainingVideodataSet(){
		VedioId = "";
		YouTubeVedioId = "";
		Picture = "";
	}

	public String getVedioId() {
		return VedioId;
	}

	public void setVedioId(String vedioId) {
		VedioId = vedioId;
	}

	public String getYouTubeVedioId() {
		return YouTubeVedioId;
	}

	public void setYouTubeVedioId(String youTubeVedioId) {
		YouTubeVedioId = youTubeVedioId;
	}

	public String getPicture() {
		return Picture;
	}

	public void setPicture(String picture) {
		Picture = picture;
	}
	
}
