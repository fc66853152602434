/*
 * Lists stored official games in a table with their teams, status, set score and per-set scores,
 * and lets the user open or delete the selected games. initialize builds the window in a fixed
 * order: shell, grid layout, composite, hint label and table, then the edit/delete menu.
 * updateTable fills the table from one SQL query that joins Game with Team twice, and both cmdEdit
 * and deleteTable call it again at the end so the list matches the database. cmdEdit picks the
 * next screen from the game's status, and deleteTable removes a game together with its sets and
 * their plays.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

/**
 * 試合一覧
 * 公式記録一覧画面
 *
 */
public class GameListSwt extends PBSwt{

	/**
	 * Created once by createComposit; the null check there keeps a second call from adding another
	 * composite.
	 */
	private Composite comp;

	/**
	 * The game list; each row is keyed by game id, which ChkConvSwt reads back for edit and
	 * delete.
	 */
	private Table table;

	static final int WINDOW_WIDTH = 900;
	static final int WINDOW_HEIGTH = 400;

	//画面タイトル
	private static final String TITLE = Msg.getGameList();

	// メニュー
	private static final String[] MENU_LABELS = { Msg.getMenuEdit(),
			Msg.getMenuDel() };

	/**
	 * Index-aligned with MENU_LABELS, so the edit label sends "edit" and the delete label sends
	 * "del"; each string matches a cmd-prefixed method of this class by name.
	 */
	private static final String[] MENU_CMDS = new String[]{
		"edit","del"
	};

	// テーブル
	private static final String[] TABLE_COLS = new String []{
		Msg.getId(),
		Msg.getDate(),
		Msg.getCompeName(),
		Msg.getGameName(),
		Msg.getOwnTeam(),
		Msg.getTargetVs(),
		Msg.getStatus(),
		Msg.getSet(),
		Msg.getSet1(),
		Msg.getSet2(),
		Msg.getSet3(),
		Msg.getSet4(),
		Msg.getSet5()
		};

		/**
		 * Column keys for filling the table, index-aligned with TABLE_COLS and TABLE_COL_WIDTHS
		 * (13 entries each); the two team-name keys and setScore and set1 to set5 are the aliases
		 * produced by the query in updateTable.
		 */
		private static final String[] TABLE_MODEL_COLS = new String []{
			"gameId",
			"gameDate",
			"compeName",
			"gameName",
			"myTeamId_teamName",
			"vsTeamId_teamName",
			"statusName",
			"setScore",
			"set1",
			"set2",
			"set3",
			"set4",
			"set5"
			};

		/**
		 * Pixel widths in the same order as TABLE_COLS, e.g. 30 for the id column and 50 for each
		 * set column.
		 */
		private static final int[] TABLE_COL_WIDTHS = new int []{
				30,
				100,
				100,
				100,
				100,
				80,
				60,
				50,
				50,
				50,
				50,
				50,
				50
		};

	/**
	 * コンストラクタ
	 */
	public GameListSwt(){
		// The whole window, including the first load of the table, is built here.
		initialize();
	}

	/**
	 * 初期化
	 * This method initializes this
	 */
	private void initialize(){
		this.createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		this.setGridLayout(1);
		this.createComposit();
		this.createItems();
		//メニュー
		this.createMenu();
	}

	/**
	 * アイテム構築
	 */
	private void createItems(){

		// Tells the user that double-clicking a row opens that game.
		this.addLabel_left(Msg.getDclickTargetGameRow());
		this.createTable();

	}

	/**
	 * テーブル構築
	 */
	//テーブル作成
	private void createTable(){
		// Guard so the table and its double-click handler are added only once.
		if(table == null){
			table = this.addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS, 200);
			updateTable();
			// Double-clicking a row sends the same "edit" command as the menu, so both paths end
			// in cmdEdit.
			this.setCmdToTableOnDoubleClick(table, "edit");
			this.setHeight(table, 400);
		}
	}

	/** 編集 */
	/**
	 * 選択した試合の状態に応じた画面を開く
	 */
	public void cmdEdit(){

		// Id of the selected row's game, which is loaded next together with its last set for the
		// screen that opens.
		int id = ChkConvSwt.getSelectId(table);

		Game game = (Game)DBManager.findByPrimaryKey(Game.class, id);
		//最終セット取得
		GameSet lastset = ScoreMgr.getLastSet(game.getGameId());

		// 試合状態に応じて開く画面を切り替える
		//ステータスで分岐
		switch(game.getGameStatus()){
		// Preparing and between-set games both go to the set start screen with the last set; a
		// playing game goes to the input screen, and an ended game to the end-of-game screen.
		case Game.STATUS_PREPARE:
			new OfficialGameSetStartSwt(game, lastset).show();
			break;
		case Game.STATUS_PLAYING:
			OfficialGameInputSwt swt = new OfficialGameInputSwt(game, lastset);
			swt.show();
			break;
		case Game.STATUS_BETWEEN_SET:
			new OfficialGameSetStartSwt(game, lastset).show();
			break;
		case Game.STATUS_END:
			new EndGameStartSwt(game).show();
			break;
		}
		// Runs after the chosen screen's show() returns, and also when the status matched no case,
		// so status and scores on the list are refreshed.
		this.updateTable();
	}

	/**
	 * 削除
	 */
	//削除
	public void cmdDel() {
		this.deleteTable();
	}

	/** 削除 */
	/**
	 * 選択した試合とそのセット、プレイを削除
	 */
	private void deleteTable() {
		// Ids are read before the confirm dialog; if the user declines nothing is removed, and an
		// empty selection removes nothing but still refreshes the list.
		int ids[] = ChkConvSwt.getSelectIds(table);
		if (!MsgSwt.isDelete()) {
			return;
		}
		for (int i = 0; i < ids.length; i++) {
			DBManager.removeByPrimaryKey(Game.class, ids[i]);
			// Sets are fetched by game id before they are removed, because their ids are needed to
			// remove the plays that belong to each set.
			GameSet[] gamesets = (GameSet[]) DBManager.findBy(GameSet.class,
					" gameId = " + ids[i]);
			for (int j = 0; j < gamesets.length; j++) {
				DBManager.removeBy(Play.class, " gameSetId = "
						+ gamesets[j].getGameSetId());
			}
			// Sets go last, after all of their plays have been removed.
			DBManager.removeBy(GameSet.class, " gameId = " + ids[i]);
		}
		this.updateTable();
	}

	/**
	 * 一覧を再表示する
	 */
	//テーブルの更新
	private void updateTable(){
		// Clears the old rows so refilling does not duplicate them.
		table.removeAll();
		// setScore counts sets won by each team, e.g. two sets won by the own team and one by the
		// opponent give 2-1; each setN column joins the highest own and opposing result scores
		// stored for that set number with '-', e.g. 25 and 23 give 25-23.
		String sql =
				"select "+
				" gameId,"+
				"myTeamId,"+
				"vsTeamId,"+
		"maxSet,"+
		"place,"+
		"gameName,"+
		"compeName,"+
		"gameDate,"+
		"gameStatus, "+
				// 自チーム
				" MT.teamName myTeamId_teamName,"+
		// 相手チーム
		" VS.teamName vsTeamId_teamName,"+

		" (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = MT.teamId)  + '-' + "+
		" (select count(*) from GameSet S where S.gameId = G.gameId AND S.winTeamId = VS.teamId) setScore,"+

		" '' + " +
		" (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1) + " +
		"  '-'+ " +
		" (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 1) "+
		"  set1,"+

		" '' + " +
		" (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2) + " +
		"  '-'+ " +
		" (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 2) "+
		"  set2,"+

		" '' + " +
		" (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3) + " +
		"  '-'+ " +
		" (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 3) "+
		"  set3,"+

		" '' + " +
		" (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4) + " +
		"  '-'+ " +
		" (select MAX(vsResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 4) "+
		"  set4,"+

		" '' + " +
		" (select MAX(myResultScore) from GameSet S where S.gameId = G.gameId AND S.setNum = 5) + " +
		"  '-'+ " +
		" (select  MAX(vsResultScore ) from GameSet S where S.gameId = G.gameId AND S.setNum = 5) "+
		"  set5"+

		" from  Game G, Team MT, Team VS"+
		" where G.myTeamId = MT.teamId AND G.vsTeamId = VS.teamId"+
		" ";

		// Fills the table from the query, mapping result columns by TABLE_MODEL_COLS into
		// GameTeams rows built from Game and Team.
		DBManager.findByAllToSwtTable(table, GameTeams.class, sql, TABLE_MODEL_COLS, new Class[]{Game.class, Team.class});
	}

	//共通コントロールを作成
	private void createComposit(){
		// Same guard idea as createTable: build only on first call.
		if(comp == null){
			comp = this.createNRow1ColComposit();
		}
	}

	/**
	 * メニュー作成。
	 */
	//メニュー作成
	private void createMenu(){
		// One flat menu whose labels and commands pair by index.
		this.create1LayerMenu(MENU_LABELS, MENU_CMDS);
	}


}
