/*
 * Builds a character trie from the word list asset when constructed and scans text against it.
 * getSensitiveWord tries each start position, and checkWord follows the trie from there and
 * reports the matched length. Construction needs Main.context and throws unchecked if the asset
 * cannot be read.
 */
package com.kgkj.bitShot;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * 敏感词过滤：词表 assets/sensitive_words.txt（UTF-8，一行一个词）
 */
public class SensitivewordFilter {
	// 逐字的嵌套 Map：字 -> 下一层 Map；一个词的最后一个字所在的那层放 "isEnd"
	@SuppressWarnings("rawtypes")
	public Map sensitiveWordMap = new HashMap();

	@SuppressWarnings({ "rawtypes", "unchecked" })
	public SensitivewordFilter() {
		try {
			BufferedReader in = new BufferedReader(new InputStreamReader(
					Main.context.getAssets().open("sensitive_words.txt"), "UTF-8"));
			String word;
			while ((word = in.readLine()) != null) {
				// A line that is empty after trimming leaves m at the root, and the root check
				// below skips it. Duplicate words reuse the existing nodes.
				word = word.trim();
				Map m = sensitiveWordMap;
				for (int i = 0; i < word.length(); i++) {
					Map next = (Map) m.get(word.charAt(i));
					if (next == null) {
						next = new HashMap();
						m.put(word.charAt(i), next);
					}
					m = next;
				}
				if (m != sensitiveWordMap) {
					// The end marker is a String key, so it never collides with the Character keys
					// of the child nodes.
					m.put("isEnd", "1");
				}
			}
			in.close();
		} catch (Exception e) {
			throw new RuntimeException("sensitive_words.txt", e);
		}
	}

	/** 文字中出现的敏感词；matchType 1 最短匹配，2 最长匹配 */
	public Set<String> getSensitiveWord(String txt, int matchType) {
		Set<String> set = new HashSet<String>();
		for (int i = 0; i < txt.length(); i++) {
			int len = checkWord(txt, i, matchType);
			if (len > 0) {
				set.add(txt.substring(i, i + len));
				// Skipping past a match means overlapping words are not reported: with "ab" and
				// "bc" in the list, "abc" gives only "ab".
				i += len - 1;
			}
		}
		return set;
	}

	/** 从 begin 起是否是敏感词：返回词长，不是则 0 */
	@SuppressWarnings("rawtypes")
	int checkWord(String txt, int begin, int matchType) {
		Map m = sensitiveWordMap;
		int len = 0;
		for (int i = begin; i < txt.length(); i++) {
			m = (Map) m.get(txt.charAt(i));
			if (m == null) {
				break;
			}
			if (m.containsKey("isEnd")) {
				len = i - begin + 1;
				// Type 1 stops at the first end mark. Any other value keeps walking and keeps the
				// last one: with "ab" and "abc" listed, text "abcd" matches length 2 under type 1
				// and 3 under type 2.
				if (matchType == 1) {
					break;
				}
			}
		}
		return len;
	}
}
