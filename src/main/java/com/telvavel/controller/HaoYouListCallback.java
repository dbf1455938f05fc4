/*
 * Handles the reply to the friend-list request. On wp_error_code 0 it deserialises root into
 * HaoYouList items and reports the list size as the status; an error reply gives -1 with an empty
 * list. Null or cancelled listeners are skipped, and an exception is only printed, so the listener
 * then gets no call.
 */
package com.telvavel.controller;

import android.util.Log;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;
import com.telvavel.pojo.HaoYouList;

import java.util.ArrayList;
import java.util.List;

import org.belletia.utils.QLJsonUtil;
import org.belletia.utils.network.QLHttpReply;
import org.belletia.utils.network.QLHttpResult;
import org.json.simple.JSONObject;

class HaoYouListCallback implements QLHttpResult {
    private final Listener callBack;

    HaoYouListCallback(Listener callBack2) {
        callBack = callBack2;
    }

    @Override
    public void reply(QLHttpReply reply) {
        try {
            if (callBack == null || callBack.isCancel()) {
                return;
            }
            JSONObject jsonObject = QLJsonUtil.doJSONObject(reply.getReplyMsgAsString());
            Log.v(AiYaShuoController.TAG, "friend list json>>>>>   " + jsonObject);

            if (jsonObject != null && QLJsonUtil.doInt(jsonObject.get("wp_error_code")) == 0) {
                String data = QLJsonUtil.doString(jsonObject.get("root"));
                Log.v(AiYaShuoController.TAG, "data is " + data);

                List<HaoYouList> list = BaseData.getGson().fromJson(data, new HaoYouListTypeToken(this).getType());
                // Gson returns null for a null or empty root string; replacing that with an empty
                // list makes the reported size 0 instead of throwing on size().
                if (list == null) {
                    list = new ArrayList<HaoYouList>();
                }
                Log.v(AiYaShuoController.TAG, "  list.size() means status " + list.size());

                callBack.onCallBack(list.size(), list);
            } else {
                callBack.onCallBack(-1, new ArrayList<HaoYouList>());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
