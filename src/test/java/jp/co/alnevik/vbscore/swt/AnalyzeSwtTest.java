package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.awt.Container;
import java.io.File;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.logic.ranking.ServiceAceAnalyzer;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamParGameAnalyze;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Table;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.CategoryPlot;
import org.jfree.chart.plot.PiePlot;
import org.jfree.data.general.PieDataset;
import org.junit.BeforeClass;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The analysis windows of the main menu, on two games that the test enters as the game input windows do:
 * game 1 (day d1) set 1: 青木 サーブ 得点(Ace), 青木 サーブ 失点(Miss), 馬場 スパイク 得点(強打);
 * set 2: 千葉 サーブ 得点(Ace), 馬場 スパイク 続行(強打), 千葉 サーブカット 続行(Good); game 2 (day d2): 青木 サーブ 得点(Ace).
 * The team's serves are 4 (3 aces), spikes 2, serve cuts 1. The days follow every game in the database.
 * On day d1 白組 also plays a game of its own against the team (one ace of 田中).
 * Ids (DBManager.init): ActionDef 2 サーブ, 3 サーブカット, 4 スパイク; ActionResultDef 5 得点(Ace), 6 失点(Miss),
 * 7 続行(Good), 11 続行(強打), 13 得点(強打).
 */
public class AnalyzeSwtTest {

	static final SimpleDateFormat FMT = new SimpleDateFormat("yyyy/MM/dd");
	static String team, d1, d2, d3;
	static GameSet set;
	static int g1, g2;

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@BeforeClass
	public static void enterGames() {
		DBManager.init();
		// The days come after the latest game in the database, so games of earlier runs fall
		// outside d1..d3. An undated game counts as 0, and one day is 86400000 ms.
		long last = 0;
		for (Game g : (Game[]) DBManager.findByAll(Game.class)) {
			last = Math.max(last, g.getGameDate() == null ? 0 : g.getGameDate().getTime());
		}
		d1 = FMT.format(new Date(last + 86400000L));
		d2 = FMT.format(new Date(last + 2 * 86400000L));
		d3 = FMT.format(new Date(last + 3 * 86400000L));
		// A new team name each run, since the windows pick the team by name and the database keeps
		// the teams of earlier runs.
		team = "分析" + System.nanoTime();
		Team my = team(team), vs = team("白組");
		Player aoki = player(my, "青木"), baba = player(my, "馬場"), chiba = player(my, "千葉");
		Game g = game(my, vs, d1, "一回戦");
		play(aoki, 2, 5, 1, 0);
		play(aoki, 2, 6, 0, 1);
		play(baba, 4, 13, 1, 0);
		// Set 2 of game 1. The next plays go to it through the static set.
		set = ScoreMgr.createGameSet(g, 2);
		DBManager.insert(set);
		play(chiba, 2, 5, 1, 0);
		play(baba, 4, 11, 0, 0);
		play(chiba, 3, 7, 0, 0);
		g1 = g.getGameId();
		// game() also replaces set, so the following play belongs to game 2.
		g2 = game(my, vs, d2, "二回戦").getGameId();
		play(aoki, 2, 5, 1, 0);
		// 白組's own game against the team on d1, which pointPlaysPerSet must leave out.
		game(vs, my, d1, "練習試合");
		play(player(vs, "田中"), 2, 5, 1, 0);
	}

	static Team team(String name) {
		Team t = new Team();
		t.setTeamName(name);
		DBManager.insert(t);
		return t;
	}

	static Player player(Team t, String name) {
		Player p = new Player();
		p.setTeamId(t.getTeamId());
		p.setPlayerName(name);
		DBManager.insert(p);
		return p;
	}

	static Game game(Team my, Team vs, String day, String name) {
		Game g = new Game();
		g.setMyTeamId(my.getTeamId());
		g.setVsTeamId(vs.getTeamId());
		g.setGameDate(ChkConvSwt.getDate(day));
		g.setCompeName("春季大会");
		g.setGameName(name);
		DBManager.insert(g);
		// Every play() from here goes to set 1 of this game until set is replaced.
		set = ScoreMgr.createGameSet(g, 1);
		DBManager.insert(set);
		return g;
	}

	/** A play as InputPlayComposit.cmdSel_player enters it. */
	static void play(Player p, int action, int result, int my, int vs) {
		// Each play adds my and vs to the set's score and stores the new totals, so the sums in
		// the plays and the set's score agree.
		Play pl = new Play();
		pl.setGameSetId(set.getGameSetId());
		pl.setActionPlayerId(p.getPlayerId());
		pl.setActionPlayerTeamId(p.getTeamId());
		pl.setActionDefId(action);
		pl.setActionResultDefId(result);
		pl.setMyTeamAddPoint(my);
		pl.setVsTeamAddPoint(vs);
		set.setMyResultScore(set.getMyResultScore() + my);
		set.setVsResultScore(set.getVsResultScore() + vs);
		pl.setMyTeamSumPoint(set.getMyResultScore());
		pl.setVsTeamSumPoint(set.getVsResultScore());
		DBManager.insert(pl);
		DBManager.update(set);
	}

	/** Opens the window and picks the team and the period as a user types them. */
	static <T extends PBSwt> T open(Class<T> cls, String from, String to) throws Exception {
		T w = SwtTestSupport.open(cls);
		set(w, Msg.getTargetTeam(), team);
		set(w, Msg.getTargetGameDateSpan(), from);
		set(w, Msg.getChilda(), to);
		return w;
	}

	/** ... and presses the search button. */
	static <T extends PBSwt> T search(Class<T> cls, String from, String to) throws Exception {
		T w = open(cls, from, to);
		click(w, Msg.getSearchW());
		return w;
	}

	/**
	 * Fires the first button with this text and runs the pending events, so the result is on
	 * screen when it returns.
	 */
	static void click(PBSwt w, String label) {
		for (Button b : controls(w, Button.class)) {
			if (label.equals(b.getText())) {
				b.notifyListeners(SWT.Selection, new Event());
				flush();
				return;
			}
		}
		fail("no button " + label);
	}

	/** Closes the window; returns the rows of its last table, cells joined by "|" (full-width padding removed). */
	static List<String> rows(PBSwt w) {
		List<Table> tables = controls(w, Table.class);
		// Where a window has more than one table, the results are in the last.
		Table t = tables.get(tables.size() - 1);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < t.getItemCount(); i++) {
			String[] cells = new String[t.getColumnCount()];
			for (int c = 0; c < cells.length; c++) {
				cells[c] = t.getItem(i).getText(c).replace("\u3000", "");
			}
			rows.add(String.join("|", cells));
		}
		w.sShell.close();
		return rows;
	}

	@Test
	public void teamPlayPerGameAndSet() throws Exception {
		List<String> rows = rows(search(AnalayzeTeamParGameAndSetSwt.class, d1, d2));
		// 13 rows: game 1 has 5 over all sets, 3 in set 1 and 3 in set 2, and game 2 has 1 and 1.
		// The percent is truncated, so 2 aces of 3 serves give 66.
		assertEquals(13, rows.size());
		assertEquals(g1 + "|" + d1.replace('/', '-') + "|春季大会|一回戦|白組|全セット|サーブ|得点(Ace)|2|66", rows.get(0));
		assertEquals("|||||1|サーブ|失点(Miss)|1|50", rows.get(6)); // of the serves of that set
		assertEquals("|||||2|サーブカット|続行(Good)|1|100", rows.get(9));
		// The second game leaves its competition and opponent blank where they repeat the game
		// above.
		assertEquals(g2 + "|" + d2.replace('/', '-') + "||二回戦||全セット|サーブ|得点(Ace)|1|100", rows.get(11));
		assertEquals("|||||1|サーブ|得点(Ace)|1|100", rows.get(12));
	}

	@Test
	public void teamPlayPerGame() throws Exception {
		// In game 1, 2 aces and 1 miss of 3 serves give 66 and 33. Each spike row is 1 of 2, so
		// 50.
		assertEquals(Arrays.asList(
				g1 + "|" + d1.replace('/', '-') + "|春季大会|一回戦|白組|サーブ|得点(Ace)|2|66", // of the serves of that game
				"|||||サーブ|失点(Miss)|1|33",
				"|||||サーブカット|続行(Good)|1|100",
				"|||||スパイク|続行(強打)|1|50",
				"|||||スパイク|得点(強打)|1|50",
				g2 + "|" + d2.replace('/', '-') + "||二回戦||サーブ|得点(Ace)|1|100"),
				rows(search(AnalayzeTeamParGameSwt.class, d1, d2)));
	}

	/** The team's own games only (not 白組's game against it). */
	@Test
	public void pointPlaysPerSet() throws Exception {
		// Only plays that score are listed. Each row carries the score after its play: 1-0, 1-1
		// and 2-1 in set 1.
		assertEquals(Arrays.asList(
				g1 + "|" + d1.replace('/', '-') + "|春季大会|一回戦|白組|1|サーブ:得点(Ace)|1|*|-||0",
				"||||||サーブ:失点(Miss)|1||-|*|1",
				"||||||スパイク:得点(強打)|2|*|-||1",
				"||||白組|2|サーブ:得点(Ace)|1|*|-||0",
				g2 + "|" + d2.replace('/', '-') + "|春季大会|二回戦|白組|1|サーブ:得点(Ace)|1|*|-||0"),
				rows(search(AnalayzeTeamServeParGame.class, d1, d2)));
	}

	@Test
	public void playsPerPlayer() throws Exception {
		// The team made 4 serves in the period, so 青木's 2 aces give 50 and his miss 25. Each spike
		// row is 1 of 2.
		assertEquals(Arrays.asList(
				"青木|サーブ|得点(Ace)|2|50",
				"||失点(Miss)|1|25",
				"馬場|スパイク|続行(強打)|1|50",
				"||得点(強打)|1|50",
				"千葉|サーブ|得点(Ace)|1|25",
				"|サーブカット|続行(Good)|1|100"),
				rows(search(AnalayzePlayerSwt.class, d1, d2)));
		// of the team's serves in the period
		assertEquals(Arrays.asList("青木|サーブ|得点(Ace)|1|100"), rows(search(AnalayzePlayerSwt.class, d2, d2)));
	}

	/** Each RankingDef: service ace rate, serve miss rate, good serve cut rate, spikes, spike point rate. */
	@Test
	public void ranking() throws Exception {
		// Rates are of the player's own plays. 青木 has 2 aces and 1 miss of 3 serves (66%, 33%),
		// and 千葉 has 1 ace of 1 (100%).
		assertEquals(Arrays.asList(
				"1位|千葉|1/100%|青木|1/33%|千葉|1/100%|馬場|2/-|馬場|1/50%",
				"2位|青木|2/66%||||||||",
				"3位||||||||||",
				"||||||||||"),
				rows(search(AnalayzeRankingSwt.class, d1, d2)).subList(0, 4));
		// The first RankingDef is the service ace rate. The order follows the rate, not the count,
		// so 千葉 with 1 ace comes before 青木 with 2.
		PlayerRanking[] aces = new ServiceAceAnalyzer(((RankingDef[]) DBManager.findByAll(RankingDef.class))[0]) {
			PlayerRanking[] byResultTypes(int teamId, Date from, Date to) {
				return analyze(teamId, from, to, ActionDef.SERVICE, new int[] {ActionResultDef.SERVICE_ACE});
			}
		}.byResultTypes(((Team) DBManager.find1By(Team.class, "teamName = '" + team + "'")).getTeamId(), ChkConvSwt.getDate(d1), ChkConvSwt.getDate(d2));
		assertEquals(Arrays.asList("千葉", "青木"), Arrays.asList(aces[0].getName(), aces[1].getName()));
		assertEquals(Arrays.asList(1, 2), Arrays.asList(aces[0].getTimes(), aces[1].getTimes()));

		// a team of 21 players: the table keeps its 20 places
		Team big = team("大所帯" + System.nanoTime());
		Player first = player(big, "一番");
		for (int i = 2; i <= 21; i++) {
			player(big, "選手" + i);
		}
		// The team plays itself, so every player in the ranking belongs to it.
		game(big, big, d1, "紅白戦");
		play(first, 2, 5, 1, 0);
		// No period is typed, and 一番's play on d1 is still found.
		AnalayzeRankingSwt w = SwtTestSupport.open(AnalayzeRankingSwt.class);
		set(w, Msg.getTargetTeam(), big.getTeamName());
		click(w, Msg.getSearchW());
		List<String> rows = rows(w);
		// 21 players, only one of them with a serve, and still 20 rows.
		assertEquals(Arrays.asList(20, "1位|一番|1/100%||||||||", "20位||||||||||"), Arrays.asList(rows.size(), rows.get(0), rows.get(19)));
	}

	/** A game entered without a date sorts first; the next game's repeated date is still left out. */
	@Test
	public void gameWithoutDate() {
		Team t = team("日付なし" + System.nanoTime());
		Player p = player(t, "辻");
		game(t, t, "", "練習");
		play(p, 2, 5, 1, 0);
		game(t, t, d1, "一回戦");
		play(p, 2, 5, 1, 0);
		play(p, 2, 6, 0, 1);
		List<String> dates = new ArrayList<>();
		// Only a game's first row carries its date, null when the game has none. The undated game
		// has 2 rows and the d1 game 4.
		for (TeamParGameAnalyze a : ScoreMgr.analyzeSearchTeamPerGameSet(t.getTeamId(), null, null)) {
			dates.add(a.getGameDate());
		}
		assertEquals(Arrays.asList(null, "", d1.replace('/', '-'), "", "", ""), dates);
	}

	/** The bar chart of the games chosen (game 1 only), the pie chart of the spikes. */
	@Test
	public void rankingCharts() throws Exception {
		ChartAnalayzeRankingSwt w = open(ChartAnalayzeRankingSwt.class, d1, d2);
		click(w, Msg.getSearch());
		// The period lists both games, and only the one on d1 is selected.
		assertEquals(1, selectRows(controls(w, Table.class).get(0), d1));
		List<JFreeChart> charts = new ArrayList<>();
		// The handler is set before the command that opens the chart window. It reads the chart
		// and closes the window.
		onWindow(c -> {
			charts.add(chart(c));
			c.sShell.close();
		});
		click(w, Msg.getOutputGraph());
		CategoryPlot bar = charts.get(0).getCategoryPlot();
		// Game 1 only: 青木 has 1 ace of 2 serves there, so 50%, not the 66% of the whole period.
		assertEquals(Arrays.asList("千葉 100%", "青木 50%"), bar.getDataset().getColumnKeys());
		assertEquals(50.0, bar.getDataset().getValue(0, 1).doubleValue(), 0);
		click(w, Msg.getSelectAll());
		// Index 3 of the second combo is the fourth RankingDef, the spikes.
		controls(w, Combo.class).get(1).select(3);
		onWindow(c -> {
			charts.add(chart(c));
			c.sShell.close();
		});
		w.dispatchCmd("output_piegraph", null);
		PieDataset pie = ((PiePlot) charts.get(1).getPlot()).getDataset();
		// With every game selected, 馬場's 2 spikes make the only slice.
		assertEquals(Arrays.asList("馬場 2回"), pie.getKeys());
		assertEquals(2.0, pie.getValue(0).doubleValue(), 0);
		w.sShell.close();
	}

	/** The window opens as large as its content: the graph button, its bottom-most control, can be clicked. */
	@Test
	public void chartWindowShowsItsButton() throws Exception {
		ChartAnalayzeRankingSwt w = SwtTestSupport.open(ChartAnalayzeRankingSwt.class);
		Button b = controls(w, Button.class).stream().filter(c -> Msg.getOutputGraph().equals(c.getText())).findFirst().get();
		// The button's bounds in the shell's coordinates, to compare with its client area.
		Rectangle r = Display.getDefault().map(b.getParent(), w.sShell, b.getBounds());
		Rectangle area = w.sShell.getClientArea();
		w.sShell.close();
		// The whole button lies inside the client area.
		assertEquals(r, area.intersection(r));
	}

	/** A period without games: the table windows say so with their warning, the chart window asks for a game to choose. */
	@Test
	public void noGameInPeriod() throws Exception {
		for (Class<? extends PBSwt> cls : Arrays.asList(AnalayzeTeamParGameAndSetSwt.class, AnalayzeTeamParGameSwt.class,
				AnalayzeTeamServeParGame.class, AnalayzePlayerSwt.class, AnalayzeRankingSwt.class,
				ChartAnalayzeRankingSwt.class)) {
			// No game is on d3.
			PBSwt w = open(cls, d3, d3);
			String button = Msg.getSearchW();
			// The chart window lists the games first, and the warning comes from the graph button.
			if (w instanceof ChartAnalayzeRankingSwt) {
				click(w, Msg.getSearch());
				button = Msg.getOutputGraph();
			}
			// Queued before the click, since the warning waits for an answer.
			answer(SWT.CR);
			click(w, button);
			assertEquals(cls + " warns", 0, pending());
			int rows = rows(w).size();
			assertEquals(0, w instanceof AnalayzeRankingSwt ? 0 : rows); // the ranking table has 20 fixed rows
		}
	}

	/**
	 * The HTML report of AnalayzePlayerSwt's output menu: written to the file typed in the save dialog, from the template
	 * with the titles, team name, date and both tables (right-aligned counts, %-graph), the include files copied beside it.
	 */
	@Test
	public void htmlReport() throws Exception {
		File dir = tmp.getRoot();
		AnalayzePlayerSwt w = search(AnalayzePlayerSwt.class, d1, d2);
		// the first event loop after the command is the save dialog's own (modal): the keys reach its file name field
		Display.getDefault().timerExec(100, () -> type(dir + "/player\r"));
		w.dispatchCmd("output_html", null);
		w.sShell.close();
		// Read as Windows-31J; with another charset the Japanese text would not match.
		String html = new String(Files.readAllBytes(new File(dir, "player.html").toPath()), "Windows-31J");
		assertTrue(html, html.contains("<h1>" + Msg.getAnalyzePlayPerPlayer() + "</h1>"));
		assertTrue(html.contains("<p>" + team + " (" + FMT.format(new Date()) + ")</p>"));
		// Full-width padding stays in the HTML. The bar is two images whose widths are the percent
		// and its rest, 50 and 50.
		assertTrue(html.contains("<tr><td>青木</td><td>サーブ\u3000\u3000\u3000</td><td>得点(Ace)</td><td class='right' >2</td>"
				+ "<td class='right' >50</td><td><nobr><img src='g1.png' width='50' height='20'>"
				+ "<img src='g2.png' width='50' height='20'></nobr></td></tr>"));
		assertTrue(html.contains("<h2>" + Msg.getTargetGame() + "</h2>"));
		// Here the date keeps its '/', and the list of games ends with game 2.
		assertTrue(html.contains("<tr><td>" + d2 + "</td><td>春季大会</td><td>二回戦</td><td>白組</td></tr></table>"));
		// The include files are copied byte for byte from template.
		assertArrayEquals(Files.readAllBytes(new File("template/g1.png").toPath()), Files.readAllBytes(new File(dir, "g1.png").toPath()));
		assertTrue(new File(dir, "g2.png").exists() && new File(dir, "pbdoc.css").exists());
	}

	/** Types as a user does. */
	static void type(String text) {
		for (char ch : text.toCharArray()) {
			// Down and up for each character, posted to the OS queue so the keys reach the native
			// save dialog. The "\r" confirms it.
			for (int type : new int[] {SWT.KeyDown, SWT.KeyUp}) {
				Event e = new Event();
				e.type = type;
				e.keyCode = e.character = ch;
				Display.getDefault().post(e);
			}
		}
	}

	/** The JFreeChart shown in the chart window (ChartPanel in the AWT frame that SWT_AWT embeds). */
	static JFreeChart chart(PBSwt w) {
		// The first composite with an embedded AWT frame holds the chart, inside the frame's first
		// container.
		for (Composite c : controls(w, Composite.class)) {
			if (SWT_AWT.getFrame(c) != null) {
				return ((ChartPanel) ((Container) SWT_AWT.getFrame(c).getComponent(0)).getComponent(0)).getChart();
			}
		}
		throw new AssertionError("no chart");
	}
}
