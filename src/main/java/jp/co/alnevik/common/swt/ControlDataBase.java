/*
 * Abstract base holding the control array given to its constructor; subclasses read it through
 * getControl and decide which elements matter.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.widgets.Control;

public abstract class ControlDataBase implements ControlData {
    
    private Control[] control;
    
    public ControlDataBase(Control[] control) {        
        this.control = control;
    }
    
    public Control[] getControl() {
        return control;
    }
}
