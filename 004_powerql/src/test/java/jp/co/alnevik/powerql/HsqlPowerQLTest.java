package jp.co.alnevik.powerql;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;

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
		return new POQLSingleConnectionDataSource("org.hsqldb.jdbcDriver", "jdbc:hsqldb:" + db + ";shutdown=true", "sa", "");
	}

	protected POQLSingleConnectionDataSource createDataSource() throws Exception {
		return hsql("mem:poql");
	}

	@Test
	public void fileDatabaseClosedAndReopened() throws Exception {
		String db = "file:" + new File(tmp.getRoot(), "db").getPath();
		ds.close();
		open(hsql(db));
		assertInitIds();
		insert("a");
		ds.close();
		String script = new String(Files.readAllBytes(new File(tmp.getRoot(), "db.script").toPath()), "ISO-8859-1");
		assertTrue(script, script.contains("INSERT INTO GAME VALUES("));

		open(hsql(db));
		assertEquals(1, dao(Game.class).countByAll());
		assertInitIds();
	}
}
