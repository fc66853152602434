/*
 * Tests MainMenuSwt through its main method and its help button, and tests the command dispatch of
 * PBSwt. In the first test, the window handlers are registered before main runs, because main
 * returns only after 終了 is pressed inside them.
 */
package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.RankingDef;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Group;
import org.junit.Test;

public class MainMenuSwtTest {

	/** main: splash, DB seeded, the menu's five groups; a button opens its window; 終了 ends main (DB closed after it). */
	@Test
	public void startOpenWindowAndExit() {
		StringBuilder seen = new StringBuilder();
		onWindow(menu -> {
			for (Group g : controls(menu, Group.class)) {
				// Each group adds its title and its number of children, so the expected string has
				// counts 2, 2, 3, 3, 3.
				seen.append(g.getText()).append(g.getChildren().length);
			}
			onWindow(w -> {
				seen.append(w.getClass().getSimpleName());
				w.cmdCancel();
			});
			// This opens the team window, which the inner handler records by class name and
			// cancels.
			button(menu, Msg.getTeamManage()).notifyListeners(SWT.Selection, new Event());
			// Pressing exit lets main return, so the assertions below run after the menu is gone.
			button(menu, Msg.getExit()).notifyListeners(SWT.Selection, new Event());
		});
		MainMenuSwt.main(new String[0]);
		assertEquals(Msg.getMainmenuGroupManageData() + 2 + Msg.getMainmenuGroupInputGame() + 2
				+ Msg.getMainmenuGroupAnalyzeTeam() + 3 + Msg.getMainmenuGroupAnalyzePlayer() + 3
				+ Msg.getMainmenuGroupElse() + 3 + "TeamListSwt", seen.toString());
		// main must have seeded 7 actions, 28 results and 5 ranking definitions.
		assertEquals(7, DBManager.countByAll(ActionDef.class));
		assertEquals(28, DBManager.countByAll(ActionResultDef.class));
		assertEquals(5, DBManager.countByAll(RankingDef.class));
	}

	/** ヘルプ runs "explorer <help url>" (the stand-in on the tests' PATH logs it). */
	@Test
	public void help() throws Exception {
		Path log = Paths.get("target/explorer.log");
		Files.deleteIfExists(log);
		MainMenuSwt menu = new MainMenuSwt();
		button(menu, Msg.getHelp()).notifyListeners(SWT.Selection, new Event());
		// The command runs in its own process, so the log may appear later; the loop waits at most
		// 50 × 100 ms = 5 s.
		for (int i = 0; i < 50 && !Files.exists(log); i++) {
			Thread.sleep(100);
		}
		menu.cmdExit();
		assertEquals(Msg.getHelpUrl(), Files.readAllLines(log).get(0));
	}

	/** A command's arguments reach the cmd method that takes them. */
	@Test
	public void dispatchCmdWithArguments() {
		StringBuilder seen = new StringBuilder();
		PBSwt w = new PBSwt() {
			public void cmdPick(String s) {
				seen.append(s);
			}
		};
		// The command name "pick" reaches cmdPick, and the array becomes its arguments.
		assertTrue(w.dispatchCmd("pick", new Object[] {"x"}));
		assertEquals("x", seen.toString());
	}

	static Button button(PBSwt w, String label) {
		// Takes the first button with exactly this text; get() throws when none matches.
		return controls(w, Button.class).stream().filter(b -> label.equals(b.getText())).findFirst().get();
	}
}
