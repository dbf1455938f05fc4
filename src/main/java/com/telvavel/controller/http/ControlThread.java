/*
 * Thread with a stop flag and an idle marker that Controller's worker loop reads and sets.
 */
package com.telvavel.controller.http;

public class ControlThread extends Thread
{
	public boolean _isSleep = false;// 线程是否处于休眠等待
	public boolean _isRun = true;// 决定线程是否运行
}
