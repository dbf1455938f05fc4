/*
 * Holds the app's custom permission names as string constants in a nested permission class.
 */
package com.telvavel;

public final class Manifest { 
    public static final class permission { 
        public static final String INCOMING_CALL="com.telvavel.permission.INCOMING_CALL"; 
        public static final String JPUSH_MESSAGE="com.telvavel.permission.JPUSH_MESSAGE"; 
        public static final String RECEIVE_MSG="com.telvavel.permission.RECEIVE_MSG"; 
    } 
}
