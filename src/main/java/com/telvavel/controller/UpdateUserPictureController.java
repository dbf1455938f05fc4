/*
 * Starts a background thread that resolves the confirmation endpoint through BaseData.getUrl,
 * opens an HttpURLConnection on it and disconnects it in a finally block, printing any exception;
 * the method returns as soon as the thread is started.
 */
package com.telvavel.controller;

import android.content.Context;

import com.telvavel.data.BaseData;
import com.telvavel.http.Listener;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 上传头像-确认
 */
public class UpdateUserPictureController {

    public void updateUserPictureConfirm(final Context context, final String tb_member_info_id, final String picture_url, final Listener<Integer, String> callBack) {

        new Thread(new Runnable() {

            @Override
            public void run() {
                HttpURLConnection httpURLConnection = null ;
                try
                {
                    URL url = new URL(BaseData.getUrl("tbapi/member/updateUserFullPictureConfirmed.hn"));
                    httpURLConnection = (HttpURLConnection) url.openConnection();
                }catch (Exception e)
                {
                    e.printStackTrace();
                }finally {
                    // The connection is still null when URL building or openConnection threw, so
                    // this check keeps the finally block from failing on that path.
                    if (httpURLConnection != null)
                    {
                        httpURLConnection.disconnect();
                    }
                }
            }
        }).start();

    }

}
