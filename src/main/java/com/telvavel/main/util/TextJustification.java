/*
 * justify wraps each paragraph greedily by measured width, and fill pads the wrapped lines with
 * extra spaces. The view's tag keeps the source text and the last result, so justify can run
 * again.
 */
package com.telvavel.main.util;

import android.graphics.Paint;
import android.text.TextUtils;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 两端对齐：按宽度折行，除段落末行外用空格把每行补满
 */
public class TextJustification {

	public static void justify(TextView textView, int width) {
		float max = width - textView.getPaddingLeft() - textView.getPaddingRight();
		if (max <= 0) {
			return;
		}
		// 已对齐过的文字从原文重新排
		String text = textView.getText().toString();
		Object tag = textView.getTag();
		// If the shown text is still the last result, rewrap from the source rather than from
		// already padded text.
		if (tag instanceof String[] && text.equals(((String[]) tag)[1])) {
			text = ((String[]) tag)[0];
		}
		Paint paint = textView.getPaint();
		StringBuilder out = new StringBuilder();
		// Limit -1 keeps trailing empty paragraphs, so blank lines survive.
		String[] paragraphs = text.split("\n", -1);
		for (int p = 0; p < paragraphs.length; p++) {
			List<String> line = new ArrayList<String>();
			for (String word : paragraphs[p].trim().split(" +")) {
				if (!line.isEmpty() && paint.measureText(TextUtils.join(" ", line) + " " + word) > max) {
					out.append(fill(line, paint, max)).append('\n');
					line.clear();
				}
				line.add(word);
			}
			out.append(TextUtils.join(" ", line));
			if (p < paragraphs.length - 1) {
				out.append('\n');
			}
		}
		textView.setTag(new String[] { text, out.toString() });
		textView.setText(out.toString());
	}

	private static String fill(List<String> words, Paint paint, float max) {
		int gaps = words.size() - 1;
		float space = paint.measureText(" ");
		// The leftover width divided by one space width, rounded down, gives the number of extra
		// spaces that fit.
		int extra = gaps > 0 && space > 0 ? (int) ((max - paint.measureText(TextUtils.join(" ", words))) / space) : 0;
		StringBuilder line = new StringBuilder(words.get(0));
		for (int i = 0; i < gaps; i++) {
			// Extra spaces go to the leftmost gaps first: 3 words with 5 extra spaces give gaps of
			// 4 and then 3 spaces.
			int n = 1 + extra / gaps + (i < extra % gaps ? 1 : 0);
			for (int s = 0; s < n; s++) {
				line.append(' ');
			}
			line.append(words.get(i + 1));
		}
		return line.toString();
	}
}
