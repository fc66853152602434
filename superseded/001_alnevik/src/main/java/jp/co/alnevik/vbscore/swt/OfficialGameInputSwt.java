/*
 * Screen for entering the plays of one set of an official game. It loads both teams, each team's
 * set win count, the finished sets, this set's plays and its player changes, then shows an input
 * panel beside a score summary table and a play detail table. New plays come back through addPlay
 * and go to the top of the in-memory list and the table; deleting plays rewrites the set's scores
 * as the sum of the plays that remain. Menu commands pause, close the set (optionally creating and
 * opening the next one) or open the substitution dialog and record the change. The command strings
 * in the menu arrays match the cmd method names, for example "set_complete" and cmdSet_complete.
 */
package jp.co.alnevik.vbscore.swt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.CmdRSingleClickMouseListener;
import jp.co.alnevik.common.swt.CmdSelectionAdapter;
import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.LicenseMgr;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.ChangePlayer;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.parts.InputPlayComposit;
import jp.co.alnevik.vbscore.swt.parts.InputPlayCompositEventListener;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Table;

/**
 * 公式記録入力画面
 * 
 */
public class OfficialGameInputSwt extends PBSwt implements
        InputPlayCompositEventListener {

    private Game game;

    private GameSet set;

    /**
     * 自チーム
     */
    private Team myTeam;

    /**
     * 対戦チーム
     */
    private Team vsTeam;

    /**
     * 集計テーブル。
     * 1列目：セット数、セット
     * 2列目：自チーム情報
     * 3列目：対戦チーム情報
     */
    private Table scoreTable;

    /**
     * 勝利したセット数
     */
    private int myTeamSetCount;

    /**
     * 負け数
     */
    private int vsTeamSetCount;

    /**
     * Sets already finished; each is shown before the current set in the score table, and its
     * position gives the set number displayed.
     */
    private GameSet[] beforeSets;

    private Table playDtlTable;

    /**
     * Plays of this set, newest first: addPlay inserts at index 0, and the list is reloaded from
     * the database after a deletion.
     */
    private List playList;

    private List changePlayerList;

    private InputPlayComposit inputPanel;

    static final int WINDOW_WIDTH = 800;

    static final int WINDOW_HEIGTH = 600;

    private static final String TITLE = Msg.getOfficialGameHfun();

    private static final String[] MENU_LABELS = { Msg.getMenuPause(),
            Msg.getMenuExitSet(), Msg.getMenuChangePlayer() };

    /**
     * Parallel to MENU_LABELS: the i-th label runs the i-th command.
     */
    private static final String[] MENU_CMDS = { "exit", "set_complete",
            "change_player" };

    private static final String[] MENU_PLAY_POP_LABELS = { Msg.getMenuDel() };

    private static final String[] MENU_PLAY_POP_CMDS = { "del" };

    public OfficialGameInputSwt(Game game, GameSet set) {
        this.game = game;
        this.set = set;
        this.initialize();
    }

    private void initialize() {
        // Must run before createItems, which reads the team names for the score table headers.
        this.loadData();
        this.createSShell(TITLE + this.game.getCompeName() + "-"
                + game.getGameName() + " " + Msg.getThe() + set.getSetNum()
                + Msg.getSet(), WINDOW_WIDTH, WINDOW_HEIGTH, true);
        this.setGridLayout(3);
        this.createMenu();
        this.createItems();
        this.updateTables();
    }

    private void createMenu() {
        this.create1LayerMenu(MENU_LABELS, MENU_CMDS);
    }

    private void loadData() {
        this.myTeam = (Team) DBManager.findByPrimaryKey(Team.class, game
                .getMyTeamId());
        this.vsTeam = (Team) DBManager.findByPrimaryKey(Team.class, game
                .getVsTeamId());

        this.myTeamSetCount = ScoreMgr.getSetWinCount(this.game.getGameId(),
                this.myTeam.getTeamId());
        this.vsTeamSetCount = ScoreMgr.getSetWinCount(this.game.getGameId(),
                this.vsTeam.getTeamId());
        this.beforeSets = ScoreMgr.getFinishedSets(this.game.getGameId());
        this.loadPlayList();

        this.changePlayerList = new ArrayList(ScoreMgr
                .getChangePlayerList(this.set.getGameSetId()));

    }

    private void loadPlayList() {
        this.playList = new ArrayList(ScoreMgr.getPlayList(this.set
                .getGameSetId()));

    }

    private void createItems() {
        // Three empty labels fill the first row of the 3-column grid and set the column widths to
        // 100, 300 and 300.
        this.setWidth(this.addLabel_left(""), 100);
        this.setWidth(this.addLabel_left(""), 300);
        this.setWidth(this.addLabel_left(""), 300);

        // This screen is passed as the panel's event listener.
        this.inputPanel = new InputPlayComposit(this.sShell, this.game,
                this.set, this.myTeam, this);
        this.setVerticalSpan(this.inputPanel, 3);

        this.scoreTable = this.addSimpleTable(new String[] { "",
                myTeam.getTeamName(), vsTeam.getTeamName() }, new int[] { 100,
                100, 100 }, 200);
        this.setHorizontalSpan(this.scoreTable, 2);

        this.playDtlTable = this.addSimpleTable(
                new String[] { Msg.getSetPts(), Msg.getPoint(),
                        Msg.getOwnPlayer(), Msg.getLastPlay(), "",
                        Msg.getSetPts(), Msg.getPoint(), Msg.getVsPlayer(),
                        Msg.getLastPlay() }, new int[] { 50, 40, 90, 140, 20,
                        50, 40, 90, 140 }, 200);
        this.setHorizontalSpan(this.playDtlTable, 2);
        // Sets the panel's vertical span again, replacing the 3 set above with 2.
        this.setVerticalSpan(this.inputPanel, 2);

        // Clicking the detail table runs "sel1row", which pops up the delete menu.
        this.playDtlTable.addMouseListener(new CmdRSingleClickMouseListener(
                this, "sel1row"));

        super.sShell.addKeyListener(new InputPlayKeyListener());

    }

    public class InputPlayKeyListener implements KeyListener {

        public void keyPressed(KeyEvent e) {
            if ('1' == e.character) {
                MsgSwt.confirm("1");
            }
        }

        public void keyReleased(KeyEvent e) {
        }

    }

    /**
     * 中断ボタン押下の処理。入力画面を閉じる。
     */
    public void cmdExit() {
        // Closes through the base OK handling without changing any set or game data.
        super.cmdOk();
    }

    /**
     * 行選択。
     */
    public void cmdSel1row() {
        // The previous popup is disposed first so that repeated clicks do not leave old menus
        // behind on the shell.
        if (this.sShell.getMenu() != null) this.sShell.getMenu().dispose(); // 前回のメニューを解放
        Menu menu = new Menu(this.sShell);
        for (int i = 0; i < MENU_PLAY_POP_LABELS.length; i++) {
            MenuItem menuItem0 = new MenuItem(menu, SWT.PUSH);
            menuItem0.setText(MENU_PLAY_POP_LABELS[i]);
            menuItem0.addSelectionListener(new CmdSelectionAdapter(this,
                    MENU_PLAY_POP_CMDS[i]));
        }
        this.sShell.setMenu(menu);
        menu.setVisible(true);
    }

    /**
     * プレイの削除
     */
    public void cmdDel() {
        Play plays[] = (Play[]) ChkConvSwt.getSelectObjects(this.playDtlTable);
        // Returns without changes when nothing is selected or the user declines the delete.
        if (plays.length <= 0 || !MsgSwt.isDelete()) {
            return;
        }
        int myTeamSetPts = 0;
        int vsTeamSetPts = 0;
        for (int i = 0; i < plays.length; i++) {
            // Each selected play is deleted by id before the list is reloaded, so the totals below
            // count only the plays left in the database.
            DBManager.removeByPrimaryKey(Play.class, plays[i].getPlayId());
        }
        this.loadPlayList();
        // Example: remaining plays adding (1,0), (0,1), (1,0) give set scores of 2 to 1.
        for (Iterator it = this.playList.iterator(); it.hasNext();) {
            Play p = (Play) it.next();
            myTeamSetPts += p.getMyTeamAddPoint();
            vsTeamSetPts += p.getVsTeamAddPoint();
        }
        // The set is re-read from the database before its scores are written, and the field is
        // replaced with that copy.
        GameSet set = (GameSet) DBManager.findByPrimaryKey(GameSet.class,
                this.set.getGameSetId());
        set.setMyResultScore(myTeamSetPts);
        set.setVsResultScore(vsTeamSetPts);
        DBManager.update(set);
        this.set = set;
        this.updatePlayDtlTable();
        this.updateScoreTable();
    }

    /**
     * セット終了
     */
    public void cmdSet_complete() {
        // セット終了処理
        ScoreMgr.completeSet(this.game, this.set);

        // 試合終了か確認
        if (!MsgSwt.isGotoNextSet()) {
            // Answering no ends the game and closes this screen; answering yes inserts a set
            // numbered one higher, closes this screen, then opens the start screen for that set.
            ScoreMgr.completeGame(game);
            this.cmdOk();
        } else {
            GameSet next_set = ScoreMgr.createGameSet(this.game,
                    this.set.getSetNum() + 1);
            // Example: finishing set 2 inserts set 3.
            DBManager.insert(next_set);
            this.cmdOk();

            OfficialGameSetStartSwt nextset_swt = new OfficialGameSetStartSwt(
                    this.game, next_set);
            nextset_swt.show();
        }
    }

    /**
     * 選手交代
     */
    public void cmdChange_player() {
        // Current playing players of our team, taken from this set.
        Player[] old_myplayers = ScoreMgr.copySetToMyPlayingPlayers(this.set,
                false, myTeam.getTeamId());

        // 選手交代画面を開く
        MemberChangeSwt swt = new MemberChangeSwt(myTeam.getTeamId(),
                old_myplayers);
        swt.show();

        // Only an OK result applies the change; cancel leaves the set and the records as they
        // were.
        if (CMD.isOk(swt.getResultCmd())) {

            // 選手をセットにコピー
            Player[] new_myplayers = swt.getNewMyplayers();
            // Writes the returned array into the set under the "myPlayingPlayerId" name; the set
            // is saved on the next line.
            ScoreMgr.copyPlayerToSet(new_myplayers, "myPlayingPlayerId",
                    this.set);
            DBManager.update(set);

            // 選手交代記録
            ChangePlayer cp = new ChangePlayer();
            cp.setGameSetId(this.set.getGameSetId());
            cp.setTeamId(this.myTeam.getTeamId());
            // With no plays yet, the last play id is left unset.
            if (this.playList.size() > 0) {
                cp.setLastPlayId(((Play) this.playList.get(0)).getPlayId()); // 新しい順なので先頭が最後のプレイ
            }

            cp.setInPlayerId(swt.getInPlayerId());
            cp.setOutPlayerId(swt.getOutPlayerId());
            DBManager.insert(cp);

            // The panel's playing players are refreshed only after the set has been saved.
            this.inputPanel.updatePlayingPlayer();
        }
    }

    /**
     * プレイを追加する
     */
    public void addPlay(Play p) {
        // The row count is taken before the new play is added, so the license check runs from the
        // fourth play on.
        if (this.playDtlTable.getItemCount() >= 3) {
            LicenseMgr.checkLicense();
        }
        this.playList.add(0, p);
        // The score table is rebuilt only when the play added a point for either side.
        if (p.getMyTeamAddPoint() + p.getVsTeamAddPoint() > 0) {
            this.updateScoreTable();
        }
        this.addPlayToDtlTable(p);
    }

    private void updateTables() {
        this.updateScoreTable();
        this.updatePlayDtlTable();
    }

    private void updateScoreTable() {
        this.scoreTable.removeAll();
        this.addTableRow(this.scoreTable, new String[] { Msg.getSetcount(),
                myTeamSetCount + "", vsTeamSetCount + "" });
        // Example: with two finished sets the rows are the set counts, set 1, set 2, then the
        // current set labeled 3.
        for (int i = 0; i < this.beforeSets.length; i++) {
            this.addTableRow(this.scoreTable, new String[] {
                    Msg.getThe() + (i + 1) + Msg.getSet(),
                    beforeSets[i].getMyResultScore() + "",
                    beforeSets[i].getVsResultScore() + "" });
        }
        this.addTableRow(this.scoreTable, new String[] {
                Msg.getThe() + (beforeSets.length + 1) + Msg.getSet(),
                set.getMyResultScore() + "", set.getVsResultScore() + "" });
    }

    private void updatePlayDtlTable() {
        this.playDtlTable.removeAll();
        for (Iterator it = this.playList.iterator(); it.hasNext();) {
            Play p = (Play) it.next();
            this.addTableRow(this.playDtlTable,
                    this.createPlayDtlTableRowData(p), p);
        }
    }

    /**
     * プレイ詳細テーブルに追加する行データを取得。
     */
    private String[] createPlayDtlTableRowData(Play p) {
        // Row layout: running total, points added, player and action for our side, a blank
        // separator, then the same four columns for the opponent.
        Player pl = ScoreMgr.getPlayerCacheSafe(p);

        ActionDef actdef = (ActionDef) DBCacheManager.findByPrimaryKey(
                ActionDef.class, p.getActionDefId());
        ActionResultDef resdef = (ActionResultDef) DBCacheManager.findByPrimaryKey(
                ActionResultDef.class, p.getActionResultDefId());

        String my_player = "";
        String my_act = "";
        String vs_player = "";
        String vs_act = "";
        String player = pl.getStdNumber() + ":" + pl.getPlayerName();
        String act = actdef.getActionName() + ":" + resdef.getActionResultName();
        // The player and action text go only to the acting team's side; the other side stays
        // blank.
        if (p.getActionPlayerTeamId() == this.myTeam.getTeamId()) {
            my_player = player;
            my_act = act;
        } else {
            vs_player = player;
            vs_act = act;
        }
        return new String[] { p.getMyTeamSumPoint() + "",
                p.getMyTeamAddPoint() + "", my_player, my_act, "",
                p.getVsTeamSumPoint() + "", p.getVsTeamAddPoint() + "",
                vs_player, vs_act };
    }

    private void addPlayToDtlTable(Play p) {
        // Inserting at the top keeps the table in the same newest-first order as playList.
        this.insertTableRowTop(this.playDtlTable, this
                .createPlayDtlTableRowData(p), p);
    }
}
