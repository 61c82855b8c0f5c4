package com.quicksdk.entity;

/** Stand-in for the channel framework's user entity, reported to the game on login. */
public class UserInfo {
	private String uid;

	public String getUID() {
		return uid;
	}

	public void setUID(String uid) {
		this.uid = uid;
	}
}
