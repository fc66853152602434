/*
 * Reads the chosen value from a group of buttons: getText returns the data object of the first
 * selected radio-style button, cast to String, while setText does nothing.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Control;

public class PBButtonControlData extends ControlDataBase {

    public PBButtonControlData(Control[] control) {
        super(control);
    }

    public void setText(String val) {
        // 使わない
    }

    public String getText() {        
        Button[] buttons = (Button[]) getControl();
        for (int i = 0; i < buttons.length; i++) {
            Button button = buttons[i];
            // Buttons without the RADIO style bit are skipped even when selected.
            if ((button.getStyle() & SWT.RADIO) != 0) {
                if (button.getSelection()) {
                    return (String) button.getData();
                }            
            }
        }
        
        // 選択されているラジオボタンがない。
        return null;        
    }  
}
