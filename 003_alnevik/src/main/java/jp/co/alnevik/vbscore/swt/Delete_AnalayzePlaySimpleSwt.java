package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamAnalyze;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * プレー分析( 簡易 )
 */
public class Delete_AnalayzePlaySimpleSwt extends PBSwt {
	private Table table;
	private Combo teamCombo;
	private Text fromDate;
	private Text toDate;

	static final int COLS = 8;
	static final int COLS_WIDTH = 70;

	static final int WINDOW_WIDTH = 560;
	static final int WINDOW_HEIGTH = 400;

	private static final String TITLE = "プレー分析(簡易)";

	// メニュー
	private static final String[] MENU_LABELS = new String[]{ "出力(&O)　" };
	private static final String[] MENU_CMDS = new String[]{ "output" };

	// エントリテーブル
	private static final String TABLE_COLS[] = new String[]{ "選手", "プレー", "結果", "回数", "%", "%(個人)" };
	private static final String TABLE_MODEL_COLS[] = new String[]{ "name", "actionName", "actionResultName", "times", "per", "pper" };
	private static final int TABLE_COL_WIDTHS[] = new int[]{ 50, 80, 100, 50, 40, 40, };

	public Delete_AnalayzePlaySimpleSwt() {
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
		setHorizontalSpan(addLabel_right("対象チーム"), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, 4);
		selectTop(teamCombo);

		// スペース
		addLabels(2);
		//検索条件 試合日
		setHorizontalSpan(addLabel_right("対象試合日(期間)"), 2);
		fromDate = addTextBox("fromDate");
		addLabel_hvcenter("～");
		toDate = addTextBox("toDate");

		// スペース
		addLabels(1);
		//検索
		addSimpleButton(" 検索 ", "search");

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
			setHeight(table, 200);
			setHorizontalSpan(table, COLS);
		}
	}

	/** テーブル更新 */
	private void updateTable(final TeamAnalyze[] ta) {
		table.removeAll();
		DBUtil.modelsToSwtTable(table, DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	/** テーブル更新 */
	private void addTable(final TeamAnalyze[] ta) {
		DBUtil.modelsToSwtTable(table, DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	/** メニュー作成 */
	private void createMenu() {
		create1LayerMenu(MENU_LABELS, MENU_CMDS);
	}

	/** 出力 */
	public void cmdOutput() {
	}

	/** 検索 */
	public void cmdSearch() {
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		//分析
		TeamAnalyze[] ta = ScoreMgr.analayzeSearchTeam(team_id, from_dt, to_dt);
		TeamAnalyze[] pa = ScoreMgr.analayzeSearchPlayers(team_id, from_dt, to_dt);

		//画面更新
		updateTable(ta);
		addTable(pa);
	}
}
