/*
 * Turns a double-click on an SWT control into a command: the stored command string goes to the
 * PBCmdDispatch with null parameters.
 */
package jp.co.alnevik.vbscore.swt.cmd;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class CmdDoubleClickMouseListener implements MouseListener {
    private PBCmdDispatch composit;
    private String cmd;

    public CmdDoubleClickMouseListener(PBCmdDispatch composit, String cmd) {

        this.cmd = cmd;
        this.composit = composit;
    }

    public void mouseDoubleClick(MouseEvent e) {
        composit.dispatchCmd(cmd, null);
    }

    /**
     * Press and release do nothing, so a single click sends no command.
     */
    public void mouseDown(MouseEvent e) {
        
    }

    public void mouseUp(MouseEvent e) {
        
    }

}
