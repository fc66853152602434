/*
 * Group subclass that only forwards its parent and style to Group.
 */
package jp.co.alnevik.vbscore.swt.parts;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

public class PBGroup extends Group {

	public PBGroup(Composite composite, int style) {
		super(composite, style);
	}

}
