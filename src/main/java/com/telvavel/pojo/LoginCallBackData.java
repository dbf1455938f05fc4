/*
 * Holds the data of a login reply: flat top-level values, plus three nested holders. RootData
 * holds the member and device profile, showSignCountInfo wraps a rootInSignCountInfo with a
 * sign-in count and score, and SignIndata holds the recent sign-in state. Nothing is computed
 * anywhere here: every getter returns its stored field unchanged and every setter overwrites it.
 * toString walks into the nested holders to print them.
 */
package com.telvavel.pojo;

/**
 * 登录请求成功返回的Json数据
 */
public class LoginCallBackData {

	/**
	 * Separate from showSignCountInfo.total and RootData.totalScore; setting one never changes the
	 * others.
	 */
	private int total;
	/**
	 * This language is independent of RootData.language; each getLanguage returns only its own
	 * class's field.
	 */
	private String message_type, amazonShop, language;
	private String week_male_report_url, week_female_report_url,  starSignWords;
	/**
	 * int fields here default to 0 when never set, so a missing value reads the same as an
	 * explicit 0.
	 */
	private int hideLanguage;
	/**
	 * Null until setRoot is called; getRoot hands back this same object, so a caller that changes
	 * it changes this reply's state.
	 */
	private RootData root;
	private int updateVersion;
	private showSignCountInfo showSignInCount;// 累积签到次数,及当前总共得分
	private SignIndata isSignIn;// 近期签到情况
	private String week_male_report_share_url,brushMode;// 后台获取参数

	private String special_care;
	/**
	 * Like hideLanguage, these flags read 0 before any setter runs.
	 */
	private int hasFriendMessage, hasStarSign;
	private int unlockChunYu;
	private String message_img;// 通知图片
	
	public String getSpecial_care() {
		return special_care;
	}

	public void setSpecial_care(String special_care) {
		this.special_care = special_care;
	}

	public int getHasFriendMessage() {
		return hasFriendMessage;
	}

	public void setHasFriendMessage(int hasFriendMessage) {
		this.hasFriendMessage = hasFriendMessage;
	}

	public int getHasStarSign() {
		return hasStarSign;
	}

	public void setHasStarSign(int hasStarSign) {
		this.hasStarSign = hasStarSign;
	}

	public String getWeek_female_report_url() {
		return week_female_report_url;
	}

	public void setWeek_female_report_url(String week_female_report_url) {
		this.week_female_report_url = week_female_report_url;
	}

	public SignIndata getIsSignIn() {
		return isSignIn;
	}

	public void setIsSignIn(SignIndata isSignIn) {
		this.isSignIn = isSignIn;
	}

	public String getMessage_img() {
		return message_img;
	}

	public void setMessage_img(String message_img) {
		this.message_img = message_img;
	}

	public int getUnlockChunYu() {
		return unlockChunYu;
	}

	public void setUnlockChunYu(int unlockChunYu) {
		this.unlockChunYu = unlockChunYu;
	}

	public String getWeek_male_report_share_url() {
		return week_male_report_share_url;
	}

	public void setWeek_male_report_share_url(String week_male_report_share_url) {
		this.week_male_report_share_url = week_male_report_share_url;
	}

	public String getBrushMode() {
		return brushMode;
	}

	public void setBrushMode(String brushMode) {
		this.brushMode = brushMode;
	}

	public String getWeek_male_report_url() {
		return week_male_report_url;
	}

	public void setWeek_male_report_url(String week_male_report_url) {
		this.week_male_report_url = week_male_report_url;
	}

	public int getTotal() {
		return total;
	}

	public void setTotal(int total) {
		this.total = total;
	}

	public String getMessage_type() {
		return message_type;
	}

	public void setMessage_type(String message_type) {
		this.message_type = message_type;
	}

	public String getAmazonShop() {
		return amazonShop;
	}

	public void setAmazonShop(String amazonShop) {
		this.amazonShop = amazonShop;
	}

	public String getStarSignWords() {
		return starSignWords;
	}

	public void setStarSignWords(String starSignWords) {
		this.starSignWords = starSignWords;
	}

	public int getHideLanguage() {
		return hideLanguage;
	}

	public void setHideLanguage(int hideLanguage) {
		this.hideLanguage = hideLanguage;
	}

	public RootData getRoot() {
		return root;
	}

	/**
	 * Replaces the whole profile object; nothing is merged with the previous one.
	 */
	public void setRoot(RootData root) {
		this.root = root;
	}

	/**
	 * Package-private and non-static. Code outside com.telvavel.pojo cannot name this type or call
	 * its getters. Every instance also holds a reference to its enclosing LoginCallBackData.
	 */
	class RootData {
		/**
		 * These ints read 0 before they are set. All fields in RootData have package access, so
		 * classes in com.telvavel.pojo can read or write them directly, bypassing the accessors.
		 */
		int device_type, totalScore, toothbrushLife, ever_bind, has_new_week_report, unlock_mode;// 设备类型
		/**
		 * batteryPer and full_picture_score are held as text, so callers must parse them before
		 * doing any arithmetic.
		 */
		String head_picture_url, did, phone, nick_name, sex, full_picture_url, tenantid, birthday, tb_member_info_id,
				 investigation_text, language, full_picture_score, batteryPer;// 牙刷电量百分比

		public String getInvestigation_text() {
			return investigation_text;
		}

		public void setInvestigation_text(String investigation_text) {
			this.investigation_text = investigation_text;
		}

		public int getDevice_type() {
			return device_type;
		}

		public void setDevice_type(int device_type) {
			this.device_type = device_type;
		}

		public String getHead_picture_url() {
			return head_picture_url;
		}

		public void setHead_picture_url(String head_picture_url) {
			this.head_picture_url = head_picture_url;
		}

		public String getDid() {
			return did;
		}

		public void setDid(String did) {
			this.did = did;
		}

		public String getPhone() {
			return phone;
		}

		public void setPhone(String phone) {
			this.phone = phone;
		}

		public int getTotalScore() {
			return totalScore;
		}

		public void setTotalScore(int totalScore) {
			this.totalScore = totalScore;
		}

		public String getFull_picture_score() {
			return full_picture_score;
		}

		public void setFull_picture_score(String full_picture_score) {
			this.full_picture_score = full_picture_score;
		}

		public String getTenantid() {
			return tenantid;
		}

		public void setTenantid(String tenantid) {
			this.tenantid = tenantid;
		}

		public String getBirthday() {
			return birthday;
		}

		public void setBirthday(String birthday) {
			this.birthday = birthday;
		}

		public String getTb_member_info_id() {
			return tb_member_info_id;
		}

		public void setTb_member_info_id(String tb_member_info_id) {
			this.tb_member_info_id = tb_member_info_id;
		}

		public int getToothbrushLife() {
			return toothbrushLife;
		}

		public void setToothbrushLife(int toothbrushLife) {
			this.toothbrushLife = toothbrushLife;
		}

		public int getEver_bind() {
			return ever_bind;
		}

		public void setEver_bind(int ever_bind) {
			this.ever_bind = ever_bind;
		}

		public int getHas_new_week_report() {
			return has_new_week_report;
		}

		public void setHas_new_week_report(int has_new_week_report) {
			this.has_new_week_report = has_new_week_report;
		}

		public int getUnlock_mode() {
			return unlock_mode;
		}

		public void setUnlock_mode(int unlock_mode) {
			this.unlock_mode = unlock_mode;
		}

		public String getBatteryPer() {
			return batteryPer;
		}

		public void setBatteryPer(String batteryPer) {
			this.batteryPer = batteryPer;
		}

		/**
		 * Returns RootData's own language, not the outer reply's language field.
		 */
		public String getLanguage() {
			return language;
		}

		public void setLanguage(String language) {
			this.language = language;
		}

		public String getFull_picture_url() {
			return full_picture_url;
		}

		public void setFull_picture_url(String full_picture_url) {
			this.full_picture_url = full_picture_url;
		}

		public String getSex() {
			return sex;
		}

		public void setSex(String sex) {
			this.sex = sex;
		}

		public String getNick_name() {
			return nick_name;
		}

		public void setNick_name(String nick_name) {
			this.nick_name = nick_name;
		}

		/**
		 * Prints all nineteen RootData fields; unset strings appear as the text null and unset
		 * ints as 0.
		 */
		@Override
		public String toString() {
			return "RootData [investigation_text=" + investigation_text + ", device_type=" + device_type
					+ ", head_picture_url=" + head_picture_url + ", did=" + did + ", phone=" + phone + ", totalScore="
					+ totalScore + ", full_picture_score=" + full_picture_score + ", tenantid=" + tenantid
					+ ", birthday=" + birthday + ", tb_member_info_id=" + tb_member_info_id + ", toothbrushLife="
					+ toothbrushLife + ", ever_bind=" + ever_bind + ", has_new_week_report=" + has_new_week_report
					+ ", unlock_mode=" + unlock_mode + ", batteryPer=" + batteryPer + ", language=" + language
					+ ", full_picture_url=" + full_picture_url + ", sex=" + sex + ", nick_name=" + nick_name + "]";
		}

	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public int getUpdateVersion() {
		return updateVersion;
	}

	public void setUpdateVersion(int updateVersion) {
		this.updateVersion = updateVersion;
	}

	public showSignCountInfo getShowSignInCount() {
		return showSignInCount;
	}

	public void setShowSignInCount(showSignCountInfo showSignInCount) {
		this.showSignInCount = showSignInCount;
	}

	/**
	 * Package-private like RootData, so code outside the package can hold the result of
	 * getShowSignInCount but cannot call its getters. It declares no toString, so the outer
	 * toString prints it as a class name and hash code rather than its fields.
	 */
	class showSignCountInfo {
		/**
		 * A separate count from the outer class's total field.
		 */
		int total;
		/**
		 * Null until setRoot is called on this holder, not on the outer LoginCallBackData.
		 */
		rootInSignCountInfo root;

		public int getTotal() {
			return total;
		}

		public void setTotal(int total) {
			this.total = total;
		}

		public rootInSignCountInfo getRoot() {
			return root;
		}

		public void setRoot(rootInSignCountInfo root) {
			this.root = root;
		}

		/**
		 * Inner class of an inner class: each instance needs an enclosing showSignCountInfo, which
		 * in turn needs an enclosing LoginCallBackData. It also has no toString of its own.
		 */
		class rootInSignCountInfo {
			/**
			 * Both values read 0 before they are set.
			 */
			int signInCount, signInScore;

			public int getSignInScore() {
				return signInScore;
			}

			public void setSignInScore(int signInScore) {
				this.signInScore = signInScore;
			}

			public int getSignInCount() {
				return signInCount;
			}

			public void setSignInCount(int signInCount) {
				this.signInCount = signInCount;
			}
		}
	}

	/**
	 * Package-private and non-static like the other holders. Its setters store values as given,
	 * with no range check on weekday or insurance.
	 */
	class SignIndata {
		int insurance, weekday;
		String result;

		public int getInsurance() {
			return insurance;
		}

		public void setInsurance(int insurance) {
			this.insurance = insurance;
		}

		public int getWeekday() {
			return weekday;
		}

		public void setWeekday(int weekday) {
			this.weekday = weekday;
		}

		public String getResult() {
			return result;
		}

		public void setResult(String result) {
			this.result = result;
		}

		/**
		 * This is the text the outer toString embeds for isSignIn; when isSignIn is null, the text
		 * null appears instead.
		 */
		@Override
		public String toString() {
			return "SignIndata [insurance=" + insurance + ", weekday=" + weekday + ", result=" + result + "]";
		}
	}

	/**
	 * Covers every top-level field. root and isSignIn expand through their own toString;
	 * showSignInCount does not, since its class declares none.
	 */
	@Override
	public String toString() {
		return "LoginCallBackData [special_care=" + special_care + ", hasFriendMessage=" + hasFriendMessage
				+ ", hasStarSign=" + hasStarSign + ", week_female_report_url=" + week_female_report_url + ", isSignIn="
				+ isSignIn + ", message_img=" + message_img + ", unlockChunYu=" + unlockChunYu
				+ ", week_male_report_share_url=" + week_male_report_share_url + ", brushMode=" + brushMode
				+ ", week_male_report_url=" + week_male_report_url + ", total=" + total + ", message_type="
				+ message_type + ", amazonShop=" + amazonShop + ", starSignWords=" + starSignWords
				+ ", hideLanguage=" + hideLanguage + ", root=" + root + ", language=" + language + ", updateVersion="
				+ updateVersion + ", showSignInCount=" + showSignInCount + "]";
	}

}
