/*
 * Composite that turns command strings into reflective calls on its own public methods, so the
 * command "save" invokes cmdSave. The listeners added by its table helpers call dispatchCmd on it
 * when their mouse event fires.
 */
package jp.co.alnevik.common.swt;

import java.lang.reflect.Method;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class PBComposite extends Composite implements PBCmdDispatch {

    public PBComposite(Composite parent, int style) {
        super(parent, style);
    }

    public boolean dispatchCmd(String cmd, Object[] args) {
        
        // Null names, and names of one character or fewer, dispatch nothing and return false.
        if (cmd != null && cmd.length() > 1) {
            String subname = cmd.substring(0, 1).toUpperCase() + cmd.substring(1);            
            try {
                Class[] types = null;
    
                if (args != null) {
                    types = new Class[args.length];
                    for (int i = 0; i < args.length; i++) {
                        // Parameter types are the exact runtime classes of the arguments, so a
                        // method declared with a supertype or primitive parameter is not matched;
                        // a null element throws and ends as false.
                        types[i] = args[i].getClass();
                    }
                }
                
                // getMethod sees only public methods, inherited ones included; a missing method or
                // an exception thrown by the command is printed and returns false.
                Method method = this.getClass().getMethod("cmd" + subname, types);
                
                method.invoke(this, args);
    
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
    
            return true;
        }
        return false;
    }
    
    protected void setCmdToTableOnDoubleClick(Table table, String cmd) {
        table.addMouseListener(new CmdDoubleClickMouseListener(this,cmd));
    }

    protected void setCmdToTableOnSingleClick(Table table, String cmd) {
        table.addMouseListener(new CmdSingleClickMouseListener(this,cmd));
    }

}
