package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.StringArrayFactory;
import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.parts.GameMiniTableComposit;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

public class AnalayzeRankingSwt extends PBSwt {

	private Table table;

	private Combo teamCombo;

	private Text fromDate;

	private Text toDate;

	private GameMiniTableComposit gameTable;

	static final int COLS = 10;
	static final int COLS_WIDTH = 80;
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 700;

	private static final String TITLE = Msg.getPlayRanking();

	private static final String[] MENU_LABELS1 = {
		Msg.getMenuOutput()
	};

	private static final String[][] MENU_LABELS2 = {{
		Msg.getMenuHtml()
	}};

	private static final String[][] MENU_CMDS = {{
		"output_html"
	}};


	public AnalayzeRankingSwt() {
		initialize();
	}


	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(COLS);
		createItems();
		createMenu();
	}

	private void createItems() {

		addLabels(COLS, COLS_WIDTH);

		// チーム選択
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, COLS - 4);
		selectTop(teamCombo);

		addLabels(2, COLS_WIDTH);

		// 日付選択
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		fromDate = addTextBox("fromDate");
		addSimpleButton(Msg.getSelect(), "date_from");
		addLabel_hvcenter(Msg.getChilda());
		toDate = addTextBox("toDate");
		addSimpleButton(Msg.getSelect(), "date_to");

		addLabels(1, COLS_WIDTH);

		addSimpleButton(Msg.getSearchW(), "search");

		addLabels(2, COLS_WIDTH);

		// 試合選択テーブル
		createGameTable();

		// データテーブル
		createTable();

	}

	public void cmdDate_from() {
		showDateSelector(fromDate);
	}
	public void cmdDate_to() {
		showDateSelector(toDate);
	}


	private void createGameTable() {
		if (gameTable == null) {
			gameTable = new GameMiniTableComposit(sShell, COLS, false);
		}
	}

	/**
	 * ランキング定義ごとに「名前」「回数/率」の2列を持つテーブルを作成する。
	 */
	private void createTable() {
		if (table == null) {

			RankingDef[] rd = (RankingDef[])DBCacheManager.findByAll(RankingDef.class);

			String[] table_cols = new String[rd.length * 2 + 1];
			table_cols[0] = Msg.getOrder();
			for (int i = 0; i < rd.length; i++) {
				table_cols[(i * 2) + 1] = rd[i].getRankingName();
				table_cols[(i * 2) + 2] = Msg.getCountOrPercent();
			}

			int[] table_col_width = new int[table_cols.length];
			table_col_width[0] = 30;
			for (int i = 1; i < table_col_width.length; i+=2) {
				table_col_width[i    ] = 100;
				table_col_width[i + 1] = 60;
			}

			table = addSimpleTable(table_cols, table_col_width, 200);
			setHeight(table, 300);
			setHorizontalSpan(table, COLS);
		}
	}



	private void updateTable(PlayerRanking[][] ta) {
		this.table.removeAll();
		addTable(ta);
	}

	private void addTable(PlayerRanking[][] ta) {
		DBUtil.modelsToSwtTable(this.table, createTableData(ta));
	}

	private String[][] createTableData(PlayerRanking[][] ta) {

		String[][] datas = StringArrayFactory.createEmptyString(20, ta.length * 2 + 1);


		int i = 0;
		for (int j = 0; j < ta.length; j++) {
			for (int k = 0; k < ta[j].length; k++) {
				PlayerRanking r = ta[j][k];
				datas[i + k][(j * 2) +  1] = r.getName();
				datas[i + k][(j * 2) +  2] = r.getTimes() + "/" + r.getPser();
			}
		}


		if (ta.length > 1 && ta[0].length > 0) {
			int player_num = DBManager.countBy(Player.class,
				" teamId = (select teamID from Player where playerId = " + ta[0][0].getPlayerId() + ")");
			for (int j = 0; j < player_num; j++) {
				datas[j][0] = (j + 1) + Msg.getPos();
			}
		} else {
			return datas;
		}

		return datas;
	}


	private void createMenu() {
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);
	}

	public void cmdOutput_html() {
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		DocumentMgr.outputAnalyzeRanking(sShell, team_id, table, gameTable.getTable());
	}
	public void cmdOutput_open_document() {

	}


	public void cmdSel_change() {

	}

	public void cmdSearch() {

		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));

		Date from_dt = ChkConvSwt.getDate(fromDate.getText());

		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		PlayerRanking[][] ta = ScoreMgr.analyzePlayerRanking(team_id, from_dt, to_dt);

		gameTable.updateByDate(team_id, from_dt, to_dt);

		updateTable(ta);

		if (ta.length == 0) {
			MsgSwt.warn(Msg.getEmptySearchResult());
		}
	}
}
