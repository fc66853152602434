/*
 * Shows modal SWT message boxes titled with the application name. warn and confirm build the box
 * on the shell chosen by parent(), and the helpers only pass in Msg texts.
 */
package jp.co.alnevik.vbscore;

import jp.co.alnevik.common.swt.ChkConvSwtRuntimeException;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;
import org.eclipse.swt.widgets.Shell;

/**
 * メッセージ表示クラス<br>
 * <br>
 * SWTでのメッセージ表示時に使用するユーティリティクラスです。
 */
public class MsgSwt {

	/**
	 * WARN表示<br>
	 * <br>
	 * 与えられた文字列を警告メッセージとして表示します。
	 * 
	 * @param msg
	 *            メッセージ
	 * @return 押されたボタンのID
	 */
	public static int warn(String msg) {
		MessageBox msgbox = new MessageBox(parent());
		msgbox.setText(Msg.getAppName());
		msgbox.setMessage(msg);
		// open blocks until the user closes the box and returns the ID of the pressed button.
		return msgbox.open();
	}

	/**
	 * 親Shell。アクティブなShellがない(GTKで画面を閉じた直後)なら表示中のShell
	 */
	private static Shell parent() {
		// Display.getCurrent returns null off the UI thread, so these methods must run on it.
		Shell active = Display.getCurrent().getActiveShell();
		for (Shell s : Display.getCurrent().getShells()) {
			// Once active is non-null the test stays false, so the active shell wins; otherwise
			// the first visible shell in getShells order is used.
			if (active == null && s.isVisible()) {
				active = s;
			}
		}
		return active;
	}

	public static void warnSelTable1Row() {
		warn(Msg.getSelect1row());
	}

	public static void warnSelTableRows() {
		warn(Msg.getSelectRows());
	}

	public static void warnRequire() {
		warn(Msg.getInputRequireItem());
	}

	public static void warnSelectPlayerMax() {
		warn(Msg.getSelectPlayer67());
	}

	public static void dispatchException(Throwable e) {
		// Falls back to toString when an exception has no message, so the box is never given null
		// text.
		warn(e.getMessage() != null ? e.getMessage() : e.toString());
		e.printStackTrace();
		// Rethrows after the dialog and the stack trace, so the caller's flow still unwinds.
		throw new ChkConvSwtRuntimeException(e);
	}

	/**
	 * 確認ダイアログ
	 * 
	 * @param msg
	 * @return YES→true,or false
	 */
	public static boolean confirm(String msg) {
		MessageBox msgbox = new MessageBox(parent(), SWT.YES | SWT.NO);
		msgbox.setText(Msg.getAppName());
		msgbox.setMessage(msg);
		// Any result other than YES, including closing the box, counts as false.
		if (msgbox.open() == SWT.YES) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * 対象の削除確認ダイアログ
	 * 
	 * @return YES→true,or false
	 */
	public static boolean isDelete() {
		return confirm(Msg.getIsDeleteSelectRows());
	}

	public static void warnSelCombo() {
		warn(Msg.getSelectItem());
	}

	public static void warnInvalidDate() {
		warn(Msg.getInvalidDateFormat());
	}

	public static boolean isMyTeamWin() {
		return confirm(Msg.getIsMyteamWin());
	}

	public static boolean isGotoNextSet() {
		return confirm(Msg.getIsNextSetInput());
	}

	public static boolean isEndSet() {
		return confirm(Msg.getIsEndSet());
	}

	public static void warnNotLicensed() {
		warn(Msg.getInputLicenseKey());
	}
}
