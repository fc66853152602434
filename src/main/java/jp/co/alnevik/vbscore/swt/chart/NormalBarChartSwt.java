/*
 * Chart window sized 500 by 330 that uses the bar-chart title from Msg and hands the given chart
 * to ChartSwt.
 */
package jp.co.alnevik.vbscore.swt.chart;

import jp.co.alnevik.vbscore.Msg;

import org.jfree.chart.JFreeChart;

public class NormalBarChartSwt extends ChartSwt {

	private static final String TITLE = Msg.getBarChart();
	static final int WINDOW_WIDTH = 500;
	static final int WINDOW_HEIGTH = 330;

	public NormalBarChartSwt(JFreeChart chart) {
		super(chart, TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);
	}
}
