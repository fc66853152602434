/*
 * Turns arrays of JavaBeans into JFreeChart pie or horizontal bar charts by reading named
 * properties through BeanUtils. Each bean gives one entry: its label joins the values of the name
 * properties with single spaces, and its number comes from the value property once '%' and '-'
 * characters are removed. The pie path runs createPieChartByBeans through createDataset and then
 * styles the PiePlot; the bar path runs createBarChartByBeans through createBarDataset. Reflection
 * and parse failures come back as RuntimeException, and createDummyChart draws a fixed six-slice
 * sample pie.
 */
package jp.co.alnevik.common.chart;

import java.awt.Font;

import org.apache.commons.beanutils.BeanUtils;
import org.jfree.chart.ChartFactory;
import org.jfree.chart.JFreeChart;
import org.jfree.chart.plot.PiePlot;
import org.jfree.chart.plot.PlotOrientation;
import org.jfree.data.category.CategoryDataset;
import org.jfree.data.category.DefaultCategoryDataset;
import org.jfree.data.general.DefaultPieDataset;
import org.jfree.data.general.PieDataset;

public class ChartUtil {


    /** @param name_prop 表示名の元となるプロパティ。 */
    public static JFreeChart createPieChartByBeans(
            String title
            , Object[] objs
            , String name_prop
            , String val_prop
            ) {
        // Wraps the one property in a one-element array so both overloads share the multi-property
        // path.
        return createPieChartByBeans(
                title 
                , objs 
                , new String[] {name_prop} 
                , val_prop
        );
    }

    /** @param name_props 表示名の元となるプロパティ。項目が２つ以上あることに対応 */
    public static JFreeChart createPieChartByBeans(
            String title
            , Object[] objs
            , String[] name_props
            , String val_prop
            ) {

        DefaultPieDataset dataset = createDataset(objs, name_props, val_prop);
        
        // The three true flags ask JFreeChart for a legend, tooltips and URL generation.
        JFreeChart chart = ChartFactory.createPieChart(
                title
                , dataset, true, true, true);
        
        // The cast holds because createPieChart builds its chart on a PiePlot.
        PiePlot plot = (PiePlot) chart.getPlot();
        plot.setSectionOutlinesVisible(false);
        plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        plot.setNoDataMessage("データがありません");
        // Lets the pie stretch to an ellipse that fills the plot area.
        plot.setCircular(false);
        plot.setLabelGap(0.02);
        
        return chart;
    }
    
    private static DefaultPieDataset createDataset(
            Object[] objs
            , String[] name_props
            , String val_prop
    ) {
        try {
            DefaultPieDataset dataset = new DefaultPieDataset();

            for (int i = 0; i < objs.length; i++) {
                
                // Labels join every name property with one space, so properties holding "Red" and
                // "7" give "Red 7".
                StringBuffer label_buf = new StringBuffer();
                for (int j = 0; j < name_props.length; j++) {
                    if (j > 0) label_buf.append(" ");
                    label_buf.append(
                            BeanUtils.getProperty(objs[i], name_props[j]));
                }
                
                String strval = BeanUtils.getProperty(objs[i], val_prop);
                double val = 0;
                // Null or empty values count as 0; otherwise "12.5%" parses as 12.5, and a lone
                // "-" becomes "0" instead of making parseDouble throw.
                if (strval != null && strval.length() > 0) {
                    String eval = strval.replace("%", "").replace("-", "");
                    if (eval.length() == 0) eval = "0";
                    val = Double.parseDouble(eval);
                }
                
                // DefaultPieDataset keys entries by label, so two beans with the same label keep
                // only the later value.
                dataset.setValue(label_buf.toString(),  val);
            }
            return dataset;
            
        } catch (Exception e) {
            // Wraps the checked reflection exceptions from BeanUtils and any NumberFormatException
            // in one unchecked exception.
            throw new RuntimeException(e);
        }
    }

    /**
     * Same label and value rules as createDataset, but every value goes into one series named
     * data_name with one category per label.
     */
    private static CategoryDataset createBarDataset(
            Object[] objs
            , String[] name_props
            , String val_prop
            , Comparable data_name
    ) {
        try {
            double[] vals = new double[objs.length];
            DefaultCategoryDataset dataset = new DefaultCategoryDataset(); 

            for (int i = 0; i < objs.length; i++) {
                
                StringBuffer label_buf = new StringBuffer();
                for (int j = 0; j < name_props.length; j++) {
                    if (j > 0) label_buf.append(" ");
                    label_buf.append(
                            BeanUtils.getProperty(objs[i], name_props[j]));
                }
                
                String strval = BeanUtils.getProperty(objs[i], val_prop);
                double val = 0;
                if (strval != null && strval.length() > 0) {
                    String eval = strval.replace("%", "").replace("-", "");
                    if (eval.length() == 0) eval = "0";
                    val = Double.parseDouble(eval);
                }
                vals[i] = val;
                // Adding a label again replaces that category's earlier value in the series.
                dataset.addValue(val, data_name, label_buf.toString());
            }
            return dataset;
            
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Needs no beans; draws the fixed sample values.
     */
    public static JFreeChart createDummyChart() {
        return createChart(createDataset());        
    }
    
    public static JFreeChart createBarChartByBeans(
            String title
            , Object[] objs
            , String[] name_props
            , String val_prop
            , Comparable data_name
            ) {
        
        CategoryDataset dataset = createBarDataset(objs, name_props, val_prop, data_name);        
        
        // Horizontal bars with the category axis labelled "player" and no value-axis label; the
        // flags again request legend, tooltips and URLs.
        JFreeChart chart = ChartFactory.createBarChart(
                title
                , "player"
                , null
                , dataset
                , PlotOrientation.HORIZONTAL
                , true
                , true
                , true
        );        
        
        return chart;
    }    
    
    private static PieDataset createDataset() {

        DefaultPieDataset dataset = new DefaultPieDataset();
        dataset.setValue("One", new Double(43.2));
        dataset.setValue("Two", new Double(10.0));
        dataset.setValue("Three", new Double(27.5));
        dataset.setValue("Four", new Double(17.5));
        dataset.setValue("Five", new Double(11.0));
        dataset.setValue("Six", new Double(19.4));
        return dataset;
        
    }
    
    
    private static JFreeChart createChart(PieDataset dataset) {
        
        // Unlike the bean pie, URL generation is off here.
        JFreeChart chart = ChartFactory.createPieChart(
            "Pie Chart Demo 1",
            dataset,
            true,
            true,
            false
        );

        PiePlot plot = (PiePlot) chart.getPlot();
        plot.setSectionOutlinesVisible(false);
        plot.setLabelFont(new Font("SansSerif", Font.PLAIN, 12));
        plot.setNoDataMessage("No data available");
        plot.setCircular(false);
        plot.setLabelGap(0.02);
        return chart;
        
    }    
    
    
}
