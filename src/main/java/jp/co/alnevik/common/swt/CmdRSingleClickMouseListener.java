/*
 * Mouse listener that dispatches its stored command, with no arguments, when a button goes down;
 * double clicks and releases do nothing.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class CmdRSingleClickMouseListener implements MouseListener {
    
    private String cmd;
    private PBCmdDispatch dispacher;

    public CmdRSingleClickMouseListener(PBCmdDispatch dispacher, String cmd) {
        this.cmd = cmd;
        this.dispacher = dispacher;
        
    }
    
    public void mouseDoubleClick(MouseEvent e) {
        
    }

    public void mouseDown(MouseEvent e) {
        // SWT numbers the right button 3, so left and middle presses are ignored.
        if (e.button == 3) { // 右ボタン
            dispacher.dispatchCmd(cmd, null);
        }
    }

    public void mouseUp(MouseEvent e) {
        
    }
          
}
