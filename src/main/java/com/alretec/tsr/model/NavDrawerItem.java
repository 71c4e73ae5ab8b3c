/*
 * Describes one navigation drawer entry: a title, an int icon value and a profile visibility flag.
 */
package com.alretec.tsr.model;

		public class NavDrawerItem {
			
			private String title;
			private int icon;
			/**
			 * Defaults to false, which is also what the no-argument constructor leaves.
			 */
			private boolean isProfileVisible = false;
		 
			/**
			 * Leaves title null and icon 0 until the setters run.
			 */
			public NavDrawerItem(){}
		 
			/**
			 * The third argument becomes the flag that getProfileVisibility returns.
			 */
			public NavDrawerItem(String title, int icon, boolean isCounterVisible){
				this.title = title;
				this.icon = icon;
				this.isProfileVisible = isCounterVisible;
			}
		 
			public String getTitle(){
				return this.title;
			}
			
			public int getIcon(){
				return this.icon;
			}
		 
			public boolean getProfileVisibility(){
				return this.isProfileVisible;
			}
		 
			public void setTitle(String title){
				this.title = title;
			}
			
			public void setIcon(int icon){
				this.icon = icon;
			}
		 
			public void setProfileVisibility(boolean isCounterVisible){
				this.isProfileVisible = isCounterVisible;
			}

	}
