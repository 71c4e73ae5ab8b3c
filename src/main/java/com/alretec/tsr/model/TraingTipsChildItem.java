/*
 * Holds one child item of training tips: a Discription text and a LinkUrl, both null until set.
 */
package com.alretec.tsr.model;

public class TraingTipsChildItem {
	
	private String Discription;
	private String LinkUrl;
	
	public TraingTipsChildItem(){
		
	}

	public String getDiscription() {
		return Discription;
	}

	public void setDiscription(String discription) {
		Discription = discription;
	}

	public String getLinkUrl() {
		return LinkUrl;
	}

	public void setLinkUrl(String linkUrl) {
		LinkUrl = linkUrl;
	}
	

}
