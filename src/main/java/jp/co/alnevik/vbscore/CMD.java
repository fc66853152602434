/*
 * Defines the command keywords that identify control-panel buttons and user-issued commands as
 * plain string constants, plus static helpers that test a received command string against some of
 * them. The class cannot be instantiated and holds no state.
 */
package jp.co.alnevik.vbscore;

/**
 * COMMANDタイプ<br>
 * <br>
 * Buttonのコンパネパネル上の識別用キーワードです。
 * ユーザーが外部から指示出来る命令を定義します。
 */
public final class CMD {

	// utility class
	private CMD() {
	}

	/**
	 * Commands are matched with equals, so a received string must match the value exactly, case
	 * included.
	 */
	public static final String ADD = "add";
	public static final String DEL = "del";
	public static final String EDIT = "edit";

	/** 選手管理画面オープン */
	public static final String PLAYER_MANAGE = "player_manage";

	public static final String OK = "ok";
	public static final String EXIT = "exit";
	public static final String SET_COMPLETE = "set_complete";
	public static final String ANALYZE = "analyze";
	public static final String HELP = "help";
	public static final String CANCEL = "cancel";
	/**
	 * Distinct from null: the is* helpers return false for null, but NONE is a real value callers
	 * can pass.
	 */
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
	public static final String SEL_CHANGE_TEAM_COMBO = "sel_change_team_combo";
	public static final String SEL_CHANGE_RANKING_TYPE = "sel_change_ranking_type";
	public static final String OUTPUT_PIEGRAPH = "output_piegraph";
	public static final String OUTPUT_HISTGRAPH = "output_histgraph";
	public static final String SEL_ALL = "sel_all";
	public static final String SEL_CLEAR = "sel_clear";
	public static final String OUTPUT_BARGRAPH = "output_bargraph";
	public static final String DATE_FROM = "date_from";
	public static final String DATE_TO = "date_to";

	/**
	 * Calling equals on the constant rather than on c makes a null command return false instead of
	 * throwing, and the other helpers use the same pattern.
	 */
	public static boolean isADD(String c) {
		return ADD.equals(c);
	}

	public static boolean isEdit(String c) {
		return EDIT.equals(c);
	}

	public static boolean isDelete(String c) {
		return DEL.equals(c);
	}

	/**
	 * コンボボックスの値が変更されたとき
	 * @param c
	 * @return
	 */
	public static boolean isComboboxChanged(String c) {
		// Compared against a literal that is not declared among the constants above, so no CMD
		// value satisfies this check.
		return "comboBoxChanged".equals(c);
	}

	public static boolean isOk(String c) {
		return OK.equals(c);
	}
}
