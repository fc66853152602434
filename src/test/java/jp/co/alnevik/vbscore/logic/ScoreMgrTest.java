package jp.co.alnevik.vbscore.logic;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Shell;
import org.junit.Test;

/**
 * The set and game rules of ScoreMgr that game input rests on. The games name team ids that no Team row has, so they
 * stay out of the game list.
 */
public class ScoreMgrTest {

	static final int MY = 900001, VS = 900002;

	/**
	 * Stores set num of g with its final score, from which completeSet takes the winner.
	 */
	static GameSet set(Game g, int num, int my, int vs) {
		GameSet s = ScoreMgr.createGameSet(g, num);
		s.setMyResultScore(my);
		s.setVsResultScore(vs);
		DBManager.insert(s);
		return s;
	}

	static Game game(int id) {
		return (Game) DBManager.findByPrimaryKey(Game.class, id);
	}

	@Test
	public void completeSetDecidesTheWinnerAndTheGameStatus() {
		Shell input = new Shell(); // the input window the tie question belongs to
		input.open();
		Game g = new Game();
		g.setMyTeamId(MY);
		g.setVsTeamId(VS);
		g.setGameStatus(Game.STATUS_PLAYING);
		DBManager.insert(g);
		// Sets 3 and 4 end 24-24, so completing them asks which team won. Set 5 is completed only
		// after the game is.
		GameSet[] s = {set(g, 1, 25, 20), set(g, 2, 18, 25), set(g, 3, 24, 24), set(g, 4, 24, 24), set(g, 5, 3, 1)};

		ScoreMgr.completeSet(g, s[0]);
		assertEquals(Game.STATUS_BETWEEN_SET, game(g.getGameId()).getGameStatus());
		ScoreMgr.completeSet(g, s[1]);
		// Answers are queued before the call that asks. CR alone takes いいえ, and TAB first moves to
		// はい.
		answer(SWT.TAB, SWT.CR); // 同点です。自チームの勝ちですか？ はい
		ScoreMgr.completeSet(g, s[2]);
		answer(SWT.CR); // いいえ
		ScoreMgr.completeSet(g, s[3]);
		// Both queued answers were taken, one for each tied set.
		assertEquals(0, pending());
		GameSet[] done = ScoreMgr.getFinishedSets(g.getGameId());
		assertEquals(4, done.length);
		int[] winners = new int[4];
		for (int i = 0; i < winners.length; i++) {
			winners[i] = done[i].getWinTeamId();
		}
		// The ties go as answered: はい gives set 3 to MY, and いいえ gives set 4 to VS.
		assertArrayEquals(new int[] {MY, VS, MY, VS}, winners);
		assertEquals(4, ScoreMgr.getFinishedSetCount(g.getGameId()));
		assertEquals(2, ScoreMgr.getSetWinCount(g.getGameId(), MY));
		assertEquals(2, ScoreMgr.getSetWinCount(g.getGameId(), VS));
		// Set 5 is not finished yet but is still the last set.
		assertEquals(5, ScoreMgr.getLastSet(g.getGameId()).getSetNum());

		ScoreMgr.completeGame(g); // a finished game stays finished when a set of it is completed again
		ScoreMgr.completeSet(g, s[4]);
		// Set 5 (3-1) still counts for MY, making 3 wins, while the status stays STATUS_END.
		assertEquals(Game.STATUS_END, game(g.getGameId()).getGameStatus());
		assertEquals(3, ScoreMgr.getSetWinCount(g.getGameId(), MY));
		input.dispose();
	}

	@Test
	public void dummyOpposingPlayer() {
		Player p = new Player();
		p.setTeamId(MY);
		p.setPlayerName("甲");
		DBManager.insert(p);
		GameSet s = new GameSet();
		s.setMyPlayingPlayerId1(p.getPlayerId());
		s.setMyPlayingPlayerId2(VBConst.DUMMY_PLAYER_ID); // a dummy chosen on the court is no player of the menu

		Player[] menu = ScoreMgr.copySetToMyPlayingPlayers(s, true, VS);
		assertEquals(3, menu.length);
		assertEquals("甲", menu[0].getPlayerName());
		assertNull(menu[1]); // the separator
		assertDummy(menu[2]);
		assertEquals(1, ScoreMgr.copySetToMyPlayingPlayers(s, false, VS).length);

		Play play = new Play();
		play.setActionPlayerId(VBConst.DUMMY_PLAYER_ID);
		play.setActionPlayerTeamId(VS);
		assertDummy(ScoreMgr.getPlayerCacheSafe(play));
		play.setActionPlayerId(p.getPlayerId());
		assertEquals("甲", ScoreMgr.getPlayerCacheSafe(play).getPlayerName());
	}

	static void assertDummy(Player d) {
		assertEquals(VBConst.DUMMY_PLAYER_ID, d.getPlayerId());
		assertEquals(VS, d.getTeamId());
		assertEquals("(対戦相手)", d.getPlayerName());
	}
}
