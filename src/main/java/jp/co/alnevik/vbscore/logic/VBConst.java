/*
 * Holds shared constants, here a player id sentinel of -1.
 */
package jp.co.alnevik.vbscore.logic;

public class VBConst {

	public static final int DUMMY_PLAYER_ID = -1;

}
