/*
 * Exercises ChkConvSwt, MsgSwt and PBControlUtil on real SWT widgets. warns answers the expected
 * warning box with CR, requires ChkConvSwtRuntimeException, then asserts that pending() is 0. Each
 * checked call must therefore raise exactly the one box that warns answers.
 */
package jp.co.alnevik.common.swt;

import static jp.co.alnevik.vbscore.swt.SwtTestSupport.*;
import static org.junit.Assert.*;

import java.text.SimpleDateFormat;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableItem;
import org.junit.Test;

public class ChkConvSwtTest {

	/** Bad input and missing selections warn (the box is answered) and throw; good input converts. */
	@Test
	public void warnAndThrow() throws Exception {
		Shell shell = new Shell();
		Table table = new Table(shell, SWT.MULTI);
		new TableItem(table, SWT.NONE).setText("12");
		Combo combo = new Combo(shell, SWT.READ_ONLY);
		shell.open();
		flush();
		// February 30 does not exist, so this date must warn.
		warns(() -> ChkConvSwt.getDate("2001/02/30"));
		// Nothing is selected yet; once table.select(0) runs further down, the ID 12 is read from
		// the item's text.
		warns(() -> ChkConvSwt.getSelectId(table));
		warns(() -> ChkConvSwt.getSelectIds(table));
		warns(() -> ChkConvSwt.getSelectObject(combo));
		// A blank string gives null, not a warning.
		assertNull(ChkConvSwt.getDate(" "));
		assertEquals("2001/02/03", new SimpleDateFormat("yyyy/MM/dd").format(ChkConvSwt.getDate("2001/02/03")));
		table.select(0);
		assertEquals(12, ChkConvSwt.getSelectId(table));
		// MsgSwt here is the one in this test's own package; the next line checks the vbscore one
		// with the same input.
		warns(() -> MsgSwt.dispatchException(new NullPointerException())); // an exception without a message
		warns(() -> jp.co.alnevik.vbscore.MsgSwt.dispatchException(new NullPointerException()));
		shell.dispose();
	}

	/** A grid layout set on a composite is the composite's, not its shell's. */
	@Test
	public void gridLayoutOnComposite() {
		Shell shell = new Shell();
		Composite comp = new Composite(shell, SWT.NONE);
		PBControlUtil.setGridLayout(comp, 2);
		assertEquals(2, ((GridLayout) comp.getLayout()).numColumns);
		assertNull(shell.getLayout());
		shell.dispose();
	}

	static void warns(org.junit.function.ThrowingRunnable check) {
		answer(SWT.CR);
		assertThrows(ChkConvSwtRuntimeException.class, check);
		assertEquals(0, pending());
	}
}
