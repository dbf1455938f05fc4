/*
 * Subclasses TypeToken so Gson can recover the List<AiyashuoList> element type when
 * AiyashuoListCallback deserialises root.
 */
package com.telvavel.controller;

import com.telvavel.pojo.AiyashuoList;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class AiyashuoListTypeToken extends TypeToken<List<AiyashuoList>> {

    final AiyashuoListCallback owner;

    AiyashuoListTypeToken(AiyashuoListCallback aiyashuoListCallback) {
        owner = aiyashuoListCallback;
    }
}
