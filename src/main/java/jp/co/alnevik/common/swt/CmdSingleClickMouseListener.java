/*
 * Mouse listener that dispatches its stored command with no arguments on every press of any
 * button; double clicks and releases are ignored.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class CmdSingleClickMouseListener implements MouseListener {
    
    private String cmd;
    private PBCmdDispatch dispacher;

    public CmdSingleClickMouseListener(PBCmdDispatch dispacher, String cmd) {
        this.cmd = cmd;
        this.dispacher = dispacher;
        
    }
    
    public void mouseDoubleClick(MouseEvent e) {
        
    }

    public void mouseDown(MouseEvent e) {
        // Each click of a double click also arrives here, so a double click dispatches twice.
        dispacher.dispatchCmd(cmd, null);
    }

    public void mouseUp(MouseEvent e) {
        
    }
          
}
