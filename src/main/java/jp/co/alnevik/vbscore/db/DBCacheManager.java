/*
 * Memoizes DBManager lookups in a static map until clear() empties it. Each key joins the query
 * method name, the class's string form and the arguments, so a repeated identical call reuses the
 * first result.
 */
package jp.co.alnevik.vbscore.db;

import java.util.HashMap;
import java.util.Map;

public final  class DBCacheManager {
	
	private static Map<String, Object> dbcache = new HashMap<String, Object>();

	public static Object[] findBy( Class cls, String where, String orderby) {
		// A hit returns the very array instance that was stored, so a caller that changes it
		// changes what every later caller sees.
		String key = "findBy" + cls + where + orderby;
		Object[] res = (Object[]) getCache(key);
		if( res == null ) {
			res = DBManager.findBy(cls, where, orderby);
			registCache(key, res);
		}
		return res;
	}

	private static void registCache(String key, Object res) {
		dbcache.put( key, res );
	}


	private static Object getCache(String key) {
		return dbcache.get(key);
	}

	public static Object findByPrimaryKey(Class cls, int id) {
		String key = "findByPrimaryKey" + cls + id;
		
		Object res = getCache(key);
		// A null result is stored, but it is indistinguishable from a miss, so it is fetched again
		// on every call.
		if( res == null ) {
			res = DBManager.findByPrimaryKey(cls, id);
			registCache(key, res);
		}
		return res;
	}

	public static void clear() {
		dbcache.clear();
	}

	public static Object[] findByAll(Class cls) {
		String key = "findByAll" + cls;
		
		Object [] res = (Object[]) getCache(key);
		if( res == null ) {
			res = DBManager.findByAll(cls);
			registCache(key, res);
		}
		return res;
	}
	
	
}
