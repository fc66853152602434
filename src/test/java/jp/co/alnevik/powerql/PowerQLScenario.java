/*
 * Vendor-neutral scenario, run against whatever empty database a subclass's createDataSource
 * returns. open points ds and mgr at a new source, with the SeqTable sequence table and table
 * auto-creation turned on, and setUp calls it before each test. tearDown drops every name in
 * TABLES over one connection and then closes the source. Tests use DAOs from dao, which throw on
 * errors, so a failure fails the test instead of coming back as a fallback value. The nested
 * static classes are the beans the tables are made from.
 */
package jp.co.alnevik.powerql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.Date;

import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.dao.POQLDynaViewBaseDAO;
import jp.co.alnevik.powerql.dao.POQLRawSqlDAO;
import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;
import jp.co.alnevik.powerql.vendor.DBDependQLStatementFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * DBManager と同じ呼び方で PowerQL を通すシナリオ (ベンダー共通)。<br>
 * サブクラスは createDataSource() でデータベースを与えるだけ。各テストは作ったテーブルを削除する。
 */
public abstract class PowerQLScenario {
	/** テストで作るテーブル */
	private static final String[] TABLES = { "Game", "GameSet", "ActionDef", "SeqTable", "Pair", "Pic" };
	/**
	 * Midnight, so the getTime comparison still holds if the column keeps only the date; valueOf
	 * reads it in the JVM's default time zone.
	 */
	private static final Date DAY = Timestamp.valueOf("2024-05-06 00:00:00");

	/**
	 * Replaced by open, so tearDown cleans up whichever source a test opened last.
	 */
	protected POQLSingleConnectionDataSource ds;
	protected POQLManager mgr;

	/** テスト毎に呼ばれる。空の (テスト用テーブルのない) データベースのデータソースを返す */
	protected abstract POQLSingleConnectionDataSource createDataSource() throws Exception;

	@Before
	public void setUp() throws Exception {
		open(createDataSource());
	}

	@After
	public void tearDown() throws Exception {
		// One connection serves every drop, and every listed name is passed, including tables this
		// test never made.
		Connection con = ds.getConnection();
		for (String t : TABLES) {
			mgr.dropTable(con, t);
		}
		// The handle is closed before the source, so the physical connection is the last thing to
		// close.
		con.close();
		ds.close();
	}

	/** DBManager と同じく POQLManager を作る */
	protected void open(POQLSingleConnectionDataSource d) throws Exception {
		ds = d;
		// SeqTable is the sequence table createByPowerQLSeq numbers from; it is listed in TABLES,
		// so tearDown drops it along with the rest.
		mgr = new POQLManager(d, "SeqTable");
		// With auto-create on, the first DAO call for a bean class creates its table, as
		// createByPowerQLSeqAndFind checks.
		mgr.setAutoCreateTable(true);
	}

	protected POQLDAO dao(Class c) {
		POQLDAO dao = mgr.createDAO(c);
		// Errors throw instead of turning into 0, an empty list or a fallback bean.
		dao.setThrowException(true);
		return dao;
	}

	/** DBManager.insert と同じ */
	protected Game insert(String name) {
		Game g = new Game();
		g.setGameName(name);
		g.setGameDate(DAY);
		POQLDAO dao = dao(Game.class);
		// Both timestamp columns are named, so createByPowerQLSeqAndFind can expect createDt to be
		// non-null after the insert.
		dao.setAutoTimestampColName(new String[] { "createDt", "updateDt" });
		// createByPowerQLSeq also writes the new key into g, so the returned bean carries its ID.
		assertEquals(1, dao.createByPowerQLSeq(g));
		return g;
	}

	private boolean exists(String table) throws Exception {
		Connection con = ds.getConnection();
		try {
			// Uses the vendor-specific statement for this connection, such as the MySQL one's
			// INFORMATION_SCHEMA lookup.
			return DBDependQLStatementFactory.create(con, mgr).isExistTable(table);
		} finally {
			con.close();
		}
	}

	/** initTable の後、ID が 1..n */
	protected void assertInitIds() throws Exception {
		// ActionDef asks for truncation, so each run empties the table before loading its three
		// rows; a second run therefore still finds exactly three.
		mgr.initTable(ActionDef.class);
		// Sorted by key, so index i holds ID i + 1 and the letter at i; for example, defs[1] is ID
		// 2 named b.
		Object[] defs = dao(ActionDef.class).findByAll("actionDefId").toArray();
		assertEquals(3, defs.length);
		for (int i = 0; i < defs.length; i++) {
			assertEquals(i + 1, ((ActionDef) defs[i]).getActionDefId());
			assertEquals("abc".substring(i, i + 1), ((ActionDef) defs[i]).getActionName());
		}
	}

	@Test
	public void createByPowerQLSeqAndFind() throws Exception {
		// The table is absent before the first DAO call and present after it, which proves
		// auto-create works.
		assertFalse(exists("Game"));
		assertEquals(0, dao(Game.class).countByAll());
		assertTrue(exists("Game"));

		Game a = insert("a");
		Game b = insert("b");
		// Consecutive inserts take consecutive numbers from the sequence table.
		assertEquals(a.getGameId() + 1, b.getGameId());
		assertNotNull(b.getCreateDt());
		Game read = (Game) dao(Game.class).findByPrimaryKey(b.getGameId());
		assertEquals("b", read.getGameName());
		// Dates are compared as millisecond values, so a Timestamp read back equals the Date
		// written.
		assertEquals(DAY.getTime(), read.getGameDate().getTime());
		assertNotNull(read.getCreateDt());
		assertNotNull(read.getUpdateDt());
		// A key one past the last insert matches no row; even with setThrowException on, the
		// result is null rather than an exception.
		assertNull(dao(Game.class).findByPrimaryKey(b.getGameId() + 1));

		assertEquals(2, dao(Game.class).findByAll().size());
		assertEquals(1, dao(Game.class).findBy("gameName = 'a'").size());
		// The second argument is ORDER BY, so desc[0] is the later game, b.
		Object[] desc = dao(Game.class).findBy("gameId > 0", "gameId DESC").toArray();
		assertEquals(b.getGameId(), ((Game) desc[0]).getGameId());
		assertEquals(a.getGameId(), ((Game) dao(Game.class).find1By("gameName = 'a'")).getGameId());
	}

	@Test
	public void updateRemoveCount() {
		Game a = insert("a");
		insert("b");
		insert("c");
		// The update must replace this stale updateDt, so the newer value read back shows the
		// timestamp came from the library, not from the bean.
		Timestamp old = Timestamp.valueOf("2000-01-01 00:00:00");
		a.setGameName("a2");
		a.setUpdateDt(old);
		POQLDAO dao = dao(Game.class);
		dao.setAutoTimestampColName(new String[] { "updateDt" });
		assertEquals(1, dao.update(a));
		Game read = (Game) dao(Game.class).findByPrimaryKey(a.getGameId());
		assertEquals("a2", read.getGameName());
		assertTrue(read.getUpdateDt().after(old));

		assertEquals(1, dao(Game.class).countBy("gameName = 'a2'"));
		assertEquals(1, dao(Game.class).removeByPrimaryKey(a.getGameId()));
		assertEquals(1, dao(Game.class).removeBy("gameName = 'b'"));
		assertEquals(1, dao(Game.class).countByAll());
		// After a and b are removed only c is left, so removeByAll returns 1 and the next count is
		// 0.
		assertEquals(1, dao(Game.class).removeByAll());
		assertEquals(0, dao(Game.class).countByAll());
	}

	@Test
	public void initTableNumbersFromOneEveryTime() throws Exception {
		// The second run must number 1 to 3 again rather than continue at 4.
		assertInitIds();
		assertInitIds();
	}

	@Test
	public void rawSqlAndAutoJoin() {
		Game g = insert("a");
		GameSet s = new GameSet();
		s.setGameId(g.getGameId());
		// The set points at the game, so the auto-join below finds a match.
		assertEquals(1, dao(GameSet.class).createByPowerQLSeq(s));

		POQLRawSqlDAO raw = mgr.createRawSqlDAO();
		raw.setThrowException(true);
		// The column alias aliasName, not the table's gameName, decides which setter is filled.
		Object[] rows = raw.find("SELECT t.gameName aliasName FROM Game t", GameRow.class).toArray();
		assertEquals("a", ((GameRow) rows[0]).getAliasName());

		// The join returns one GameRow, with gameSetId taken from GameSet and gameName from Game.
		rows = mgr.createAutoJoinDAO(GameRow.class, new Class[] { GameSet.class, Game.class }).findByAll().toArray();
		assertEquals(1, rows.length);
		assertEquals(s.getGameSetId(), ((GameRow) rows[0]).getGameSetId());
		assertEquals("a", ((GameRow) rows[0]).getGameName());
	}

	/** 複合主キーの Bean の削除はその行だけを消す。selectOne の2番目の引数は ORDER BY */
	@Test
	public void compositeKeyRemoveAndSelectOneOrder() throws Exception {
		Connection con = ds.getConnection();
		Statement sql = con.createStatement();
		// Made with plain SQL so the table has the two-column key; rows (1,1) and (1,2) share
		// pairId 1.
		sql.executeUpdate("CREATE TABLE Pair (pairId INT NOT NULL, seq INT NOT NULL, PRIMARY KEY (pairId, seq))");
		sql.executeUpdate("INSERT INTO Pair VALUES (1, 1)");
		sql.executeUpdate("INSERT INTO Pair VALUES (1, 2)");
		con.close();
		// Removing (1,2) must leave (1,1); a delete by pairId alone would have left no rows.
		assertEquals(1, dao(Pair.class).remove(new Pair(1, 2)));
		assertEquals(1, dao(Pair.class).countBy("pairId = 1"));

		insert("a");
		// The transaction and statement are used directly, outside a DAO, so this code closes both
		// itself, statement first.
		POQLTransaction tr = mgr.getPowerQLTransaction();
		POQLStatement st = tr.createStatement(Game.class);
		assertEquals("a", ((Game) st.selectOne("gameName = 'a'", "gameId DESC")).getGameName());
		st.close();
		tr.close();
	}

	/** 手動トランザクション (singleCallMethod=false): close の後の呼び出しは新しいトランザクションで動き、モードも戻せる */
	@Test
	public void manualTransactionAfterClose() {
		insert("a");
		POQLDAO dao = dao(Game.class);
		dao.setSingleCallMethod(false);
		// Each countByAll, after commitAndClose and after close, must still see the row, so the
		// DAO has to open a new transaction on its own.
		assertEquals(1, dao.countByAll());
		dao.commitAndClose();
		assertEquals(1, dao.countByAll());
		dao.close();
		dao.setSingleCallMethod(true);
		assertEquals(1, dao.countByAll());
	}

	/** ダイナミックビューの件数: テーブル1つのビューとSQLのビュー。結合したテーブルに共通の列は最初のテーブルから取る */
	@Test
	public void dynaViewCount() {
		insert("a");
		insert("b");
		// The table-only view over Game counts both rows.
		assertEquals(2, new View(mgr).countByAll());
		// The SQL view takes an added WHERE; of a and b, only a matches.
		assertEquals(1, new View(mgr, "SELECT gameName FROM Game").countBy("gameName = 'a'"));
		// Makes sure the GameSet table exists before the join view reads its columns.
		dao(GameSet.class).countByAll();
		String sql = new View(mgr, new Class[] { Game.class, GameSet.class }, "Game.gameId = GameSet.gameId").getDviewSql().toUpperCase();
		// The shared gameId comes from GAME, the first table, and the columns appear in name
		// order: CREATEDT, GAMEDATE, GAMEID.
		assertTrue(sql, sql.startsWith("SELECT GAME.CREATEDT,GAME.GAMEDATE,GAME.GAMEID,"));
	}

	/** 件数だけを使うダイナミックビュー */
	static class View extends POQLDynaViewBaseDAO {
		View(POQLManager m) { super(m, Game.class); setThrowException(true); }
		View(POQLManager m, String sql) { super(m, Game.class, sql); setThrowException(true); }
		View(POQLManager m, Class[] tables, String join) { super(m, Game.class, tables, join); setThrowException(true); }
		/**
		 * The find methods all return null; these tests only use the counts.
		 */
		public Collection findBy(String where) { return null; }
		public Collection findBy(String where, String orderBy) { return null; }
		public Object find1By(String where) { return null; }
		public Collection findByAll() { return null; }
		public Object find1By(String where, String orderBy) { return null; }
	}

	/** 複合主キー (pairId, seq) のテーブル */
	public static class Pair {
		private int pairId, seq;

		public Pair() {}
		Pair(int id, int s) { pairId = id; seq = s; }
		public int getPairId() { return pairId; }
		public void setPairId(int v) { pairId = v; }
		public int getSeq() { return seq; }
		public void setSeq(int v) { seq = v; }
	}

	public static class Game {
		private int gameId;
		private String gameName;
		private Date gameDate;
		/**
		 * These are the column names insert passes as auto-timestamp columns.
		 */
		private Timestamp createDt, updateDt;

		public int getGameId() { return gameId; }
		public void setGameId(int v) { gameId = v; }
		public String getGameName() { return gameName; }
		public void setGameName(String v) { gameName = v; }
		public Date getGameDate() { return gameDate; }
		public void setGameDate(Date v) { gameDate = v; }
		public Timestamp getCreateDt() { return createDt; }
		public void setCreateDt(Timestamp v) { createDt = v; }
		public Timestamp getUpdateDt() { return updateDt; }
		public void setUpdateDt(Timestamp v) { updateDt = v; }
	}

	public static class GameSet {
		private int gameSetId, gameId;

		public int getGameSetId() { return gameSetId; }
		public void setGameSetId(int v) { gameSetId = v; }
		public int getGameId() { return gameId; }
		public void setGameId(int v) { gameId = v; }
	}

	/** 生SQL・結合の結果 */
	public static class GameRow {
		private int gameSetId;
		/**
		 * Only the raw SQL alias fills aliasName; the auto-join fills gameName and gameSetId.
		 */
		private String gameName, aliasName;

		public int getGameSetId() { return gameSetId; }
		public void setGameSetId(int v) { gameSetId = v; }
		public String getGameName() { return gameName; }
		public void setGameName(String v) { gameName = v; }
		public String getAliasName() { return aliasName; }
		public void setAliasName(String v) { aliasName = v; }
	}

	public static class ActionDef implements POQLInitBean {
		private int actionDefId;
		private String actionName;

		public ActionDef() {}
		ActionDef(int id, String name) { actionDefId = id; actionName = name; }

		/**
		 * true makes initTable empty the table before loading, which the repeated assertInitIds
		 * depends on.
		 */
		public boolean initialTruncate() { return true; }
		/** 渡す ID (7..9) は使われず、1..3 になる */
		public Object[] initialData() { return new ActionDef[] { new ActionDef(7, "a"), new ActionDef(8, "b"), new ActionDef(9, "c") }; }
		public int getActionDefId() { return actionDefId; }
		public void setActionDefId(int v) { actionDefId = v; }
		public String getActionName() { return actionName; }
		public void setActionName(String v) { actionName = v; }
	}
}
