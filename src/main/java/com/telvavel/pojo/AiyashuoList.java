package com.telvavel.pojo;

/**
 * Element of showNewsListInfo.hn root[]; no screen reads its fields.
 */
public class AiyashuoList {
}
