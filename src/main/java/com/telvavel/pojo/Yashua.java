package com.telvavel.pojo;

/**
 * Element of listDetails.hn root[]; no screen reads its fields.
 */
public class Yashua {
}
