/*
 * Shows a window that lists a team's play analysis per game, without a set breakdown, filtered by
 * a date range. The constructor builds the shell, an 8-column grid with the team combo and date
 * inputs, a 9-column results table and an Output > Html menu. A search reads the selected team and
 * both dates, calls ScoreMgr.analyzeSearchTeamPerGame and replaces the table rows with the result.
 * The table arrays are parallel: header i, model property i and width i form one column. For
 * example, index 4 shows vsTeamName under TargetVs at 70 pixels, and the widths add up to 570.
 * HTML output sends the selected team id and the current table to DocumentMgr.
 */
package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.DocumentMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.model.TeamParGameAnalyze;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * (概要)チームのプレー内容を試合ごとに分析する画面<br>
 * チーム, 試合毎の分析 画面
 * 一覧Swt
 */
public class AnalayzeTeamParGameSwt extends PBSwt {

	// --------------------------------------------------------------
	// SWT

	// 画面項目インスタンス
	/** 一覧 */
	private Table table;
	/** 対象チーム */
	private Combo teamCombo;
	/** 対象期間 */
	private Text fromDate;
	/**
	 * Paired with fromDate. The two boxes bound the game-date range that analyzeSearch passes to
	 * ScoreMgr.
	 */
	private Text toDate;

	// --------------------------------------------------------------

	//
	// テーブル定義
	//
	/** コンポーネントのカラム数 */
	static final int COLS = 8;
	/**
	 * Not read anywhere in this class, which lays out by COLS and the per-column widths.
	 */
	static final int COLS_WIDTH = 100;
	// 画面サイズ
	/** ウィンドウのサイズ */
	static final int WINDOW_WIDTH = 800;
	static final int WINDOW_HEIGTH = 600;
	//
	// 画面固有HTML等メッセージ定義
	//
	// --------------------------------------------------------------
	// final

	// タイトル
	/** タイトル */
	private static final String TITLE = Msg.getAnalyzeTeamplayPerGame();

	/** メニューラベル */
	/**
	 * メニュー名定義<br>
	 */
	// メニュー
	private static final String[] MENU_LABELS1;
	private static final String[][] MENU_LABELS2;
	private static final String[][] MENU_CMDS;
	static {
		// Single top-level Output menu. MENU_LABELS2[0] holds its sub-items, and MENU_CMDS[0]
		// holds their commands at the same positions.
		MENU_LABELS1 = new String[]{
				Msg.getMenuOutput(), // 出力
		};
		MENU_LABELS2 = new String[][]{
				{
					Msg.getMenuHtml(), // Html形式
				}
		};
		// The Html item carries the command "output_html", which has the same name as the
		// cmdOutput_html handler below.
		MENU_CMDS = new String[][]{
				{
					"output_html", // Html
				}
		};
	}

	// エントリテーブル
	/** テーブルカラムラベル */
	private static final String[] TABLE_COLS = new String[]{
		Msg.getId(),
		Msg.getGameDate(),
		Msg.getCompeName(),
		Msg.getGameName(),
		Msg.getTargetVs(),
		Msg.getPlay(),
		Msg.getResult(),
		Msg.getTimes(),
		Msg.getPercent()		
	};

	/** テーブルカラム対応model */
	private static final String[] TABLE_MODEL_COLS = new String[]{
		"gameId",
		"gameDate",
		"compeName",
		"gameName",
		"vsTeamName",
		"actionName",
		"actionResultName",
		"times",
		"per"
	};

	/** テーブルカラム幅 */
	private static final int[] TABLE_COL_WIDTHS = new int[]{
		30,
		80,
		80,		
		70,
		70,
		80,
		80,
		50,
		30,
	};

	// --------------------------------------------------------------

	/** コンストラクタ */
	/**
	 * コンストラクタ。<br>
	 */
	public AnalayzeTeamParGameSwt() {
		super();

		// initialize runs inside the constructor, so the table already exists when the constructor
		// returns, and updateTable depends on that.
		initialize();
	}

	/** 初期化 */
	/**
	 * イニシャライズ<br>
	 */
	private void initialize() {

		// shellの作成
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);

		// GridLayoutの設定
		setGridLayout(COLS);

		// コンボボックス、チェックボックスなどのID、画面項目作成
		createItems();

		// メニュー生成
		createMenu();
	}

	/**
	 * 各種アイテム生成<br>
	 * アイテム作成
	 */
	@SuppressWarnings("unchecked")
	private void createItems() {
	

		// A row of COLS filler cells leaves the first grid row blank.
		addLabels(COLS);// 最初のスペース

		// 対象チーム
		setHorizontalSpan(addLabel_right(Msg.getTargetTeam()), 2);

		// The label spans 2 and the combo 4. With addLabels(2) below, the team row fills exactly 8
		// cells.
		teamCombo = addComboBoxByModel(Team.class, "teamName", "sel_change");
		setHorizontalSpan(teamCombo, 4);
		// Selecting the first team up front gives search and HTML output a key to parse.
		selectTop(teamCombo);

		// スペース
		addLabels(2);

		// 対象試合日の範囲
		// 対象期間
		//検索条件 試合日
		setHorizontalSpan(addLabel_right(Msg.getTargetGameDateSpan()), 2);
		// The date controls take 2+1+1+1+1+1 = 7 cells.
		fromDate = addTextBox("fromDate");
		addSimpleButton(Msg.getSelect(), "date_from");
		
		addLabel_hvcenter(Msg.getChilda());
		toDate = addTextBox("toDate");
		// Unlike the per-set screen, no filler comes before the search button, so the button takes
		// the eighth cell of the date row. The filler after it then starts a new row.
		addSimpleButton(Msg.getSelect(), "date_to");
		
		// 検索ボタン
		//検索
		addSimpleButton(Msg.getSearchW(), "search");

		// スペース
		addLabels(1);

		// 表の作成
		// 一覧テーブル
		createTable();
	}
	/**
	 * (概要)日付選択イベントを処理します。<br>
	 */
	public void cmdDate_from() {

		// Passes the from box to showDateSelector; analyzeSearch reads the text back through
		// ChkConvSwt.getDate.
		showDateSelector(fromDate);
	}

	/**
	 * (概要)日付選択イベントを処理します。<br>
	 */
	public void cmdDate_to() {

		showDateSelector(toDate);
	}

	/** テーブル作成 */
	/**
	 * 表の作成<br>
	 * tableがnullの場合のみ作成<br>
	 * 
	 * テーブル作成
	 */
	private void createTable() {

		// tableがnullの場合のみ作成
		if (this.table == null) {

			// The guard ensures the table is built only once. It spans all 8 columns, and since
			// one cell of the current row is already taken by the filler, it moves to a row of its
			// own.
			this.table = this.addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS,200);
			setHeight(this.table, 400);
			setHorizontalSpan(this.table, COLS);
		}
	}

	/** テーブル更新 */
	/**
	 * 表の再作成<br>
	 * 
	 * テーブル表示更新
	 */
	private void updateTable(final TeamParGameAnalyze[] ta) {

		// 表内容クリア
		// 一旦全消し
		this.table.removeAll();
		
		// 表更新処理を実行
		this.addTable(ta);
	}
	
	/**
	 * 表の作成<br>
	 * 
	 * テーブル表示
	 */
	private void addTable(final TeamParGameAnalyze[] ta) {

		// 表作成
		DBUtil.modelsToSwtTable(this.table,
			DBUtil.modelsToStrings(ta, TABLE_MODEL_COLS));

	}

	/** メニュー生成 */
	/** メニュー作成 */
	/**
	 * メニューを生成します。<br>
	 * 
	 */
	private void createMenu() {
		// メニューを作成
		this.create2LayerMenu(MENU_LABELS1,	MENU_LABELS2, MENU_CMDS);
	}

	// --------------------------------------------------------------
	// event

	
	/** html.出力 */
	/**
	 * (概要)Htmlを出力します。<br>
	 */
	//	HTML出力ボタン押下
	public void cmdOutput_html() {
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));

		//HTMLにして出力
		DocumentMgr.outputAnalyzeTeamParGame(sShell, team_id, table);
	}





	
	/** 検索 */
	/**
	 * (概要)検索処理を行います。<br>
	 * 
	 */
	//	検索ボタン押下
	public void cmdSearch() {

		// Teamに一致するゲーム日、大会ゲームのリストを取得
		TeamParGameAnalyze[] ta = analyzeSearch();
		
		// 表の再作成
		// テーブル更新
		//画面更新
		updateTable(ta);
		
		// The rows are removed before this check, so an empty result leaves an empty table as well
		// as showing the warning.
		if (ta.length == 0) {
			// 検索結果なしを通知
			MsgSwt.warn(Msg.getEmptySearchResult());
		}

	}

	/**
	 * (概要)分析検索処理を行います。<br>
	 * 画面で選択したチームと日付範囲で分析結果を取得します。<br>
	 * 
	 */
	private TeamParGameAnalyze[] analyzeSearch() {

		// 選択中のcodeを取得
		// 対象取得
		//画面から値を取得
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
		
		// 日付取得
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		// Both dates come from the raw box text, so ChkConvSwt.getDate and ScoreMgr decide what an
		// empty box means.
		Date to_dt = ChkConvSwt.getDate(toDate.getText());
		
		// Teamに一致するゲーム日、大会ゲームのリストを取得
		// 検索
		//分析
		TeamParGameAnalyze[] ta = ScoreMgr.analyzeSearchTeamPerGame(team_id, from_dt, to_dt);

		// cmdSearch fills the table from this array and checks its length for the empty-result
		// warning.
		return ta;
	}
	/**
	 * (概要)ヒストグラムを出力します<br>
	 */
	public void cmdOutput_histgraph() {

		// 選択アイテムの取得
		this.analyzeSearch();

	}

	// --------------------------------------------------------------

}
