/*
 * Opens the About window and checks that its labels appear in order with their fixed spacing, then
 * that a submitted licence key is refused and nothing is stored.
 */
package jp.co.alnevik.vbscore.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.util.stream.Collectors;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.LicenseMgr;
import jp.co.alnevik.vbscore.model.License;

import org.eclipse.swt.widgets.Label;
import org.junit.Test;

public class VersionInfoSwtTest {

	/** Shows the About data and, with no licence, the key field; any key is refused (no check.key exists). */
	@Test
	public void aboutAndRefusedKey() throws Exception {
		VersionInfoSwt w = open(VersionInfoSwt.class);
		String labels = controls(w, Label.class).stream().map(Label::getText).collect(Collectors.joining("|"));
		assertTrue(labels, labels.contains(Msg.getAppNameLong() + "|Version |" + Msg.getAppVersion() + "| Author |"
				+ Msg.getAuthor() + "|     HP |" + Msg.getAuthorHP() + "| E-mail |" + Msg.getAuthorEmail()));
		set(w, Msg.getLicenseKey(), "ANY-KEY-1234");
		// False means submit was refused; the following checks confirm that no License row was
		// written.
		assertFalse(w.dispatchCmd("submit", null));
		assertEquals(0, DBManager.countByAll(License.class));
		assertFalse(LicenseMgr.hasLicense());
		w.cmdOk();
	}
}
