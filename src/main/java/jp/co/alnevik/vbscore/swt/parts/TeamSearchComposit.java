/*
 * Builds a white search panel on a four-column equal-width grid: a row with a target-team label
 * and read-only combo, a row with a date-span label and from/to text boxes, then a game table
 * beneath. Everything is built in the constructor, and the table is added last.
 */
package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.common.swt.PBComposite;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * チーム検索クラス
 */
public class TeamSearchComposit extends PBComposite {

    /** レイアウトのカラム数 */
    private static final int COLS = 4;

    @SuppressWarnings("unused")
    private Combo teamCombo;

    @SuppressWarnings("unused")
    private Text fromDate;

    @SuppressWarnings("unused")
    private Text toDate;

    /** 試合一覧 */
    private GameMiniTableComposit gameTable;

    /**
     * コンストラクタ
     * @param sh 親シェル
     */
    public TeamSearchComposit(Shell sh) {
        super(sh, SWT.NO_FOCUS);

        // With equal-width columns, each row below must fill exactly four cells to stay aligned.
        this.setLayout(new GridLayout(COLS, true));

        // レイアウトの指定
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.BEGINNING;
        compGrid.verticalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = false;
        compGrid.grabExcessVerticalSpace = false;
        // Fixed 300-pixel preferred height; the panel does not grab extra space.
        compGrid.heightHint = 300;
        this.setLayoutData(compGrid);

        // 背景色を白にする
        this.setBackground(new Color(getDisplay(), 255, 255, 255));

        // 対象となるチーム
        PBControlUtil.createLabel_left(this, Msg.getTargetTeam());
        teamCombo = PBControlUtil.createComboBoxReadOnly(this, SWT.LEFT);
        // Loading the team choices needs the combo to exist first, so this call follows its
        // creation.
        DBManager.findByAllToSwtComboBox(teamCombo, Team.class, "teamName");

        // Label and combo use two of the four cells, so two empty cells push the period label onto
        // the next row.
        PBControlUtil.createLabelEmpty(this, 2);
        // 対象期間
        PBControlUtil.createLabel_left(this, Msg.getTargetGameDateSpan());
        fromDate = PBControlUtil.addTextBox(this);
        // The separator label makes the date row exactly four cells: label, from, separator, to.
        PBControlUtil.createLabel_hvcenter(this, "\uff5e");
        toDate = PBControlUtil.addTextBox(this);

        createGameTable();
    }

    /**
     * ゲームテーブルを生成する
     */
    private void createGameTable() {
        if (gameTable == null) {
            // The null guard ensures only one table is created even if this method is called
            // again.
            gameTable = new GameMiniTableComposit(this, COLS);
        }
    }

}
