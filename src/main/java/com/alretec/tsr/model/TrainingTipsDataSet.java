package com.alretec.tsr.model;

/**
 * A tip entry as training_tips_lists sends it: the child item's description and link, with its
 * id, title, picture and date.
 */
public class TrainingTipsDataSet extends TraingTipsChildItem {

	private String Id;
	private String Title;
	private String Picture;
	private String Created;

	public void setId(String id) {
		Id = id;
	}

	public void setTitle(String title) {
		Title = title;
	}

	public void setLink(String link) {
		setLinkUrl(link);
	}

	public void setPicture(String picture) {
		Picture = picture;
	}

	public void setCreated(String created) {
		Created = created;
	}
}
