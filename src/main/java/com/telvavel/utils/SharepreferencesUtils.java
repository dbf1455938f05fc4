/*
 * Wraps the private SharedPreferences file named "utils" with typed getters and setters, one key
 * per setting. getInten builds one shared instance on its first call. That instance's single
 * Editor is reused by every setter, and each setter commits synchronously right after its put, so
 * the value is on disk before the call returns. Each getter passes its own default, which is
 * returned when the key has never been written.
 */
package com.telvavel.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

public class SharepreferencesUtils {

	private SharedPreferences sharedpreferences;
	/**
	 * Created once in the constructor and reused by every setter; because each setter commits
	 * right after its put, no edit is left pending for the next call.
	 */
	private SharedPreferences.Editor editor;
	private Context context;

	/**
	 * Only this and the other four constants name keys; all remaining keys are inline literals, so
	 * renaming one means changing the same literal in both its getter and setter.
	 */
	private final String LOW_END = "low_end";

	private final String HAS_INSURANCE = "has_insurance";

	private final String MS_ONE = "ms_one";

	private final String MS_TWO = "ms_two";

	private final String MS_THREE = "ms_three";

	private static SharepreferencesUtils shareUtils = null;

	/**
	 * Public, so extra instances can be built besides the shared one; each opens the same private
	 * "utils" file but gets its own Editor.
	 */
	public SharepreferencesUtils(Context context) {
		this.context = context;
		sharedpreferences = context.getSharedPreferences("utils", Context.MODE_PRIVATE);
		editor = sharedpreferences.edit();
	}

	
	/**
	 * Only the first call's context is used; later calls return the stored instance whatever
	 * context they pass.
	 */
	public  static  SharepreferencesUtils getInten(Context context) {
		if (shareUtils == null) {
			shareUtils = new SharepreferencesUtils(context);
		}
		return shareUtils;
	}
	
	
	/**
	 * Returns 0 when guiderank was never written; start below has the same default.
	 */
	public int getGuideRank(){
		return sharedpreferences.getInt("guiderank", 0);
	}
	
	public void setGuideRank(int rank){
		editor.putInt("guiderank", rank);
		editor.commit();
	}
	
	public int getStart(){
		return sharedpreferences.getInt("start", 0);
		
	}
	public void setStart(int start){
		editor.putInt("start", start);
		editor.commit();
	}
	
	public String getQuestionnaireResult(){
		return sharedpreferences.getString("q_q_result", "");
	}
	
	public void setQuestionnaireResult(String result){
			editor.putString("q_q_result", result).commit();;
	}
	
	
	/**
	 * Defaults to 1, not 0, when the key is missing.
	 */
	public int getLowEnd() {
		return sharedpreferences.getInt(LOW_END, 1);
	}
	
	public void setLowEnd(int lowEnd) {
		editor.putInt(LOW_END, lowEnd).commit();
	}
	
	public boolean getShouldChangeStyle(){
		return sharedpreferences.getBoolean("changestyle", false);
	}
	
	public void setShouldChangeStyle(boolean change){
		editor.putBoolean("changestyle", change).commit();
	}
	
	public boolean getEverBind(){
		return sharedpreferences.getBoolean("ever_bind", false);
	}
	
	public void setEverBind(boolean everBind){
		editor.putBoolean("ever_bind", everBind).commit();;
	}
	
	
	/**
	 * Paired with sethowBrushPlanDialog on the key lowenddialogflag, which is separate from the
	 * LOW_END key; unset reads as 1.
	 */
	public int getShowBrushPlanDialog() {
		return sharedpreferences.getInt("lowenddialogflag", 1);
	}
	
	public void sethowBrushPlanDialog(int dialogFlag) {
		
		editor.putInt("lowenddialogflag", dialogFlag).commit();
	}
	
	public void setHasInsurance(int hasInsurance){
		editor.putInt(HAS_INSURANCE, hasInsurance).commit();
	}
	
	public int getHasInsurance(){
		return sharedpreferences.getInt(HAS_INSURANCE, 0);
	}
	
	public int getLife() {
		// Unset reads as 90.
		return sharedpreferences.getInt("Life", 90);
	}

	public void setLife(int Life) {
		editor.putInt("Life", Life);
		editor.commit();
	}
	
	public String getNickName() {
		// Both nickname getters return the same fixed placeholder text when nothing is stored, so
		// an unset name cannot be told apart from a user who saved that text.
		return sharedpreferences.getString("username", "昵称");
	}

	public void setNickName(String username) {
		editor.putString("username", username);
		editor.commit();
	}
	
	public String getFriendNickName() {
		return sharedpreferences.getString("friendusername", "昵称");
	}

	public void setFriendNickName(String username) {
		editor.putString("friendusername", username);
		editor.commit();
	}
	
	public void setLanguage(String language){
		editor.putString("language", language);
		editor.commit();
	}
	
	public String getLanguage(){
		// Language is kept as a string code that is "0" when unset; getSpecialCare also defaults
		// to "0".
		return sharedpreferences.getString("language", "0");  
	}
	
	public void setPersonalDentist(String identityMark){
		editor.putString("personal_dentist", identityMark).commit();
	}
	
	public String getPersonalDentist(){
		return sharedpreferences.getString("personal_dentist", "");
	}
	
	public void setAmazonShop(String amazonshop){
		editor.putString("amazonshop", amazonshop);
		editor.commit();
	}
	
	public String getAmazonShop(){
		return sharedpreferences.getString("amazonshop", "");
	}
	
	public void setVersionNotice(boolean hasNotice){
		editor.putBoolean("version_notice", hasNotice);
		editor.commit();
	}
	
	public boolean getVersionNotice(){
		return sharedpreferences.getBoolean("version_notice", false);
	}
	
	
	
	public void setSpecialCare(String  special_care){
		editor.putString("special_care", special_care);
		editor.commit();
	}
	
	public String getSpecialCare(){
		return sharedpreferences.getString("special_care", "0");
	}
	
	public void setWeekMaleReportUrl(String weekMaleReportUrl){
		editor.putString("weekmalereporturl", weekMaleReportUrl);
		editor.commit();
	}
	
	public String getWeekMaleReportUrl(){
		return sharedpreferences.getString("weekmalereporturl", "");
	}
	
	public void setWeekFemaleReportUrl(String weekFemaleReportUrl){
		editor.putString("weekfemalereporturl", weekFemaleReportUrl);
		editor.commit();
	}
	
	public String getWeekFemaleReportUrl(){
		return sharedpreferences.getString("weekfemalereporturl", "");
	}
	
	public void setHasNewWeekReport(String hasnewweekreport){
		editor.putString("hasnewweekreport", hasnewweekreport);
		editor.commit();
	}
	
	public String getHasNewWeekReport(){
		// Unset reads as "100", not an empty string.
		return sharedpreferences.getString("hasnewweekreport", "100");
	}
	
	public void setWeekMaleReportShareURL(String week_male_report_share_url){
		editor.putString("week_male_report_share_url", week_male_report_share_url);
		editor.commit();
	}
	
	public String getWeekMaleReportShareURL(){
		// Unlike the two report URL getters, which return an empty string when unset, this one
		// returns "0", so an emptiness test alone does not detect a missing share URL.
		return sharedpreferences.getString("week_male_report_share_url", "0");
	}
	
	public String geturl() {
		// Unset reads as the literal "url".
		return sharedpreferences.getString("url", "url");
	}

	public void seturl(String url) {
		editor.putString("url", url);
		editor.commit();
	}

	public String getHeadPictureUrl(){
		// Returns null, not an empty string, when no photo is stored; getFullPicConfirm and getUid
		// behave the same, so callers must null-check.
		return sharedpreferences.getString("photo", null);
	}
	
	public void setHeadPictureUrl(String photo){
		editor.putString("photo", photo);
		editor.commit();
	}
	
	public String getFullPictureUrl(){
		// Unset reads as "1_1".
		return sharedpreferences.getString("fullphoto", "1_1");
	}
	
	public void setFullPictureUrl(String photo){
		editor.putString("fullphoto", photo);
		editor.commit();
	}
	
	public String getFullPicConfirm(){
		return sharedpreferences.getString("full_picture_confirm", null);
	}
	
	public void setFullPicConfirm(String tenantid){
		editor.putString("full_picture_confirm", tenantid);
		editor.commit();
	}
	
	public String getUid() {
		return sharedpreferences.getString("uid", null);
	}

	public void setUid(String uid) {
		editor.putString("uid", uid);
		editor.commit();
	}
	
	public void setMSone(int username) {
		// Logs each value under the ms_log tag before storing; setMSthree stores without logging.
		Log.v("ms_log", "one :"+username);
		editor.putInt(MS_ONE, username);
		editor.commit();
	}

	public int getMSone() {
		// Each MS getter has its own default: 101 for one, 201 for two and 300 for three.
		return sharedpreferences.getInt(MS_ONE, 101);
	}

	public void setMSTwo(int username) {
		Log.v("ms_log", "two :"+username);
		editor.putInt(MS_TWO, username);
		editor.commit();
	}

	public int getMSTwo() {
		return sharedpreferences.getInt(MS_TWO, 201);
	}

	public void setMSthree(int username) {
		editor.putInt(MS_THREE, username);
		editor.commit();
	}

	public int getMSthree() {
		return sharedpreferences.getInt(MS_THREE, 300);
	}
}
