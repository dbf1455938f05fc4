package com.avorin.main.model;

/**
 * One brushing mode in the mode lists. id is 100 × list + index, Type 1 marks the chosen one.
 */
public class MoShiModel {
	public int id;
	public int image;
	public String name;
	public String content;
	public String content2;
	public int min;
	public int Type;
}
