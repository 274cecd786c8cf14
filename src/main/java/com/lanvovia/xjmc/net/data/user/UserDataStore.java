package com.lanvovia.xjmc.net.data.user;

/**
 * The session id, user id and mobile of the logged-in user for the network layer; logout clears
 * them.
 */
public class UserDataStore {
	private static UserDataStore instance;

	private String sessionId = "";
	private String userId = "";
	private String mobile = "";

	private UserDataStore() {
	}

	public static synchronized UserDataStore getInstance() {
		if (instance == null) {
			instance = new UserDataStore();
		}
		return instance;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
}
