/*
 * Describes one tag found in a template: its text, its start and end positions, and its name.
 * Attributes are parsed from the text each time they are asked for. For block tags the parser
 * later records the end tag's positions through the setters.
 */
package jp.co.alnevik.docbuild;

import jp.co.alnevik.docbuild.exp.Exp;

/**
 * タグ "{name attr=val ...}" の名前・属性・位置。
 * left は "{" の位置、right は "}" の次の位置。
 */
public class SmartyAttr {

	private String tag;
	private String name;
	private int left;
	private int right;
	/**
	 * Stays 0 until the parser sets it for a block tag.
	 */
	private int endTagLeft;
	private int endTagRight;

	public SmartyAttr(String tag, int left, int right) {
		this(tag, left, right, false);
	}

	public SmartyAttr(String tag, int left, int right, boolean isVar) {
		this.tag = tag;
		this.left = left;
		this.right = right;
		// A variable tag is named Exp.VAR_FR; any other tag takes the first word inside the
		// braces.
		this.name = isVar ? Exp.VAR_FR : words()[0];
	}

	private String[] words() {
		// Drops the first and last characters (the braces) and splits on whitespace. "{foreach
		// from=$list item=row}" gives ["foreach", "from=$list", "item=row"], so an attribute value
		// cannot contain spaces.
		return tag.substring(1, tag.length() - 1).trim().split("\\s+");
	}

	/**
	 * 属性 key=val の値 (先頭の "$" は除く)。無ければ null
	 */
	public String getAttr(String key) {
		String[] ws = words();
		// Starts at 1 to skip the tag name; the first matching attribute wins.
		for (int i = 1; i < ws.length; i++) {
			if (ws[i].startsWith(key + "=")) {
				String val = ws[i].substring(key.length() + 1);
				// Drops the leading character when the value starts with Exp.VAR_FR.
				return val.startsWith(Exp.VAR_FR) ? val.substring(1) : val;
			}
		}
		return null;
	}

	public String getName() {
		return name;
	}

	public int getLeft() {
		return left;
	}

	public int getRight() {
		return right;
	}

	public int getEndTagLeft() {
		return endTagLeft;
	}

	public void setEndTagLeft(int endTagLeft) {
		this.endTagLeft = endTagLeft;
	}

	public int getEndTagRight() {
		return endTagRight;
	}

	public void setEndTagRight(int endTagRight) {
		this.endTagRight = endTagRight;
	}
}
