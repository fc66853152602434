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

  private Text gameDate;
  private Text compeName;
  private Text gameName;
  private Text place;
  private Combo maxSet;
  private Combo myTeamId;
  private Combo vsTeamId;

  /** ウィンドウの横幅 */
  final static int WINDOW_WIDTH  = 420;
  /** ウィンドウの縦幅 */
  final static int WINDOW_HEIGTH = 260;

  private final static String TITLE = Msg.getInputOfficialGameInfo();

  /**
   * コンストラクタ
   */
  public OfficialGameStartSwt() {
    initialize();
  }

  private void initialize() {
    createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
    setGridLayout(2);
    createItems();
  }

  private void createItems() {

    addLabel(Msg.getGameDate());
    gameDate = addTextBox("gameDate");
    gameDate.setText(ChkConv.toString(new Date()));

    addLabel(Msg.getCompeName());
    compeName = addTextBox("compeName");

    addLabel(Msg.getGameName());
    gameName = addTextBox("gameName");

    addLabel(Msg.getPlace());
    place = addTextBox("place");

    addLabel(Msg.getMaxSetNum());
    maxSet = addComboBox("maxSet", new String[]{"1", "3", "5"});
    selectTop(maxSet);

    addLabel(Msg.getOwnTeam());
    myTeamId  = addComboBoxByModel("myTeamId",  Team.class, "teamName", "none");
    selectTop(myTeamId);

    addLabel(Msg.getVsTeam());
    vsTeamId  = addComboBoxByModel("vsTeamId",  Team.class, "teamName", "none");
    selectTop(vsTeamId);

    addSimpleButton(Msg.getNextTo(), "next");
    addCancelButton();
  }

  public void cmdNext() {
    Game game = (Game)copyControlToMode(Game.class);
    DBManager.insert(game);

    GameSet set = ScoreMgr.createGameSet(game, 1);
    DBManager.insert(set);

    new OfficialGameSetStartSwt(game, set).show();
    super.cmdOk();
  }

}
