/*
 * Queues server requests, runs them on two background threads and replies to each Command's
 * handler with a Message whose what is the command key and whose obj is the Command. addCommand
 * appends to a shared list, and each worker takes entries through getCommand. executeCmd then
 * routes by key through executeComCmd to Operation and sends either that message or a failure
 * built by commonResponseFailure. Commands that ask for a wait dialog are also kept in
 * _waitingCmds, which links the start and stop messages to the activity handler and cancellation
 * through cancelCmd. set_activityHandler should come first, since both the dialog and the Context
 * passed to Operation depend on it.
 */
package com.telvavel.controller.http;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.telvavel.main.BackThreadActivity;
import com.telvavel.main.ThreadActivity;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.http.client.ClientProtocolException;

public class Controller
{
	private static Controller controller = null;
	private final List<Object> _commandList = new ArrayList<Object>();
	private final int _threadNum = 2;
	/**
	 * With two workers, two requests can be in flight at once, so replies may arrive out of queue
	 * order.
	 */
	private final ControlThread[] _threads = new ControlThread[_threadNum];
	private Handler _activityHandler = null;
	public ThreadActivity _baseActivity = null;
	public BackThreadActivity _backbaseActivity = null;
	public Activity _activity = null;
	/**
	 * Only commands that sent a start-waiting message are kept here, so cancelCmd reaches no other
	 * command.
	 */
	private final ArrayList<Command> _waitingCmds = new ArrayList<Command>();
	/**
	 * 记录当前是否允许下载图片（当listview滚动时，禁止加载图片）
	 */
	private boolean _isNotRequestImage = false;

	private Controller()
	{
		init();
	}

	public static Controller getInstance()
	{
		// Built on first use, which also starts the worker threads; after destroyAllThread clears
		// it, the next call creates a fresh instance with an empty queue.
		if (controller == null)
		{
			controller = new Controller();
		}
		return controller;
	}

	public void set_activityHandler(Handler _activityHandler, BackThreadActivity BaseActivity)
	{
		this._activityHandler = null;
		this._baseActivity = null;
		this._activity = null;
		this._activityHandler = _activityHandler;
		this._backbaseActivity = BaseActivity;
		this._activity = _backbaseActivity;
	}

	public void set_activityHandler(Handler _activityHandler, ThreadActivity BaseActivity)
	{
		this._activityHandler = null;
		this._baseActivity = null;
		this._activity = null;
		this._activityHandler = _activityHandler;
		this._baseActivity = BaseActivity;
		this._activity = _baseActivity;
	}

	/**
	 * 添加一个命令
	 * 
	 * @param com
	 */
	public synchronized void addCommand(Object com)
	{
		if (com instanceof Command)
		{
			Command tmpCmd = (Command) com;
			// 如果Activity存在，添加命令时，判断是否显示等待框
			if (_activityHandler != null && tmpCmd._isWaiting)
			{
				_waitingCmds.add(tmpCmd);
				Message msg = Message.obtain();
				msg.what = Constant.STARTWAITIG;
				msg.arg1 = tmpCmd._waitingResId;
				msg.obj = tmpCmd._waitingMsg;
				_activityHandler.sendMessage(msg);
			}
		}
		// Queued only after the start message, and under the lock that getCommand also takes, so
		// no worker can pick the command up before the dialog is requested.
		_commandList.add(com);
	}

	/**
	 * 取一个命令，没有命令时返回null
	 * 
	 * @return
	 */
	private synchronized Object getCommand()
	{
		Object obj = null;
		if (_commandList.size() > 0)
		{
			// With this flag set, the head of the queue is taken whatever its type, in strict
			// arrival order; otherwise the first Command is taken and other objects stay queued.
			if (_isNotRequestImage)
			{
				obj = _commandList.get(0);
				_commandList.remove(obj);
			}
			else
			{
				int size = _commandList.size();
				for (int i = 0; i < size; i++)
				{
					obj = _commandList.get(i);
					if (obj instanceof Command)
					{
						_commandList.remove(obj);
						break;
					}
				}
			}
		}
		return obj;
	}

	/**
	 * 初始化
	 */
	private void init()
	{
		for (int i = 0; i < _threadNum; i++)
		{
			// Each worker pauses 100 ms after a command, and on an empty queue sleeps 500 ms with
			// _isSleep set, so a new command can wait about half a second.
			_threads[i] = new ControlThread()
			{
				public void run()
				{
					while (_isRun)
					{
						Object obj = getCommand();
						if (obj != null)
						{
							executeCmd(obj);
							try
							{
								Thread.sleep(100);
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
						else
						{
							try
							{
								_isSleep = true;
								Thread.sleep(500);
								_isSleep = false;
							}
							catch (InterruptedException e)
							{
								e.printStackTrace();
							}
						}
					}
				}
			};
			_threads[i].start();
		}
	}

	/**
	 * 取得命令执行结果，并通知调用界面
	 * 
	 * @param obj
	 */
	private void executeCmd(Object obj)
	{
		if (obj instanceof Command)
		{
			try
			{
				Command tmpCmd = (Command) obj;
				if (isCancelCmd(tmpCmd))
				{
					return;
				}
				else
				{
					Message msg = null;
					try
					{
						// A FileNotFoundException is swallowed here, leaving msg null, so a
						// command with a handler gets the FAILURE reply below with _stateCode -1.
						msg = executeComCmd(tmpCmd);
					}
					catch (FileNotFoundException e)
					{
					}
					// This check after the request also drops a finished command from
					// _waitingCmds; if it was cancelled meanwhile, the reply was already sent
					// there.
					if (isCancelCmd(msg))
					{
						return;
					}
					else
					{
						if (tmpCmd._handler != null)
						{
							if (msg != null)
							{
								tmpCmd._handler.sendMessage(msg);
							}
							else
							{
								commonResponseFailure(tmpCmd, null);
							}
						}
						hitDialog();
					}
				}

			}
			catch (Exception e)
			{
				hitDialog();
				commonResponseFailure((Command) obj, null);
				e.printStackTrace();
			}
		}
	}

	/**
	 * 判断Command是否被取消，并移除命令队列 true为取消
	 * 
	 * @param tmpCmd
	 */
	private synchronized boolean isCancelCmd(Command tmpCmd)
	{
		boolean isCancel = false;
		Iterator<Command> it = _waitingCmds.iterator();
		while (it.hasNext())
		{
			try
			{
				Command cmd = it.next();
				if (cmd._id == tmpCmd._id && cmd._isCancel)
				{
					commonResponseFailure(tmpCmd, null);
					it.remove();
					isCancel = true;
					break;
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return isCancel;
	}

	/**
	 * 判断Command是否被取消，并移除命令队列 true为取消
	 * 
	 * @param msg
	 */
	private synchronized boolean isCancelCmd(Message msg)
	{
		if (msg == null)
		{
			return false;
		}
		Command tmpCmd = (Command) msg.obj;
		boolean isCancel = false;
		Iterator<Command> it = _waitingCmds.iterator();
		while (it.hasNext())
		{
			try
			{
				Command cmd = it.next();
				if (cmd._id == tmpCmd._id)
				{
					if (cmd._isCancel)
					{
						// A cancelled command still gets its reply, but it is marked FAILURE even
						// if the server answered.
						tmpCmd._isSuccess = Constant.FAILURE;
						tmpCmd._handler.sendMessage(msg);
						it.remove();
						isCancel = true;
						break;
					}
					// A finished command that was not cancelled is only removed from the waiting
					// list; executeCmd sends its reply.
					it.remove();
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		return isCancel;
	}

	/**
	 * 关闭等待对话框
	 */
	private void hitDialog()
	{
		if (_activityHandler != null)
		{
			Message msg = Message.obtain();
			msg.what = Constant.STOPWAITING;
			_activityHandler.sendMessage(msg);
		}
	}

	/**
	 * 返回请求失败
	 * 
	 * @param cmd
	 * @param stateCode
	 */
	private synchronized void commonResponseFailure(Command cmd, String stateCode)
	{
		Iterator<Command> it = _waitingCmds.iterator();
		while (it.hasNext())
		{
			try
			{
				Command tcmd = it.next();
				if (tcmd._id == cmd._id)
				{
					if (tcmd._isCancel)
					{
						tcmd._ReconnectNum = 0;
						it.remove();
					}
					else
					{
						it.remove();
					}
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}
		}
		Message msg = Message.obtain();
		if (stateCode == null)
		{
			// Each caller in this class passes null, so failures always carry -1.
			cmd._stateCode = "-1";
		}
		else
		{
			cmd._stateCode = stateCode;
		}
		cmd._isSuccess = Constant.FAILURE;
		msg.obj = cmd;
		msg.what = cmd._cmdKey;
		if (cmd._handler != null)
		{
			cmd._handler.sendMessage(msg);
		}
	}

	/**
	 * 执行通用接口命令
	 * 
	 * @param cmd
	 * @return 失败返回null，成功返回msg
	 * @throws ClientProtocolException
	 * @throws SocketException
	 * @throws SocketTimeoutException
	 * @throws IOException
	 */

	private Message executeComCmd(Command cmd)
			throws SocketTimeoutException, SocketException, ClientProtocolException, IOException
	{
		Message msg = null;

		// Only HOME_PAGE sends _param as a JSON body to BANNER; the other listed keys fetch the
		// URL string in _param. Any other key leaves msg null, which executeCmd answers as a
		// failure.
		if (cmd._cmdKey == Constant.HOME_PAGE)
		{
			msg = Operation.getInstance(_activity)
					.UrlRequest(_activity, cmd, HTTPURL.BANNER);

		}
		else if (cmd._cmdKey==Constant.SETTING) {
			msg = Operation.getInstance(_activity).GetBaseRequest(_activity, cmd);

		}else if (cmd._cmdKey==Constant.MAIN_DATA) {
			msg = Operation.getInstance(_activity).GetBaseRequest(_activity, cmd);

		}else if (cmd._cmdKey==Constant.SY_XQ) {
			msg = Operation.getInstance(_activity).GetBaseRequest(_activity, cmd);
			
		}else if (cmd._cmdKey==Constant.JFXQ) {
			msg = Operation.getInstance(_activity).GetBaseRequest(_activity, cmd);
			
		}
		return msg;
	}

	/**
	 * 销毁所有线程
	 */
	public void destroyAllThread()
	{
		// Threads are flagged but not interrupted, so each one stops only after its current
		// command or sleep ends.
		for (int i = 0; i < _threadNum; i++)
		{
			_threads[i]._isRun = false;
		}
		controller = null;
	}

	/**
	 * 取消命令
	 */
	public synchronized void cancelCmd()
	{
		int size = _waitingCmds.size();
		if (size > 0)
		{
			Iterator<Command> it = _waitingCmds.iterator();
			while (it.hasNext())
			{
				try
				{
					Command cmd = it.next();
					// Only flags the command; removal and the failure reply happen later, in the
					// worker's checks in executeCmd.
					cmd._isCancel = true;
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	public synchronized void set_isNotRequestImage(boolean _isNotRequestImage)
	{
		this._isNotRequestImage = _isNotRequestImage;
	}
}
