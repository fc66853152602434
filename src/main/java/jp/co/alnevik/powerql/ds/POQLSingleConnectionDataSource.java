/*
 * Hands out proxies over one lazily opened JDBC connection, reopening it only when it is missing
 * or closed. Each proxy has its own closed flag. Closing a proxy rolls back open work and restores
 * auto-commit on the shared connection instead of closing it, and every other call goes straight
 * to the real connection.
 */
package jp.co.alnevik.powerql.ds;

import java.io.PrintWriter;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * 1本の物理コネクションを共有するデータソース (単一スレッド用)。<br>
 * getConnection() の返すハンドルを close() しても物理コネクションは閉じない
 * (ロールバックしてオートコミットに戻すだけ)。close() で物理コネクションを閉じる。
 */
public class POQLSingleConnectionDataSource implements DataSource {
	private String url;
	private String user;
	private String password;
	private Connection connection;

	public POQLSingleConnectionDataSource(String driverClassName, String url, String user, String password)
			throws ClassNotFoundException {
		// Loads the driver class so DriverManager can find it; a wrong class name fails here with
		// ClassNotFoundException.
		Class.forName(driverClassName);
		this.url = url;
		this.user = user;
		this.password = password;
	}

	public Connection getConnection() throws SQLException {
		if (connection == null || connection.isClosed()) {
			connection = DriverManager.getConnection(url, user, password);
		}
		final Connection con = connection;
		// A one-element array lets the lambda change this handle's flag, and each getConnection
		// call makes a fresh one, so closing one handle does not mark the others closed.
		final boolean[] closed = { false };
		return (Connection) Proxy.newProxyInstance(Connection.class.getClassLoader(), new Class[] { Connection.class },
				(proxy, m, args) -> {
					if (m.getName().equals("close")) {
						// Rolls back only on the first close, and only when auto-commit is off; a
						// second close just returns.
						if (!closed[0] && !con.isClosed() && !con.getAutoCommit()) {
							con.rollback();
							con.setAutoCommit(true);
						}
						closed[0] = true;
						return null;
					} else if (m.getName().equals("isClosed")) {
						return closed[0] || con.isClosed();
					}
					try {
						return m.invoke(con, args);
					} catch (InvocationTargetException e) {
						// Unwraps the reflection wrapper so callers see the driver's own
						// SQLException.
						throw e.getCause();
					}
				});
	}

	public Connection getConnection(String user, String password) throws SQLException {
		// The given credentials are ignored; the constructor's are always used.
		return getConnection();
	}

	/** 物理コネクションを閉じる (HSQLDB の shutdown=true ならデータベースを閉じてファイルに書く) */
	public void close() throws SQLException {
		if (connection != null) {
			// After this, the next getConnection opens a new physical connection.
			connection.close();
			connection = null;
		}
	}

	public PrintWriter getLogWriter() {
		return null;
	}

	public void setLogWriter(PrintWriter out) {
	}

	public void setLoginTimeout(int seconds) {
	}

	public int getLoginTimeout() {
		return 0;
	}

	public Logger getParentLogger() throws SQLFeatureNotSupportedException {
		throw new SQLFeatureNotSupportedException();
	}

	public <T> T unwrap(Class<T> iface) throws SQLException {
		if (iface.isInstance(this)) {
			return iface.cast(this);
		}
		throw new SQLException("not a wrapper for " + iface);
	}

	public boolean isWrapperFor(Class<?> iface) {
		return iface.isInstance(this);
	}
}
