/*
 * Drives official game input and the game list the way a user would, ending in checks on both the
 * widgets and the database rows. Teams and players are created once per class through their edit
 * windows. Their names carry nanoTime, so each lookup by name finds only this run's rows. In
 * officialGameInput, onWindow handlers are registered before the command that opens each window,
 * so the whole chain of windows runs inside the final next command. answer queues replies to
 * message boxes, and pending() reporting 0 shows that the reply was used.
 */
package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.ChangePlayer;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * 公式戦入力 and 試合管理 of the main menu, with two teams of eight players entered through TeamEditSwt and PlayerEditSwt.
 */
public class GameInputSwtTest {

	static String my, vs;
	/**
	 * Each array holds eight player ids in entry order: index i is the player named name + i with
	 * number i + 1.
	 */
	static int[] myPl, vsPl;

	@BeforeClass
	public static void enterTeams() {
		DBManager.init();
		my = "東" + System.nanoTime();
		vs = "西" + System.nanoTime();
		myPl = team(my);
		vsPl = team(vs);
	}

	/** A team and its eight players, saved by TeamEditSwt and PlayerEditSwt; returns the player ids. */
	static int[] team(String name) {
		// Mode "add" with id 0 creates a new team, and cmdOk saves it; the id is then read back by
		// the unique name.
		TeamEditSwt t = new TeamEditSwt("add", 0);
		set(t, Msg.getTeamName(), name);
		t.cmdOk();
		int id = teamId(name);
		int[] ids = new int[8];
		for (int i = 0; i < ids.length; i++) {
			// The birth date uses a one-digit day, so i = 0 gives 2008/04/01 and i = 7 gives
			// 2008/04/08.
			PlayerEditSwt p = new PlayerEditSwt("add", id, 0);
			set(p, Msg.getFullname(), name + i);
			set(p, Msg.getNumber(), "" + (i + 1));
			set(p, Msg.getBirth(), "2008/04/0" + (i + 1));
			p.cmdOk();
			ids[i] = ((Player) DBManager.find1By(Player.class, "playerName = '" + name + i + "'")).getPlayerId();
		}
		return ids;
	}

	static int teamId(String name) {
		return ((Team) DBManager.find1By(Team.class, "teamName = '" + name + "'")).getTeamId();
	}

	/** 公式戦入力 filled in as a user does (the date stays today's). */
	static OfficialGameStartSwt start(String compe) throws Exception {
		OfficialGameStartSwt w = open(OfficialGameStartSwt.class);
		set(w, Msg.getCompeName(), compe);
		set(w, Msg.getGameName(), "一回戦");
		set(w, Msg.getPlace(), "市民体育館");
		set(w, Msg.getMaxSetNum(), "3");
		set(w, Msg.getOwnTeam(), my);
		set(w, Msg.getVsTeam(), vs);
		return w;
	}

	static Game game(String compe) {
		// Returns null when no game has this competition name, which shows that a refused start
		// saved nothing.
		return (Game) DBManager.find1By(Game.class, "compeName = '" + compe + "'");
	}

	/** Clicks the rows of these players (-1: ダミー) on the own and the opposing court of スターティングメンバー入力. */
	static void pick(PBSwt w, int[] mine, int[] theirs) {
		List<Table> t = controls(w, Table.class);
		// Indexes below mine.length go to table 0, the own court; the rest go to table 1 as
		// theirs[i - mine.length]. With 2 own and 6 opposing players, clicks 0 and 1 are own, and
		// clicks 2 to 7 are theirs[0] to theirs[5].
		for (int i = 0; i < mine.length + theirs.length; i++) {
			Table side = t.get(i < mine.length ? 0 : 1);
			selectRows(side, i < mine.length ? mine[i] : theirs[i - mine.length]);
			// Selecting through the API raises no event, so a MouseDown follows each selection for
			// the window to take the row.
			side.notifyListeners(SWT.MouseDown, new Event());
		}
	}

	/** Presses an action button, then picks the result and the player (-1: the opposing team) in its menu. */
	static void play(OfficialGameInputSwt w, int action, int result, int player) {
		// action counts among all buttons of the window, so it depends on the window's button
		// order.
		controls(w, Button.class).get(action).notifyListeners(SWT.Selection, new Event());
		Menu m = w.getInputPanel().getMenu();
		m.setVisible(false);
		MenuItem[] players = m.getItem(result).getMenu().getItems();
		// player < 0 takes the last submenu item, so play(g, 3, 2, -1) enters a point for the
		// opposing team.
		players[player < 0 ? players.length - 1 : player].notifyListeners(SWT.Selection, new Event());
	}

	@Test
	public void officialGameInput() throws Exception {
		String compe = "春季" + System.nanoTime();
		OfficialGameStartSwt w = start(compe);
		((Combo) field(w, Msg.getVsTeam())).deselectAll();
		answer(SWT.CR);
		w.dispatchCmd("next", null);
		assertEquals("no opposing team: warned", 0, pending());
		assertNull(game(compe));

		set(w, Msg.getVsTeam(), vs);
		List<Object> seen = new ArrayList<>();
		answer(SWT.CR); // サーブ順に選手を選択してください
		onWindow(s -> {
			// The five own players stay picked, so the next pick adds two more, bringing the own
			// side to seven.
			pick(s, Arrays.copyOf(myPl, 5), new int[0]);
			answer(SWT.CR);
			s.cmdOk(); // five players: warned, the window stays
			seen.add(pending());
			pick(s, new int[] {myPl[5], myPl[6]}, Arrays.copyOf(vsPl, 6));
			onWindow(in -> {
				OfficialGameInputSwt g = (OfficialGameInputSwt) in;
				play(g, 3, 2, 0); // スパイク 得点(強打) 1-0
				play(g, 3, 2, -1); // the opposing team's spike point 1-1
				Menu menu = g.getInputPanel().getMenu();
				play(g, 1, 2, 1); // サーブ 得点(Ace) 2-1
				seen.add(menu.isDisposed()); // a new menu replaces the last one
				Event click = new Event();
				click.button = 1; // the play menu opens on the right button only
				g.getPlayDtlTable().notifyListeners(SWT.MouseDown, click);
				seen.add(g.sShell.getMenu() == null);
				click.button = 3;
				g.getPlayDtlTable().notifyListeners(SWT.MouseDown, click);
				menu = g.sShell.getMenu();
				menu.setVisible(false);
				// A second right click builds a new menu and disposes the one opened before.
				g.getPlayDtlTable().notifyListeners(SWT.MouseDown, click);
				seen.add(menu.isDisposed());
				g.sShell.getMenu().setVisible(false);
				onWindow(c -> { // メンバーチェンジ: the 8th player comes in
					// Table 0 holds the player going out, myPl[0]; table 1 holds the one coming
					// in, myPl[7], who was never a starter.
					selectRows(controls(c, Table.class).get(0), myPl[0]);
					selectRows(controls(c, Table.class).get(1), myPl[7]);
					c.cmdOk();
				});
				g.dispatchCmd("change_player", null);
				ChangePlayer change = (ChangePlayer) DBManager.find1By(ChangePlayer.class, "gameSetId = " + g.getSet().getGameSetId());
				seen.add(change.getLastPlayId() == ((Play) ScoreMgr.getPlayList(g.getSet().getGameSetId()).get(0)).getPlayId());
				answer(SWT.CR);
				play(g, 6, 0, 2); // レシーブ 続行(Good): not licensed
				seen.add(pending());
				// The count stays at 3 because the refused レシーブ adds no row.
				seen.add(g.getPlayDtlTable().getItemCount());
				TableItem score = g.getScoreTable().getItem(1);
				// Row 1 of the score table is set 1, with own and opposing points in columns 1 and
				// 2.
				seen.add(score.getText(1) + "-" + score.getText(2));
				answer(SWT.TAB, SWT.CR); // 次のセットを入力しますか？ はい
				answer(SWT.CR);
				onWindow(s2 -> {
					// -1 picks the dummy row on the opposing court, which is checked later as
					// vsPlayerId6 = -1.
					pick(s2, Arrays.copyOf(myPl, 6), new int[] {vsPl[0], vsPl[1], vsPl[2], vsPl[3], vsPl[4], -1});
					onWindow(in2 -> in2.dispatchCmd("exit", null)); // 中断
					s2.cmdOk();
				});
				g.dispatchCmd("set_complete", null);
			});
			s.cmdOk();
		});
		w.dispatchCmd("next", null);

		// In order, seen holds: the warning was used, the old input menu was disposed, there was
		// no left-click menu, the old right-click menu was disposed, the change is linked to the
		// play, the refused play was warned, there are three rows, and the score is 2-1.
		assertEquals(Arrays.asList(0, true, true, true, true, 0, 3, "2-1"), seen);
		Game g = game(compe);
		assertEquals(Arrays.asList(teamId(my), teamId(vs), 3, 1), Arrays.asList(g.getMyTeamId(), g.getVsTeamId(), g.getMaxSet(), g.getGameStatus()));
		GameSet s1 = ScoreMgr.getFinishedSets(g.getGameId())[0], s2 = ScoreMgr.getLastSet(g.getGameId());
		assertEquals(Arrays.asList(1, 2, 1, teamId(my)), Arrays.asList(s1.getSetNum(), s1.getMyResultScore(), s1.getVsResultScore(), s1.getWinTeamId()));
		// Set 2 was given only six own players, so myPlayerId7 stays 0.
		assertEquals(Arrays.asList(2, myPl[5], 0, vsPl[4], -1), Arrays.asList(s2.getSetNum(), s2.getMyPlayingPlayerId6(), s2.getMyPlayerId7(), s2.getVsPlayerId5(), s2.getVsPlayerId6()));
	}

	@Test
	public void gameListShowsReopensAndDeletes() throws Exception {
		String compe = "秋季" + System.nanoTime();
		OfficialGameStartSwt w = start(compe);
		// This CR answers the message shown before the starting members window, which the handler
		// then cancels, so the game is saved with no set played.
		answer(SWT.CR);
		onWindow(PBSwt::cmdCancel); // the starting members are chosen later
		w.dispatchCmd("next", null);
		int id = game(compe).getGameId();

		GameListSwt l = open(GameListSwt.class);
		Table t = controls(l, Table.class).get(0);
		// selectRows returns how many rows carry this id.
		assertEquals(1, selectRows(t, id));
		TableItem row = t.getSelection()[0];
		assertEquals(Arrays.asList(compe, "一回戦", my, vs, "試合前", "0-0", "0-0"),
				Arrays.asList(row.getText(2), row.getText(3), row.getText(4), row.getText(5), row.getText(6), row.getText(7), row.getText(8)));
		List<PBSwt> reopened = new ArrayList<>();
		answer(SWT.CR);
		onWindow(s -> {
			reopened.add(s);
			s.cmdCancel();
		});
		// A double-click reopens the game at its starting members window, after the message
		// answered above.
		t.notifyListeners(SWT.MouseDoubleClick, new Event());
		assertTrue(reopened.get(0) instanceof OfficialGameSetStartSwt);

		selectRows(t, id);
		answer(SWT.TAB, SWT.CR); // 選択した行を削除しますか？ はい
		l.dispatchCmd("del", null);
		assertEquals(0, selectRows(t, id));
		assertNull(game(compe));
		// Deleting the game also removes its GameSet rows.
		assertEquals(0, DBManager.countBy(GameSet.class, "gameId = " + id));
		l.cmdCancel();
	}
}
