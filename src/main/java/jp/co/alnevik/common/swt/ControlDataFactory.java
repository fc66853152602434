/*
 * Picks a ControlData implementation by looking up the exact class of the first control in a
 * static map, then builds it reflectively through a constructor taking Control[]. Text, Combo and
 * Button are registered. The whole array is passed on, so a group of controls such as radio
 * buttons shares one wrapper. Any failure is printed and rethrown unchecked.
 */
package jp.co.alnevik.common.swt;

import java.lang.reflect.Constructor;
import java.util.HashMap;
import java.util.Map;

import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

public final class ControlDataFactory {
    
    private final static Map<Class<?>,Class<?>> controlTypeMap = new HashMap<Class<?>,Class<?>>();
    
    static {
        controlTypeMap.put(Text.class, PBTextControlData.class);
        controlTypeMap.put(Combo.class, PBComboControlData.class);
        controlTypeMap.put(Button.class, PBButtonControlData.class);
    }
    
    public static ControlData createInstance(Control[] control) {
        try {
            // The lookup uses the exact runtime class, so a subclass of a registered widget finds
            // no entry.
            Class type = control[0].getClass();
            
            Class cdclass = controlTypeMap.get(type);            
            
            if (!ControlData.class.isAssignableFrom(cdclass)) {
                throw new RuntimeException(type.getName() + " is not implements ControlData.");
            }
            
            // Each mapped class needs a public constructor taking Control[], since getConstructor
            // finds only public ones.
            Constructor ct = cdclass.getConstructor(new Class[] {Control[].class});
            
            return (ControlData) ct.newInstance(new Object[] {control});
            
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }
}
