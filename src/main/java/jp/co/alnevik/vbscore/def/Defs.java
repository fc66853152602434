/*
 * Shared constant arrays: six position labels taken from Msg and the selectable maximum set
 * counts.
 */
package jp.co.alnevik.vbscore.def;

import jp.co.alnevik.vbscore.Msg;

public final class Defs {
	public final static String[] POSITION_NAMES = new String[] {Msg.getLeft(), Msg.getCenter(), Msg.getRight(), Msg.getSetter(), Msg.getSuperAce(), Msg.getLivero()};
	public final static String[] MAX_SETS = new String[] {"1", "3", "5" };
}
