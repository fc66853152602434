package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamParGameAnalyze;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * チーム, 試合毎の分析 画面
 */
public class AnalayzeTeamParGameSwt extends PBSwt {
	private Table table;
	private Combo teamCombo;
	private Text fromDate;
	private Text toDate;

	static final int COLS = 8;
	static final int COLS_WIDTH = 100;

	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 600;

	private static final String TITLE = Msg.getAnalyzeTeamplayPerGame();

	// メニュー
	private static final String[] MENU_LABELS1 = new String[] { Msg.getMenuOutput() };
	private static final String[][] MENU_LABELS2 = new String[][] { { Msg.getMenuHtml() }, };
	private static final String[][] MENU_CMDS = new String[][] { { "output_html" }, };

	// エントリテーブル
	private static final String TABLE_COLS[] = new String[] { Msg.getId(), Msg.getGameDate(), Msg.getCompeName(), Msg.getGameName(), Msg.getTargetVs(), Msg.getSet(), Msg.getPlay(), Msg.getResult(),
			Msg.getTimes(), Msg.getPercent(), };
	private static final String TABLE_MODEL_COLS[] = new String[] { "gameId", "gameDate", "compeName", "gameName", "vsTeamName", "setNum", "actionName", "actionResultName", "times", "per" };
	private static final int TABLE_COL_WIDTHS[] = new int[] { 30, 80, 80, 70, 70, 70, 80, 80, 50, 30, };

	public AnalayzeTeamParGameSwt() {
		initialize();
	}

	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(COLS);

		createItems();
		createMenu();
	}

	private void createItems() {
		addLabels(COLS);// 最初のスペース

		// 対象チーム
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, 4);
		selectTop(teamCombo);

		// スペース
		addLabels(2);
		//検索条件 試合日
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		fromDate = addTextBox("fromDate");
		addLabel_hvcenter("～");
		toDate = addTextBox("toDate");

		// スペース
		addLabels(1);
		//検索
		addSimpleButton(Msg.getSearchW(), "search");

		// スペース
		addLabels(2);

		createTable();
	}

	private void addLabels(int num) {
		for (int i = 0; i < num; i++) {
			setWidth(addLabel_left(""), COLS_WIDTH);
		}
	}

	/** テーブル作成 */
	private void createTable() {
		if(table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setHeight(table, 400);
			setHorizontalSpan(table, COLS);
		}
	}

	/** テーブル更新 */
	private void updateTable(final TeamParGameAnalyze[] ta) {
		table.removeAll();
		addTable(ta);
	}

	private void addTable(final TeamParGameAnalyze[] ta) {
		DBUtil.modelsToSwtTable(table, DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	/** メニュー作成 */
	private void createMenu() {
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);
	}

	/** html.出力 */
	public void cmdOutput_html() {
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));

		//HTMLにして出力
		DocumentMgr.outputAnalyzeTeamParGame(sShell, team_id, table);
	}

	/** 検索 */
	public void cmdSearch() {
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		//分析
		TeamParGameAnalyze[] ta = ScoreMgr.analyzeSearchTeamPerGameSet(team_id, from_dt, to_dt);

		//画面更新
		updateTable(ta);
	}
}
