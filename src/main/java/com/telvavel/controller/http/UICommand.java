/*
 * Pairs a Handler with an id that stays -1 unless the two-argument constructor sets it.
 */
package com.telvavel.controller.http;

import android.os.Handler;

public class UICommand
{
	public Handler _handler=null;
	public int _id=-1;
    
	public UICommand( Handler handler)
	{
		this._handler = handler;
	}
	public UICommand( Handler handler,int id)
	{
		this._handler = handler;
		this._id=id;
	}
}
