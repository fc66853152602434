/*
 * Declares a single operation that returns a whole result as a Collection.
 */
package jp.co.alnevik.powerql.dao;

import java.util.Collection;

/**
 * 自動結合用ＤＡＯ。<br>
 *
 */
public interface POQLAutoJoinDAO {

	public Collection findByAll();
}
