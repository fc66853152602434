/*
 * Shows one array of beans two ways, side by side. The beans become rows of an SWT table, and they
 * also become a pie chart built from a name property and a value property. Both sit in a
 * two-column composite under the parent. The chart reaches SWT through an embedded AWT frame that
 * holds a ChartPanel.
 */
package jp.co.alnevik.vbscore.swt.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;

import jp.co.alnevik.common.chart.ChartUtil;
import jp.co.alnevik.common.swt.PBComposite;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.db.DBUtil;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class MiniPieChartTableComposite extends PBComposite {

	private Table table;

	public MiniPieChartTableComposite(Composite comp,
			Object[] objs, String name_prop, String val_prop,
			String[] cols, int[] wids, String title) {
		super(comp, SWT.NO_FOCUS | SWT.EMBEDDED);
		Composite comp2 = PBControlUtil.createNRow2ColComposit(comp);

		table = PBControlUtil.createSimpleTable(comp2,
				cols, wids, 150);
		// The same cols array supplies the table headings above and the columns filled here, so
		// each heading lines up with its values.
		DBUtil.modelsToSwtTable(table, objs, cols);
		// The frame is created on the shared two-column composite, so the chart takes the cell
		// after the table.
		Frame graph_frame = SWT_AWT.new_Frame(comp2);
		Panel panel = new Panel(new BorderLayout());
		
		JFreeChart chart = ChartUtil.createPieChartByBeans(title, objs,
				name_prop, val_prop);
		ChartPanel chart_panel = new ChartPanel(chart);
		chart_panel.setBackground(Color.BLACK);
		panel.add(chart_panel);
		graph_frame.setBackground(Color.GRAY);
		graph_frame.add(panel);
	}
}
