/*
 * Handles the reply to the phone search. On wp_error_code 0 it deserialises root into SouSuoHaoYou
 * items and reports status 1 when has_lover is "0" and 2 for any other value, passing the list
 * either way. Error replies and exceptions report -1 with an empty list; if has_lover is null,
 * equals throws and the catch produces that -1.
 */
package com.telvavel.controller;

import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.pojo.SouSuoHaoYou;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.json.simple.JSONObject;

class SouSuoHaoYouCallback implements QLHttpResult {
    private final Listener callBack;

    SouSuoHaoYouCallback(Listener callBack2) {
        callBack = callBack2;
    }

    @Override
    public void reply(QLHttpReply reply) {
        try {
            if (callBack == null || callBack.isCancel()) {
                return;
            }
            JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
            Log.v(AiYaShuoController.TAG, "json is " + jsonObject);

            if (jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0) {
                String data = QLJsonUtil.doString(jsonObject.get("root"));
                String has_lover = QLJsonUtil.doString(jsonObject.get("has_lover"));

                List<SouSuoHaoYou> list = BaseData.getGson().fromJson(data, new SouSuoHaoYouTypeToken(this).getType());

                // Only the exact string "0" gives 1; for example "1" or "yes" both give 2.
                if (has_lover.equals("0")) {
                    Log.v(AiYaShuoController.TAG, "data is " + data);
                    callBack.onCallBack(1, list);
                } else {
                    callBack.onCallBack(2, list);
                }

                Log.v(AiYaShuoController.TAG, "data is " + data);
            } else {
                callBack.onCallBack(-1, new ArrayList<SouSuoHaoYou>());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onCallBack(-1, new ArrayList<SouSuoHaoYou>());
        }
    }
}
