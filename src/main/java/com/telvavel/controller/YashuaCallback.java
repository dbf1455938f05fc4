/*
 * Handles the reply to the brushing-detail request. On wp_error_code 0 it deserialises root into
 * Yashua records and reports their count as the status; otherwise it reports -1 with an empty
 * list. Its catch re-checks both null and cancellation before reporting -1, so a listener
 * cancelled in the meantime is not called.
 */
package com.telvavel.controller;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.pojo.Yashua;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.json.simple.JSONObject;

class YashuaCallback implements QLHttpResult {
    private final Listener callBack;

    YashuaCallback(Listener callBack2) {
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
                List<Yashua> list = BaseData.getGson().fromJson(data, new YashuaTypeToken(this).getType());
                callBack.onCallBack(list.size(), list);
            } else {
                callBack.onCallBack(-1, new ArrayList<Yashua>());
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (callBack != null && !callBack.isCancel()) {
                callBack.onCallBack(-1, new ArrayList<Yashua>());
            }
        }
    }
}
