/*
 * Subclasses TypeToken so Gson can recover the List<Yashua> element type for YashuaCallback.
 */
package com.telvavel.controller;

import com.telvavel.pojo.Yashua;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class YashuaTypeToken extends TypeToken<List<Yashua>> {

    final YashuaCallback owner;

    YashuaTypeToken(YashuaCallback yashuaCallback) {
        owner = yashuaCallback;
    }
}
