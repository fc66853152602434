/*
 * Selection listener that forwards each widgetSelected event to its dispatcher as a fixed command
 * and argument array.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;

public class CmdSelectionAdapter extends SelectionAdapter {
    
    private String cmd;
    private PBCmdDispatch dispacher;
    private Object[] args;

    public CmdSelectionAdapter(PBCmdDispatch dispacher, String cmd) {
        this.cmd = cmd;
        this.dispacher = dispacher;
    }
    
    /**
     * Only this constructor sets args; the other leaves it null, so the command is dispatched with
     * no arguments.
     */
    public CmdSelectionAdapter(PBComposite dispacher, String cmd, Object[] args) {
        this.cmd = cmd;
        this.dispacher = dispacher;
        this.args = args;
    }
    @Override
    public void widgetSelected(SelectionEvent e) {
        dispacher.dispatchCmd(cmd, args);
    }
    
}
