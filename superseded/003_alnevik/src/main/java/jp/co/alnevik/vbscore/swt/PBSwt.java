/*
 * Base class for SWT screens that builds a window, fills it with controls and reports how it was
 * closed. A subclass calls createSShell first, because every add helper parents its control to
 * sShell, and then adds controls in the order they should fill the grid cells. Controls given a
 * name go into controlMap, and copyModelToControl and copyControlToMode use that map to move bean
 * property values to and from the screen by matching names. Menu items, buttons and tables get
 * listeners that carry a command string, and dispatchCmd turns such a string into a call to a
 * public cmdXxx method by reflection. show opens the window and, when modal, runs the event loop
 * until it is disposed, then returns resultCmd, which cmdOk and cmdCancel set before closing.
 */
package jp.co.alnevik.vbscore.swt;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.ChkConvSwtRuntimeException;
import jp.co.alnevik.common.swt.ControlData;
import jp.co.alnevik.common.swt.ControlDataFactory;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.log.Log;
import jp.co.alnevik.vbscore.swt.cmd.CmdDoubleClickMouseListener;
import jp.co.alnevik.vbscore.swt.cmd.CmdSelectionAdapter;
import jp.co.alnevik.vbscore.swt.cmd.CmdSingleClickMouseListener;
import jp.co.alnevik.vbscore.swt.cmd.PBCmdDispatch;
import jp.co.alnevik.vbscore.swt.parts.PBControlUtil;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;

/**
 * Acts as the command target handed to the Cmd listener objects, and as the dispose listener of
 * its own shell so the icon image is freed with it.
 */
public abstract class PBSwt implements PBCmdDispatch , DisposeListener {
	/** 画面を表すShell */
	protected Shell sShell = null;
	/** コントロールマップ */
	private Map controlMap = new HashMap();
	/** 画面の処理最終結果を示すコマンド */
	protected String resultCmd = "none";

	/** アイコン画像 */
	private Image img;

	/**
	 * Builds no widgets, so sShell stays null until a subclass calls createSShell.
	 */
	protected PBSwt() {
	}

	/**
	 * ShellとしてWindowを生成する。
	 *
	 * @param title
	 *            ウインドウのタイトル
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 */
	protected void createSShell(String title, int width, int height){
		// Delegates with modal=false, which gives a plain top-level shell.
		createSShell( title,  width,  height ,false);
	}

	/**
	 * ShellとしてWindowを生成する。
	 * modal=true の場合は親 Shellを指定してModalにする。
	 * @param title
	 * @param width
	 * @param height
	 * @param modal
	 */
	protected void createSShell(String title, int width, int height ,boolean modal){
		// A modal dialog is made only when the calling thread has a Display; its parent is the
		// currently active shell, and PRIMARY_MODAL blocks input to that parent while this shell
		// is open.
		if(modal && Display.getCurrent() != null){
			sShell = new Shell(Display.getCurrent().getActiveShell(),SWT.CLOSE | SWT.PRIMARY_MODAL);
		}else{
			// Otherwise a top-level shell with default trim is created.
			sShell = new Shell();
		}
		sShell.setText(title);
		sShell.setSize(new Point(width, height));
		// Must run after sShell is assigned; a subclass may call setGridLayout again to change the
		// column count.
		setGridLayout(1);

		// アイコン画像
		ImageData imgData = new ImageData("image/icon.gif");
		// The image is kept in img so widgetDisposed can dispose it; the icon file is read from
		// the relative path, so it depends on the working directory.
		img = new Image (sShell.getDisplay(), imgData);
		sShell.setImage(img);
		//  Dispose
		sShell.addDisposeListener(this);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent e) {
		// アイコン画像
		img.dispose();
		// WIndow
		sShell.dispose();
	}

    /**
     * レイアウトの列数を指定する
     *
     * @param col
     */
    protected void setGridLayout(int col){
    	GridLayout layout = new GridLayout(col,true);
    	// Overrides the equal-width flag passed to the constructor, so each column takes the width
    	// of its widest control.
    	layout.makeColumnsEqualWidth = false;
		sShell.setLayout(layout);
    }

	/**
	 * Windowを表示し、閉じられるまで待つ。
	 *
	 */
    public String show(){
    	return show(true);
    }

	/**
	 * Windowを表示する。modal=true の場合は閉じられるまで待つ。
	 *
	 */
    public String show(boolean modal){
		final Display display = Display.getDefault();
		sShell.open();
		if(modal){
			// Standard SWT event loop: it sleeps when no events are pending and ends once the
			// shell is disposed, for example after sShell.close() in cmdOk.
			while (!sShell.isDisposed()) {
				if (!display.readAndDispatch())
					display.sleep();
			}
		}
		// When the window was closed with its title-bar button, resultCmd is still "none"; in
		// non-modal use this returns at once with the current value.
		return resultCmd;
    }
    /**
     * cmd + コマンド名(先頭大文字) のメソッドをリフレクションを利用して呼び出す。
     *
     */
	public boolean dispatchCmd(String cmd, Object[] args) {
		// Names shorter than two characters return false. For example "ok" becomes "Ok" and the
		// method looked up is cmdOk().
		if(cmd!=null && cmd.length()>1){
			String subname = cmd.substring(0, 1).toUpperCase() + cmd.substring(1);
			try{
				// A null args array leaves types null, which getMethod treats as an empty
				// parameter list, so a no-argument cmd method is found.
				Class[] types = null;
				if(args!=null){
					types = new Class[args.length];
					for (int i = 0; i < args.length; i++) {
						// Parameter types come from the runtime classes of the arguments, and
						// getMethod needs an exact match among public methods. A cmd method
						// declared with a supertype or primitive parameter, or a non-public one,
						// is not found, and a null argument throws here.
						types [i] = args[i].getClass();
					}
				}
				Method method = getClass().getMethod("cmd" + subname ,  types);
				method.invoke(this, args);
				return true;
			}catch ( Exception e ){
				// Any failure, including an exception thrown inside the command (wrapped in
				// InvocationTargetException), is printed and reported as false.
				e.printStackTrace();
			}
		}
		return false;
    }


	// ***************************************************************************************************************
	// 以下は スーパークラスの設定メソッド。
	// **************************************************************************************************************

	/**
	 *
	 * 1 Layer 目のメニューを作成する。
	 */
	protected void create1LayerMenu(String[] labels, String[] cmds){
		// Every label needs a matching command at the same index.
		ChkConvSwt.assertEquals(labels.length, cmds.length);
		// Replaces any existing menu bar; top-level items are PUSH items, so each one fires its
		// command directly.
		Menu menu = new Menu (sShell, SWT.BAR);
		sShell.setMenuBar(menu);

		for (int i = 0; i < labels.length; i++) {
			MenuItem menuItem = new MenuItem (menu, SWT.PUSH);
			menuItem.setText(labels[i]);
			menuItem.addSelectionListener(new CmdSelectionAdapter(this,cmds[i]));
		}
	}

	/**
	 *
	 * 2 Layer まで メニューを作成する。
	 *
	 * @param labels1
	 * @param labels2
	 * @param cmds
	 */
	protected void create2LayerMenu(String[] labels1, String[][] labels2, String[][] cmds){
		// Only the outer arrays are compared. Each cmds[i] must hold at least labels2[i].length
		// entries, because the inner loop runs over labels2[i].
		ChkConvSwt.assertEquals(labels1.length, labels2.length);
		ChkConvSwt.assertEquals(labels2.length, cmds.length);

		Menu menu = new Menu (sShell, SWT.BAR);
		sShell.setMenuBar(menu);

		for (int i = 0; i < labels1.length; i++) {
			MenuItem menuItem = new MenuItem (menu, SWT.CASCADE);
			menuItem.setText(labels1[i]);
			// A cascade item needs a drop-down Menu built on the item and attached with setMenu
			// before sub-items can be added.
			Menu pmenu = new Menu (menuItem);
			menuItem.setMenu(pmenu);
			for (int j = 0; j < labels2[i].length; j++) {
				MenuItem subItem = new MenuItem(pmenu, SWT.PUSH);
				subItem.setText(labels2[i][j]);
				subItem.addSelectionListener(new CmdSelectionAdapter(this,cmds[i][j]));
			}
		}
	}

	/**
	 * テーブルをダブルクリックしたら、コマンドを呼ぶようにする。
	 *
	 * @param table
	 * @param cmd
	 */
	protected void setCmdToTableOnDoubleClick(Table table,String cmd) {
		table.addMouseListener(new CmdDoubleClickMouseListener(this,cmd));
	}

	/**
	 * テーブルをシングルクリックしたら、コマンドを呼ぶようにする。
	 *
	 * @param table
	 * @param cmd
	 */
	protected void setCmdToTableOnSingleClick(Table table,String cmd) {
		table.addMouseListener(new CmdSingleClickMouseListener(this,cmd));
	}

	protected Composite createNRow1ColComposit(){
	    Composite comp = new Composite(sShell, 524288);
	    // Single-column grid; the composite fills its cell and grabs spare space in both
	    // directions so that it stretches with the window.
	    comp.setLayout(new GridLayout(1,true));
	    GridData compGrid = new GridData();
	    compGrid.horizontalAlignment = GridData.FILL;
	    compGrid.verticalAlignment = GridData.FILL;
	    compGrid.grabExcessHorizontalSpace = true;
	    compGrid.grabExcessVerticalSpace = true;
	    comp.setLayoutData(compGrid);
	    return comp;
	}
	protected Composite createNRow2ColComposit(){
	    Composite comp = new Composite(sShell, 524288);
	    // Two columns of equal width, because here the true flag is not overridden as it is in
	    // setGridLayout.
	    comp.setLayout(new GridLayout(2,true));
	    GridData compGrid = new GridData();
	    compGrid.horizontalAlignment = GridData.FILL;
	    compGrid.verticalAlignment = GridData.FILL;
	    compGrid.grabExcessHorizontalSpace = true;
	    compGrid.grabExcessVerticalSpace = true;
	    comp.setLayoutData(compGrid);
	    return comp;
	}

	/**
	 * サンプルTextBox生成
	 *
	 * @param name
	 *            : 名前
	 * @return Text
	 */
	protected Text addTextBox(String name){
		Text text;
		GridData gridData;
		// Parented to the shell, so it takes the next grid cell in creation order; it stretches
		// horizontally but not vertically.
		text = new Text(sShell, SWT.SINGLE | SWT.BORDER);
		gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessHorizontalSpace = true;
		text.setLayoutData(gridData);
		// With a null or empty name the control is not registered, so the copy methods cannot
		// reach it.
		registControl(name, text);
		return text;
	}

	 /**
	  * サンプルLabel生成
	  *
	  * @return Label
	  */
	protected Label addLabel(String label){
	 	// A label added without a style is right-aligned.
	 	return addLabel( label, SWT.RIGHT);
	}

	 /**
	  * サンプルLabel生成
	  *
	  * @return Label
	  */
	protected Label addLabel(){
	 	// An empty label is used to fill a grid cell.
	 	return addLabel( "");
	}

	 /**
	  * サンプルLabel生成
	  *
	  * @return Label
	  */
	protected Label addLabel(String label,int hstyle){
	 	return PBControlUtil.createLabel(sShell,label, hstyle);
	}
	 /**
	  * サンプルLabel生成
	  *
	  * @return Label
	  */
	protected Label addLabel_left(String label){
	    return addLabel( label, SWT.LEFT);
	}

	/**
	  * サンプルLabel生成
	 */
	protected Label addLabel_right(String label){
	    return addLabel( label, SWT.RIGHT);
	}

	 /**
	  * サンプルLabel生成
	  *
	 */
	protected Label addLabel_hvcenter(String label){
	    return PBControlUtil.createLabel(sShell,label, SWT.CENTER, SWT.CENTER);
	}

	/**
	 * サンプルButton生成
	 *
	 * @param label
	 *            : ラベル
	 * @param cmd
	 *            : 動作
	 */
	protected Button addSimpleButton(String label, String cmd){
		// The GridData is attached before its fields are set. This works because the control keeps
		// the same object, so later changes still apply.
		Button button;
		GridData gridData;
		gridData = new GridData();
		button = new Button(sShell, SWT.NONE);
		button.setText(label);

		button.setLayoutData(gridData);
	    gridData.horizontalAlignment = GridData.FILL;
        gridData.grabExcessHorizontalSpace = true;

		// Clicking passes this screen and the command name to CmdSelectionAdapter.
		button.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		return button;
	}
	protected Button addSimpleButton(String label){
	    // Passes an empty command, and dispatchCmd returns false for any name shorter than two
	    // characters.
	    return addSimpleButton( label, "");
	}
	protected Button addSimpleButton_Left(String label, String cmd){
	    // Behaves the same as addSimpleButton, with horizontal FILL alignment.
	    return addSimpleButton( label, cmd);
	}

	protected Button addSimpleButton_Center(String label){
	    Button button;
	        button = addSimpleButton( label);
	        // Relies on the GridData set in addSimpleButton and changes its alignment from FILL to
	        // CENTER.
	        GridData grid = (GridData)button.getLayoutData();
	        grid.horizontalAlignment = GridData.CENTER;
	        return button;
	}

	protected Button addOKButton(){
        // The "ok" command reaches cmdOk through the capitalisation in dispatchCmd; the "&O" in
        // the label marks the mnemonic key.
        return addSimpleButton( "OK(&O)", "ok");
	}
	protected Button addCancelButton(){
        return addSimpleButton( "Cancel(&C)", "cancel");
	}

	public void cmdOk(){
		// resultCmd is set before close() so that the event loop in show ends and returns this
		// value.
		resultCmd = "ok";
		sShell.close();
	}

	public void cmdCancel(){
		resultCmd = "cancel";
		sShell.close();
	}

	/**
	 * ラジオボタンセット生成
	 *
	 * @param name
	 * @param labels
	 * @param vals
	 * @return ラジオボタンの配列
	 */
	protected Button[] addRadioButtons(String name,String[] labels, int[] vals){
		// vals must be at least as long as labels, since it is indexed by the same i.
		Button[] bnts = new Button[labels.length];
		for (int i = 0; i < bnts.length; i++) {
			Button button;
			GridData gridData;
			gridData = new GridData();
			button = new Button(sShell, SWT.RADIO);
			button.setText(labels[i]);
			button.setLayoutData(gridData);

		    gridData.horizontalAlignment = GridData.FILL;
	        gridData.grabExcessHorizontalSpace = true;

		    // Each button stores its value as a string in its widget data; for example 3 becomes
		    // "3".
		    button.setData(vals[i]+"");
		    bnts[i] = button;
		}
		// The whole group is registered under one name, so getControl returns the array rather
		// than one button.
		registControl(name, bnts);
		return bnts;
	}

	/**
	 * Model のデータを同名のコントロールにセット
	 *
	 * @param obj
	 *            コピー元の Model
	 */
	protected void copyModelToControl(Object obj){
		// A null model leaves every control unchanged.
		if(obj==null) return;
		try {
			Class c = obj.getClass();
			BeanInfo b1 = Introspector.getBeanInfo(c);
			PropertyDescriptor[] properties = b1.getPropertyDescriptors();
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor p = properties[i];
				String name = p.getName();
				// Skips the "class" property from getClass() and any write-only property.
				if("class".equals(name) || p.getReadMethod() == null ){
					continue;
				}
				Method r_method = p.getReadMethod();
				Object val = r_method.invoke(obj,null);
				// Null property values are skipped, so those controls keep their current text.
				if(val!=null){
					String valstr = formatString(val);
					// A property is copied only if the runtime screen class itself declares a
					// field of that name. getDeclaredField does not search superclasses, and the
					// field is used only as a marker, never read.
					Field to_field = getFieldSafe(name);
					if(to_field != null){
						// Wraps the registered controls for the name so the text can be set
						// whatever the control type.
						ControlData cd = ControlDataFactory.createInstance( getControl(name));
						cd.setText(valstr);
					}
				}

			}
	 	} catch (IllegalArgumentException e) {
			// Any of these failures ends the copy at that property, and the remaining properties
			// are not copied.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IntrospectionException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
	}
	private String formatString(Object val){
		if(val instanceof Date){
			// Dates become a four-digit year, month and day separated by slashes; every other
			// value uses toString().
			return new SimpleDateFormat("yyyy/MM/dd").format(val);
		}
		return val.toString();
	}

	private Field getFieldSafe(String name){
		try {
			return getClass().getDeclaredField(name);
		} catch (NoSuchFieldException e) {
			// A missing field means "no matching control" to the copy methods rather than an
			// error.
			return null;
		}
	}

	/**
	 * MODELの画面展開、画面のModel展開で、両方のFIELD名をそろえる。
	 * 画面のコントロールから取り出し、Model へ設定。
	 *
	 * @param c
	 *            生成する Model のクラス
	 */
	protected Object copyControlToMode(Class c){
		Object obj = null ;
		try {
			BeanInfo info = Introspector.getBeanInfo(c);
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			// Needs an accessible no-argument constructor. If introspection or construction fails,
			// obj stays null and null is returned.
			obj = c.newInstance();
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor p = properties[i];
				String name = p.getName();
				try{
					// Only properties with a setter are filled.
					if("class".equals(name) || p.getWriteMethod() == null ){
						continue;
					}
					Field to_field = getFieldSafe(name);
					if(to_field != null){
						ControlData cd = ControlDataFactory.createInstance( getControl(name));
						String valstr = cd.getText();
						Object val = valstr;
						if(val!=null){
							// Date properties are parsed by ChkConvSwt.getDate; other types are
							// passed as text for BeanUtils.setProperty to convert to the property
							// type.
							if(p.getPropertyType() == Date.class){
								val = ChkConvSwt.getDate((val.toString()));
							}
							BeanUtils.setProperty(obj, name, val);
						}
					}
				}catch (ChkConvSwtRuntimeException e) {
					// 変換エラー時は該当コントロールにフォーカスを移して再送出する。
					getControl(name)[0].setFocus();
					throw e;
				}
			}
		} catch (IllegalArgumentException e) {
			// Other errors are printed and the partly filled model, or null, is returned.
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IntrospectionException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		}
		return obj;

	}

	/**
	 * 配列の場合は Hashmap配列に対応
	 *
	 * @param name
	 * @param ctrl
	 */
	private void registControl(String name, Control ctrl){
		if(name != null && name.length()>0 ){
			// Registering an existing name replaces the earlier control or group.
			controlMap.put(name, ctrl);
		}
	}
	/**
	 * 配列の場合は Hashmap配列に対応
	 *
	 * @param name
	 * @param ctrl
	 */
	private void registControl(String name, Control[] ctrl){
		if(name != null && name.length()>0 ){
			controlMap.put(name, ctrl);
		}
	}
	/**
	 * コントロール名から　Widget を取得 。
	 * @param name
	 */
	private Control[] getControl(String name){
		Object obj = controlMap.get(name);
		if(obj==null){
			// An unregistered name is logged and yields null for the caller to handle.
			Log.warn("getControl(" + name + ") is null. ");
			return null;
		}
		// Groups such as radio buttons are returned as they are, and a single control is wrapped
		// in a one-element array so that callers can always use index 0.
		if(obj.getClass().isArray()){
			return (Control[]) obj;
		}else{
			return new Control[]{(Control)obj};
		}
	}

	/**
	 * 読み取り専用コンボボックス生成ユーティリティ
	 *
	 * @return Combo Text boxの中身閲覧専用。 list項目以外は入れられない。
	 */
	private Combo createReadOnlyComboBox(){
		return createComboBox(SWT.READ_ONLY);
	}
	private Combo createEditableComboBox(){
		return createComboBox(SWT.NONE);
	}
	private Combo createComboBox(int style){
		Combo combo;
		GridData gridData;
		gridData = new GridData();
		combo = new Combo(sShell, 0x81 | style);
		// Fixed preferred height of 30 pixels.
		gridData.heightHint = 30 ;
		combo.setLayoutData(gridData);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessHorizontalSpace = true;
		// Also grabs spare vertical space, unlike addTextBox.
		gridData.grabExcessVerticalSpace = true;
		return combo;
	}

	/**
	 * Model の全件を項目とするコンボボックス生成ユーティリティ
	 *
	 * @param model_cls
	 *            項目を取得する Model のクラス
	 * @param col
	 *            表示する列名
	 * @param cmd
	 *            選択時に呼ぶコマンド
	 * @return combo コンボベース
	 */
	protected Combo addComboBoxByModel(Class model_cls,String col,String cmd){
	    // A null name means the combo is not registered for the copy methods.
	    return addComboBoxByModel(null,model_cls,col,cmd);
	}
	protected Combo addComboBoxByModel(String name,Class model_cls,String col,String cmd){
		Combo combo;
		combo  = createReadOnlyComboBox();
		// Items are filled by DBManager from every row of the model class, showing column col.
		DBManager.findByAllToSwtComboBox(combo,model_cls,col);
		// Selecting an item sends cmd to this screen.
		combo.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		registControl(name, combo);
		return combo;
	}

	/**
	 * コンボボックス生成ユーティリティ
	 *
	 * @param name
	 *            名前 null の場合は登録しない
	 * @param labels
	 *            表示ラベル項目
	 * @return combo コンボベース
	 */
	protected Combo addComboBox(String name, String labels[]) {
		Combo combo;
		combo  = createReadOnlyComboBox();
		// Items keep the order of labels, so index i in the combo equals labels[i].
		for (int i = 0; i < labels.length; i++) {
			combo.add(labels[i]);
		}
		registControl(name, combo);
		return combo;
	}
	protected Combo addComboBoxEditable(String name, String labels[]) {
		Combo combo;
		combo  = createEditableComboBox();
		// Same as addComboBox except that the text field also accepts typed values that are not in
		// the list.
		for (int i = 0; i < labels.length; i++) {
			combo.add(labels[i]);
		}
		registControl(name, combo);
		return combo;
	}

	/**
	 * コンボボックスの一番目を選択する。
	 *
	 * @param combo
	 */
	protected void selectTop(Combo combo) {
		// A null or empty combo is left alone instead of failing in select.
		if(combo!=null && combo.getItemCount()>0){
			combo.select(0);
		}
	}

	/**
	 * ボタンを選択状態にする。
	 *
	 * @param button
	 */
	protected void selectItem(Button button) {
	    // The caller must pass a non-null button.
	    button.setSelection(true);
	}

	/**
	 * 単純テーブル生成
	 *
	 * @param cols
	 *            列名
	 * @param wids
	 *            最小列幅
	 * @return テーブル
	 */
	protected Table addSimpleTable(String[] cols, int[] wids) {
		// Table creation and its layout are left to PBControlUtil.
		return PBControlUtil.createSimpleTable(sShell,cols,wids);
	}

	/**
	 * 単純テーブル生成
	 *
	 * @param cols
	 *            列名
	 * @param wids
	 *            最小列幅
	 * @return テーブル
	 */
	protected Table addMiniTable(String[] cols, int[] wids) {
		Table table = PBControlUtil.createSimpleTable(sShell,cols,wids);
		// Forces at least 100 pixels of height so that a short table still shows a few rows.
		setMinimumHeight(table, 100);
		return table;
	}

	/**
	 * 横方向統合
	 *
	 * @param c
	 * @param colspan
	 */
	protected void setHorizontalSpan(Control c, int colspan) {
		// Expects the control's layout data to be a GridData; the span applies at the next layout.
		GridData grid = (GridData) c.getLayoutData();
		grid.horizontalSpan = colspan;
	}

	/**
	 * 縦方向統合
	 *
	 * @param c
	 * @param colspan
	 */
	protected void setVerticalSpan(Control c, int colspan) {
		GridData grid = (GridData) c.getLayoutData();
		// The parameter is named colspan but sets the number of rows spanned.
		grid.verticalSpan = colspan;
	}

	/**
	 * Sets both spans in one call; for example (c, 2, 3) covers two columns and three rows.
	 */
	protected void setSpan(Control c, int colspan,int rowspan) {
	    GridData grid = (GridData) c.getLayoutData();
	    grid.horizontalSpan = colspan;
		grid.verticalSpan = rowspan;
	}

	/**
	 * 幅を強制指定。自動調節されなくなる。
	 *
	 * @param c
	 * @param width
	 */
	protected void setWidth(Control c, int width) {
		GridData grid = (GridData) c.getLayoutData();
		// A fixed width hint replaces the computed preferred width.
		grid.widthHint = width;
	}
	/**
	 * 高さを強制指定。自動調節されなくなる。
	 *
	 * @param c
	 * @param heigth
	 */
	protected void setHeight(Control c, int heigth) {
		GridData grid = (GridData) c.getLayoutData();
		// A fixed height hint replaces the computed preferred height.
		grid.heightHint = heigth;
	}
	/**
	 * 最小の幅を指定する。
	 *
	 * @param c
	 * @param width
	 */
	protected void setMinimumWidth(Control c, int width) {
		GridData grid = (GridData) c.getLayoutData();
		// Limits how far the grid may shrink this control horizontally.
		grid.minimumWidth = width;
	}
	/**
	 * 最小の高さを指定する。
	 *
	 * @param c
	 * @param heigth
	 */
	protected void setMinimumHeight(Control c, int heigth) {
		GridData grid = (GridData) c.getLayoutData();
		// Unlike the other setters, it sets the layout data again after changing it.
		grid.minimumHeight = heigth;
		c.setLayoutData(grid);
	}


	protected void addTableRow(Table table, String[] data) {
		// Appends the row through PBControlUtil, one string per column.
		PBControlUtil.addRow(table, data);
	}

	protected void insertTableRowTop(Table table, String[] data) {
		// Inserts the row through PBControlUtil at the top.
		PBControlUtil.insertRowTop(table, data);
	}

	/**
	 * 結果コマンドを取得。
	 *
	 * @return 最終結果の動作
	 */
	public String getResultCmd() {
		// Holds "none", "ok", "cancel" or whatever a subclass command assigned.
		return resultCmd;
	}


	protected void addLabels(int num, int col_width) {
		// Adds num empty left-aligned labels of fixed width as spacers; for example addLabels(2,
		// 50) fills two cells, each 50 pixels wide.
		for (int i = 0; i < num; i++) {
			setWidth( addLabel_left( ""),col_width );
		}
	}

}
