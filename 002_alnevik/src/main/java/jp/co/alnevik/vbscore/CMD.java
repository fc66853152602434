package jp.co.alnevik.vbscore;

public final class CMD {
	private CMD(){};

	public final static String ADD = "add";
	public final static String DEL = "del";
	public final static String EDIT = "edit";

	public final static String PLAYER_MANAGE = "player_manage";

	public final static String OK = "ok";
	public final static String EXIT = "exit";

	public final static String SET_COMPLETE = "set_complete";
	public final static String ANALYZE = "analyze";
	public final static String HELP = "help";
	public final static String CANCEL = "cancel";
	public final static String NONE = "none";
	public final static String SEL_CHANGE = "sel_change";
	public final static String NEXT = "next";
	public final static String SEL1ROW = "sel1row";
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
	public static boolean isADD(String cmd){
		return ADD.equals(cmd);
	}
	public static boolean isEdit(String cmd){
		return EDIT.equals(cmd);
	}
	public static boolean isDelete(String cmd){
		return DEL.equals(cmd);
	}
	public static boolean isComboboxChanged(String cmd){
		return "comboBoxChanged".equals(cmd);
	}
	public static boolean isOk(String cmd){
		return OK.equals(cmd);
	}
}
