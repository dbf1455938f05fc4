package com.telvavel.main;

/** 
* @ClassName: GuessWhat 
* @Description: 处理接口回调 用于获取结果返回值
* @param <ResultIs> 结果类型
 */
public abstract class GuessWhat<ResultIs> {	
	/**
	 * Called with the single result of type ResultIs when it becomes available.
	 */
	public abstract void GuessResult(ResultIs i);
}
