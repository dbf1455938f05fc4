/*
 * Wraps member, device, score and message endpoints in static methods. Each one fills a parameter
 * map, sends it through HttpGet or HttpPost built on the caller's Context, and reads the JSON
 * reply later in an anonymous QLHttpResult. Most replies are judged in one of three ways: a
 * "success" field, a "wp_error_code" of 0, or a "wp_error_msg" of exactly "Success!". The methods
 * share state through SharepreferencesUtils, SettingManager and static QLConstant fields. The
 * login call, menid, writes the stored language that most other requests read back, along with
 * device type, user id and brushing modes. Every method is void, so each result reaches the caller
 * only through its Listener.
 */
package com.telvavel.controller;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.telvavel.R;
import com.telvavel.data.BaseData;
import com.telvavel.http.HttpGet;
import com.telvavel.http.HttpPost;
import com.telvavel.http.Listener;
import com.telvavel.main.sdk.SettingManager;
import com.telvavel.main.util.MyLog;
import com.telvavel.pojo.HaoYouInfo;
import com.telvavel.pojo.Person;
import com.telvavel.pojo.ShopInfo;
import com.telvavel.pojo.jifen;
import com.telvavel.utils.SharepreferencesUtils;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

import org.belletia.QLConstant;
import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.belletia.utils.network.QLHttpUtil;
import org.json.simple.JSONArray;
import org.json.simple.JSONObject;

/**
 * Static wrappers around the member, device, score and message endpoints. Each method builds a
 * parameter map, sends it with HttpGet or HttpPost, and answers through the Listener when the
 * reply arrives. Shared rules: a null or cancelled listener gets no call. Success usually reports
 * 1, or a list size, together with the data; failure reports -1. An exception while parsing is
 * printed, and except in JIECHU and menid the listener is not called. Most requests add the stored language,
 * and caching is off everywhere except showMemberList.
 */
public class LoginController {

    /**
     * Registers a user.
     *
     * @param context
     * @param APPversion
     * @param IP
     * @param memberId
     * @param phone
     * @param sex
     * @param callBack
     */
    public static void Register(final Context context, String APPversion, String IP, String memberId, String phone,
                                String sex, final Listener<Integer, List<String>> callBack) {
        // Register goes out as a GET. The six caller values and the stored language become its
        // parameters, and the reply is handled below.
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/registerUser.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("version", APPversion);
        entity.put("sex", sex);
        entity.put("IP", IP);
        entity.put("memberId", memberId);
        entity.put("phone", phone);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);
        httpUtil.setUseCache(false);
        // The listener is checked when the reply arrives, not when the request starts. A listener
        // cancelled while the request is in flight is therefore skipped.
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        // The reply is judged with doBoolean on the success field. Only then are
                        // the member id and device type read. Any other value gives -1 with a null
                        // list, and nothing is stored.
                        if (QLJsonUtil.doBoolean(object.get("success"))) {
                            // The new member id is read from tb_member_info_id. If doString yields
                            // null, String.valueOf turns it into the text "null" instead of
                            // throwing.
                            String tb_member_info_id = String.valueOf(QLJsonUtil.doString(object.get("tb_member_info_id")));

                            // device_type from the register reply is stored as the low-end flag.
                            // menid later writes the same preference from the login reply, so
                            // whichever of the two replies arrives last decides its value.
                            SharepreferencesUtils.getInten(context).setLowEnd(QLJsonUtil.doInt(object.get("device_type")));
                            List<String> re = new ArrayList<String>();
                            re.add(tb_member_info_id);
                            QLJsonUtil.doString(object.get("wp_error_msg"));
                            // The code is the list size, and the list holds only the member id. A
                            // successful registration therefore reports 1 with a one-item list,
                            // for example ["5021"].
                            callBack.onCallBack(re.size(), re);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Posts sex, habits and device type for a member. It takes no listener and sends no stored
     * language. The reply is only parsed and written to the debug log, so the caller learns
     * nothing about the outcome.
     */
    public static void updateMoreInfo(Context context, String memberId, String sex, String habits, String deviceType) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateUserInfo.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("sex", sex);
        entity.put("memberId", memberId);
        entity.put("habits", habits);
        entity.put("device_type", deviceType);

        httpUtil.setEntity(entity);
        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                Log.d("login", "json  =  " + object.toString());
            }
        });
    }

    /**
     * Posts feedback text for a member. The Context is final because the reply handler uses it
     * later for a toast when the upload fails.
     */
    public static void Feedback(final Context context, String content, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/feedback/addFeedback.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("content", content);
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);
        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        // success is read as text here and must equal "true" exactly. A value such
                        // as "TRUE" or "1" counts as failure.
                        String success = QLJsonUtil.doString(object.get("success"));
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            // On success the list is empty, so the listener gets only the code 1
                            // and no data.
                            callBack.onCallBack(1, array);

                        } else {
                            callBack.onCallBack(-1, null);
                            // The listener is told about the failure first, and only then is the
                            // upload-failed toast shown, using the same Context.
                            Toast.makeText(context, context.getResources().getString(R.string.upload_failed), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Posts an unbind of one device from a member, identified by memberId and deviceId.
     */
    public static void JIECHU(final Context context, String memberId, String deviceId, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/device/unbindDevice.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("memberId", memberId);
        entity.put("deviceId", deviceId);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);
        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {

                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());

                        // Success is read with doBoolean, as in Register, not compared as text as
                        // in Feedback.
                        if (QLJsonUtil.doBoolean(object.get("success"))) {
                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    callBack.onCallBack(-1, null);
                }


            }
        });
    }

    /**
     * Sends a reset of the toothbrush life counter. flag goes out as an int. The deviceId argument
     * is sent under the key tb_member_info_id, so callers pass whatever value that key expects.
     */
    public static void shuatou(Context context, int flag, String deviceId, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/toothbrushlife/resetToothbrushLife.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("flag", flag);
        entity.put("tb_member_info_id", deviceId);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));
                        // As in Feedback, only the exact text "true" counts as success, and the
                        // success list is empty.
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Saves a sign-in. Both the member info id and memberId are sent, as two separate parameters.
     */
    public static void baocunqiandao(Context context, String tb_member_info_id, String memberId, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/sign_in/saveSignIn.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("memberId", memberId);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {

                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);

                        } else {
                            callBack.onCallBack(-1, null);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Sets the brushing mode for a device. modetype and mode are sent as given, along with the
     * device token and the member info id. Both ints are also written to the verbose log.
     */
    public static void moshi(Context context, int modetype, String deviceId, int mode, String token, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/life/lifeMode.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("modetype", modetype);
        Log.v("wlj", "modetype------     >>>>>     +++++     " + modetype);
        entity.put("deviceId", deviceId);
        entity.put("mode", mode);
        Log.v("wlj", "mode------     >>>>>     +++++     " + mode);
        entity.put("token", token);
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {

                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("wlj", "moshi controller json is    >>>>    >>>>    >>>> " + object);
                        // This endpoint is judged by its message text, not by success or
                        // wp_error_code.
                        String msg = QLJsonUtil.doString(object.get("wp_error_msg"));

                        // Only "Success!", with that exact case and the exclamation mark, gives 1.
                        // A message such as "success" or an empty one gives -1.
                        if (msg.equals("Success!")) {
                            List<String> array = new ArrayList<String>();
                            callBack.onCallBack(1, array);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches the member's score total, judged by wp_error_code.
     */
    public static void jifen(Context context, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/integral/getIntegralSum.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        // The reply object must be non-null and wp_error_code must be 0 before
                        // root is read.
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));
                            // Only the first element of root is used. An empty root makes get(0)
                            // throw, so the catch runs and the listener is not called. kefuxiaoxi,
                            // by contrast, tests for an empty root first.
                            JSONObject obj = (JSONObject) array.get(0);

                            List<String> re = new ArrayList<String>();

                            // totalScore goes through doInt and is then turned into text. A reply
                            // score of 120 reaches the listener as ["120"].
                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("totalScore"))));

                            callBack.onCallBack(1, re);

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches the battery percentage, keyed by deviceId rather than by member.
     */
    public static void dianliang(Context context, String deviceId, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/battery_information/getBatteryPer.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("deviceId", deviceId);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        // The whole parsed reply is logged before the error code is checked, so
                        // failed replies appear in the log as well.
                        Log.v("yaowan", "dianliang json :" + object);


                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));
                            JSONObject obj = (JSONObject) array.get(0);

                            List<String> re = new ArrayList<String>();

                            // batteryPer becomes a one-item text list. For example, 85 gives
                            // ["85"].
                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("batteryPer"))));

                            callBack.onCallBack(1, re);

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches the remaining toothbrush life for a member. The reply is read the same way as in
     * jifen and dianliang: only the first element of root is used.
     */
    public static void shouming(Context context, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/toothbrushlife/showToothbrushLife.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("yaowan", "shouming json :" + object);

                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));
                            JSONObject obj = (JSONObject) array.get(0);

                            List<String> re = new ArrayList<String>();

                            // toothbrushLife is passed on as the text of its int value. For
                            // example, 30 becomes ["30"].
                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("toothbrushLife"))));

                            callBack.onCallBack(1, re);

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Logs the user in and stores the returned profile and settings.
     *
     * @param context
     * @param version
     * @param IP
     * @param memberId
     * @param phone
     * @param deviceInfo
     * @param callBack
     */
    public static void menid(final Context context, String version, String IP, String memberId, String phone, String deviceInfo, final Listener<Integer, List<String>> callBack) {
        // The login request is a GET. The stored language goes into the map as the object itself,
        // not through toString as in the other methods.
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("/tbapi/member/login.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("version", version);
        entity.put("IP", IP);
        entity.put("memberId", memberId);
        entity.put("deviceInfo", deviceInfo);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage());
        // The full login URL and the parameter map are written to the verbose log before the
        // request is sent.
        Log.v("wanju", "request entity  :   " + BaseData.getUrl("/tbapi/member/login.hn"));
        Log.v("wanju", "request entity  :   " + entity.toString());
        httpUtil.setEntity(entity);
        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {


            @Override
            public void reply(QLHttpReply reply) {

                try {

                    if (callBack != null && !callBack.isCancel()) {

                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("wanju", "json : " + object);
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            // A SettingManager on the application Context holds most profile
                            // values. The rest go to SharepreferencesUtils.
                            SettingManager setmanager = new SettingManager(context.getApplicationContext());

                            // The reply is read at two levels. Per-user fields such as
                            // device_type, sex, did and birthday come from root[0] (obj).
                            // special_care, brushMode, updateVersion, language and the message and
                            // report fields come from the top-level object.
                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));

                            JSONObject obj = (JSONObject) array.get(0);


                            // special_care is read from the top-level object, not from root[0].
                            String special_care = QLJsonUtil.doString(object.get("special_care"));

                            // special care name -> stored code
                            String specialCare = "0";
                            // Exactly four texts map to "1" through "4". Any other value,
                            // including an empty one, leaves the stored code at "0".
                            if (special_care.equals("美白")) {
                                specialCare = "1";
                            } else if (special_care.equals("舒缓")) {
                                specialCare = "2";
                            } else if (special_care.equals("清洁")) {
                                specialCare = "3";
                            } else if (special_care.equals("呵护")) {
                                specialCare = "4";
                            }
                            SharepreferencesUtils.getInten(context).setSpecialCare(specialCare);
                            // setLowEnd stores the raw device_type. The same value is read again
                            // further down to choose how the brushing modes are stored.
                            SharepreferencesUtils.getInten(context).setLowEnd(QLJsonUtil.doInt(obj.get("device_type")));
                            SharepreferencesUtils.getInten(context).setQuestionnaireResult(QLJsonUtil.doString(obj.get("investigation_text")));
                            List<String> re = new ArrayList<String>();

                            // The global QLConstant.userID changes here, before the rest of the
                            // parsing. If a later step throws, this value and every preference
                            // already written stay changed, and the listener gets -1.
                            QLConstant.userID = String.valueOf(QLJsonUtil.doString(obj.get("tb_member_info_id")));

                            //用户id
                            setmanager.setUserTbMemberInfoId(QLConstant.userID);

                            //用户昵称
                            SharepreferencesUtils.getInten(context).setNickName(String.valueOf(QLJsonUtil.doString(obj.get("nick_name"))));

                            //头像
                            SharepreferencesUtils.getInten(context).setHeadPictureUrl(String.valueOf(QLJsonUtil.doString(obj.get("head_picture_url"))));

                            //用户图片
                            SharepreferencesUtils.getInten(context).setFullPictureUrl(String.valueOf(QLJsonUtil.doString(obj.get("full_picture_url"))));

                            //用户性别
                            setmanager.setSex(String.valueOf(QLJsonUtil.doString(obj.get("sex"))));
                            //用户分数
                            setmanager.setTotalScore(String.valueOf(QLJsonUtil.doString(obj.get("totalScore"))));
                            //牙刷寿命
                            setmanager.setToothbrushLife(String.valueOf(QLJsonUtil.doString(obj.get("toothbrushLife"))));
                            //电量
                            setmanager.setBatteryPer(String.valueOf(QLJsonUtil.doString(obj.get("batteryPer"))));


                            // split treats ";" as a plain separator, so "5;4;2" gives three parts.
                            // Trailing empty parts are dropped: "5;4;" gives only two parts. The
                            // parts are used only after the sign-in and settings data below have
                            // been written.
                            String[] wlj = QLJsonUtil.doString(object.get("brushMode")).split(";");
                            // ever_bind has its own try block, so a failure there is printed and
                            // the login continues. String.valueOf gives "1" for both the number 1
                            // and the text "1", which stores true. A missing key gives "null",
                            // which stores false.
                            try {
                                if (String.valueOf(obj.get("ever_bind")).equals("1")) {
                                    SharepreferencesUtils.getInten(context).setEverBind(true);
                                } else {
                                    SharepreferencesUtils.getInten(context).setEverBind(false);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            // showSignInCount is a nested object with its own root array, and
                            // signInScore is read from that array's first element. If that array
                            // is empty, get(0) throws and the whole login reports -1.
                            JSONObject dataSinginScore = QLJsonUtil.doJSONObject(object.get("showSignInCount"));
                            //签到数据
                            JSONArray array2 = QLJsonUtil.doJSONArray(dataSinginScore.get("root"));
                            JSONObject obj2 = (JSONObject) array2.get(0);
                            //签到积分
                            setmanager.setSignInScore(String.valueOf(QLJsonUtil.doString(obj2.get("signInScore"))));

                            // The same signInScore is also copied into the static field
                            // QLConstant.zongjifen.
                            QLConstant.zongjifen = String.valueOf(QLJsonUtil.doString(obj2.get("signInScore")));

                            // isSignIn is another nested object. Its insurance value is stored
                            // twice below: once as text through SettingManager and once as an int
                            // flag in SharepreferencesUtils.
                            JSONObject signInInfo = QLJsonUtil.doJSONObject(object.get("isSignIn"));
                            setmanager.setCode(String.valueOf(QLJsonUtil.doString(signInInfo.get("code"))));
                            setmanager.setInsurance(String.valueOf(QLJsonUtil.doString(signInInfo.get("insurance"))));
                            setmanager.setStatus(String.valueOf(QLJsonUtil.doString(signInInfo.get("status"))));
                            setmanager.setCoverageAmount(String.valueOf(QLJsonUtil.doString(signInInfo.get("coverage_amount"))));
                            setmanager.setMaxamount(String.valueOf(QLJsonUtil.doString(signInInfo.get("max_amount"))));
                            SharepreferencesUtils.getInten(context).setHasInsurance(QLJsonUtil.doInt(signInInfo.get("insurance")));
                            setmanager.setResult(String.valueOf(QLJsonUtil.doString(signInInfo.get("result"))));
                            // did comes from root[0] again, while the values just above came from
                            // isSignIn.
                            setmanager.setDID(String.valueOf(QLJsonUtil.doString(obj.get("did"))));

                            // list is stored as the text form of whatever value the reply holds.
                            // When the key is missing, the stored text is "null".
                            setmanager.setList(String.valueOf(object.get("list")));

                            setmanager.setUnlockmode(String.valueOf(QLJsonUtil.doString(obj.get("unlock_mode"))));

                            setmanager.setActivityPic(QLJsonUtil.doString(object.get("message_img")));

                            setmanager.setActivityType(QLJsonUtil.doString(object.get("message_type")));

                            setmanager.setChunYuLock(QLJsonUtil.doString(object.get("unlockChunYu")));

                            setmanager.setUserBirthday(String.valueOf((QLJsonUtil.doString(obj.get("birthday")))));
                            // When updateVersion is empty, the stored update-version string keeps
                            // its old value. "1" stores "1:1:1", and any other non-empty value,
                            // for example "0", stores "0:0:0:0".
                            if (QLJsonUtil.doString(object.get("updateVersion")).length() > 0) {
                                if (QLJsonUtil.doString(object.get("updateVersion")).equals("1")) {
                                    setmanager.setUpDateVersion("1:1:1");
                                } else {
                                    setmanager.setUpDateVersion("0:0:0:0");
                                }
                            }
                            // This is separate from the check above: only "1" turns the version
                            // notice on, and every other value, empty included, turns it off.
                            if (QLJsonUtil.doString(object.get("updateVersion")).equals("1")) {
                                SharepreferencesUtils.getInten(context).setVersionNotice(true);
                            } else {
                                SharepreferencesUtils.getInten(context).setVersionNotice(false);
                            }

                            // These four values are copied as text from the top level with no
                            // checks.
                            setmanager.setFriendMessage(QLJsonUtil.doString(object.get("hasFriendMessage")));
                            setmanager.setStarSign(QLJsonUtil.doString(object.get("hasStarSign")));
                            setmanager.setStarSignWord(QLJsonUtil.doString(object.get("starSignWords")));
                            setmanager.setHideLanguage(QLJsonUtil.doString(object.get("hideLanguage")));

                            // The language from the reply replaces the stored one. Every later
                            // request here that adds the stored language will therefore send the
                            // value the server returned.
                            SharepreferencesUtils.getInten(context).setLanguage(QLJsonUtil.doString(object.get("language")));

                            // Shop and weekly report links come from the top level. Only
                            // has_new_week_report is read from root[0], as an int turned into
                            // text.
                            SharepreferencesUtils.getInten(context).setAmazonShop(QLJsonUtil.doString(object.get("amazonShop")));
                            SharepreferencesUtils.getInten(context).setWeekMaleReportUrl(QLJsonUtil.doString(object.get("week_male_report_url")));
                            SharepreferencesUtils.getInten(context).setWeekFemaleReportUrl(QLJsonUtil.doString(object.get("week_female_report_url")));
                            SharepreferencesUtils.getInten(context).setHasNewWeekReport(String.valueOf(QLJsonUtil.doInt(obj.get("has_new_week_report"))));
                            SharepreferencesUtils.getInten(context).setWeekMaleReportShareURL(QLJsonUtil.doString(object.get("week_male_report_share_url")));


                            // map the three brushMode parts to the mode codes of low-end devices
                            String m1;
                            // Worked example: brushMode "5;4;2" gives m1 "102", m2 "200" and m3
                            // "302", and the listener receives ["102", "200", "302"]. A part not
                            // listed in a switch takes the default, so "9" in the first slot gives
                            // "101". These switches read parts 0 to 2 directly, so brushMode must
                            // split into at least three parts. With fewer, the index error lands
                            // in the outer catch and the listener gets -1.
                            switch (wlj[0]) {
                                case "3":
                                    m1 = "101";
                                    break;
                                case "5":
                                    m1 = "102";
                                    break;
                                case "8":
                                    m1 = "100";
                                    break;
                                default:
                                    m1 = "101";
                                    break;
                            }

                            String m2;
                            // The second part maps "1" and any unlisted value to "201", "4" to
                            // "200" and "5" to "202". For example, "3" here gives "201".
                            switch (wlj[1]) {
                                case "1":
                                    m2 = "201";
                                    break;
                                case "4":
                                    m2 = "200";
                                    break;
                                case "5":
                                    m2 = "202";
                                    break;
                                default:
                                    m2 = "201";
                                    break;
                            }

                            String m3;
                            // The third part maps "0" to "303", "2" to "302" and "6" to "301".
                            // Both "7" and any unlisted value give "300".
                            switch (wlj[2]) {
                                case "0":
                                    m3 = "303";
                                    break;
                                case "2":
                                    m3 = "302";
                                    break;
                                case "6":
                                    m3 = "301";
                                    break;
                                case "7":
                                    m3 = "300";
                                    break;
                                default:
                                    m3 = "300";
                                    break;
                            }

                            // The codes are added in part order. On success the listener's list
                            // therefore has exactly three entries, whatever the device type.
                            re.add(m1);
                            re.add(m2);
                            re.add(m3);


                            // device_type is read again from root[0]. Below 2, the mapped codes
                            // from the switches are stored as ints, so "102" becomes 102. From 2
                            // up, the raw parts are stored as described below.
                            int device_type = QLJsonUtil.doInt(obj.get("device_type"));
                            if (device_type < 2) {
                                SharepreferencesUtils.getInten(context).setMSone(Integer.valueOf(m1));
                                SharepreferencesUtils.getInten(context).setMSTwo(Integer.valueOf(m2));
                                SharepreferencesUtils.getInten(context).setMSthree(Integer.valueOf(m3));
                            } else {
                                // From device_type 2 up, the raw brushMode numbers are stored. The
                                // first two parts must be below 6 and the third below 7, or the
                                // stored value falls back to 1. Example: "9;1;7" stores 1, 1, 1,
                                // while "5;4;2" stores 5, 4, 2. A non-numeric part makes
                                // Integer.valueOf throw, which ends in the outer catch with a
                                // -1 callback.
                                if ((wlj.length > 0) && (Integer.valueOf(wlj[0]) < 6)) {
                                    SharepreferencesUtils.getInten(context).setMSone(Integer.valueOf(wlj[0]));
                                } else {
                                    SharepreferencesUtils.getInten(context).setMSone(1);
                                }

                                if ((wlj.length > 1) && (Integer.valueOf(wlj[1]) < 6)) {
                                    SharepreferencesUtils.getInten(context).setMSTwo(Integer.valueOf(wlj[1]));
                                } else {
                                    SharepreferencesUtils.getInten(context).setMSTwo(1);
                                }

                                if ((wlj.length > 2) && (Integer.valueOf(wlj[2]) < 7)) {
                                    SharepreferencesUtils.getInten(context).setMSthree(Integer.valueOf(wlj[2]));
                                } else {
                                    SharepreferencesUtils.getInten(context).setMSthree(1);
                                }
                            }
                            // The callback always carries the three mapped codes, even when the
                            // raw parts were stored. For device_type 2 and up, "5;4;2" sends
                            // ["102", "200", "302"] but stores 5, 4 and 2.
                            callBack.onCallBack(1, re);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // The catch repeats the null and cancel check because it lies outside the
                    // first check and also covers failures in any step after it.
                    if (callBack != null && !callBack.isCancel()) {
                        callBack.onCallBack(-1, null);
                    }
                }


            }
        });

    }

    /**
     * Fetches message content for a member from the message endpoint. Only root[0] is used.
     */
    public static void kefuxiaoxi(Context context, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/message_activity/showMessageContent.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());

                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));

                            // An empty root is treated as no message and reports -1, so get(0) is
                            // never reached on an empty array.
                            if (array.isEmpty()) {

                                callBack.onCallBack(-1, null);

                            } else {
                                JSONObject obj = (JSONObject) array.get(0);

                                List<String> re = new ArrayList<String>();

                                // The list holds three texts in a fixed order: index 0 is the _id
                                // as an int, index 1 the message content, index 2 the create time.
                                // Callers read them by position.
                                re.add(String.valueOf(QLJsonUtil.doInt(obj.get("_id"))));
                                re.add(String.valueOf(QLJsonUtil.doString(obj.get("message_content"))));
                                re.add(String.valueOf(QLJsonUtil.doString(obj.get("create_time"))));

                                callBack.onCallBack(1, re);
                            }

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches friend-request messages and turns root into HaoYouInfo objects using the shared Gson
     * from BaseData.
     */
    public static void haoyouxiaoxi(final Context context, String tb_member_info_id, final Listener<Integer, List<HaoYouInfo>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/FriendController/listFriendRequestMessage.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("boomboom", "haoyouxiaoxi  " + object);

                        // Besides the verbose log, the whole reply is also written through MyLog.
                        MyLog.getInstance();
                        MyLog.WriteLog("HaoYouXiaoXi  json :" + object);

                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            // root is taken as text and handed to Gson, so its JSON must fit the
                            // fields of HaoYouInfo. A reply that does not fit throws, and the
                            // listener is not called.
                            String array = QLJsonUtil.doString(object.get("root"));

                            List<HaoYouInfo> list = BaseData.getGson().fromJson(array, new TypeToken<List<HaoYouInfo>>() {
                            }.getType());

                            // The code is the list size. An empty root therefore reports 0 rather
                            // than 1, and a code of 0 still means success with no items.
                            callBack.onCallBack(list.size(), list);
                        } else {
                            // On failure the listener gets an empty list rather than null, so the
                            // list can be iterated without a null check.
                            callBack.onCallBack(-1, new ArrayList<HaoYouInfo>());
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches shop messages. The reply is parsed like haoyouxiaoxi but into ShopInfo: the code is
     * the list size, and failure gives an empty list.
     */
    public static void shangchengxiaoxi(final Context context, String tb_member_info_id, final Listener<Integer, List<ShopInfo>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/ShoppingMessageController/listShoppingMessage.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            String array = QLJsonUtil.doString(object.get("root"));

                            List<ShopInfo> list = BaseData.getGson().fromJson(array, new TypeToken<List<ShopInfo>>() {
                            }.getType());

                            callBack.onCallBack(list.size(), list);

                        } else {
                            callBack.onCallBack(-1, new ArrayList<ShopInfo>());

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches activity content for a member. The result has the same three-item shape as
     * kefuxiaoxi, with activity_content as the middle entry. There is no empty-root check, so an
     * empty root ends in the catch and the listener is not called.
     */
    public static void huodongxiaoxi(Context context, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/message_activity/showActivityContent.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("qaq", "json json jjjj " + object);

                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));
                            JSONObject obj = (JSONObject) array.get(0);

                            List<String> re = new ArrayList<String>();

                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("_id"))));
                            re.add(String.valueOf(QLJsonUtil.doString(obj.get("activity_content"))));
                            re.add(String.valueOf(QLJsonUtil.doString(obj.get("create_time"))));

                            callBack.onCallBack(1, re);
                        } else {
                            Log.v("qaq", "mmmmmmmmmm ");
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Resets the state of one message by its _id. flag is sent as an int, unchanged.
     */
    public static void ggkefuxiaoxi(Context context, int flag, String _id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/message_activity/resetMessageContentState.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("flag", flag);
        entity.put("_id", _id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Same request shape as ggkefuxiaoxi, but sent to the endpoint that resets activity content
     * state.
     */
    public static void gghuodongxiaoxi(Context context, int flag, String _id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/message_activity/resetActivityContentState.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("flag", flag);
        entity.put("_id", _id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches score, designation and experience level, judged by wp_error_code.
     */
    public static void jingyan(Context context, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/experience_level/getExperienceLevel.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            JSONArray array = QLJsonUtil.doJSONArray(object.get("root"));
                            JSONObject obj = (JSONObject) array.get(0);

                            List<String> re = new ArrayList<String>();

                            // The list order is fixed: total score, designation, then level. The
                            // level key is read as Experience_level, with a capital E, so the
                            // reply must use that exact key.
                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("totalScore"))));
                            re.add(String.valueOf(QLJsonUtil.doString(obj.get("designation"))));
                            re.add(String.valueOf(QLJsonUtil.doInt(obj.get("Experience_level"))));

                            callBack.onCallBack(1, re);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches score entries one page at a time. start and limit are sent as ints for paging.
     */
    public static void meizhoujifen(Context context, String tb_member_info_id, int start, int limit, final Listener<Integer, List<jifen>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/integral/getIntegralPer.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("start", start);
        entity.put("limit", limit);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            String array = QLJsonUtil.doString(object.get("root"));

                            List<jifen> list = BaseData.getGson().fromJson(array, new TypeToken<List<jifen>>() {
                            }.getType());

                            // As in haoyouxiaoxi, the code is the list size. Here, though, failure
                            // passes null rather than an empty list.
                            callBack.onCallBack(list.size(), list);

                        } else {
                            callBack.onCallBack(-1, null);

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Posts a life value for a device and member. Success is the exact text "true", as in
     * Feedback.
     */
    public static void chuanshouming(Context context, String tb_member_info_id, String deviceId, int life, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/toothbrushlife/getToothbrushLife.hn"));

        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("deviceId", deviceId);
        entity.put("life", life);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);
                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Fetches the member list. Each call also sends the device's push registration id from
     * JPushInterface.
     */
    public static void showMemberList(final Context context, String tb_member_info_id, final Listener<Integer, List<Person>> callBack) {
        QLHttpUtil httpUtil = new HttpGet(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/showUser.hn"));


        HashMap<String, Object> entity = new HashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        // getRegistrationID is called twice: once for the map and once for the log line below.
        entity.put("registrationId", JPushInterface.getRegistrationID(context));
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        Log.v("hhhh", JPushInterface.getRegistrationID(context) + "");
        httpUtil.setEntity(entity);

        // This is the one request in the class with caching turned on. Whether a cached reply is
        // used is up to QLHttpUtil.
        httpUtil.setUseCache(true);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("boomboom", "boomboom json : " + object);
                        if (object != null && QLJsonUtil.doInt(object.get("wp_error_code")) == 0) {

                            // root is read as text and parsed by Gson into Person objects. A shape
                            // that does not fit throws, and the listener is not called.
                            String array = QLJsonUtil.doString(object.get("root"));

                            List<Person> list = BaseData.getGson().fromJson(array, new TypeToken<List<Person>>() {
                            }.getType());


                            // On success the code is 1, not the list size as in the other
                            // Gson-based methods. Callers must read the list itself to know how
                            // many members came back.
                            callBack.onCallBack(1, list);

                        } else {

                            callBack.onCallBack(-1, null);

                        }

                    }
                } catch (Exception e) {
                    Log.v("hhhh", e + "");
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Posts a share record with type fixed at "2". LinkedHashMap keeps the put order, so the map
     * iterates tb_member_info_id, type, language.
     */
    public static void weeklyShareSuccess(Context context, String tb_member_info_id, final Listener<Integer, String> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/integral/saveShareScore.hn"));

        LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("type", "2");
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("TELVAVEL", " weeklyShareSuccess response  : " + object.toString());

                        String success = QLJsonUtil.doString(object.get("success"));

                        if (success.equals("true")) {
                            // This listener carries a text instead of a list: "sucess" on success
                            // and "fail" otherwise, spelled exactly as written here.
                            callBack.onCallBack(1, "sucess");
                        } else {

                            callBack.onCallBack(-1, "fail");

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Sends the language passed in, not the stored one. Nothing here writes the stored language,
     * so later requests keep sending the old stored value until menid stores what the server
     * returns.
     */
    public static void updateLanguage(Context context, String tb_member_info_id, String language, final Listener<Integer, String> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateLanguage.hn"));

        LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("language", language);
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        Log.v("TELVAVEL", "update language response  : " + object.toString());

                        String success = QLJsonUtil.doString(object.get("success"));

                        if (success.equals("true")) {
                            callBack.onCallBack(1, "sucess");
                        } else {

                            callBack.onCallBack(-1, "fail");

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

    }

    /**
     * Posts a new nickname, with the member id first in the map's order.
     */
    public static void userUpdateName(final Context context, String nick_name, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateUserNickname.hn"));


        LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("nick_name", nick_name);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));

                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);

                        } else {
                            // A non-"true" success shows a rename-failed toast on the caller's
                            // Context and makes no listener call. A caller waiting for -1 will not
                            // receive it.
                            Toast.makeText(context, context.getResources().getString(R.string.rename_failed), Toast.LENGTH_SHORT).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Posts a new sex value for a member.
     */
    public static void userUpdateSex(final Context context, String sex, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateUserSex.hn"));


        LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("sex", sex);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {

                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());

                        String success = QLJsonUtil.doString(object.get("success"));

                        // Only a "true" success reaches the listener, with the code 1. Any other
                        // reply ends with no callback and no toast.
                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);

                        }

                    }
                } catch (Exception e) {
                    // Exceptions are logged under the hhhh tag as well as printed.
                    Log.v("hhhh", e + "");
                    e.printStackTrace();
                }


            }
        });

    }

    /**
     * Posts a birthday exactly as the caller gives it; the text is not checked or reformatted
     * here. A non-"true" success reports -1.
     */
    public static void userBirthday(final Context context, String birthday, String tb_member_info_id, final Listener<Integer, List<String>> callBack) {
        QLHttpUtil httpUtil = new HttpPost(context);
        httpUtil.setUrl(BaseData.getUrl("tbapi/member/updateUserBirthday.hn"));


        LinkedHashMap<String, Object> entity = new LinkedHashMap<String, Object>();
        entity.put("tb_member_info_id", tb_member_info_id);
        entity.put("birthday", birthday);
        entity.put("language", SharepreferencesUtils.getInten(context).getLanguage().toString());
        httpUtil.setEntity(entity);

        httpUtil.setUseCache(false);
        httpUtil.startConnection(new QLHttpResult() {

            @Override
            public void reply(QLHttpReply reply) {
                try {
                    if (callBack != null && !callBack.isCancel()) {
                        JSONObject object = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
                        String success = QLJsonUtil.doString(object.get("success"));

                        if (success.equals("true")) {

                            List<String> array = new ArrayList<String>();

                            callBack.onCallBack(1, array);

                        } else {
                            callBack.onCallBack(-1, null);
                        }

                    }
                } catch (Exception e) {
                    Log.v("hhhh", e + "");
                    e.printStackTrace();
                }


            }
        });

    }
}
