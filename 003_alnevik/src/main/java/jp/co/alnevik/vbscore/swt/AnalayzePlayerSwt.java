package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamAnalyze;
import jp.co.alnevik.vbscore.swt.parts.GameMiniTableComposit;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * プレイヤー別分析
 *
 */
public class AnalayzePlayerSwt extends PBSwt {

	private Table table;
	private Combo teamCombo;
	private Text fromDate;
	private Text toDate;
	private GameMiniTableComposit gameTable;

	static final int COLS = 8;
	static final int COLS_WIDTH = 80;
	static final int WINDOW_WIDTH = 640;
	static final int WINDOW_HEIGTH = 700;

	private static final String TITLE = Msg.getAnalyzePlayPerPlayer();
	private static final String[] MENU_LABELS1 = new String[] {
		Msg.getMenuOutput(),
	};
	private static final String[][] MENU_LABELS2
		= new String[][] {{Msg.getMenuHtml()}};

	private static final String[][] MENU_CMDS = new String[][] {
		{"output_html"}};

	private static final String[] TABLE_COLS
			= new String[] {Msg.getFullname(), Msg.getPlay(),
			Msg.getResult(), Msg.getTimes(), Msg.getPercent()};
	private static final String[] TABLE_MODEL_COLS
			= new String[] {"name", "actionName",
			"actionResultName", "times", "per"};
	private static final int[] TABLE_COL_WIDTHS
			= new int[] {80, 80, 100, 60, 30};


	public AnalayzePlayerSwt() {
		
		initialize();
	}

	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(COLS);
		createItems();
		createMenu();
	}

	private void createItems() {

		addLabels(COLS);

		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, 4);
		selectTop(teamCombo);
		
		addLabels(2);

		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		fromDate = addTextBox("fromDate");
		addLabel_hvcenter("\uff5e");
		toDate = addTextBox("toDate");

		addLabels(1);
		addSimpleButton(Msg.getSearchW(), "search");
		addLabels(2);

		createGameTable();

		createTable();
	}

	private void createGameTable() {
		if (gameTable == null) {
			gameTable = new GameMiniTableComposit(sShell);
			setHorizontalSpan(gameTable, COLS);
		}
	}

	private void addLabels(int num) {
		for (int i = 0; i < num; i++) {
			setWidth(addLabel_left(""), COLS_WIDTH);
		}
	}

	private void createTable() {
		if (table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setHeight(table, 300);
			setHorizontalSpan(table, 8);
		}
	}

	private void updateTable(TeamAnalyze[] ta) {

		table.removeAll();

		addTable(ta);
	}

	private void addTable(TeamAnalyze[] ta) {
		DBUtil.modelsToSwtTable(table, DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));
	}

	private void createMenu() {
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);
	}

	public void cmdOutput_html() {

		int team_id = Integer.parseInt(
				ChkConvSwt.getSelectObjectPK(teamCombo));

		DocumentMgr.outputAnalyzePlayer(sShell, team_id, table, gameTable.getTable());
	}

	public void cmdSearch() {

		int team_id = Integer.parseInt(
				ChkConvSwt.getSelectObjectPK(teamCombo));
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		TeamAnalyze[] ta = ScoreMgr.analayzeSearchPlayers(team_id, from_dt, to_dt);

		gameTable.updateByDate(from_dt, to_dt);

		updateTable(ta);
	}
}
