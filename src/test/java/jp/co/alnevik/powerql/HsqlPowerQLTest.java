/*
 * Runs the shared PowerQL scenario on an in-memory HSQLDB and adds HSQLDB-specific checks. hsql
 * builds each data source with shutdown=true, so closing its one physical connection shuts the
 * database down. The file test relies on this, both to find the row in the script file and to read
 * it back after reopening.
 */
package jp.co.alnevik.powerql;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.SQLException;

import jp.co.alnevik.powerql.dao.POQLDAO;
import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * HSQLDB 1.8 でシナリオを通す (メモリDB) 。ファイルDBの再起動を追加で確かめる。
 */
public class HsqlPowerQLTest extends PowerQLScenario {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static POQLSingleConnectionDataSource hsql(String db) throws Exception {
		// sa with an empty password is HSQLDB's default account.
		return new POQLSingleConnectionDataSource("org.hsqldb.jdbcDriver", "jdbc:hsqldb:" + db + ";shutdown=true", "sa", "");
	}

	protected POQLSingleConnectionDataSource createDataSource() throws Exception {
		return hsql("mem:poql");
	}

	@Test
	public void fileDatabaseClosedAndReopened() throws Exception {
		String db = "file:" + new File(tmp.getRoot(), "db").getPath();
		// Closes the in-memory source made by setUp before open switches ds to a file database;
		// tearDown then drops tables in that file database.
		ds.close();
		open(hsql(db));
		assertInitIds();
		insert("a");
		ds.close();
		String script = new String(Files.readAllBytes(new File(tmp.getRoot(), "db.script").toPath()), "ISO-8859-1");
		// The insert must be in the script as soon as the source closes. The file is read as
		// ISO-8859-1, which decodes every byte.
		assertTrue(script, script.contains("INSERT INTO GAME VALUES("));

		open(hsql(db));
		// After reopening, the row is still there and initTable still numbers from 1.
		assertEquals(1, dao(Game.class).countByAll());
		assertInitIds();
	}

	/** Short のプロパティは SMALLINT の列になり、127 を超える値も入る */
	@Test
	public void shortColumn() {
		Score s = new Score();
		s.setPoints((short) 1000);
		assertEquals(1, dao(Score.class).createByPowerQLSeq(s));
		assertEquals(1, dao(Score.class).countBy("points = 1000"));
	}

	/** ドライバは Blob.getBytes を位置 1 から呼ぶ。読めないファイルの Blob は SQLException になる */
	@Test
	public void blobBytesFromPositionOne() throws Exception {
		// Positions start at 1, so from {1, 2, 3}, position 2 with length 2 gives {2, 3}.
		assertArrayEquals(new byte[] { 2, 3 }, new PoqlBlob(new byte[] { 1, 2, 3 }).getBytes(2, 2));
		try {
			new PoqlBlob(new File(tmp.getRoot(), "none")).getBinaryStream();
			fail();
		} catch (SQLException e) {
		}
	}

	/** 型マップにない列の型 (VARBINARY) はパターンで探す */
	@Test
	public void columnTypeByPattern() throws Exception {
		Connection con = ds.getConnection();
		// The table is made with plain SQL before any DAO call, so countByAll must read its
		// existing columns.
		con.createStatement().executeUpdate("CREATE TABLE Pic (picId INT PRIMARY KEY, data VARBINARY(8))");
		con.close();
		assertEquals(0, dao(Pic.class).countByAll());
	}

	/** シーケンステーブルのないマネージャの採番はその旨の例外になる */
	@Test
	public void noSequenceTable() throws Exception {
		POQLDAO dao = new POQLManager(ds, null).createDAO(Game.class);
		dao.setThrowException(true);
		// Goes through the scenario manager, which has a sequence table, so the Game table exists
		// before the manager without one is asked to number a row.
		dao(Game.class).countByAll();
		try {
			dao.createByPowerQLSeq(new Game());
			fail();
		} catch (RuntimeException e) {
			// With setThrowException on, the DAO throws a RuntimeException whose cause carries the
			// message checked here.
			assertEquals("sequence_table is null.", e.getCause().getMessage());
		}
	}

	/**
	 * Bean for the hand-made Pic table; byte[] data lines up with the VARBINARY column.
	 */
	public static class Pic {
		private int picId;
		private byte[] data;

		public int getPicId() { return picId; }
		public void setPicId(int v) { picId = v; }
		public byte[] getData() { return data; }
		public void setData(byte[] v) { data = v; }
	}

	public static class Score {
		private int scoreId;
		private Short points;

		public int getScoreId() { return scoreId; }
		public void setScoreId(int v) { scoreId = v; }
		public Short getPoints() { return points; }
		public void setPoints(Short v) { points = v; }
	}
}
