/*
 * Reads and writes flat key-value settings. Every String getter goes through get and every String
 * setter through set, so all of them share one file and one default. Each write commits at once,
 * so a following get sees it. The two notice flags and the free-ask count use typed calls instead.
 * The uid is delegated, so this class holds no state beyond the open preferences and the context.
 */
package com.telvavel.main.sdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.telvavel.utils.SharepreferencesUtils;

/**
 * User and device settings in the "setting" preferences file. A never-written String reads as "",
 * so callers may call equals/isEmpty/length on every getter. The uid is the one
 * SharepreferencesUtils keeps (callers always set both together). Older screens name some values
 * differently: PhoneNumber is the UserName (the login phone), UserId the UserTbMemberInfoId, Userjf
 * the TotalScore, XZ/XZXY the StarSign/StarSignWord; each pair shares one key.
 */
public class SettingManager {

	/**
	 * Opened once per SettingManager; instances opened with the same name share one preferences
	 * object in the process, so they all see the same values.
	 */
	private SharedPreferences spf;
	/**
	 * Kept only so getUid and setUid can reach SharepreferencesUtils.
	 */
	private Context context;

	public SettingManager(Context context) {
		this.context = context;
		// MODE_PRIVATE keeps the file readable only by this app's user id.
		spf = context.getSharedPreferences("setting", Context.MODE_PRIVATE);
	}

	/**
	 * Any key name works; a misspelled key silently reads the default instead of failing.
	 */
	private String get(String key) {
		return spf.getString(key, "");
	}

	/**
	 * commit writes to disk synchronously on the calling thread and returns only when done; each
	 * setter opens its own editor, so setting five values means five separate writes.
	 */
	private void set(String key, String value) {
		spf.edit().putString(key, value).commit();
	}

	public String getUid() { return SharepreferencesUtils.getInten(context).getUid(); }
	public void setUid(String uid) { SharepreferencesUtils.getInten(context).setUid(uid); }

	public String getUserName() { return get("UserName"); }
	public void setUserName(String name) { set("UserName", name); }
	/**
	 * Writes the UserName key, so getUserName returns the phone set here until a later setUserName
	 * overwrites it.
	 */
	public void setPhoneNumber(String phone) { set("UserName", phone); }

	public String getPassword() { return get("Password"); }
	public void setPassword(String password) { set("Password", password); }

	public String getToken() { return get("Token"); }
	public void setToken(String token) { set("Token", token); }

	public String getUserTbMemberInfoId() { return get("UserTbMemberInfoId"); }
	public void setUserTbMemberInfoId(String id) { set("UserTbMemberInfoId", id); }
	/**
	 * Same key as getUserTbMemberInfoId, so either getter returns the value that either setter
	 * stored last.
	 */
	public String getUserId() { return get("UserTbMemberInfoId"); }
	public void setUserId(String id) { set("UserTbMemberInfoId", id); }

	public String getSex() { return get("Sex"); }
	public void setSex(String sex) { set("Sex", sex); }

	public String getUserBirthday() { return get("UserBirthday"); }
	public void setUserBirthday(String birthday) { set("UserBirthday", birthday); }

	public void setUserLocation(String location) { set("UserLocation", location); }

	public String getTotalScore() { return get("TotalScore"); }
	public void setTotalScore(String score) { set("TotalScore", score); }
	/**
	 * Between setTotalScore and setUserjf the last write wins, since both store TotalScore.
	 */
	public void setUserjf(String score) { set("TotalScore", score); }

	public String getSignInScore() { return get("SignInScore"); }
	public void setSignInScore(String score) { set("SignInScore", score); }

	public String getToothbrushLife() { return get("ToothbrushLife"); }
	public void setToothbrushLife(String life) { set("ToothbrushLife", life); }

	public String getBatteryPer() { return get("BatteryPer"); }
	public void setBatteryPer(String battery) { set("BatteryPer", battery); }

	public String getOldBattery() { return get("OldBattery"); }
	public void setOldBattery(String battery) { set("OldBattery", battery); }

	/**
	 * Booleans default to false, so a flag never set reads as not done.
	 */
	public boolean getNoticeOneDone() { return spf.getBoolean("NoticeOneDone", false); }
	public void setNoticeOneDone(boolean done) { spf.edit().putBoolean("NoticeOneDone", done).commit(); }

	public boolean getNoticeTwoDone() { return spf.getBoolean("NoticeTwoDone", false); }
	public void setNoticeTwoDone(boolean done) { spf.edit().putBoolean("NoticeTwoDone", done).commit(); }

	public String getDID() { return get("DID"); }
	public void setDID(String did) { set("DID", did); }

	public String getBindWiFi() { return get("BindWiFi"); }
	public void setBindWiFi(String ssid) { set("BindWiFi", ssid); }

	public String getUnlockmode() { return get("Unlockmode"); }
	public void setUnlockmode(String mode) { set("Unlockmode", mode); }

	public String getMoShiNotice() { return get("MoShiNotice"); }
	public void setMoShiNotice(String date) { set("MoShiNotice", date); }

	// 签到 / 保险 (the login reply's isSignIn object)
	public String getCode() { return get("Code"); }
	/**
	 * The fields of that group are stored under separate flat keys, each written by its own
	 * commit.
	 */
	public void setCode(String code) { set("Code", code); }

	public String getInsurance() { return get("Insurance"); }
	public void setInsurance(String insurance) { set("Insurance", insurance); }

	public void setStatus(String status) { set("Status", status); }

	public String getCoverageAmount() { return get("CoverageAmount"); }
	public void setCoverageAmount(String amount) { set("CoverageAmount", amount); }

	public void setMaxamount(String amount) { set("Maxamount", amount); }

	public String getResult() { return get("Result"); }
	public void setResult(String result) { set("Result", result); }

	public void setList(String list) { set("List", list); }

	public void setTitle(String title) { set("Title", title); }

	public void setPicture(String picture) { set("Picture", picture); }

	// 活动
	public String getActivityPic() { return get("ActivityPic"); }
	public void setActivityPic(String pic) { set("ActivityPic", pic); }

	public String getActivityType() { return get("ActivityType"); }
	public void setActivityType(String type) { set("ActivityType", type); }

	public String getUpDateVersion() { return get("UpDateVersion"); }
	public void setUpDateVersion(String version) { set("UpDateVersion", version); }

	public String getFriendMessage() { return get("FriendMessage"); }
	public void setFriendMessage(String message) { set("FriendMessage", message); }

	public String getStarSign() { return get("StarSign"); }
	public void setStarSign(String sign) { set("StarSign", sign); }
	/**
	 * Shares the StarSign key with setStarSign; getStarSign reads whichever of the two wrote last.
	 */
	public void setXZ(String sign) { set("StarSign", sign); }

	public String getStarSignWord() { return get("StarSignWord"); }
	public void setStarSignWord(String word) { set("StarSignWord", word); }
	/**
	 * Shares the StarSignWord key with setStarSignWord.
	 */
	public void setXZXY(String word) { set("StarSignWord", word); }

	public String getHideLanguage() { return get("HideLanguage"); }
	public void setHideLanguage(String hide) { set("HideLanguage", hide); }

	// 春雨医生
	public String getChunYuLock() { return get("ChunYuLock"); }
	public void setChunYuLock(String lock) { set("ChunYuLock", lock); }

	public String getChunYuAtime() { return get("ChunYuAtime"); }
	public void setChunYuAtime(String atime) { set("ChunYuAtime", atime); }

	public String getChunYuSign() { return get("ChunYuSign"); }
	public void setChunYuSign(String sign) { set("ChunYuSign", sign); }

	/**
	 * Read with getInt and a default of 0, so this value has to be stored as an int; a String
	 * under this key makes getInt throw ClassCastException.
	 */
	public int getChunYuFreeAskTimes() { return spf.getInt("ChunYuFreeAskTimes", 0); }

	public String getDocId() { return get("DocId"); }
	public void setDocId(String id) { set("DocId", id); }

	/** "0" 来自商城, "1" 春雨医生 */
	public String getWXPayBack() { return get("WXPayBack"); }
	/**
	 * Stored as text: an unset value reads "" and matches neither "0" nor "1".
	 */
	public void setWXPayBack(String from) { set("WXPayBack", from); }
}
