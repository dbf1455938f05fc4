/*
 * Handles the reply to the comparison-history request. On wp_error_code 0 it deserialises root
 * into Lishijilu items and reports the server's count field as the status rather than the page
 * length, so a page of 10 out of 37 records reports 37. Error replies and exceptions report -1
 * with an empty list, and null or cancelled listeners are skipped.
 */
package com.telvavel.controller;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.pojo.Lishijilu;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.json.simple.JSONObject;

class LishijiluCallback implements QLHttpResult {
    private final Listener callBack;

    LishijiluCallback(Listener callBack2) {
        callBack = callBack2;
    }

    @Override
    public void reply(QLHttpReply reply) {
        try {
            if (callBack == null || callBack.isCancel()) {
                return;
            }
            JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
            if (jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0) {
                String data = QLJsonUtil.doString(jsonObject.get("root"));
                int count = QLJsonUtil.doInt(jsonObject.get("count"));
                List<Lishijilu> list = BaseData.getGson().fromJson(data, new LishijiluTypeToken(this).getType());
                callBack.onCallBack(count, list);
            } else {
                callBack.onCallBack(-1, new ArrayList<Lishijilu>());
            }
        } catch (Exception e) {
            e.printStackTrace();
            callBack.onCallBack(-1, new ArrayList<Lishijilu>());
        }
    }
}
