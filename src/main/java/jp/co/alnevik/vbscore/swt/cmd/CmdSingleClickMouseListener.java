/*
 * Sends the stored command to the PBCmdDispatch with null parameters as soon as a mouse button is
 * pressed.
 */
package jp.co.alnevik.vbscore.swt.cmd;

import org.eclipse.swt.events.MouseEvent;
import org.eclipse.swt.events.MouseListener;

public class CmdSingleClickMouseListener implements MouseListener {
    private PBCmdDispatch composit;
    private String cmd;

    public CmdSingleClickMouseListener(PBCmdDispatch composit, String cmd) {

        this.cmd = cmd;
        this.composit = composit;
    }

    /**
     * Double-clicks are ignored, but SWT still calls mouseDown for each press within one.
     */
    public void mouseDoubleClick(MouseEvent e) {
        
    }

    public void mouseDown(MouseEvent e) {
        composit.dispatchCmd(cmd, null);
    }

    public void mouseUp(MouseEvent e) {
        
    }

}
