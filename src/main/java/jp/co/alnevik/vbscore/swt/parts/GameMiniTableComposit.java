/*
 * Panel with a target-game label, optional select-all and clear buttons, and a table of games
 * showing date, competition, game name and opposing team. updateByDate clears the table and
 * refills it with the games ScoreMgr returns for a team and date range. getTable exposes the table
 * so callers can read which rows are selected.
 */
package jp.co.alnevik.vbscore.swt.parts;

import java.util.Date;

import jp.co.alnevik.common.swt.PBComposite;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBUtil;
import jp.co.alnevik.vbscore.logic.ScoreMgr;
import jp.co.alnevik.vbscore.model.GameTeams;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Color;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class GameMiniTableComposit extends PBComposite {
	private static final int COLS = 4;

	private static final String[] TABLE_NAMES = { Msg.getGameDate(),
			Msg.getCompeName(), Msg.getGameName(), Msg.getVsTeam() };
	/**
	 * Bean properties read for each row, kept index-aligned with TABLE_NAMES and WIDS, with one
	 * entry per column.
	 */
	private static final String[] MODEL_COLS = { "gameDate", "compeName",
			"gameName", "vsTeamId_teamName" };
	private static final int[] WIDS = { 80, 100, 100, 100 };

	private Table table;
	private Button selectAllButton;
	private Button selectClearButton;

	public GameMiniTableComposit(Composite comp, int colspan) {
		this(comp, colspan, true);
	}

	public GameMiniTableComposit(Composite comp, int colspan,
			boolean show_sel_btns) {
		super(comp, SWT.NO_FOCUS);
		GridLayout layout = new GridLayout(colspan, true);
		layout.makeColumnsEqualWidth = true;
		this.setLayout(layout);
		GridData comp_grid = new GridData();
		comp_grid.horizontalSpan = colspan;
		comp_grid.horizontalAlignment = GridData.FILL;
		comp_grid.verticalAlignment = GridData.FILL;
		comp_grid.grabExcessHorizontalSpace = false;
		comp_grid.heightHint = 230;
		this.setLayoutData(comp_grid);
		this.setBackground(new Color(getDisplay(), 0xff, 0xff, 0xff));
		PBControlUtil.createLabel_left(this, Msg.getTargetGame());
		// With buttons, the first row takes 1 + 2 + (colspan - 3) cells, which is exactly colspan,
		// so colspan must be at least 3. Without buttons, the label plus three blanks always takes
		// four cells. For colspan 4, both paths fill one full row.
		if (show_sel_btns) {
			// The buttons carry the command names sel_all and sel_clear, which match cmdSel_all
			// and cmdSel_clear below.
			selectAllButton = PBControlUtil.createSimpleButton(this, Msg
					.getSelectAll(), "sel_all");
			selectClearButton = PBControlUtil.createSimpleButton(this, Msg
					.getSelectClear(), "sel_clear");
			PBControlUtil.createLabelEmpty(this, colspan - 3);
		} else {
			PBControlUtil.createLabelEmpty(this, 3);
		}

		table = PBControlUtil.createSimpleTable(this, TABLE_NAMES, WIDS,
				colspan, 150);
	}

	public void updateByDate(int team_id, Date from_dt, Date to_dt) {
		// Clears the table first so refilling does not append to rows left from an earlier date
		// range.
		table.removeAll();
		GameTeams games[] = ScoreMgr.getGameListToGameTeams(team_id, from_dt,
				to_dt);
		DBUtil.modelsToSwtTable(table, games, MODEL_COLS);
	}
	
	public Table getTable() {
		return table;
	}

	public void cmdSel_all() {
		table.selectAll();
	}

	public void cmdSel_clear() {
		table.deselectAll();
	}
}
