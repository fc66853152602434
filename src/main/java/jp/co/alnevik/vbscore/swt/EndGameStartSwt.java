/*
 * Shows a small dialog for choosing a finished set of a given game to edit. Construction stores
 * the game, loads both teams and the finished sets, then builds a combo of set numbers with OK and
 * Cancel buttons. OK looks up the chosen set and opens OfficialGameInputSwt for that game and set.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Combo;

public class EndGameStartSwt extends PBSwt {

	private Game game;
	private Team myTeam;
	private Team vsTeam;
	private GameSet[] sets;

	private Combo gameSetCmb;
	private int gameSet; // 編集中ゲームセット順次

	
	//
	// 画面サイズ
	//
	static final int WINDOW_WIDTH = 300;
	static final int WINDOW_HEIGTH = 180;

	//
	// 画面固有HTML等メッセージ定義
	//
	// タイトル
	private static final String TITLE = "終了試合編集";

	/**
	 * コンストラクタ。<br>
	 */
	public EndGameStartSwt(Game game) {
		super();
		
		this.game = game;

		initialize();
	}

	/**
	 * イニシャライズ<br>
	 */
	private void initialize() {

		// Must run before createItems, which reads myTeam, vsTeam and sets to build the labels and
		// the combo. It also needs the game stored by the constructor.
		loadData();
		
		// shellの作成
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);

		// GridLayoutの設定
		setGridLayout(2);

		// コンボボックス、チェックボックスなどのID、画面項目作成
		createItems();
	}

	/**
	 * 両チームと終了済みセットを読み込みます。<br>
	 */
	private void loadData() {

		myTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getMyTeamId());
		vsTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getVsTeamId());
		// Supplies the entries for the combo; an empty array leaves the combo with no choices.
		sets = ScoreMgr.getFinishedSets(game.getGameId());
	}
	/**
	 * 各種アイテム生成<br>
	 */
	private void createItems() {
		
		addLabel_right("編集したいセットを選択して");
		addLabel_left("OKボタンで編集を開始します");

		addLabel_left("");
		addLabel_right("");
		
		// 自チーム名
		addLabel_right(Msg.getOwnTeam() + ":" + myTeam.getTeamName());

		// 相手チーム名
		addLabel_left(Msg.getVsTeam() + ":" + vsTeam.getTeamName());

		// 編集対象セット
		String[] set_names = new String[sets.length];
		int[] set_ids = new int[sets.length];
		for (int i = 0; i < set_ids.length; i++) {
			
			// Entry i of the combo shows the set number of sets[i], so a selection index maps back
			// to an array position.
			set_names[i] = sets[i].getSetNum() + "";
			set_ids[i] = sets[i].getGameSetId();
		}
		addLabel_right("対象セット");
		gameSetCmb = addComboBox("gameSet", set_names);
		selectTop(gameSetCmb);

		addLabel_left("");
		addLabel_right("");

		addOKButton();
		addCancelButton();
	}

	@Override
	public void cmdOk() {
		// The finished sets are fetched again here rather than taken from the field loaded at
		// startup.
		GameSet[] sets = ScoreMgr.getFinishedSets(game.getGameId());

		// The combo index is used directly as an array position. This only works while the new
		// fetch returns the sets in the same order and count the combo was built from.
		GameSet targetSet = sets[gameSetCmb.getSelectionIndex()];
		
		new OfficialGameInputSwt(game, targetSet).show();
	}

	public void setGameSet(int gameSet) {
		this.gameSet = gameSet;
	}

}
