/*
 * Subclasses TypeToken so Gson can recover the List<Lishijilu> element type for LishijiluCallback.
 */
package com.telvavel.controller;

import com.telvavel.pojo.Lishijilu;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class LishijiluTypeToken extends TypeToken<List<Lishijilu>> {

    final LishijiluCallback owner;

    LishijiluTypeToken(LishijiluCallback lishijiluCallback) {
        owner = lishijiluCallback;
    }
}
