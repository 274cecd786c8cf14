/*
 * Carries the logged-in user's data as one serializable object. Only mobile, login state, user
 * name and area number can be read back here; the other fields are set and then kept only so they
 * travel with the object when it is serialized. Every field is text except the login state and
 * error code, which are ints and default to 0 when not set.
 */
package com.lanvovia.xjmc.model;

import java.io.Serializable;

/**
 * 登录用户: the login reply's resultObj plus the number and saved password. clientLoginState is 1 after a password
 * login and 0 after an SMS-code login. Serializable: it is cached on disk and passed as the extra "loginUserBean".
 */
public class UserInfo implements Serializable {
    /**
     * A fixed serial version keeps earlier serialized copies readable while field changes stay
     * compatible; changing it makes those copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String mobile;
    private String secretPwd;
    /**
     * Defaults to 0 when never set, the same value an SMS-code login gives, so an unset state
     * reads as an SMS login.
     */
    private int clientLoginState;
    /**
     * Defaults to 0 when the reply leaves it out.
     */
    private int errorCode;
    private String errorMessage;
    private String userId;
    private String userName;
    private String userType;
    private String userState;
    private String userAge;
    private String userAreaNum;
    private String userAreaName;
    private String userCounty;
    private String userBrandNum;
    private String brandBusiNum;
    private String brandJbNum;
    private String brandJbNumName;
    private String cityBusiNum;
    private String cityJbNum;
    /**
     * Balance, score and points stay as server text; no number parsing is done here, so formatting
     * is kept exactly as received.
     */
    private String balance;
    private String score;
    private String mpoint;
    /**
     * A string rather than a boolean, so its values are whatever the reply sent.
     */
    private String is4G;
    private String usd;
    private String upm;

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setSecretPwd(String secretPwd) {
        this.secretPwd = secretPwd;
    }

    public int getClientLoginState() {
        return clientLoginState;
    }

    public void setClientLoginState(int clientLoginState) {
        this.clientLoginState = clientLoginState;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }

    public void setUserAge(String userAge) {
        this.userAge = userAge;
    }

    public String getUserAreaNum() {
        return userAreaNum;
    }

    public void setUserAreaNum(String userAreaNum) {
        this.userAreaNum = userAreaNum;
    }

    public void setUserAreaName(String userAreaName) {
        this.userAreaName = userAreaName;
    }

    public void setUserCounty(String userCounty) {
        this.userCounty = userCounty;
    }

    public void setUserBrandNum(String userBrandNum) {
        this.userBrandNum = userBrandNum;
    }

    public void setBrandBusiNum(String brandBusiNum) {
        this.brandBusiNum = brandBusiNum;
    }

    public void setBrandJbNum(String brandJbNum) {
        this.brandJbNum = brandJbNum;
    }

    public void setBrandJbNumName(String brandJbNumName) {
        this.brandJbNumName = brandJbNumName;
    }

    public void setCityBusiNum(String cityBusiNum) {
        this.cityBusiNum = cityBusiNum;
    }

    public void setCityJbNum(String cityJbNum) {
        this.cityJbNum = cityJbNum;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setMpoint(String mpoint) {
        this.mpoint = mpoint;
    }

    public void setIs4G(String is4G) {
        this.is4G = is4G;
    }

    public void setUsd(String usd) {
        this.usd = usd;
    }

    public void setUpm(String upm) {
        this.upm = upm;
    }
}
