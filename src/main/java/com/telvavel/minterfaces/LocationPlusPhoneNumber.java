/*
 * Callback holder for a location picker; subclasses override the empty handlers for picking an
 * address and for closing.
 */
package com.telvavel.minterfaces;

/**
 * 城市业务的回调接口，包括：
 *                      1. 当点击地址的时候触发的操作
 *                      2. 当点击关闭的时候触发的操作
 */
public class LocationPlusPhoneNumber 
{
	public void onLocationItemClicked(String location){}	// 当点击选择地址的操作
	public void onCloseClicked(){}						// 当点击关闭的动作
}
