/*
 * Shows modal SWT message boxes titled with the application name from Msg. warn and confirm build
 * the dialogs, and every other helper passes them one fixed bundle message. All calls read
 * Display.getCurrent(), so they must run on the SWT UI thread while a shell is active.
 */
package jp.co.alnevik.common.swt;

import jp.co.alnevik.vbscore.Msg;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.MessageBox;

public class MsgSwt {

	/**
	 * ワーニングを表示します。
	 */
	public static int warn(String message) {
		// The parent is the active shell of the current display, and the default style gives a
		// single OK button.
		MessageBox msgbox = new MessageBox(Display.getCurrent()
				.getActiveShell());
		msgbox.setText(Msg.getAppName());
		msgbox.setMessage(message);
		// open blocks until the box closes and returns the id of the pressed button, which the
		// helpers below ignore.
		return msgbox.open();
	}

	/**
	 * 処理対象レコードを1行だけ選択するように促します。
	 */
	public static void warnSelTable1Row() {
		MsgSwt.warn(Msg.getSelect1row());
	}

	public static void warnSelTableRows() {
		MsgSwt.warn(Msg.getSelectRows());
	}

	/**
	 * 入力チェック
	 */
	public static void warnRequire() {
		MsgSwt.warn(Msg.getInputRequireItem());
	}

	/**
	 * 選手選択
	 */
	public static void warnSelectPlayerMax() {
		MsgSwt.warn(Msg.getSelectPlayer67());
	}

	/**
	 * Exceptionをユーザーに見やすいように表示し、ログ出力し、RuntimeException
	 * として送出します。
	 * @param e
	 */
	public static void dispatchException(Throwable e) {
		// Falls back to toString when the throwable has no message, so the box never shows an
		// empty or null text.
		MsgSwt.warn(e.getMessage() != null ? e.getMessage() : e.toString());
		e.printStackTrace();
		// Thrown only after the box is closed and the trace is printed, so the user sees the error
		// first; this method never returns normally.
		throw new ChkConvSwtRuntimeException(e);
	}

	/**
	 * 「はい」か「いいえ」の選択を促すメッセージボックスを表示し、 「はい」のときのみtrueを
	 * 「いいえ」が選択されたときは、falseを返します。
	 * @param message
	 * @return true:はい
	 */
	public static boolean confirm(String message) {
		MessageBox msgbox = new MessageBox(Display.getCurrent()
				.getActiveShell(), SWT.YES | SWT.NO);
		msgbox.setText(Msg.getAppName());
		msgbox.setMessage(message);

		// Any result other than YES gives false.
		if (msgbox.open() == SWT.YES) {
			return true;
		} else {
			return false;
		}

	}

	/**
	 * 削除実行可否を返します。
	 */
	public static boolean isDelete() {
		return MsgSwt.confirm(Msg.getIsDeleteSelectRows());
	}

	public static void warnSelCombo() {
		MsgSwt.warn(Msg.getSelectItem());
	}

	public static void warnInvalidDate() {
		MsgSwt.warn(Msg.getInvalidDateFormat());
	}

	public static boolean isMyTeamWin() {
		return MsgSwt.confirm(Msg.getIsMyteamWin());
	}

	public static boolean isGotoNextSet() {
		return MsgSwt.confirm(Msg.getIsNextSetInput());
	}

	public static void warnNotLicensed() {
		MsgSwt.warn(Msg.getInputLicenseKey());
	}

}
