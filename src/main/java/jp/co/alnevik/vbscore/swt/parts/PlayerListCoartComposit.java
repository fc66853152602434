/*
 * Builds an ordered list of up to seven players from one team. A table lists the team's players
 * from the database plus a dummy row. A single click adds the clicked player to the CoartCanvas
 * below, and the back button removes the last one added. The canvas owns the chosen list, and
 * isMaxPlayer and getPlayerList pass straight through to it.
 */
package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.PBComposite;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.logic.VBConst;
import jp.co.alnevik.vbscore.model.Player;
import jp.co.alnevik.vbscore.model.Team;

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
		this.setLayout(new GridLayout(1, true));
		GridData table_grid = new GridData();
		table_grid.horizontalAlignment = GridData.FILL;
		table_grid.verticalAlignment = GridData.FILL;
		table_grid.grabExcessHorizontalSpace = true;
		table_grid.grabExcessVerticalSpace = true;
		table_grid.heightHint = 200;
		this.setLayoutData(table_grid);
		this.setBackground(new Color(
				getDisplay(), 0xff, 0xff, 0xff));

		playerTable = PBControlUtil.createSimpleTable(this,
				new String[] { Msg.getId(), Msg.getFullname(), Msg.getPositionShort(), Msg.getNo() },
				new int[] { 30, 60, 70, 20 },
				200);
		// Loads into the table the players whose teamId equals this team's id, with the listed
		// properties as columns in heading order.
		DBManager.findByToSwtTable(playerTable, Player.class,
				new String[] { "playerId", "playerName", "posit", "stdNumber" },
				"teamId = " + this.team.getTeamId());

		// Appends a dummy row after the real players so a placeholder can be picked.
		PBControlUtil.addRow(playerTable, new String[] { "-1", Msg.getDummy(), "-", "-" });
		// Single clicks run the command sel1row, which matches cmdSel1row, and the back button
		// below uses back, which matches cmdBack.
		setCmdToTableOnSingleClick(playerTable, "sel1row");
		backButton = PBControlUtil.createSimpleButton(this, Msg.getBack(), "back");

		// Created last, so the canvas sits below the table and button in the one-column layout.
		coart = new CoartCanvas(this);
	}

	public void cmdSel1row() {
		Player m = (Player) ChkConvSwt.getSelectObject(playerTable);
		// When the selection yields no Player, a dummy player with the dummy id and dash fields is
		// built in its place.
		if (m == null) {
			m = new Player();
			m.setPlayerId(VBConst.DUMMY_PLAYER_ID);
			m.setPlayerName(Msg.getDummy());
			m.setPosit("-");
			m.setStdNumber("-");
		}
		// Each click adds another entry even if that player is already chosen. The canvas ignores
		// clicks once it holds seven.
		coart.addPlayer(m);
	}
	
	public boolean isMaxPlayer(){
		return coart.isMaxPlayer();
	}

	public Player[] getPlayerList() {
		return coart.getPlayerList();
	}

	public void cmdBack() {
		coart.removeLastPlayer();
	}
}
