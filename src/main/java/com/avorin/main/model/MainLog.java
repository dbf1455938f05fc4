package com.avorin.main.model;

/**
 * The three brushing modes chosen on the brush, as indexes into the mode icon lists.
 */
public class MainLog {
	public int one;
	public int two;
	public int three;
}
