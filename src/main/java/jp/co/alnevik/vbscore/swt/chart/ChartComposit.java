/*
 * Shows a JFreeChart inside SWT by bridging to AWT. An AWT frame is created on the given
 * composite, and a BorderLayout panel holding a ChartPanel for the chart is placed in it.
 */
package jp.co.alnevik.vbscore.swt.chart;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Panel;

import jp.co.alnevik.common.swt.PBComposite;

import org.eclipse.swt.SWT;
import org.eclipse.swt.awt.SWT_AWT;
import org.eclipse.swt.widgets.Composite;
import org.jfree.chart.ChartPanel;
import org.jfree.chart.JFreeChart;

public class ChartComposit extends PBComposite {
	public ChartComposit(Composite comp, JFreeChart chart) {
		super(comp, SWT.NO_FOCUS | SWT.EMBEDDED);
		Frame graph_frame = SWT_AWT.new_Frame(comp);
		Panel panel = new Panel(new BorderLayout());
		ChartPanel chart_panel = new ChartPanel(chart);
		chart_panel.setBackground(Color.BLACK);
		// A plain add on a BorderLayout puts the chart panel in the center, so it stretches to
		// fill the frame.
		panel.add(chart_panel);
		graph_frame.setBackground(Color.GRAY);
		graph_frame.add(panel);
	}
}
