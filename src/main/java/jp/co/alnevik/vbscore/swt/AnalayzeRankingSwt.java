/*
 * Builds the player ranking window, which has the same team, date range and search controls as the
 * per-player analysis window, laid out in a 10-column grid. createTable reads every RankingDef
 * once and builds one order column followed by a name column and a count/rate column per ranking.
 * cmdSearch gets one PlayerRanking array per ranking from ScoreMgr and refreshes the games table.
 * createTableData then reshapes the arrays into fixed 20-row string data before the table is
 * refilled. cmdOutput_html passes the team and both tables to DocumentMgr.
 */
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

/**
 * プレイランキング
 *
 * 一覧Swt
 */
public class AnalayzeRankingSwt extends PBSwt {

	// --------------------------------------------------------------
	// SWT

	/** 一覧 */
	private Table table;

	/** 対象チーム */
	private Combo teamCombo;

	/** 対象期間 */
	private Text fromDate;

	private Text toDate;

	/** 検索結果試合一覧 */
	private GameMiniTableComposit gameTable;

	// --------------------------------------------------------------

	/** コンポーネントのカラム数 */
	static final int COLS = 10;
	static final int COLS_WIDTH = 80;
	/** ウィンドウのサイズ */
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 700;

	// --------------------------------------------------------------
	// final

	/** タイトル */
	private static final String TITLE = Msg.getPlayRanking();

	/** メニューラベル */
	private static final String[] MENU_LABELS1 = {
		Msg.getMenuOutput()
	};

	private static final String[][] MENU_LABELS2 = {{
		Msg.getMenuHtml()
	}};

	private static final String[][] MENU_CMDS = {{
		"output_html"
	}};

	// --------------------------------------------------------------

	/** コンストラクタ */
	public AnalayzeRankingSwt() {
		initialize();
	}


	/** 初期化 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(COLS);
		createItems();
		createMenu();
	}

	/**
	 * アイテム作成
	 */
	private void createItems() {

		addLabels(COLS, COLS_WIDTH);

		// チーム選択
		// 対象チーム
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, COLS - 4);
		selectTop(teamCombo);

		addLabels(2, COLS_WIDTH);

		// 日付選択
		// 対象期間
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		fromDate = addTextBox("fromDate");
		addSimpleButton(Msg.getSelect(), "date_from");
		addLabel_hvcenter(Msg.getChilda());
		toDate = addTextBox("toDate");
		addSimpleButton(Msg.getSelect(), "date_to");

		addLabels(1, COLS_WIDTH);

		// 検索ボタン
		addSimpleButton(Msg.getSearchW(), "search");

		addLabels(2, COLS_WIDTH);

		// 試合選択テーブル
		// 対象の試合一覧
		createGameTable();

		// データテーブル
		// 一覧テーブル
		createTable();

	}

	public void cmdDate_from() {
		showDateSelector(fromDate);
	}
	public void cmdDate_to() {
		showDateSelector(toDate);
	}


	/**
	 * 対象の試合一覧コンポジット生成
	 */
	private void createGameTable() {
		if (gameTable == null) {
			gameTable = new GameMiniTableComposit(sShell, COLS, false);
		}
	}

	/**
	 * テーブル作成
	 * ランキング定義ごとに「名前」「回数/率」の2列を持つテーブルを作成する。
	 */
	private void createTable() {

		if (this.table == null) {

			// テーブルカラム作成
			RankingDef[] rd = (RankingDef[]) DBCacheManager.findByAll(RankingDef.class);
			// The table gets 1 + 2 × n columns. With the five seeded rankings that is 11: the
			// order column, then a name column and a count/rate column for each ranking.
			String[] table_cols = new String[rd.length * 2 + 1];

			// カラムラベル決定
			table_cols[0] = Msg.getOrder();
			for (int i = 0; i < rd.length; i++) {
				table_cols[i * 2 + 1] = rd[i].getRankingName();
				table_cols[i * 2 + 2] = Msg.getCountOrPercent();
			}

			// カラム幅決定
			int[] table_col_width = new int[table_cols.length];
			table_col_width[0] = 30;
			// i steps 1, 3, 5, …, and the column count is always odd, so i+1 never passes the end
			// of the array. Each name column is 100 wide and each count/rate column 60.
			for (int i = 1; i < table_col_width.length; i+=2) {
				table_col_width[i] = 100;
				table_col_width[i+1] = 60;
			}

			// The table is built only on the first call, so rankings added later appear only in a
			// newly opened window.
			this.table = this.addSimpleTable(table_cols, table_col_width, 200);
			setHeight(this.table, 300);
			setHorizontalSpan(this.table, COLS);
		}
	}



	/**
	 * テーブル表示更新
	 */
	private void updateTable(final PlayerRanking[][] ta) {

		// 一旦全消し
		this.table.removeAll();
		this.addTable(ta);
	}

	/**
	 * テーブル表示
	 */
	private void addTable(PlayerRanking[][] ta) {
		DBUtil.modelsToSwtTable(this.table, createTableData(ta));
	}

	/**
	 * ランキング用Modelをテーブルに合わせて整形
	 */
	private String[][] createTableData(final PlayerRanking[][] ta) {

		// テーブルテータ
		String[][] datas =
			StringArrayFactory.createEmptyString(20, ta.length * 2 + 1);

		// 各ランキング
		int i = 0;
		// Ranking j fills columns j*2+1 and j*2+2. These fall under the j-th header only if ta
		// lists rankings in the same order as the RankingDef cache.
		for (int j = 0; j < ta.length; j++){

			// 選手ごと
			for (int k = 0; k < ta[j].length && i + k < datas.length; k++){

				PlayerRanking r = ta[j][k];
				datas[i + k][j * 2 + 1] = r.getName();
				// Each cell holds times, a slash and pser, for example 12/0.4.
				datas[i + k][j * 2 + 2] =
					new StringBuilder(String.valueOf(r.getTimes())).append("/").append(r.getPser()).toString();
			}
		}

		// 順位
		// 結果が無い場合は順位列を埋めない
		if (ta.length > 0 && ta[0].length > 0) {
			// Counts all players of the team that the first listed player belongs to. The subquery
			// finds that team through ta[0][0]'s player id.
			int player_num =
				DBManager.countBy(Player.class, 
						new StringBuilder(" teamId = ")
						.append("(select teamID from Player where playerId = ")
						.append(ta[0][0].getPlayerId())
						.append(")")
						.toString());
			// Ranks are written from 1 up to that team's size, capped at 20 rows. A 12-player team
			// gets order labels in rows 0 to 11, even where a ranking column lists fewer players.
			for (int j = 0; j < player_num && j < datas.length; j++) {
				datas[j][0] = (j + 1) + Msg.getPos();
			}
			return datas;

		} else {
			return datas;
		}

	}


	/** メニュー生成 */
	private void createMenu() {
		create2LayerMenu(MENU_LABELS1, MENU_LABELS2, MENU_CMDS);
	}

	// --------------------------------------------------------------
	// event
	//	HTML出力ボタン押下
	public void cmdOutput_html() {

		int team_id = Integer.parseInt(
				ChkConvSwt.getSelectObjectPK(teamCombo));

		DocumentMgr.outputAnalyzeRanking(sShell, team_id, table, gameTable.getTable());
	}
	public void cmdOutput_open_document() {

	}


	public void cmdSel_change() {

	}

	//	検索ボタン押下
	public void cmdSearch() {

		// 対象取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));

		Date from_dt = ChkConvSwt.getDate(fromDate.getText());

		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		// 検索
		PlayerRanking[][] ta = ScoreMgr.analyzePlayerRanking(team_id, from_dt, to_dt);

		// 対象の試合一覧更新
		gameTable.updateByDate(team_id, from_dt, to_dt);

		// テーブル更新
		updateTable(ta);

		// The check runs after updateByDate, so it reflects the games in the newly searched date
		// range.
		if (gameTable.getTable().getItemCount() == 0) { // 対象の試合なし (ta は RankingDef 毎で空にならない)
			MsgSwt.warn(Msg.getEmptySearchResult());
		}
	}

	// --------------------------------------------------------------
}
