/*
 * Drives the player list window through add, edit and delete for a team inserted just for this
 * test, checking each step against the database. Each modal edit window is filled by a job
 * scheduled with onWindow, and each message box is answered by keys queued with answer(), both
 * before the command that opens it, since that command blocks until the window or box closes.
 */
package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.def.Defs;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.junit.Test;

public class PlayerListSwtTest {

	/** Players of the team chosen in the combo: add (a bad birth date warns and keeps the window), edit (birth date left blank), delete. */
	@Test
	public void addEditDelete() throws Exception {
		Team team = new Team();
		// The nanoTime suffix keeps the team name unique, so the lookups by name and by team id
		// match only this test's rows.
		team.setTeamName("P" + System.nanoTime());
		DBManager.insert(team);
		// The team is read back by its unique name so that getTeamId returns the id of the stored
		// row used in later queries.
		team = TeamListSwtTest.team(team.getTeamName());
		PlayerListSwt list = open(PlayerListSwt.class);
		Combo combo = controls(list, Combo.class).get(0);
		combo.select(combo.indexOf(team.getTeamName()));
		// select() alone notifies no listener, so the Selection event is sent by hand to load the
		// chosen team's players.
		combo.notifyListeners(SWT.Selection, new Event());

		// An array lets the job, which runs inside the edit window's event loop, hand its result
		// back for the assertion after cmdAdd returns.
		boolean[] birthFocused = new boolean[1];
		onWindow(edit -> {
			set(edit, Msg.getFullname(), "山田");
			set(edit, Msg.getNumber(), "7");
			set(edit, Msg.getPosition(), Defs.POSITION_NAMES[3]);
			set(edit, Msg.getTall(), "180");
			set(edit, Msg.getEmail(), "y@example.jp");
			set(edit, Msg.getBirth(), "2001/13/45");
			// Queued before ok because the invalid date makes ok open a warning box that blocks
			// until CR answers it.
			answer(SWT.CR);
			edit.dispatchCmd("ok", null);
			flush();
			// True only if the warning returned focus to the birth field and its queued answer was
			// used.
			birthFocused[0] = field(edit, Msg.getBirth()).isFocusControl() && pending() == 0;
			set(edit, Msg.getBirth(), "2001/04/05");
			edit.dispatchCmd("ok", null);
		});
		list.cmdAdd();
		assertTrue(birthFocused[0]);
		Player p = player(team);
		// The fields are joined with | so a single assertion shows every saved value when any one
		// differs.
		assertEquals("山田|7|" + Defs.POSITION_NAMES[3] + "|180|y@example.jp|2001/04/05", p.getPlayerName() + "|"
				+ p.getStdNumber() + "|" + p.getPosit() + "|" + p.getTall() + "|" + p.getEmail() + "|"
				+ new SimpleDateFormat("yyyy/MM/dd").format(p.getBirth()));

		Table table = controls(list, Table.class).get(0);
		assertEquals(1, selectRows(table, p.getPlayerId()));
		onWindow(edit -> {
			set(edit, Msg.getNumber(), "8");
			set(edit, Msg.getBirth(), "");
			edit.dispatchCmd("ok", null);
		});
		list.cmdEdit();
		assertEquals("8", player(team).getStdNumber());
		assertNull(player(team).getBirth());

		selectRows(table, p.getPlayerId());
		// TAB then CR picks はい in the delete confirmation.
		answer(SWT.TAB, SWT.CR);
		list.cmdDel();
		assertEquals(0, DBManager.countBy(Player.class, "teamId = " + team.getTeamId()));
		list.cmdCancel();
		DBManager.removeByPrimaryKey(Team.class, team.getTeamId());
	}

	static Player player(Team team) {
		return (Player) DBManager.find1By(Player.class, "teamId = " + team.getTeamId());
	}
}
