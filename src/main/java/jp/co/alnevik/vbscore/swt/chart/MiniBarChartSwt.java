/*
 * Chart window sized 700 by 600 that uses the bar-chart title from Msg and hands the given chart
 * to ChartSwt.
 */
package jp.co.alnevik.vbscore.swt.chart;

import jp.co.alnevik.vbscore.Msg;

import org.jfree.chart.JFreeChart;

public class MiniBarChartSwt extends ChartSwt {

	private static final String TITLE = Msg.getBarChart();
	static final int WINDOW_WIDTH = 700;
	static final int WINDOW_HEIGTH = 600;

	public MiniBarChartSwt(JFreeChart chart) {
		super(chart, TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);
	}
}
