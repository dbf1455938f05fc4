package com.avorin.main.model;

/**
 * Brushing report list; only the element type is used.
 */
public class YaShaModel {

	public static class Root {
	}
}
