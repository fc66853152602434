/*
 * Runs the PowerQLScenario tests once per row of servers(). JUnit's Parameterized runner fills the
 * three public fields before each run, and createDataSource builds a single-connection data source
 * from them.
 */
package jp.co.alnevik.powerql;

import jp.co.alnevik.powerql.ds.POQLSingleConnectionDataSource;

import org.junit.runner.RunWith;
import org.junit.runners.Parameterized;
import org.junit.runners.Parameterized.Parameter;
import org.junit.runners.Parameterized.Parameters;

/**
 * MariaDB (MySQL方言) と PostgreSQL のサーバー (127.0.0.1、.ci/run が起動する) でシナリオを通す。
 */
@RunWith(Parameterized.class)
public class ServerPowerQLTest extends PowerQLScenario {
	/** ドライバ, URL, ユーザー (パスワードなし) */
	@Parameters(name = "{1}")
	public static Object[][] servers() {
		// The name pattern {1} labels each run by its URL, the second column of a row.
		return new Object[][] {
			{ "org.mariadb.jdbc.Driver", "jdbc:mariadb://127.0.0.1:3306/test", "root" },
			{ "org.postgresql.Driver", "jdbc:postgresql://127.0.0.1:5432/test", "postgres" } };
	}

	/**
	 * Each Parameter index maps one column of a row onto a field, and the runner needs these
	 * fields to be public to set them.
	 */
	@Parameter(0)
	public String driver;
	@Parameter(1)
	public String url;
	@Parameter(2)
	public String user;

	protected POQLSingleConnectionDataSource createDataSource() throws Exception {
		return new POQLSingleConnectionDataSource(driver, url, user, "");
	}
}
