/*
 * Mouse listener that, on a double click, asks its PBCmdDispatch to run the command name it was
 * built with, passing no arguments; presses and releases are ignored.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class CmdDoubleClickMouseListener implements MouseListener {
    
    private String cmd;
    private PBCmdDispatch dispatcher;

    public CmdDoubleClickMouseListener(PBCmdDispatch dispatcher, String cmd) {
        this.cmd = cmd;
        this.dispatcher = dispatcher;
    }
    
    public void mouseDoubleClick(MouseEvent e) {
        dispatcher.dispatchCmd(cmd, null);
    }

    public void mouseDown(MouseEvent e) {
        
    }

    public void mouseUp(MouseEvent e) {
        
    }
          
}
