/*
 * Declares an empty class with no fields, methods or behaviour.
 */
package com.telvavel.main;

public class MyCrashHandler {

}
