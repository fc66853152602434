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
 * 公式記録一覧画面
 * 
 */
public class GameListSwt extends PBSwt {

    private Composite comp;

    private Table table;

    static final int WINDOW_WIDTH = 600;

    static final int WINDOW_HEIGTH = 400;

    private static final String TITLE = Msg.getGameList();

    private static final String[] MENU_LABELS = { Msg.getMenuEdit(),
            Msg.getMenuDel() };

    private static final String[] MENU_CMDS = { "edit", "del" };

    private static final String[] TABLE_COLS = { Msg.getId(), Msg.getDate(),
            Msg.getCompeName(), Msg.getGameName(), Msg.getOwnTeam(),
            Msg.getTargetVs(), Msg.getStatus() };

    private static final String[] TABLE_MODEL_COLS = { "gameId", "gameDate",
            "compeName", "gameName", "myTeamId_teamName", "vsTeamId_teamName",
            "statusName" };

    private static final int[] TABLE_COL_WIDTHS = { 30, 100, 100, 100, 100,
            80, 60 };

    public GameListSwt() {
        super();
        this.initialize();
    }

    private void initialize() {
        this.createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);

        this.setGridLayout(1);

        this.createComposit();
        this.createItems();

        this.createMenu();
    }

    private void createItems() {
        this.createTable();
    }

    private void createTable() {
        if (this.table == null) {
            this.table = this.addSimpleTable(TABLE_COLS,
                    TABLE_COL_WIDTHS, 200);
            this.updateTable();
            this.setCmdToTableOnDoubleClick(this.table, "edit");
            this.setHeight(this.table, 400);
        }
    }

    public void cmdEdit() {
        int id = ChkConvSwt.getSelectId(this.table);
        Game game = (Game) DBManager.findByPrimaryKey(Game.class, id);
        GameSet lastset = ScoreMgr.getLastSet(game.getGameId());
        // 試合状態に応じて開く画面を切り替える
        switch (game.getGameStatus()) {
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
        this.updateTable();
    }

    public void cmdDel() {
        this.deleteTable();
    }

    private void deleteTable() {
        int ids[] = ChkConvSwt.getSelectIds(table);
        if (!MsgSwt.isDelete()) {
            return;
        }
        for (int i = 0; i < ids.length; i++) {
            DBManager.removeByPrimaryKey(Game.class, ids[i]);
            GameSet[] gamesets = (GameSet[]) DBManager.findBy(GameSet.class,
                    " gameId = " + ids[i]);
            for (int j = 0; j < gamesets.length; j++) {
                DBManager.removeBy(Play.class, " gameSetId = "
                        + gamesets[j].getGameSetId());
            }
            DBManager.removeBy(GameSet.class, " gameId = " + ids[i]);
        }
        this.updateTable();
    }

    private void updateTable() {
        this.table.removeAll();
        DBManager.findByAllToSwtTable(table, GameTeams.class,
                "select  gameId,myTeamId,vsTeamId,maxSet,place,gameName,compeName,gameDate,gameStatus"
                        // 自チーム
                        + ", MT.teamName myTeamId_teamName"
                        // 相手チーム
                        + ", VS.teamName vsTeamId_teamName"
                        + " from  Game G, Team MT, Team VS"
                        + " where G.myTeamId = MT.teamId AND G.vsTeamId = VS.teamId ",
                TABLE_MODEL_COLS, new Class[] { Game.class, Team.class });
    }

    private void createComposit() {
        if (this.comp == null) {
            this.comp = this.createNRow1ColComposit();
        }
    }

    /**
     * メニュー作成。
     */
    private void createMenu() {
        this.create1LayerMenu(MENU_LABELS, MENU_CMDS);
    }

}
