package com.telvavel.controller.http;

import android.os.Handler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 界面循环命令：定时向每个命令的handler发送其_id（等待框动画等）
 */
public class UIController
{
	private static UIController controller = null;
	private static final int INTERVAL = 100;
	private final List<UICommand> _loopCommands = new ArrayList<UICommand>();
	private final ControlThread _thread;

	private UIController()
	{
		_thread = new ControlThread()
		{
			public void run()
			{
				while (_isRun)
				{
					for (UICommand cmd : getLoopCommands())
					{
						cmd._handler.sendEmptyMessage(cmd._id);
					}
					try
					{
						Thread.sleep(INTERVAL);
					}
					catch (InterruptedException e)
					{
						e.printStackTrace();
					}
				}
			}
		};
		_thread.start();
	}

	public static synchronized UIController getInstance()
	{
		if (controller == null)
		{
			controller = new UIController();
		}
		return controller;
	}

	public synchronized void addLoopCommand(UICommand cmd)
	{
		_loopCommands.add(cmd);
	}

	/**
	 * 移除发往该handler的循环命令（界面销毁时调用）
	 */
	public synchronized void removeLoopCommand(Handler handler)
	{
		for (Iterator<UICommand> it = _loopCommands.iterator(); it.hasNext();)
		{
			if (it.next()._handler == handler)
			{
				it.remove();
			}
		}
	}

	private synchronized List<UICommand> getLoopCommands()
	{
		return new ArrayList<UICommand>(_loopCommands);
	}

	/**
	 * 销毁线程
	 */
	public void destroyAllThread()
	{
		_thread._isRun = false;
		controller = null;
	}
}
