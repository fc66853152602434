/*
 * Dialog that lists a team's playing players and its substitutes in two tables so the user can
 * pick one of each; on OK it swaps the chosen substitute into the playing array and keeps both
 * player ids. The constructor builds the shell and both tables at once, and the substitute list is
 * fetched from the team id and the playing array passed in. The caller shows the dialog and, after
 * an OK result, reads the updated array and the two ids through the getters.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Player;

import org.eclipse.swt.widgets.Table;

/**
 * 選手交代画面
 * 選手変更ダイアログ
 * 
 */
public class MemberChangeSwt extends PBSwt {

    private Table playingTable;

    private Table subPlayerTable;

    private int teamId;

    /**
     * The caller's own array, held by reference; cmdOk overwrites one element in place, so the
     * caller's array changes too.
     */
    private Player playingPlayers[];

    /**
     * Fetched once when the substitute table is built and used only to fill that table.
     */
    private Player subPlayer[];

	/** 結果：交代で退く選手のPID. */
    private int outPlayerId;

	/** 結果：投入する選手のPID. */
    private int inPlayerId;

    static final int WINDOW_WIDTH = 300;

    static final int WINDOW_HEIGTH = 400;

    private static final String TITLE = Msg.getMemberChange();

	// 選手テーブル
    private static final String[] TABLE_COLS = { Msg.getId(),
            Msg.getFullname(), Msg.getSharp() };

    /**
     * Property names handed to the table filler, one per column, in the same order as TABLE_COLS.
     */
    private static final String[] TABLE_MODEL_COLS = { "playerId",
            "playerName", "stdNumber" };

    private static final int[] TABLE_COL_WIDTHS = { 30, 100, 100 };

    public MemberChangeSwt(int teamId, Player playingPlayer[]) {
        super();
        this.teamId = teamId;
        this.playingPlayers = playingPlayer;
        this.initialize();
    }

	/**
	 * This method initializes this
	 */
    private void initialize() {
        this.createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);

        this.setGridLayout(2);

        this.createItems();
    }

    private void createItems() {
        this.setHorizontalSpan(this.addLabel_left(Msg
                .getSelectEachPlayersAndClickOk()), 2);
        this.setHorizontalSpan(this.addLabel_left(Msg.getPlayingPlayer()), 2);
        this.createPlayingTable();
        this.setHorizontalSpan(this.addLabel_left(Msg.getObserverPlayer()), 2);
        this.createSubPlayerTable();
		//OK
        this.addOKButton();
		//CANCEL
        this.addCancelButton();
    }

	/** 控え選手テーブル */
    private void createSubPlayerTable() {
        // The null check means the table is built and filled only on the first call.
        if (this.subPlayerTable == null) {
            this.subPlayerTable = this.addMiniTable(TABLE_COLS,
                    TABLE_COL_WIDTHS, 200);
            this.setHorizontalSpan(this.subPlayerTable, 2);
            // Registers the "ok" command for double-clicks, so a double-click here commits using
            // the current selections of both tables.
            this.setCmdToTableOnDoubleClick(this.subPlayerTable, "ok");

            this.subPlayerTable.removeAll();
            this.subPlayer = ScoreMgr.getSubPlayers(this.teamId,
                    this.playingPlayers);
            DBUtil.modelsToSwtTable(subPlayerTable, this.subPlayer,
                    TABLE_MODEL_COLS);
        }
    }

	/** 出場選手 */
    private void createPlayingTable() {
        if (this.playingTable == null) {
            this.playingTable = this.addMiniTable(TABLE_COLS, TABLE_COL_WIDTHS,
                    200);
            this.setHorizontalSpan(this.playingTable, 2);
            this.setCmdToTableOnDoubleClick(this.playingTable, "ok");

            this.playingTable.removeAll();
            DBUtil.modelsToSwtTable(playingTable, this.playingPlayers,
                    TABLE_MODEL_COLS);
        }
    }

	/** 選択されたPIDを保持. */
    public void cmdOk() {
        // Both ids are recorded even if the out id matches no playing player; in that case the
        // loop finds nothing and the array is left unchanged.
        outPlayerId = ChkConvSwt.getSelectId(this.playingTable);
        inPlayerId = ChkConvSwt.getSelectId(this.subPlayerTable);
        for (int i = 0; i < this.playingPlayers.length; i++) {
            // Example: playing ids {3, 5, 8}, out 5, in 12 gives index 1 replaced by player 12
            // loaded from the database; the break stops after the first match.
            if (this.playingPlayers[i].getPlayerId() == outPlayerId) {
                // 予備選手と置き換え
                this.playingPlayers[i] = (Player) DBManager.findByPrimaryKey(
                        Player.class, inPlayerId);
                break;
            }
        }
        // The base OK handling runs only after the swap and the ids are set.
        super.cmdOk();
    }

	/**
	 * @return playingPlayers
	 */
    public Player[] getNewMyplayers() {
        // The same array given to the constructor, with any swap from cmdOk applied.
        return this.playingPlayers;

    }

	/**
	 * @return inPlayerId
	 */
    public int getInPlayerId() {
        return this.inPlayerId;
    }

	/**
	 * @return outPlayerId
	 */
    public int getOutPlayerId() {
        return this.outPlayerId;
    }
}
