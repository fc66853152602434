/*
 * Records the plays of one set of an official game and keeps the set score in step with them.
 * loadData reads the two teams, their set win counts, the set's play list (newest first) and the
 * player changes before the window is built, since the title and table headers use them. Each new
 * play arrives through addPlay from the InputPlayComposit, which shares the same GameSet object;
 * addPlay adds the points to the set, saves it and offers to end the set once one side has 25 or
 * more points and leads by 2. Deleting plays recomputes every running total, and cmdSet_complete
 * ends the set and then either ends the game or creates the next set and opens its start screen.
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
 * 試合記録入力
 * 公式記録入力画面
 *
 */
public class OfficialGameInputSwt extends PBSwt
implements InputPlayCompositEventListener {

	// 状況データ
	private Game game;
	/**
	 * The set being recorded; the input panel gets the same object, and addPlay and cmdDel change
	 * its scores in place before saving it.
	 */
	private GameSet set;
	/**
	 * 自チーム
	 */
	private Team myTeam;
	/**
	 * 対戦チーム
	 */
	private Team vsTeam;

	// 入力データ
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
	private GameSet[] beforeSets;
	private Table playDtlTable;
	/**
	 * Kept newest first: addPlay inserts at index 0, and cmdDel walks it from the end to add up
	 * points from the oldest play.
	 */
	private List playList;
	private List changePlayerList;
	private InputPlayComposit inputPanel;

	/**
	 * Once set, later plays in this window no longer ask whether to end the set, even while the
	 * end condition still holds.
	 */
	private boolean isEndCanceled = false; // セット終了確認でキャンセルしていたらtrue

	// ウインドウ制御
	/** ウィンドウの幅*/
	static final int WINDOW_WIDTH = 800;
	/** ウィンドウの高さ*/
	static final int WINDOW_HEIGTH = 600;


	/**
	 * Followed by competition name, game name and set number in the window title.
	 */
	private static final String TITLE = Msg.getOfficialGameHfun();
	private static final String[] MENU_LABELS = new String[]{
		Msg.getMenuPause(),
		Msg.getMenuExitSet(),
		Msg.getMenuChangePlayer()
	};

	/**
	 * Index-aligned with MENU_LABELS; the pause label sends "exit", so it closes the window
	 * through cmdExit.
	 */
	private static final String[] MENU_CMDS = new String[]{
		"exit",
		"set_complete",
		"change_player"
	};

	private static final String[] MENU_PLAY_POP_LABELS = new String[]{
		Msg.getMenuDel()
	};

	private static final String[] MENU_PLAY_POP_CMDS = new String[]{
		"del"
	};

	/**
	 * コンストラクタ
	 * @param game
	 * @param set
	 */
	public OfficialGameInputSwt(Game game, GameSet set){
		this.game = game;
		this.set = set;

		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {
		// Runs before the shell is built because the title, table headers and first table fill all
		// read the loaded game, teams and plays.
		this.loadData();
		this.createSShell(TITLE + this.game.getCompeName() + "-"
				+ game.getGameName() + " " + Msg.getThe() + set.getSetNum()
				+ Msg.getSet(), WINDOW_WIDTH, WINDOW_HEIGTH, true);
		this.setGridLayout(3);
		// メニュー
		this.createMenu();
		// アイテム
		this.createItems();
		this.updateTables();
	}

	private void createMenu(){
		this.create1LayerMenu(MENU_LABELS, MENU_CMDS);
	}

	/**
	 * データのロード
	 */
	private void loadData(){
		// チーム読み込み
		myTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getMyTeamId());
		vsTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getVsTeamId());

		// チームセット数
		myTeamSetCount = ScoreMgr.getSetWinCount(game.getGameId(), myTeam.getTeamId());
		vsTeamSetCount = ScoreMgr.getSetWinCount(game.getGameId(), vsTeam.getTeamId());

		loadPlayList();

		// チェンジメンバー読み込み
		changePlayerList = new ArrayList(ScoreMgr.getChangePlayerList(set.getGameSetId()));

	}

	private void loadPlayList(){
		// プレイリスト読み込み
		playList = new ArrayList(ScoreMgr.getPlayList(set.getGameSetId()));
	}

	/**
	 * テーブル構築
	 */
	private void createItems(){

		// Three empty labels of width 100, 300 and 300 fill the first row of the three-column
		// grid.
		setWidth(addLabel_left(""), 100);
		setWidth(addLabel_left(""), 300);
		setWidth(addLabel_left(""), 300);
		inputPanel = new InputPlayComposit(sShell, game, set, myTeam, this);
		setVerticalSpan(inputPanel, 5);
		// Header row holds the two team names; updateScoreTable fills a set-count row and a
		// current-set points row.
		scoreTable = this.addSimpleTable(new String[]{
				"",
				myTeam.getTeamName(),
				vsTeam.getTeamName()},
				new int[]{100,100,100},
				100
		);
		// Spans two columns so that, with the input panel in the first column, it fills the row.
		setHorizontalSpan(scoreTable, 2);
		// Left half shows own-team sum, added point, player and play; the blank fifth column
		// separates it from the opponent half.
		playDtlTable = this.addSimpleTable(
				new String[]{
					Msg.getSetPts(),
					Msg.getPoint(),
					Msg.getOwnPlayer(),
					Msg.getLastPlay(),
					"",
					Msg.getSetPts(),
					Msg.getPoint(),
					Msg.getVsPlayer(),
					Msg.getLastPlay()
					},
				new int[]{50,40,90,140,20,50,40,90,140},
				350
		);
		setHorizontalSpan(playDtlTable, 2);
		setVerticalSpan(inputPanel, 4);

		// A right single click sends "sel1row", answered by cmdSel1row, which opens the delete
		// popup.
		playDtlTable.addMouseListener(new CmdRSingleClickMouseListener(this,"sel1row"));
		sShell.addKeyListener(new InputPlayKeyListener());
	}

	/**
	 * 中断
	 * 中断ボタン押下の処理。入力画面を閉じる。
	 */
	public void cmdExit(){
		super.cmdOk();
	}

	/**
	 * テーブルでマウス右クリックされたら
	 * 行選択。
	 */
	public void cmdSel1row(){
	    if (sShell.getMenu() != null) sShell.getMenu().dispose(); // 前回のメニューを解放
	    // The popup is rebuilt on each right click, with each label paired by index with its
	    // command in MENU_PLAY_POP_CMDS.
	    Menu menu = new Menu(sShell);

	    for(int i=0; i<MENU_PLAY_POP_LABELS.length; i++){
		    MenuItem menuItem0 = new MenuItem(menu, SWT.PUSH);
		    menuItem0.setText(MENU_PLAY_POP_LABELS[i]);
		    menuItem0.addSelectionListener(new CmdSelectionAdapter(this, MENU_PLAY_POP_CMDS[i]));
	    }

	    sShell.setMenu(menu);
	    menu.setVisible(true);
	}

	/**
	 * プレイ削除
	 * プレイの削除
	 */
	public void cmdDel(){
		Object[] objs = ChkConvSwt.getSelectObjects(playDtlTable);

		// No selection: only return focus to the input panel.
		if(objs == null || objs.length == 0) {
			inputPanel.focusTopButton();
			return;
		}

		// Each row was added with its Play as data, so the selected objects are Plays.
		Play[] plays = (Play[])objs;

		if(plays.length > 0 && MsgSwt.isDelete()){

			int myTeamSetPts = 0;
			int vsTeamSetPts = 0;

			// 選択したプレイを削除
			for(int i=0; i<plays.length; i++){
				DBManager.removeByPrimaryKey(Play.class, plays[i].getPlayId());
			}

			// スコアを再計算
			loadPlayList();
			// Rebuilds running totals from the oldest play forward, e.g. remaining plays adding
			// 1-0, 0-1, 1-0 get sums 1-0, 1-1 and 2-1, and each is saved.
			for(int i=playList.size()-1; i>=0; i--){
				Play p = (Play)playList.get(i);
				myTeamSetPts += p.getMyTeamAddPoint();
				vsTeamSetPts += p.getVsTeamAddPoint();
				p.setMyTeamSumPoint(myTeamSetPts);
				p.setVsTeamSumPoint(vsTeamSetPts);
				DBManager.update(p);
			}
			// Reloaded so the list holds the stored plays with their new sums.
			loadPlayList();

			// セットのスコアを再計算
			GameSet set = this.set; // 入力パネルと同じSetを更新する
			// The set score becomes the final totals, e.g. 2-1 in the example above; with no plays
			// left it is 0-0.
			set.setMyResultScore(myTeamSetPts);
			set.setVsResultScore(vsTeamSetPts);
			DBManager.update(set);
			this.set = set;

			// ゲームセットデータの更新
			DBManager.update(this.set);


			// テーブルの再表示
			updatePlayDtlTable();
			// Only the current-set row changes here; the set win counts loaded at startup stay as
			// they were.
			updateScoreTable();
		}
		// Focus returns to the input panel whether or not the user confirmed the delete.
		inputPanel.focusTopButton();
	}




	/**
	 * セット終了
	 */
	public void cmdSet_complete(){

		// セット終了処理
		ScoreMgr.completeSet(game, set);

		// ゲーム入力が終了しているなら警告して閉じる
		Game nowGame = (Game)DBManager.findByPrimaryKey(Game.class, game.getGameId());

		if(nowGame.getGameStatus() == Game.STATUS_END){
			MsgSwt.warn(Msg.getEndInput());
			this.cmdOk();
			return;
		}


		// On the last allowed set the game ends without asking, e.g. set 5 of a 5-set game; on
		// earlier sets the user chooses between ending the game and going on.
		if(set.getSetNum() == game.getMaxSet()){
			MsgSwt.warn(Msg.getEndGameByLastSet());
			ScoreMgr.completeGame(game);
			this.cmdOk();
		}
		else{
			// 試合終了か確認
			if(!MsgSwt.isGotoNextSet()){
				ScoreMgr.completeGame(game);
				this.cmdOk();
			}
			else{
				// The next set gets number setNum+1, e.g. set 3 leads to set 4; it is stored
				// before this window closes and its start screen opens.
				GameSet next_set = ScoreMgr.createGameSet(game, set.getSetNum()+1);
				DBManager.insert(next_set);
				this.cmdOk();
				new OfficialGameSetStartSwt(game, next_set).show();
			}
		}

	}

	/**
	 * メンバーチェンジ
	 * 選手交代
	 */
	public void cmdChange_player() {
		// Current own-team lineup for the set, passed to the change screen as the players on
		// court.
		Player[] old_myplayers = ScoreMgr.copySetToMyPlayingPlayers(this.set,
				false, myTeam.getTeamId());

		// 選手交代画面を開く
		MemberChangeSwt swt = new MemberChangeSwt(myTeam.getTeamId(),
				old_myplayers);
		swt.show();

		// Nothing is stored when the change screen was not closed with OK.
		if (CMD.isOk(swt.getResultCmd())) {

			// 選手をセットにコピー
			Player[] new_myplayers = swt.getNewMyplayers();
			ScoreMgr.copyPlayerToSet(new_myplayers, "myPlayingPlayerId",
					this.set);
			DBManager.update(set);

			// チェンジプレイヤーの記録
			// 選手交代記録
			ChangePlayer cp = new ChangePlayer();
			cp.setGameSetId(this.set.getGameSetId());
			cp.setTeamId(this.myTeam.getTeamId());
			// No plays yet means no last play id is set on the change record.
			if (this.playList.size() > 0) {
				cp.setLastPlayId(((Play) this.playList.get(0)).getPlayId()); // 新しい順なので先頭が最後のプレイ
			}

			cp.setInPlayerId(swt.getInPlayerId());
			cp.setOutPlayerId(swt.getOutPlayerId());
			DBManager.insert(cp);

			// Lets the input panel show the new lineup for later plays.
			this.inputPanel.updatePlayingPlayer();
		}
	}


	/**
	 * Registered on the shell; pressing the '1' key shows a confirm dialog with the text "1", and
	 * other keys do nothing.
	 */
	public class InputPlayKeyListener implements KeyListener{

        /**
         * Keyを押したら呼び出されます。
         * @param e
         */
        public void keyPressed(KeyEvent e){
        	if('1' == e.character){

        		MsgSwt.confirm("1");

        	}
        }


        public void keyReleased(KeyEvent e){
        }

	}

	/**
	 * プレイを追加する
	 */
	public void addPlay(Play p){

		// The license check runs when the table already has 3 or more rows, that is from the
		// fourth play of this window onward.
		if(playDtlTable.getItemCount() >= 3){
			LicenseMgr.checkLicense();
		}

		// Inserted at the head to keep playList newest first, matching the top-row insert below.
		playList.add(0, p);

		// Only the added points go into the set; the play's sum points come as set by the caller.
		set.setMyResultScore(set.getMyResultScore()+p.getMyTeamAddPoint());
		set.setVsResultScore(set.getVsResultScore()+p.getVsTeamAddPoint());

		addPlayToDtlTable(p);

		// Plays that add no points leave the score table unchanged, so it is redrawn only when a
		// score moved.
		if(p.getMyTeamAddPoint()+p.getVsTeamAddPoint() != 0){
			updateScoreTable();
		}



		// The set is saved after every play, so closing the window keeps the score so far.
		DBManager.update(set);

    	// 終了チェック：25点以上かつ2点差以上
		if(
				Math.max(set.getMyResultScore(), set.getVsResultScore()) >= 25
				&&
				Math.abs(set.getMyResultScore() - set.getVsResultScore()) >= 2
		){
			if(!isEndCanceled &&  MsgSwt.isEndSet()){
				cmdSet_complete();
			}
			else{
				isEndCanceled = true;
			}
		}

	}

    /**
     * テーブルの表示
     */
	private void updateTables() {
		this.updateScoreTable();
		this.updatePlayDtlTable();
	}

	/**
	 * スコアテーブルの表示
	 */
	private void updateScoreTable(){
		scoreTable.removeAll();
		// First row holds set win counts as loaded in loadData.
		this.addTableRow(scoreTable, new String[]{
			Msg.getSetcount(),
			myTeamSetCount + "",
			vsTeamSetCount + ""
			});
		// Second row is the current set's points as computed by ScoreMgr for this game and set
		// number.
		this.addTableRow(scoreTable, ScoreMgr.getSetPoints(game.getGameId(), set.getSetNum()));
	}

	/**
	 * ゲーム詳細
	 */
	private void updatePlayDtlTable() {
		// Rebuilt in playList order, so the newest play is at the top.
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
	private String[] createPlayDtlTableRowData(Play p){
		// Player and action names come from caches; the player shows as number:name and the play
		// as action:result.
		Player pl = ScoreMgr.getPlayerCacheSafe(p);
		ActionDef actdef = (ActionDef)DBCacheManager.findByPrimaryKey(ActionDef.class, p.getActionDefId());
		ActionResultDef resdef = (ActionResultDef)DBCacheManager.findByPrimaryKey(ActionResultDef.class, p.getActionResultDefId());

		String my_player = "";
		String my_act = "";
		String vs_player = "";
		String vs_act = "";

		String player = pl.getStdNumber() + ":" + pl.getPlayerName();
		String act = actdef.getActionName() + ":" + resdef.getActionResultName();

		// The acting team decides which half gets the player and play text; the other half stays
		// blank, while sums and added points fill both halves.
		if(p.getActionPlayerTeamId() == myTeam.getTeamId()){
			my_player = player;
			my_act = act;
		}
		else{
			vs_player = player;
			vs_act = act;
		}

		return new String[]{
				p.getMyTeamSumPoint()+"",
				p.getMyTeamAddPoint()+"",
				my_player,
				my_act,
				"",
				p.getVsTeamSumPoint()+"",
				p.getVsTeamAddPoint()+"",
				vs_player,
				vs_act
		};
	}

	/**
	 * テーブルにプレイを追加する
	 * @param p
	 */
	public void addPlayToDtlTable(Play p){
		// Top insert, so a single new play shows without rebuilding the table.
		this.insertTableRowTop(playDtlTable, createPlayDtlTableRowData(p), p);
	}

	/**
	 * @return Returns the game.
	 */
	public Game getGame(){
		return game;
	}

	/**
	 * @return Returns the myTeam.
	 */
	public Team getMyTeam(){
		return myTeam;
	}

	/**
	 * @return Returns the myTeamSetCount.
	 */
	public int getMyTeamSetCount(){
		return myTeamSetCount;
	}

	/**
	 * @return Returns the playDtlTable.
	 */
	public Table getPlayDtlTable(){
		return playDtlTable;
	}

	/**
	 * @return Returns the playList.
	 */
	public List getPlayList(){
		// Returns the live list, so callers see later inserts and reloads.
		return playList;
	}

	/**
	 * @return Returns the scoreTable.
	 */
	public Table getScoreTable(){
		return scoreTable;
	}

	/**
	 * @return Returns the set.
	 */
	public GameSet getSet(){
		return set;
	}

	/**
	 * @return Returns the vsTeam.
	 */
	public Team getVsTeam(){
		return vsTeam;
	}

	/**
	 * @return Returns the vsTeamSetCount.
	 */
	public int getVsTeamSetCount(){
		return vsTeamSetCount;
	}

	/**
	 * @return the inputPanel
	 */
	public InputPlayComposit getInputPanel() {
		return inputPanel;
	}

}
