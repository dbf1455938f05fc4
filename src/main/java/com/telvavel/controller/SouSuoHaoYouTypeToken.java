/*
 * Subclasses TypeToken so Gson can recover the List<SouSuoHaoYou> element type for
 * SouSuoHaoYouCallback.
 */
package com.telvavel.controller;

import com.telvavel.pojo.SouSuoHaoYou;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class SouSuoHaoYouTypeToken extends TypeToken<List<SouSuoHaoYou>> {

    final SouSuoHaoYouCallback owner;

    SouSuoHaoYouTypeToken(SouSuoHaoYouCallback souSuoHaoYouCallback) {
        owner = souSuoHaoYouCallback;
    }
}
