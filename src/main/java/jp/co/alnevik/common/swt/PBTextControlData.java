/*
 * Wraps a single Text widget, using only the first element of the control array, and reads or
 * writes its content directly.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public class PBTextControlData extends ControlDataBase {

    public PBTextControlData(Control[] control) {
        super(control);
    }

    public void setText(String val) {
        Text text = (Text) getControl()[0];
        text.setText(val);        
    }

    public String getText() {
        Text text = (Text) getControl()[0];
        return text.getText();
    }
}
