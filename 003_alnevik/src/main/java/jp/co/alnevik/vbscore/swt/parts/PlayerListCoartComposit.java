package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.PBComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;

public class PlayerListCoartComposit extends PBComposite {

    private Table playerTable;
    private CoartCanvas coart;
    private Team team;
    private Button backButton;

    public PlayerListCoartComposit(Shell shell, Team team) {
        super(shell, SWT.NO_FOCUS);

        this.team = team;
        
        setLayout(new GridLayout(1, true));
        GridData compGrid = new GridData();
        compGrid.horizontalAlignment = GridData.FILL;
        compGrid.verticalAlignment = GridData.FILL;
        compGrid.grabExcessHorizontalSpace = true;
        compGrid.grabExcessVerticalSpace = true;
        compGrid.heightHint = 200;
        setLayoutData(compGrid);
        setBackground(new Color(getDisplay(), 255, 255, 255));

        playerTable = PBControlUtil.createSimpleTable(this, new String[] { "ID", "氏名", "ポジ", "No" },
                new int[] { 30, 60, 70, 20 });
        DBManager.findByToSwtTable(playerTable, Player.class, new String[] { "playerId",
        "playerName", "posit", "stdNumber" }, "teamId = " + this.team.getTeamId());
        PBControlUtil.addRow(playerTable, new String[] { "-1", "(仮)", "-", "-" });
        setCmdToTableOnSingleClick(playerTable, "sel1row");
        
        backButton = PBControlUtil.createSimpleButton(this, "戻る", "back");
        
        coart = new CoartCanvas(this);

    }

    public void cmdSel1row() {
        Player m = (Player) ChkConvSwt.getSelectObject(playerTable);
        if (m == null) {
            m = new Player();
            m.setPlayerId(-1);
            m.setPlayerName("(仮)");
            m.setPosit("-");
            m.setStdNumber("-");
        }
        coart.addPlayer(m);
    }

    
    public boolean isMaxPlayer() {
        return coart.isMaxPlayer();
    }

    public Player[] getPlayerList() {
        return coart.getPlayerList();
    }

    public void cmdBack() {
        coart.removeLastPlayer();
        
    }
    
}
