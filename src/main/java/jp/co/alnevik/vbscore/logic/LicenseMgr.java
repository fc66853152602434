/*
 * Decides whether a stored license key matches Msg's check key; checkLicense warns the user and
 * throws when it does not.
 */
package jp.co.alnevik.vbscore.logic;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.License;

public final class LicenseMgr {

	/**
	 * Caches only a positive result: once true it stays true, while false triggers a fresh lookup
	 * each call.
	 */
	private static boolean ok = false;
	
	public static void checkLicense() throws NotLicensedRuntimeException {
		if (!hasLicense()) {
			MsgSwt.warnNotLicensed();
			throw new NotLicensedRuntimeException();
		}
	}
	
	public static boolean hasLicense() throws NotLicensedRuntimeException {
		if (!ok) {
			License license = null;
			try {
				// Only the first stored license is compared; a failed lookup leaves license null.
				License[] ls = (License[])DBManager.findByAll(License.class);
				if (ls.length > 0) {
					license = ls[0];
				}
			} catch (RuntimeException e) {
				// license = null のまま
			}
			ok = (license != null && license.getKey().equals(Msg.getCheckKey()));
		}
		return ok;
	}
}
