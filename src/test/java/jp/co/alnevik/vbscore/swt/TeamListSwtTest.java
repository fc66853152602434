/*
 * Drives the team list window: adds and edits a team through the edit window, checks that Delete
 * keeps the row on いいえ and removes it on はい, and checks the warnings given when no row is
 * selected. Each test sets list, and close shuts that window after it.
 */
package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import jp.co.alnevik.common.swt.ChkConvSwtRuntimeException;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Table;
import org.junit.After;
import org.junit.Test;

public class TeamListSwtTest {

	private TeamListSwt list;

	@After
	public void close() {
		list.cmdCancel();
	}

	/** Add and Edit save through TeamEditSwt; Delete asks first (いいえ keeps the row, はい removes it). */
	@Test
	public void addEditDelete() throws Exception {
		list = open(TeamListSwt.class);
		String name = "T" + System.nanoTime();
		onWindow(edit -> {
			set(edit, Msg.getTeamName(), name);
			set(edit, Msg.getManager(), "監督A");
			edit.dispatchCmd("ok", null);
		});
		list.cmdAdd();
		Team t = team(name);
		assertEquals("監督A", t.getManagerName());

		Table table = controls(list, Table.class).get(0);
		assertEquals(1, selectRows(table, t.getTeamId()));
		onWindow(edit -> {
			set(edit, Msg.getManager(), "監督B");
			edit.dispatchCmd("ok", null);
		});
		list.cmdEdit();
		assertEquals("監督B", team(name).getManagerName());

		selectRows(table, t.getTeamId());
		// CR answers いいえ, so the row must still exist afterwards.
		answer(SWT.CR);
		list.cmdDel();
		assertEquals(1, DBManager.countBy(Team.class, "teamId = " + t.getTeamId()));
		selectRows(table, t.getTeamId());
		answer(SWT.TAB, SWT.CR);
		list.cmdDel();
		// Zero means both confirmations opened and took their answers.
		assertEquals(0, pending());
		assertEquals(0, DBManager.countBy(Team.class, "teamId = " + t.getTeamId()));
		// The row is gone from the table as well as from the database.
		assertEquals(0, selectRows(table, t.getTeamId()));
	}

	/** Edit and Delete with no row selected warn and do nothing. */
	@Test
	public void noRowSelected() throws Exception {
		list = open(TeamListSwt.class);
		answer(SWT.CR);
		// The warning box is answered with CR, after which the command throws instead of going on.
		assertThrows(ChkConvSwtRuntimeException.class, list::cmdEdit);
		answer(SWT.CR);
		assertThrows(ChkConvSwtRuntimeException.class, list::cmdDel);
		assertEquals(0, pending());
	}

	static Team team(String name) {
		// The name is put between quotes in the condition; the test names are unique, so it finds
		// one team.
		return (Team) DBManager.find1By(Team.class, "teamName = '" + name + "'");
	}
}
