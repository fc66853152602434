/*
 * Base window for one chart. The constructor stores the chart, then builds a shell with the given
 * title and size and fills a one-column composite with a ChartComposit.
 */
package jp.co.alnevik.vbscore.swt.chart;

import jp.co.alnevik.vbscore.swt.PBSwt;

import org.eclipse.swt.widgets.Composite;
import org.jfree.chart.JFreeChart;

public class ChartSwt  extends PBSwt {

	private JFreeChart chart;
	private ChartComposit comp;
	
	public ChartSwt(JFreeChart chart, String title, int width, int height) {
		// The chart must be stored before initialize runs, because initialize passes it to the
		// ChartComposit.
		this.chart = chart;
		initialize(title, width, height);
	}

	/**
	 * This method initializes this
	 * 
	 */
	private void initialize(String title, int width, int height) {
		createSShell(title, width, height, false);
		Composite comp = createNRow1ColComposit();
		this.comp = new ChartComposit(comp, chart);
	}

}
