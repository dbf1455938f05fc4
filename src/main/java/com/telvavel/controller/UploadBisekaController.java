/*
 * Sends an application form and one local image as a multipart POST on a worker thread, then hands
 * the outcome to a Listener on the thread that called upLoad. upLoad creates a SendRunable holding
 * the field values, installs a Handler that maps message codes 0x111, 0x222 and 0x333 to callback
 * results, and then starts the thread. The runnable posts the form, parses the JSON reply and
 * sends one of those codes back. The handler field is shared: the runnable reads it at send time,
 * so it uses whichever handler the most recent upLoad call assigned.
 */
package com.telvavel.controller;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.telvavel.http.Listener;
import com.telvavel.utils.SharepreferencesUtils;

import java.io.File;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.belletia.utils.QLJsonUtil;
import org.json.simple.JSONObject;

/**
 * 往后台发送图片信息
 */
public class UploadBisekaController {

    /**
     * Assigned anew on every upLoad call and read from the worker thread, so it must be set before
     * the thread starts.
     */
    private Handler handler;

    /**
     * cachePath is the path of the image file to upload, and the other strings become text parts
     * of the same name. The method returns at once, and the result arrives later through callBack.
     */
    public void upLoad(final Context context, final String cachePath,
                       final String tb_member_info_id,final String applyName,
                       final String applyPhone,final String applyIdentity,
                       final String applyIdentityType,final String applySex,
                       final String applyBirth,final String  remark
                        , final Listener<Integer, String> callBack) {
        SendRunable sendRunable = new SendRunable(
                context, cachePath, tb_member_info_id, applyName, applyPhone,
                applyIdentity, applyIdentityType, applySex, applyBirth, remark);

        // The no-argument Handler binds to the calling thread's Looper, so upLoad must run on a
        // thread that has one, and callBack runs on that thread.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    // Accepted: the listener gets code 1 with the score string as payload.
                    case 0x111:
                        callBack.onCallBack(1,(String) msg.obj);
                        break;
                    // Rejected by the server: the listener gets code -1 with the reply's
                    // wp_error_code.
                    case 0x222:
                        callBack.onCallBack(-1,(String) msg.obj);
                        break;
                    // Transport, status or parse failure: the listener gets code -1 with a fixed
                    // network-error message. Codes not listed here fall through the switch and are
                    // ignored.
                    case 0x333:
                        callBack.onCallBack(-1, "网络连接错误");
                        break;
                }
            }
        };
        // The thread starts only after handler is assigned, because the runnable dereferences
        // handler when it reports.
        new Thread(sendRunable).start();
    }

    /**
     * Holds the form values captured when upLoad is called and performs the whole request on the
     * worker thread, reporting through the outer class's handler.
     */
    class SendRunable implements Runnable {
        private String imageviewUrl;
        private String tb_member_info_id;
        private Context context;
        private String applyName;
        private String applyPhone;
        private String applyIdentity;
        private String applyIdentityType;
        private String applySex;
        private String applyBirth;
        private String remark;

        public SendRunable(final Context context, final String imageviewUrl,
                           final String tb_member_info_id,final String applyName,
                           final String applyPhone,final String applyIdentity,
                           final String applyIdentityType,final String applySex,
                           final String applyBirth,final String  remark) {
            this.context = context;
            this.imageviewUrl = imageviewUrl;
            this.tb_member_info_id = tb_member_info_id;
            this.applyName = applyName;
            this.applyPhone = applyPhone;
            this.applyIdentity = applyIdentity;
            this.applyIdentityType = applyIdentityType;
            this.applySex = applySex;
            this.applyBirth = applyBirth;
            this.remark = remark;
        }

        @Override
        public void run() {
            HttpClient httpClient = null;
            try {
                httpClient = new DefaultHttpClient();
                // Posts to a fixed absolute endpoint instead of resolving a path through
                // BaseData.getUrl.
                HttpPost httpPost = new HttpPost("http://cloud.example:8088/tbapi/InsuranceController/submitTeethInsuranceOrderWithPic.hn");
                httpPost.setHeader("User-Agent",
                        "SOHUWapRebot");
                httpPost.setHeader("Accept-Language",
                        "zh-cn,zh;q=0.5");
                httpPost.setHeader("Accept-Charset",
                        "GBK,utf-8;q=0.7,*;q=0.7");
                httpPost.setHeader("Connection", "keep-alive");
                // Every text part is encoded as UTF-8. A null field value makes the StringBody
                // constructor throw, which lands in the catch below and is reported as 0x333.
                MultipartEntity mutiEntity = new MultipartEntity();
                File file = new File(imageviewUrl);
                mutiEntity.addPart("language", new StringBody(SharepreferencesUtils.getInten(context).getLanguage(), Charset.forName("utf-8")));
                mutiEntity.addPart("tb_member_info_id", new StringBody(tb_member_info_id, Charset.forName("utf-8")));
                mutiEntity.addPart("applyName",new StringBody(applyName,Charset.forName("utf-8")));
                mutiEntity.addPart("applyPhone",new StringBody(applyPhone,Charset.forName("utf-8")));
                mutiEntity.addPart("applyIdentity",new StringBody(applyIdentity,Charset.forName("utf-8")));
                mutiEntity.addPart("applyIdentityType",new StringBody(applyIdentityType,Charset.forName("utf-8")));
                mutiEntity.addPart("applySex",new StringBody(applySex,Charset.forName("utf-8")));
                mutiEntity.addPart("applyBirth",new StringBody(applyBirth,Charset.forName("utf-8")));
                mutiEntity.addPart("remark",new StringBody(remark,Charset.forName("utf-8")));
                // FileBody reads the file only when execute writes the request body, so a missing
                // or unreadable image surfaces as an exception from execute and is reported as
                // 0x333.
                mutiEntity.addPart("img", new FileBody(file));
                httpPost.setEntity(mutiEntity);
                HttpResponse httpResponse = null;
                httpResponse = httpClient.execute(httpPost);
                // Only HTTP 200 replies are parsed. Any other status is reported as 0x333 without
                // reading the body.
                if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
                    String content = EntityUtils.toString(httpResponse.getEntity());

                    JSONObject jsonObject = QLJsonUtil.doJSONObject(content);
                    // An unparseable body gives a null object, and returning here keeps the field
                    // reads below from running on null.
                    if (jsonObject == null) {
                        Message msg = Message.obtain();
                        msg.what = 0x333;
                        handler.sendMessage(msg);
                        return;
                    }
                    String errorMsg = QLJsonUtil.doString(jsonObject.get("wp_error_msg"));
                    String errorCode = QLJsonUtil.doString(jsonObject.get("wp_error_code"));
                    // The score is read as an int and turned back into text, because handleMessage
                    // casts msg.obj to String.
                    String score = String.valueOf(QLJsonUtil.doInt(jsonObject.get("score")));

                    // Success requires wp_error_msg to equal "Success!" exactly, case and
                    // punctuation included. Any other text sends the error code instead.
                    if (jsonObject != null && errorMsg.equals("Success!")) {
                        Message msg = Message.obtain();
                        msg.what = 0x111;
                        msg.obj = score;
                        handler.sendMessage(msg);
                    } else {
                        Message msg = Message.obtain();
                        msg.what = 0x222;
                        msg.obj = errorCode;
                        handler.sendMessage(msg);
                    }
                } else {
                    Message msg = Message.obtain();
                    msg.what = 0x333;
                    handler.sendMessage(msg);
                }
            } catch (Exception e) {
                e.printStackTrace();
                Message msg = Message.obtain();
                msg.what = 0x333;
                handler.sendMessage(msg);
            } finally {
                // Runs on every path, including the early return above, and releases the
                // connections of this per-upload client.
                if (httpClient != null) {
                    httpClient.getConnectionManager().shutdown();
                }
            }
        }
    }

}
