/*
 * Shows the set-start dialog for an official game, where the user picks which team serves first
 * and fills each team's player list. Both teams are loaded by the game's ids, then a two-column
 * shell is built with team labels, serve radio buttons and one player list per team. On OK, with
 * both lists full, the set and the game are saved, the game is marked as playing, and the score
 * input screen opens.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.MsgSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.Game;
import jp.co.alnevik.vbscore.model.GameSet;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.parts.PlayerListCoartComposit;

import org.eclipse.swt.widgets.Button;

/**
 * <p>
 * <b>概要</b><br>
 * 公式戦のセットスタート画面(メンバー選択)
 * </p>
 */
public class OfficialGameSetStartSwt extends PBSwt {

  private Game game;
  private GameSet set;
  private Team myTeam;
  private Team vsTeam;
  private Button[] serveStartTeamID;
  private PlayerListCoartComposit myTeamListCoart;
  private PlayerListCoartComposit vsTeamListCoart;

  /** ウィンドウの横幅 */
  final static int WINDOW_WIDTH  = 520;
  /** ウィンドウの縦幅 */
  final static int WINDOW_HEIGTH = 500;

  private final static String TITLE = Msg.getInputStatingMember();

  /**
   * コンストラクタ
   */
  public OfficialGameSetStartSwt(Game game, GameSet set) {
    MsgSwt.warn(Msg.getSelectPlayerOrderbyServe());
    this.game = game;
    this.set = set;
    initialize();
  }

  private void initialize() {
    // Teams must be loaded first, because createItems reads their names and passes them to the
    // player lists.
    loadData();
    createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
    setGridLayout(2);
    createItems();
  }

  private void loadData() {
    myTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getMyTeamId());
    vsTeam = (Team)DBManager.findByPrimaryKey(Team.class, game.getVsTeamId());
  }

  private void createItems() {

    addLabel_left( Msg.getOwnTeam() + " " + myTeam.getTeamName() );
    addLabel_left( Msg.getVsPlayer() + " " + vsTeam.getTeamName() );

    // Both buttons use the same label text and differ only by value, the two team ids with the own
    // team first, and the first one is preselected.
    serveStartTeamID = addRadioButtons(
        "serveStartTeamID"
        , new String[]{Msg.getServeHas(), Msg.getServeHas()}
        , new int[]{game.getMyTeamId(), game.getVsTeamId()});
    selectItem(serveStartTeamID[0]);

    myTeamListCoart = new PlayerListCoartComposit(sShell, myTeam);

    vsTeamListCoart = new PlayerListCoartComposit(sShell, vsTeam);

    addOKButton();
    addCancelButton();
  }

  @Override
  public void cmdOk() {
    if ( myTeamListCoart.isMaxPlayer() && vsTeamListCoart.isMaxPlayer() ) {
      GameSet copyset = (GameSet)copyControlToMode(GameSet.class);
      set.setServeStartTeamID(copyset.getServeStartTeamID());
      ScoreMgr.copyPlayerToSet(myTeamListCoart.getPlayerList(), "myPlayerId", set);
      ScoreMgr.copyPlayerToSet(vsTeamListCoart.getPlayerList(), "vsPlayerId", set);
      // The own team's list is stored a second time as the players currently on court.
      ScoreMgr.copyPlayerToSet(myTeamListCoart.getPlayerList(), "myPlayingPlayerId", set);
      DBManager.update(set);
      game.setGameStatus(Game.STATUS_PLAYING);
      DBManager.update(game);
      super.cmdOk();
      new OfficialGameInputSwt(game, set).show();
    }
    else {
      // If either list is not full, only a warning appears, nothing is saved and the dialog stays
      // open.
      MsgSwt.warnSelectPlayerMax();
    }
  }

}
