/*
 * Chart window sized 300 by 330 that uses the circle-chart title from Msg and hands the given
 * chart to ChartSwt.
 */
package jp.co.alnevik.vbscore.swt.chart;

import jp.co.alnevik.vbscore.Msg;

import org.jfree.chart.JFreeChart;

public class MiniPieChartSwt extends ChartSwt {

	private static final String TITLE = Msg.getCircleChart();
	static final int WINDOW_WIDTH = 300;
	static final int WINDOW_HEIGTH = 330;

	public MiniPieChartSwt(JFreeChart chart) {
		super(chart, TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);
	}
}
