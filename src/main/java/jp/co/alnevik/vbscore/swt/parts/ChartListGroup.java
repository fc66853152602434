/*
 * Keeps a titled group in the parent that shows a pie chart of player rankings. Each update
 * rebuilds the group. updateByRanking disposes the old group and creates a new one with the stored
 * label. It then adds a fixed 300 by 300 composite holding a ChartComposit built from the
 * rankings' name and pser properties.
 */
package jp.co.alnevik.vbscore.swt.parts;

import java.util.ArrayList;
import java.util.List;

import jp.co.alnevik.common.chart.ChartUtil;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.model.PlayerRanking;
import jp.co.alnevik.vbscore.model.RankingDef;
import jp.co.alnevik.vbscore.swt.chart.ChartComposit;

import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.jfree.chart.JFreeChart;

public class ChartListGroup implements SelectionListener {
	private static final int COLS = 2;
	private Group group;
	private List chartList;
	private Composite parent;
	private String label;

	public ChartListGroup(Composite comp) {
		this(comp, Msg.getAnalyzeResult());
	}

	public ChartListGroup(Composite comp, String label) {
		parent = comp;
		this.label = label;
		chartList = new ArrayList();
		createGroup();
	}

	/**
	 * Any live earlier group is disposed first, so repeated updates replace the chart instead of
	 * stacking groups in the parent. A null or already disposed group is skipped.
	 */
	private void createGroup() {
		if (group != null && group.isDisposed() == false) {
			group.dispose();
		}
		group  = PBControlUtil.createGroupChadowEthedOut_FILL(
				parent, label, COLS, true);
		GridData comp_grid = new GridData();
		comp_grid.horizontalAlignment = GridData.FILL;
		comp_grid.verticalAlignment = GridData.FILL;
		comp_grid.grabExcessHorizontalSpace = true;
		comp_grid.grabExcessVerticalSpace = true;
		// Requests 300 pixels of height, which matches the 300 by 300 chart component created
		// below.
		comp_grid.heightHint = 300;
		group.setLayoutData(comp_grid);
	}

	private Composite createComponent() {
		Composite comp = PBControlUtil.createNRow1ColComposit(group);
		PBControlUtil.setSize(comp, 300, 300);
		return comp;
	}

	/**
	 * Selection events are accepted and ignored, as is default selection below.
	 */
	public void widgetSelected(SelectionEvent e) {
	}

	public void widgetDefaultSelected(SelectionEvent e) {
	}

	public void updateByRanking(PlayerRanking[] player_ranking,
			RankingDef rankingDef) {
		// Rebuilding first clears the chart from any earlier call before the new one is added.
		createGroup();

		JFreeChart chart = ChartUtil.createPieChartByBeans("rank",
				player_ranking, "name", "pser");
		new ChartComposit(createComponent(), chart);
	}
}
