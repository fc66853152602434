package jp.co.alnevik.vbscore;

/**
 * ユーザーが外部から指示出来る命令を定義します。
 */
public final class CMD {
	private CMD() {
	}

	public static final String ADD = "add";
	public static final String DEL = "del";
	public static final String EDIT = "edit";
	public static final String PLAYER_MANAGE = "player_manage";
	public static final String OK = "ok";
	public static final String EXIT = "exit";
	public static final String SET_COMPLETE = "set_complete";
	public static final String ANALYZE = "analyze";
	public static final String HELP = "help";
	public static final String CANCEL = "cancel";
	public static final String NONE = "none";
	public static final String SEL_CHANGE = "sel_change";
	public static final String NEXT = "next";
	public static final String SEL1ROW = "sel1row";
	public static final String BACK = "back";
	public static final String PLAY1 = "play1";
	public static final String SEL_ACTION = "sel_action";
	public static final String SEL_PLAYER = "sel_player";
	public static final String CHANGE_PLAYER = "change_player";
	public static final String OUTPUT = "output";
	public static final String SEARCH = "search";
	public static final String OUTPUT_HTML = "output_html";
	public static final String OUTPUT_OPEN_DOCUMENT = "output_open_document";
	public static final String SUBMIT = "submit";

	public static boolean isADD(String cmd) {
		return ADD.equals(cmd);
	}

	public static boolean isEdit(String cmd) {
		return EDIT.equals(cmd);
	}

	public static boolean isDelete(String cmd) {
		return DEL.equals(cmd);
	}

	/**
	 * コンボボックスの値が変更されたとき
	 * @param cmd
	 * @return
	 */
	public static boolean isComboboxChanged(String cmd) {
		return "comboBoxChanged".equals(cmd);
	}

	public static boolean isOk(String cmd) {
		return OK.equals(cmd);
	}

}
