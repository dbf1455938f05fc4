/*
 * Holds one server request and later its result: Controller queues it, Operation stores the
 * response in _resData and _isSuccess, and the same object goes back to _handler as a Message's
 * obj, with what set to _cmdKey.
 */
package com.telvavel.controller.http;

import android.os.Handler;

/**
 * 请求服务器命令，在执行线程添加，然后向服务器请求
 */
public class Command
{
	public int _cmdKey = 0;// 命令主键
	public int _isSuccess = 0;// 请求数据后服务器反馈的状态
	/**
	 * A JSONObject body for HOME_PAGE, or a String URL for the other keys that Controller routes.
	 */
	public Object _param = null;// 发送服务器的参数为JSONObject或String对象
	public Object _resData = null;// 服务器返回的数据
	public String _stateCode = null;// 服务器返回的状态
	public Handler _handler = null;// 响应handler
	public boolean _isWaiting = true;// 在子线程任务执行过程中是否显示等待框
	public boolean _isCancel = false;// 是否被取消运行
	/**
	 * Controller finds a command in its waiting list by this value, not by reference.
	 */
	public long _id = 0;// 记录命令创建时间
	/**
	 * Sent as arg1, with _waitingMsg as obj, when the start-waiting message goes out.
	 */
	public int _waitingResId = -1;// 等待对话框的提示内容
	public String _waitingMsg = null;// 等待对话框的提示内容
	public int _ReconnectNum = 0;// 记录重连次数

	public boolean _isFlashCache = false;// 是否启用缓存（默认false,不启用）
	public String _CacheName = null;// 缓存文件生成文件名（包含后缀名）
	public int _CacheTime = 0;// 缓存文件过期时限（毫秒）

	/**
	 * 命令构造体，主键为参数：cmdKey
	 */
	public Command(int cmdKey, Handler handler)
	{
		_cmdKey = cmdKey;
		_handler = handler;
		_id = System.currentTimeMillis();
	}

	/**
	 * 缓存方法设置
	 * 
	 * @param IsFlashCache
	 *            是否开启缓存
	 * @param CacheName
	 *            缓存名称，一般为命令主键
	 * @param CacheTime
	 *            过期时间，毫秒单位
	 */
	public void setCache(boolean IsFlashCache, String CacheName, int CacheTime)
	{
		this._isFlashCache = IsFlashCache;
		this._CacheName = CacheName;
		this._CacheTime = CacheTime;
	}

	@Override
	public String toString()
	{
		return "Command [_cmdKey=" + _cmdKey + ", _isSuccess=" + _isSuccess + ", _param=" + _param + ", _resData="
				+ _resData + ", _stateCode=" + _stateCode + ", _handler=" + _handler + ", _isWaiting=" + _isWaiting
				+ ", _isCancel=" + _isCancel + ", _id=" + _id + ", _waitingResId=" + _waitingResId + ", _waitingMsg="
				+ _waitingMsg + ", _ReconnectNum=" + _ReconnectNum + ", _isFlashCache=" + _isFlashCache + ", _CacheName="
				+ _CacheName + ", _CacheTime=" + _CacheTime + "]";
	}

}
