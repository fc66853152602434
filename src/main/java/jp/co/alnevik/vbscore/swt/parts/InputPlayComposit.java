/*
 * Builds a white panel with one button per action definition. Pressing a button pops up a menu of
 * that action's results, and each result has a submenu of the players currently playing. Choosing
 * a player creates a Play, adds any point to the set score stored in the database, saves both
 * records and hands the Play to the listener. The playingPlayers array, set, game and myTeam are
 * shared across these steps.
 */
package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.common.swt.CmdSelectionAdapter;
import jp.co.alnevik.common.swt.PBComposite;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBCacheManager;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.ActionDef;
import jp.co.alnevik.vbscore.model.ActionResultDef;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Play;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;

public class InputPlayComposit extends PBComposite {

	private Team myTeam;
	private Player[] playingPlayers;
	private GameSet set;
	private ActionDef[] actionDefs;
	private InputPlayCompositEventListener playListListener;
	private Game game;
	private Button topPlayBtn;

	public InputPlayComposit(Shell shell, Game game, GameSet set, Team team,
			final InputPlayCompositEventListener playListListener) {
		super(shell, SWT.NO_FOCUS);

		myTeam = team;
		this.game = game;
		this.set = set;
		this.playListListener = playListListener;

		// set and game are assigned just above because updatePlayingPlayer reads them, and
		// actionDefs must be loaded before the button loop below.
		loadData();

		setLayout(new GridLayout(1, true));
		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		compGrid.heightHint = 200;

		setLayoutData(compGrid);
		setBackground(new Color(getDisplay(), 255, 255, 255));

		PBControlUtil.createLabel_left(this, Msg.getInputPlayPanel());

		for (int i = 0; i < actionDefs.length; i++) {
			ActionDef a = actionDefs[i];
			// A definition with id 3 and name Serve gives the text "&3:Serve", making the digit
			// the button's mnemonic; the ActionDef itself is passed as the command argument.
			Button btn = PBControlUtil.createSimpleButton(this, "&" + a.getActionDefId() + ":" + a.getActionName(),
					"sel_action", new Object[] { a });
			// The first button is kept so focusTopButton can return focus to it; it stays null
			// when no action definitions exist.
			if (i == 0) topPlayBtn = btn;
		}
	}

	private void loadData() {
		updatePlayingPlayer();
		actionDefs = (ActionDef[]) DBManager.findByAll(ActionDef.class);
	}

	/**
	 * アクションボタン選択イベント
	 */
	public void cmdSel_action(final ActionDef actiondef) {
		showPlayInputMenu(actiondef);
	}

	/**
	 * プレイプルダウンメニューを表示する
	 * 
	 * @param actiondef
	 */
	private void showPlayInputMenu(ActionDef actiondef) {
		// Disposing the previous popup before building a new one stops menus from piling up on
		// each button press.
		if (getMenu() != null) getMenu().dispose(); // 前回のメニューを解放
		Menu menu = new Menu(this);
		// Only results whose actionDefId matches the chosen action are listed, ordered by
		// actionResultDefId.
		ActionResultDef[] results = (ActionResultDef[]) DBCacheManager
				.findBy(ActionResultDef.class,
						"actionDefId = " + actiondef.getActionDefId(),
						"actionResultDefId");
		for (int i = 0; i < results.length; i++) {
			MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
			// No space separates the number and the name, so the first result named Ace reads
			// "&1Ace".
			menuItem.setText("&"
					+ (i + 1) + results[i].getActionResultName());
			menuItem.setData(results[i]);
			createPlayerMenu(menuItem, actiondef, results[i]);
		}
		this.setMenu(menu);
		menu.setVisible(true);
	}

	/**
	 * ActionDefとActionResultDefの組に対するプレイヤーのメニューを作成する
	 * 
	 * @param parentmenu
	 * @param actiondef
	 * @param res
	 * @return 作成したメニュー
	 */
	private Menu createPlayerMenu(MenuItem parentmenu, ActionDef actiondef,
			ActionResultDef res) {

		Menu menu = new Menu(parentmenu);
		parentmenu.setMenu(menu);
		for (int i = 0; i < playingPlayers.length; i++) {
			Player p = playingPlayers[i];
			// A null player becomes a separator, but i still advances, so numbering keeps array
			// positions: with null at index 2, the next player is labelled "&4".
			if (p == null) {
				PBControlUtil.addSeparator(menu);
				continue;
			}
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText("&" + (i + 1) + " " + p.getStdNumber() + " "
					+ p.getPlayerName());
			// Selecting the item sends the action, the result and the player to the "sel_player"
			// command.
			menuItem.addSelectionListener(new CmdSelectionAdapter(this,
					"sel_player", new Object[] { actiondef, res, p }));
		}
		return menu;
	}

	public Play cmdSel_player(final ActionDef actiondef, final ActionResultDef def, final Player player) {

		Play p = new Play();
		p.setActionDefId(def.getActionDefId());
		p.setActionPlayerId(player.getPlayerId());
		p.setActionPlayerTeamId(player.getTeamId());
		p.setActionResultDefId(def.getActionResultDefId());
		p.setGameSetId(set.getGameSetId());

		// A result worth 1 earned by my team, or worth -1 by the other team, gives my team a
		// point. Any other nonzero value gives the opponent a point, and 0 gives no one a point.
		// For example, an opponent's -1 result adds 1 to my team.
		if ((def.getPoint() == 1 && p.getActionPlayerTeamId() == this.myTeam.getTeamId())
				|| (def.getPoint() == -1 && p.getActionPlayerTeamId() != this.myTeam.getTeamId())) {
			p.setMyTeamAddPoint(1);
		} else if (def.getPoint() != 0) {
			p.setVsTeamAddPoint(1);
		}
		// The set is re-read from the database rather than taken from the field, so totals build
		// on scores stored by earlier plays. For example, a stored 10 plus an added point gives
		// 11.
		GameSet nowSet = (GameSet) DBManager.findByPrimaryKey(GameSet.class, set.getGameSetId());
		p.setMyTeamSumPoint(nowSet.getMyResultScore() + p.getMyTeamAddPoint());
		p.setVsTeamSumPoint(nowSet.getVsResultScore() + p.getVsTeamAddPoint());

		nowSet.setMyResultScore(p.getMyTeamSumPoint());
		nowSet.setVsResultScore(p.getVsTeamSumPoint());

		// The Play stores the running totals, and the set row is updated to the same totals before
		// the listener sees the Play.
		DBManager.insert(p);
		DBManager.update(nowSet);
		playListListener.addPlay(p);

		return p;
	}

	public Player[] getPlayingPlayers() {
		return playingPlayers;
	}

	public void updatePlayingPlayer() {
		// The result replaces the whole array that the player submenus are built from, so later
		// menus reflect it.
		playingPlayers = ScoreMgr.copySetToMyPlayingPlayers(set, true,
				game.getVsTeamId());
	}

	public void focusTopButton() {
		if (topPlayBtn != null) {
			topPlayBtn.forceFocus();
		}
	}
}
