/*
 * Builds a modal three-column form for an official game (a label in the first column, an input in
 * the second, and a button or blank label in the third), then saves it and opens the screen for
 * the first set. Button presses reach the cmd* methods through their command strings. In cmdNext,
 * the controls are copied by name into a Game, which is stored; set 1 is created and stored next,
 * and the form closes with "ok".
 */
package jp.co.alnevik.vbscore.swt;

import java.util.Date;

import jp.co.alnevik.common.ChkConv;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * <b>概要</b><br> 公式戦の試合情報入力画面
 * </p>
 * <p>
 * <b>説明</b><br> 試合情報を登録し、セットスタート画面へ進む。
 * </p>
 */
public class OfficialGameStartSwt extends PBSwt {
	
	/**
	 * These field names must match both the names the controls are registered under and the Game
	 * property names, because the copy only fills properties that have a same-named field in this
	 * class.
	 */
	private Text gameDate;
	private Text compeName;
	private Text gameName;
	private Text place;
	private Combo maxSet;
	private Combo myTeamId;
	private Combo vsTeamId;
	
	/** ウィンドウの横幅 */
	final static int WINDOW_WIDTH = 420;
	/** ウィンドウの縦幅 */
	final static int WINDOW_HEIGTH = 260;
	private static final String TITLE = Msg.getInputOfficialGameInfo();

	/**
	 * This method initializes this
	 * コンストラクタ
	 */
	public OfficialGameStartSwt() {
		super();
		initialize();
	}

	/**
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(3);
		createItems();
	}
	private void createItems() {

		addLabel(Msg.getGameDate());
		gameDate = addTextBox("gameDate");
		gameDate.setText(ChkConv.toString(new Date()));
		addSimpleButton(Msg.getSelect(),"date_from");
		
		addLabel(Msg.getCompeName());
		compeName = addTextBox("compeName");
		addLabel();// dummy
		
		addLabel(Msg.getGameName());
		gameName = addTextBox("gameName");
		addLabel();// dummy
		
		addLabel(Msg.getPlace());
		place = addTextBox("place");
		addLabel();// dummy
		
		addLabel(Msg.getMaxSetNum());
		maxSet = addComboBox("maxSet", new String[]{"1","3","5"});
		selectTop(maxSet);
		addLabel();// dummy
		
		addLabel(Msg.getOwnTeam());
		// The "none" command finds no cmdNone method, so choosing a team runs nothing.
		myTeamId = addComboBoxByModel("myTeamId", Team.class, "teamName", "none");
		selectTop(myTeamId);
		addLabel();// dummy
		
		addLabel(Msg.getVsTeam());
		vsTeamId = addComboBoxByModel("vsTeamId", Team.class, "teamName", "none");
		selectTop(vsTeamId);
		addLabel();// dummy
		
		// This blank cell puts Next in the second column and Cancel in the third.
		addLabel();// dummy
		addSimpleButton(Msg.getNextTo(),"next"); // 次へボタン
		addCancelButton();		
	}

	public void cmdDate_from() {
		showDateSelector(gameDate);
	}

	public void cmdNext() {
		// If a value fails conversion, the copy focuses that control and rethrows, so nothing is
		// inserted.
		Game game = (Game) copyControlToMode(Game.class);
		DBManager.insert(game);
		
		GameSet gameSet = ScoreMgr.createGameSet(game, 1);
		DBManager.insert(gameSet);
		
		// GameSet Start
		new OfficialGameSetStartSwt(game,gameSet).show();
		super.cmdOk();
	}
	
}
