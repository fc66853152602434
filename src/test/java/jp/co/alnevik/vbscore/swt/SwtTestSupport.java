package jp.co.alnevik.vbscore.swt;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import org.eclipse.swt.SWT;
import org.eclipse.swt.internal.Converter;
import org.eclipse.swt.internal.gtk.GDK;
import org.eclipse.swt.internal.gtk.GTK;
import org.eclipse.swt.internal.gtk.OS;
import org.eclipse.swt.internal.gtk3.GTK3;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Event;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Drives the program's windows in tests as a user would (SWT GTK3 on X11, e.g. under xvfb-run).
 * A message box (MsgSwt) or a window shown with show() blocks the command that opens it:
 * schedule its answer first ({@link #answer}, {@link #onWindow}), then call the command.
 */
public final class SwtTestSupport {

	/**
	 * 50 ms × 200 tries = 10 s before a watcher or poll gives up.
	 */
	private static final int POLL_MS = 50, TRIES = 200; // waits 10 s at most
	private static final Deque<int[]> answers = new ArrayDeque<>();
	/**
	 * Marks a GtkMessageDialog already answered, so the next answer is not given to a box that is
	 * still closing.
	 */
	private static final int ANSWERED = OS.g_quark_from_string(Converter.wcsToMbcs("vbscore-test-answered", true));

	private SwtTestSupport() {
	}

	/** Creates the window as the main menu does (newInstance) and shows it without waiting for it to close (show(false)). */
	public static <T extends PBSwt> T open(Class<T> cls) throws Exception {
		T w = cls.getDeclaredConstructor().newInstance();
		// show(false) returns at once, so the test can drive the window itself.
		w.show(false);
		flush();
		return w;
	}

	/** Dispatches the pending events. */
	public static void flush() {
		// readAndDispatch returns false once the queue is empty; the loop never sleeps.
		while (Display.getDefault().readAndDispatch()) {
		}
	}

	/**
	 * Answers the next message box (MsgSwt.warn, confirm, isDelete ...) with key presses once it is open, after giving it
	 * the keyboard focus as a window manager does: SWT.CR = OK, or いいえ(No) in a confirmation; SWT.TAB, SWT.CR = はい(Yes);
	 * SWT.ESC = close. Call before the command; several calls answer several boxes in turn.
	 */
	public static void answer(int... keys) {
		answers.add(keys);
		// Only the first queued answer starts a watcher; that watcher restarts itself while
		// answers remain, so two watchers never compete for one box.
		if (answers.size() == 1) {
			watch(TRIES);
		}
	}

	/** The answers given with answer() that no message box has taken yet (0 once every box expected has opened). */
	public static int pending() {
		return answers.size();
	}

	/**
	 * Runs job on the next window of the program that opens (a PBSwt shown modally by a command, e.g. TeamEditSwt from
	 * TeamListSwt.cmdAdd), inside that window's event loop; the job fills it and ends it with a command (e.g. cmdOk()).
	 * Call before the command.
	 */
	public static void onWindow(Consumer<PBSwt> job) {
		// Shells that already exist are excluded; the first new visible shell is the window that
		// the command opened.
		List<Shell> before = Arrays.asList(Display.getDefault().getShells());
		poll(() -> {
			for (Shell s : Display.getDefault().getShells()) {
				if (!before.contains(s) && s.isVisible()) {
					// The window object is found as the PBSwt registered as a Dispose listener on
					// its shell; get() throws if there is none.
					job.accept(s.getTypedListeners(SWT.Dispose, PBSwt.class).findFirst().get());
					return true;
				}
			}
			return false;
		}, TRIES);
	}

	/** The control right after the label with this text (a field as a user finds it by its label). */
	public static Control field(PBSwt w, String label) {
		List<Control> all = controls(w, Control.class);
		// A label must be followed by a control; a label that comes last gives the AssertionError.
		for (int i = 0; i + 1 < all.size(); i++) {
			if (all.get(i) instanceof Label && label.equals(((Label) all.get(i)).getText())) {
				return all.get(i + 1);
			}
		}
		throw new AssertionError("no field " + label);
	}

	/** Fills the field after the label: a Text gets the text, a Combo the item with that text (or the text if editable). */
	public static void set(PBSwt w, String label, String text) {
		Control c = field(w, label);
		if (c instanceof Text) {
			((Text) c).setText(text);
		} else if (((Combo) c).indexOf(text) >= 0) {
			((Combo) c).select(((Combo) c).indexOf(text));
		} else {
			((Combo) c).setText(text);
		}
	}

	/** The window's controls of this type, in the order they were placed. */
	public static <T extends Control> List<T> controls(PBSwt w, Class<T> type) {
		List<T> found = new ArrayList<>();
		collect(w.sShell, type, found);
		return found;
	}

	/** Selects the table rows whose first cell (the id) is one of ids; returns the number selected. */
	public static int selectRows(Table t, Object... ids) {
		t.deselectAll();
		for (int i = 0; i < t.getItemCount(); i++) {
			for (Object id : ids) {
				// Ids are compared as text, so 7 matches the cell "7".
				if (t.getItem(i).getText(0).equals(String.valueOf(id))) {
					t.select(i);
				}
			}
		}
		return t.getSelectionCount();
	}

	private static <T extends Control> void collect(Composite comp, Class<T> type, List<T> found) {
		for (Control c : comp.getChildren()) {
			if (type.isInstance(c)) {
				found.add(type.cast(c));
			}
			if (c instanceof Composite) {
				collect((Composite) c, type, found);
			}
		}
	}

	private static void poll(BooleanSupplier step, int tries) {
		Display.getDefault().timerExec(POLL_MS, () -> {
			// When the tries run out the job never runs, and the test fails on its own checks.
			if (!step.getAsBoolean() && tries > 0) {
				poll(step, tries - 1);
			}
		});
	}

	private static void watch(int tries) {
		Display.getDefault().timerExec(POLL_MS, () -> {
			if (answerBox()) {
				if (!answers.isEmpty()) {
					watch(TRIES);
				}
			} else if (tries > 0) {
				watch(tries - 1);
			} else {
				// After 10 s without a box, every queued answer is dropped.
				answers.clear();
			}
		});
	}

	private static boolean answerBox() {
		long box = messageBox();
		if (box == 0) {
			return false;
		}
		OS.g_object_set_qdata(box, ANSWERED, 1);
		Shell active = Display.getDefault().getActiveShell();
		// Focus goes to the box as a window manager would give it, because posted key events reach
		// the focused window.
		GDK.gdk_window_focus(GTK3.gtk_widget_get_window(box), 0);
		int[] keys = answers.poll();
		// The 300 ms delay lets the box take the focus before the keys are posted.
		Display.getDefault().timerExec(300, () -> {
			for (int k : keys) {
				post(SWT.KeyDown, k);
				post(SWT.KeyUp, k);
			}
			if (active != null && !active.isDisposed()) {
				active.forceActive(); // the focus goes back when the box closes, as a window manager does
			}
		});
		return true;
	}

	private static long messageBox() {
		// The list from gtk_window_list_toplevels is freed below; the widgets in it are not.
		long list = GTK.gtk_window_list_toplevels(), box = 0;
		for (long l = list; l != 0 && box == 0; l = OS.g_list_next(l)) {
			long w = OS.g_list_data(l);
			if (GTK.gtk_widget_get_visible(w) && OS.g_object_get_qdata(w, ANSWERED) == 0
					&& "GtkMessageDialog".equals(Converter.cCharPtrToJavaString(OS.G_OBJECT_TYPE_NAME(w), false))) {
				box = w;
			}
		}
		OS.g_list_free(list);
		return box;
	}

	private static void post(int type, int key) {
		Event e = new Event();
		e.type = type;
		e.keyCode = key;
		// For SWT.CR, SWT.TAB and SWT.ESC the key code is also the control character.
		e.character = (char) key;
		Display.getDefault().post(e);
	}
}
