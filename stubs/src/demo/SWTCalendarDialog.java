/*
 * Stand-in for demo.SWTCalendarDialog, the date-picker dialog of the swtcalendar demo (not in swtcalendar.jar):
 * a small replacement with only the four members VBScore calls, built on the real org.vafada.swtcalendar.SWTCalendar.
 */
package demo;

import java.util.Calendar;
import java.util.Date;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Shell;
import org.vafada.swtcalendar.SWTCalendar;
import org.vafada.swtcalendar.SWTCalendarListener;

public class SWTCalendarDialog {
	private final Shell shell;
	private final SWTCalendar swtcal;

	public SWTCalendarDialog(Display display) {
		shell = new Shell(display, SWT.APPLICATION_MODAL | SWT.CLOSE);
		shell.setLayout(new FillLayout());
		swtcal = new SWTCalendar(shell);
	}

	public void addDateChangedListener(SWTCalendarListener l) {
		swtcal.addSWTCalendarListener(l);
	}

	public void setDate(Date d) {
		Calendar c = Calendar.getInstance();
		c.setTime(d);
		swtcal.setCalendar(c);
	}

	/** 閉じられるまで戻らない */
	public void open() {
		shell.pack();
		shell.open();
		Display display = shell.getDisplay();
		while (!shell.isDisposed()) {
			if (!display.readAndDispatch()) {
				display.sleep();
			}
		}
	}
}
