/*
 * Checks how the app's HttpGet and HttpPost turn a parameter map into form-encoded text: pairs are
 * joined with & in map order, values are UTF-8 encoded, null values are dropped, and an empty map
 * gives an empty string.
 */
package com.telvavel.http;

import static org.junit.Assert.assertEquals;

import java.util.LinkedHashMap;
import java.util.Map;

import org.apache.http.util.EntityUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The query string and the form body that every app request is built from. */
@RunWith(RobolectricTestRunner.class)
public class HttpRequestTest {

	/**
	 * LinkedHashMap keeps insertion order, which both expected strings depend on.
	 */
	private static Map<String, Object> params() {
		Map<String, Object> params = new LinkedHashMap<String, Object>();
		params.put("tb_member_info_id", 7);
		params.put("nickname", "小 明");
		params.put("token", null);
		return params;
	}

	@Test
	public void getEncodesValuesAndDropsNullPairs() throws Exception {
		HttpGet get = new HttpGet(RuntimeEnvironment.getApplication());
		// 小 encodes to %E5%B0%8F, the space to + and 明 to %E6%98%8E.
		assertEquals("tb_member_info_id=7&nickname=%E5%B0%8F+%E6%98%8E", get.resetEntity(params()));
		assertEquals("", get.resetEntity(new LinkedHashMap<String, Object>()));
	}

	@Test
	public void postSendsTheSamePairsAsAFormBody() throws Exception {
		HttpPost post = new HttpPost(RuntimeEnvironment.getApplication());
		post.setEntity(params());
		assertEquals("tb_member_info_id=7&nickname=%E5%B0%8F+%E6%98%8E", EntityUtils.toString(post.getHttpEntity()));
	}
}
