package jp.co.alnevik.vbscore.swt.parts;

import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * チーム検索クラス
 */
public class TeamSearchGroup implements SelectionListener {

    private static final int COLS = 5;

    /** 対象チーム */
    private Combo teamCombo;

    /** 開始日 */
    private Text fromDate;

    private Text toDate;

    /** 試合一覧 */
    private GameMiniTableComposit gameTable;

    private Group group;

    private Button searchButton;

    /**
     * コンストラクタ
     * @param sh 親シェル
     */
    public TeamSearchGroup(Shell sh) {
        this(sh, Msg.getSearchGame());
    }
    /**
     * コンストラクタ
     * @param sh 親シェル
     * @param title グループの見出し
     */
    public TeamSearchGroup(Shell sh, String title) {
        group = PBControlUtil.createGroupChadowEthedOut_BEGIN(sh, title, COLS, false);

        // 対象となるチーム
        PBControlUtil.createLabel_left(group, Msg.getTargetTeam());
        teamCombo = PBControlUtil.createComboBoxReadOnly(group, 16384);
        DBManager.findByAllToSwtComboBox(teamCombo, Team.class, "teamName");
        PBControlUtil.selectTop(teamCombo);

        PBControlUtil.createLabelEmpty(group, 3);
        // 対象期間
        PBControlUtil.createLabel_left(group, Msg.getTargetGameDateSpan());
        fromDate = PBControlUtil.addTextBox(group);
        PBControlUtil.createLabel_hvcenter(group, Msg.getChilda());
        toDate = PBControlUtil.addTextBox(group);

        searchButton = PBControlUtil.createSimpleButton(group, Msg.getSearch(), "search");
        searchButton.addSelectionListener(this);

        createGameTable();
    }

    /**
     * ゲームテーブルを生成する
     */
    private void createGameTable() {
        if (gameTable == null) {
            gameTable = new GameMiniTableComposit(group, COLS);
        }
    }
    /* (非 Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetSelected(SelectionEvent arg0) {
        int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(teamCombo));
        Date from_dt = ChkConvSwt.getDate(fromDate.getText());
        Date to_dt = ChkConvSwt.getDate(toDate.getText());
        gameTable.updateByDate(team_id, from_dt, to_dt);
    }

    /* (非 Javadoc)
     * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
     */
    public void widgetDefaultSelected(SelectionEvent arg0) {
    }

    /**
     * 試合が選択されてる場合はtrue
     * @return true:選択有り
     */
    public boolean isSelectGame() {
        if (gameTable.getTable().getSelectionCount() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 選択された試合を取得します。
     * @return 選択された試合
     */
    public GameTeams[] getSelectGames() {
        return (GameTeams[]) ChkConvSwt.getSelectObjects(gameTable.getTable());
    }

    /**
     * 検索対象チームを返す
     * @return 検索対象チーム
     */
    public Team getSelectTeam() {
        return (Team) ChkConvSwt.getSelectObject(teamCombo);
    }

    /**
     * 検索対象の開始日
     * @return 検索対象の開始日
     */
    public String getFromDate() {
        return fromDate.getText();
    }
    /**
     * 検索対象の終了日
     * @return 検索対象の終了日
     */
    public String getToDate() {
        return toDate.getText();
    }

}
