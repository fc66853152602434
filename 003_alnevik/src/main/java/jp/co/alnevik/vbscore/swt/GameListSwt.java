package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.MsgSwt;
import jp.co.alnevik.vbscore.Msg;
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
 *
 */
public class GameListSwt extends PBSwt {
	private Composite comp;

	private Table table;

	static final int WINDOW_WIDTH = 600;
	static final int WINDOW_HEIGTH = 400;

	//画面タイトル
	private static final String TITLE = Msg.getGameList();

	// メニュー
	private static final String[] MENU_LABELS = new String[] { Msg.getMenuEdit(), Msg.getMenuDel() };
	private static final String[] MENU_CMDS = new String[] { "edit", "del" };

	// テーブル
	private static final String TABLE_COLS[] = new String[] { Msg.getId(), Msg.getDate(), Msg.getCompeName(), Msg.getGameName(), Msg.getOwnTeam(), Msg.getTargetVs(), Msg.getStatus(), };
	private static final String TABLE_MODEL_COLS[] = new String[] { "gameId", "gameDate", "compeName", "gameName", "myTeamId_teamName", "vsTeamId_teamName", "statusName" };
	private static final int TABLE_COL_WIDTHS[] = new int[] { 30, 100, 100, 100, 100, 80, 60, };

	public GameListSwt() {
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(1);

		createComposit();
		createItems();

		//メニュー
		createMenu();
	}

	private void createItems() {
		createTable();
	}

	//テーブル作成
	private void createTable() {
		if(table == null) {
			table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
			updateTable();
			setCmdToTableOnDoubleClick(table, "edit");
			setHeight(table, 400);
		}
	}

	/** 編集 */
	public void cmdEdit() {
		int id = ChkConvSwt.getSelectId(table);
		Game game = (Game) DBManager.findByPrimaryKey(Game.class, id);
		GameSet lastset = ScoreMgr.getLastSet(game.getGameId()); //最終セット取得

		//ステータスで分岐
		switch(game.getGameStatus()) {
		case 0:
			new OfficialGameSetStartSwt(game, lastset).show();
			break;
		case 1:
			new OfficialGameInputSwt(game, lastset).show();
			break;
		case 2:
			new OfficialGameSetStartSwt(game, lastset).show();
			break;
		default:
			break;
		}

		updateTable();
	}

	//削除
	public void cmdDel() {
		deleteTable();
	}

	/** 削除 */
	private void deleteTable() {
		int[] ids = ChkConvSwt.getSelectIds(table);

		if (MsgSwt.isDelete()) {
			for (int i=0; i<ids.length; i++) {
				DBManager.removeByPrimaryKey(Game.class, ids[i]);

				GameSet[] gamesets = (GameSet[])DBManager.findBy(GameSet.class, " gameId = " + ids[i]);
				for (int j=0; j<gamesets.length; j++) {
					DBManager.removeBy(Play.class, " gameSetId = " + gamesets[j].getGameSetId());
				}
				DBManager.removeBy(GameSet.class, " gameId = " + ids[i]);
			}
			updateTable();
		}
	}

	//テーブルの更新
	private void updateTable() {
		table.removeAll();
		DBManager.findByAllToSwtTable(table, GameTeams.class, "select  gameId,myTeamId,vsTeamId,maxSet,place,gameName,compeName,gameDate,gameStatus, MT.teamName myTeamId_teamName, VS.teamName vsTeamId_teamName from  Game G, Team MT, Team VS where G.myTeamId = MT.teamId AND G.vsTeamId = VS.teamId ", TABLE_MODEL_COLS,
				new Class[]{Game.class, Team.class});
	}

	//共通コントロールを作成
	private void createComposit() {
		if(comp == null) {
			comp = createNRow1ColComposit();
		}
	}

	//メニュー作成
	private void createMenu() {
		create1LayerMenu(MENU_LABELS, MENU_CMDS);
	}
}
