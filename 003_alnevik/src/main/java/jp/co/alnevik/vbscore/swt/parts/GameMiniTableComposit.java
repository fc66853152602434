package jp.co.alnevik.vbscore.swt.parts;

import java.util.Date;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.swt.PBComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class GameMiniTableComposit extends PBComposite {

    private static final String[] COLS = { Msg.getGameDate(), Msg.getCompeName(), Msg.getGameName(),
            Msg.getVsTeam() };
    private static final String[] MODEL_COLS = { "gameDate", "compeName", "gameName",
            "vsTeamId_teamName" };
    private static final int[] WIDS = { 80, 100, 100, 100 };

    private Table table;

    public GameMiniTableComposit(Shell shell) {
        super(shell, SWT.NO_FOCUS);

        setLayout(new GridLayout(1, true));
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.FILL;
        compGrid.verticalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = true;
        compGrid.grabExcessVerticalSpace = true;
        compGrid.heightHint = 150;
        setLayoutData(compGrid);
        setBackground(new Color(getDisplay(), 255, 255, 255));

        PBControlUtil.createLabel_left(this, Msg.getTargetGame());
        table = PBControlUtil.createSimpleTable(this, COLS, WIDS);

    }

    public void updateByDate(Date from_dt, Date to_dt) {
        table.removeAll();

        GameTeams[] games = ScoreMgr.getGameListToGameTeams(from_dt, to_dt);

        DBUtil.modelsToSwtTable(table, games, MODEL_COLS);

    }

    public Table getTable() {
        return table;
    }

}
