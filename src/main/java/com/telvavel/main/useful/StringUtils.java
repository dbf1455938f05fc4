/*
 * Blank-input test that LoginActivity runs before sending a login request.
 */
package com.telvavel.main.useful;

public class StringUtils {

	/** null或只有空白为空 */
	public static boolean isEmpty(String str) {
		return str == null || str.trim().length() == 0;
	}
}
