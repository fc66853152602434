package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Player;

import org.eclipse.swt.widgets.Table;

/**
 * 選手変更ダイアログ
 *
 */
public class MemberChangeSwt extends PBSwt {
	private Table playingTable;
	private Table subPlayerTable;
	private int teamId;

	private Player[] playingPlayers;
	private Player[] subPlayer;

	/** 結果：交代で退く選手のPID. */
	private int outPlayerId;
	/** 結果：投入する選手のPID. */
	private int inPlayerId;

	static final int WINDOW_WIDTH = 300;
	static final int WINDOW_HEIGTH = 400;

	private static final String TITLE = Msg.getMemberChange();

	// 選手テーブル
	private static final String TABLE_COLS[] = new String[] { Msg.getId(), Msg.getFullname() , Msg.getSharp()};
	private static final String TABLE_MODEL_COLS[] = new String[] { "playerId", "playerName", "stdNumber" };
	private static final int TABLE_COL_WIDTHS[] = new int[] { 30, 100, 100, };

	public MemberChangeSwt(int teamId, Player[] players) {
		this.teamId = teamId;

		this.playingPlayers = players;

		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(2);

		createItems();
	}

	private void createItems() {
		setHorizontalSpan(addLabel_left(Msg.getSelectEachPlayersAndClickOk()), 2);
		setHorizontalSpan(addLabel_left(Msg.getPlayingPlayer()), 2);
		createPlayingTable();
		setHorizontalSpan(addLabel_left(Msg.getObserverPlayer()), 2);
		createSubPlayerTable();
		addOKButton();//OK
		addCancelButton();//CANCEL
	}

	/** 控え選手テーブル */
	private void createSubPlayerTable() {
		if(subPlayerTable == null) {
			subPlayerTable = addMiniTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setHorizontalSpan(subPlayerTable, 2);
			setCmdToTableOnDoubleClick(subPlayerTable, "ok");

			subPlayerTable.removeAll();
			subPlayer = ScoreMgr.getSubPlayers(teamId, playingPlayers);
			DBUtil.modelsToSwtTable(subPlayerTable, subPlayer, TABLE_MODEL_COLS);
		}
	}

	/** 出場選手 */
	private void createPlayingTable() {
		if(playingTable == null) {
			playingTable = addMiniTable(TABLE_COLS, TABLE_COL_WIDTHS);
			setHorizontalSpan(playingTable, 2);
			setCmdToTableOnDoubleClick(playingTable, "ok");

			playingTable.removeAll();
			DBUtil.modelsToSwtTable(playingTable, playingPlayers, TABLE_MODEL_COLS);
		}
	}

	/** 選択されたPIDを保持. */
	@Override
	public void cmdOk() {
		outPlayerId = ChkConvSwt.getSelectId(playingTable);
		inPlayerId = ChkConvSwt.getSelectId(subPlayerTable);

		for (int i=0; i<playingPlayers.length; i++) {
			if (playingPlayers[i].getPlayerId() == outPlayerId) {
				playingPlayers[i] = (Player)DBManager.findByPrimaryKey(Player.class, inPlayerId);
				break;
			}
		}

		super.cmdOk();
	}

	/**
	 * @return playingPlayers
	 */
	public Player[] getNewMyplayers() {
		return playingPlayers;
	}

	/**
	 * @return inPlayerId
	 */
	public int getInPlayerId() {
		return inPlayerId;
	}

	/**
	 * @return outPlayerId
	 */
	public int getOutPlayerId() {
		return outPlayerId;
	}
}
