/*
 * Subclasses TypeToken so Gson can recover the List<HaoYouList> element type when
 * HaoYouListCallback deserialises root.
 */
package com.telvavel.controller;

import com.telvavel.pojo.HaoYouList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class HaoYouListTypeToken extends TypeToken<List<HaoYouList>> {

    final HaoYouListCallback owner;

    HaoYouListTypeToken(HaoYouListCallback haoYouListCallback) {
        owner = haoYouListCallback;
    }
}
