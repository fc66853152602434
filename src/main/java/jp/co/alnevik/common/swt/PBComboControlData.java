/*
 * Adapts a Combo to ControlDataBase's string get and set. When the combo's data is a model array,
 * the value is the selected model's primary key; otherwise it is the combo's own text.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;

/**
 * Combo用。modelの配列を持つComboは選択modelのPKを値とする。
 */
public class PBComboControlData extends ControlDataBase {

    public PBComboControlData(Control[] control) {
        super(control);
    }

    public void setText(String val) {
        Combo combo = (Combo) getControl()[0];
        if (combo.getData() instanceof Object[]) {
            Object[] models = (Object[]) combo.getData();
            for (int i = 0; i < models.length; i++) {
                // There is no break, so if several models share the key, the last one stays
                // selected. If no model matches, the selection is left unchanged.
                if (val.equals(ChkConvSwt.getPK(models[i]))) {
                    combo.select(i);
                }
            }
        } else if ((combo.getStyle() & SWT.READ_ONLY) == 0) {
            combo.setText(val);
        } else {
            combo.select(combo.indexOf(val));
        }
    }

    public String getText() {
        Combo combo = (Combo) getControl()[0];
        if (combo.getData() instanceof Object[]) {
            // Shows a warning and throws if nothing is selected.
            return ChkConvSwt.getSelectObjectPK(combo);
        }
        return combo.getText();
    }
}
