package jp.co.alnevik.vbscore.swt;

import demo.SWTCalendarDialog;

import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.Introspector;
import java.beans.PropertyDescriptor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.ChkConvSwtRuntimeException;
import jp.co.alnevik.common.swt.CmdDoubleClickMouseListener;
import jp.co.alnevik.common.swt.CmdSelectionAdapter;
import jp.co.alnevik.common.swt.CmdSingleClickMouseListener;
import jp.co.alnevik.common.swt.ControlData;
import jp.co.alnevik.common.swt.ControlDataFactory;
import jp.co.alnevik.common.swt.PBCmdDispatch;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.log.Log;

import org.apache.commons.beanutils.BeanUtils;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.DisposeEvent;
import org.eclipse.swt.events.DisposeListener;
import org.eclipse.swt.graphics.Image;
import org.eclipse.swt.graphics.ImageData;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.Text;
import org.vafada.swtcalendar.SWTCalendarEvent;
import org.vafada.swtcalendar.SWTCalendarListener;

/**
 * SWT画面用共通基底クラス
 *
 */
public abstract class PBSwt implements PBCmdDispatch, DisposeListener {

	protected Shell sShell = null;  //  @jve:decl-index=0:visual-constraint="10,10"
	private Map controlMap = new HashMap();  //  @jve:decl-index=0:
	protected String resultCmd = "none";
	private Image img;
	
	final static int COLS_WIDTH = 80;

	protected PBSwt() {
	}

	/**
	 * Shellを生成する。GridLayoutは1列。
	 * @param title Shellのタイトル
	 * @param width Shell生成時の幅ピクセル
	 * @param height Shell生成時の高さピクセル
	 */
	protected void createSShell(String title, int width, int height) {
		createSShell(title, width, height, false);
	}

	/**
	 * Shellを生成する。GridLayoutは1列。
	 * @param title Shellのタイトル
	 * @param width Shell生成時の幅ピクセル
	 * @param height Shell生成時の高さピクセル
	 * @param modal モーダルの場合はtrue
	 */
	protected void createSShell(String title, int width, int height,boolean modal) {
		if(modal && Display.getCurrent() != null) {
			sShell = new Shell(Display.getCurrent().getActiveShell(),
					SWT.PRIMARY_MODAL | SWT.CLOSE);
		} else {
			sShell = new Shell();
		}
		sShell.setText(title);
		sShell.setSize(new Point(width, height));
		// default is 1 column.
		setGridLayout(1);
		ImageData imgData = new ImageData("image/icon.gif");
		img = new Image(sShell.getDisplay(), imgData);
		sShell.setImage(img);
		sShell.addDisposeListener(this);
	}

	/**
	 * Shellを生成する。FillLayoutを使う。
	 * @param title Shellのタイトル
	 * @param width Shell生成時の幅ピクセル
	 * @param height Shell生成時の高さピクセル
	 * @param modal モーダルの場合はtrue
	 */
	protected void createSShellFill(String title, int width, int height,boolean modal) {
		if(modal && Display.getCurrent() != null) {
			sShell = new Shell(Display.getCurrent().getActiveShell(),
					SWT.PRIMARY_MODAL | SWT.CLOSE);
		} else {
			sShell = new Shell();
		}
		sShell.setText(title);
		sShell.setSize(new Point(width, height));
		setFillLayout();
		ImageData imgData = new ImageData("image/icon.gif");
		img = new Image(sShell.getDisplay(), imgData);
		sShell.setImage(img);
		sShell.addDisposeListener(this);
	}
	
	public void widgetDisposed(DisposeEvent e) {
		img.dispose();
		if(sShell.getShell().isDisposed()) {
			sShell.getShell().dispose();
		}
	}
	
	protected void setGridLayout(int col) {
		PBControlUtil.setGridLayout(sShell, col);
	}

	protected void setFillLayout() {
		PBControlUtil.setFillLayout(sShell);
	}

	public String show() {
		return show(true);
	}

	public String show(boolean modal) {
		Display display = Display.getDefault();
		sShell.open();

		if(modal){
			while (!sShell.isDisposed()) {
				if(!display.readAndDispatch()) {
					display.sleep();
				}
			}
		}
		return resultCmd;
	}

	public boolean dispatchCmd(String cmd, Object[] args) {
		if(cmd != null && cmd.length() > 1) {
			String subname = cmd.substring(0, 1).toUpperCase() + cmd.substring(1);
			try {
				Class[] types = null;// this(non primitive) methods' parameter types. 
				if (args != null) {
					types = new Class[args.length];
					for (int i = 0; i < args.length; i++) {
						types[i] = args[i].getClass();
					}
				}
				Method method = this.getClass().getMethod("cmd" + subname, types != null ? types : null);
				method.invoke(this, null);// this(non primitive) methods' parameter objects.
				return true;
			} catch (NoSuchMethodException e) {
			} catch(Exception e) {
				e.printStackTrace();
			}
		}
		return false;
	}

	/**
	 * メニュー生成共通処理。labels配列とcmds配列はともに同じ数のコマンドを渡さなければならない。
	 * @param labels ラベル配列。
	 * @param cmds labels配列と同じ数のコマンド文字列配列。
	 */
	protected void create1LayerMenu(String[] labels, String[] cmds) {
		ChkConvSwt.assertEquals(labels.length, cmds.length);
		Menu menu = new Menu(sShell, SWT.BAR);
		sShell.setMenuBar(menu);
		for (int i = 0; i < labels.length; i++) {
			MenuItem menuItem = new MenuItem(menu, SWT.PUSH);
			menuItem.setText(labels[i]);
			menuItem.addSelectionListener(new CmdSelectionAdapter(this, cmds[i]));
		}
	}
	
	/**
	 * 2階層のメニュー生成共通処理。labels1配列とlabels2二次元配列、及びcmds配列の要素数はそれぞれ同じでなければならない。
	 * @param labels1 1-Layerの名称配列。例「ファイル」
	 * @param labels2 2-Layerの名称配列。例「オープン」「終了」（labels1に対応して二次元配列である）
	 * @param cmds 2-Layerの名称配列に対応したコマンド文字列配列(labels2に対応して二次元配列である）
	 */
	protected void create2LayerMenu(String[] labels1, String[][] labels2, String[][] cmds) {
		ChkConvSwt.assertEquals(labels1.length, labels2.length);
		ChkConvSwt.assertEquals(labels2.length, cmds.length);
		Menu menu = new Menu(sShell, SWT.BAR);
		sShell.setMenuBar(menu);
		for (int i = 0; i < labels1.length; i++) {
			MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
			menuItem.setText(labels1[i]);
			Menu pmenu = new Menu(menuItem);
			menuItem.setMenu(pmenu);
			for(int j = 0; j < labels2[i].length; j++) {
				MenuItem subItem = new MenuItem(pmenu, SWT.PUSH);
				subItem.setText(labels2[i][j]);
				subItem.addSelectionListener(new CmdSelectionAdapter(this,cmds[i][j]));
			}
		}		
	}
	
	protected void setCmdToTableOnDoubleClick(final Table table, String cmd) {
		table.addMouseListener(new CmdDoubleClickMouseListener(this, cmd));
	}

	protected void setCmdToTableOnSingleClick(final Table table, String cmd) {
		table.addMouseListener(new CmdSingleClickMouseListener(this, cmd));
	}	
	
	protected Composite createNRow1ColComposit() {
		return PBControlUtil.createNRow1ColComposit(sShell);
	}
	protected Composite createNRow2ColComposit() {
		return PBControlUtil.createNRow2ColComposit(sShell);
	}
	
	protected Composite createNRowNColComposit(int col) {
		return PBControlUtil.createNRowNColComposit(sShell, col);
	}
	
	protected Text addTextBox(String name){
		Text text = PBControlUtil.addTextBox(sShell);
		registControl(name,text);
		return text;
	}
	protected Label addLabel(String label) {
		return addLabel(label, SWT.RIGHT);
	}
	protected Label addLabel() {
		return addLabel("");
	}
	protected Label addLabel(String label, int hstyle) {
		return PBControlUtil.createLabel(sShell, label, hstyle);
	}
	protected Label addLabel(Composite comp,String label, int hstyle) {
		return PBControlUtil.createLabel(comp, label, hstyle);
	}

	protected Label addLabel_left(String label) {
		return addLabel(label, SWT.LEFT);
	}
	protected Label addLabel_left(Composite comp,String label) {
		return addLabel(comp, label, SWT.LEFT);
	}

	protected Label addLabel_right(String label) {
		return addLabel(label, SWT.RIGHT);
	}
	protected Label addLabel_right(Composite comp,String label) {
		return addLabel(comp, label, SWT.RIGHT);
	}
	
	protected Label addLabel_hvcenter(String label) {
		return PBControlUtil.createLabel(sShell, label, SWT.CENTER, SWT.CENTER);
	}
	
	protected Button addSimpleButton(String label,String cmd) {
		return addSimpleButton(sShell, label, cmd);
	}
	protected Button addSimpleButton(Composite comp,String label,String cmd) {
		Button button = PBControlUtil.addSimpleButton(comp,label);
		button.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		return button;
	}
	
	protected Button addSimpleButton(String label) {
		return addSimpleButton(label,"");
	}
	protected Button addSimpleButton(Composite comp,String label) {
		return addSimpleButton(comp,label,"");
	}
	protected Button addSimpleButton_Left(String label,String cmd) {
		return addSimpleButton(label,cmd);// GirdDataのhorizontalAlignmentはデフォルトでLEFT
	}
	protected Button addSimpleButton_Center(String label) {
		Button button = addSimpleButton(label);
		((GridData)button.getLayoutData()).horizontalAlignment = GridData.CENTER;
		return button;
	}
	protected Button addSimpleButton_Center(Composite comp,String label) {
		Button button = addSimpleButton(comp,label);
		((GridData)button.getLayoutData()).horizontalAlignment = GridData.CENTER;
		return button;
	}
	protected Button addOKButton() {
		return addSimpleButton("OK(&O)", "ok");
	}
	protected Button addCancelButton() {
		return addSimpleButton("Cancel(&C)", "cancel");
	}
	public void cmdOk() {
		resultCmd = "ok";
		sShell.close();
	}
	public void cmdCancel() {
		resultCmd = "cancel";
		sShell.close();
	}
	
	protected Button[] addRadioButtons(String name, String[] labels, int[] vals) {
		Button[] bnts = PBControlUtil.addRadioButtons(sShell,labels,vals);
		registControl(name, bnts);
		return bnts;
	}
	
	protected void copyModelToControl(Object obj) {
		if(obj == null) return;
		try {
			Class c = obj.getClass();
	        BeanInfo info = Introspector.getBeanInfo(c);
	        PropertyDescriptor[] properties = info.getPropertyDescriptors();
	        for (int i = 0; i < properties.length; i++) {
	        	PropertyDescriptor p = properties[i];
	        	String name = p.getName();
	        	if("class".equals(name)) {
	        		continue;
	        	} else if(p.getReadMethod() != null) {
	        		Method r_method = p.getReadMethod();
	        		Object val = r_method.invoke(obj, null);
	        		if(val != null) {
	        			String valstr = formatString(val);
	        			// to(control)がnullの場合は対応するcontrolなし。
	        			Field to_field = this.getFieldSafe(name);
		        		if(to_field != null) {
		        			ControlData cd = ControlDataFactory.createInstance(getControl(name));
		        			cd.setText(valstr);
		        		}
	        		}
	        	}
	        }
		} catch(IllegalArgumentException e) {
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

	private String formatString(Object val) {
		if (val instanceof Date) {
			return new SimpleDateFormat("yyyy/MM/dd").format(val);
		} else {
			return val.toString();
		}
	}
	
	private Field getFieldSafe(String name) {
		try {
			return this.getClass().getDeclaredField(name);
		} catch(NoSuchFieldException e) {
			return null;
		}
	}
	
	protected Object copyControlToMode(Class c) {
		Object obj = null;
		try {
	        BeanInfo info = Introspector.getBeanInfo(c);
	        PropertyDescriptor[] properties = info.getPropertyDescriptors();
			obj = c.newInstance();
	        for (int i = 0; i < properties.length; i++) {
	        	PropertyDescriptor p = properties[i];
	        	String name = p.getName();
	        	try {
		        	if("class".equals(name)) {
		        		continue;
		        	} else if(p.getWriteMethod() != null) {
		        		Field to_field = this.getFieldSafe(name);
		        		if(to_field != null) {
		        			ControlData cd = ControlDataFactory.createInstance(getControl(name));
		        			String valstr = cd.getText();
		        			Object val = valstr;
		        			if(val != null) {
		        				if(p.getPropertyType() == Date.class) {
		        					val = ChkConvSwt.getDate(val.toString());
		        				}
		        				BeanUtils.setProperty(obj, name, val);
		        			}
		        		}
		        	}
	        	} catch(ChkConvSwtRuntimeException e) {
	        		getControl(name)[0].setFocus();
	        		throw e;
	        	}
	        }
		} catch(IllegalArgumentException e) {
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
	
	private void registControl(String name,Control ctrl) {
		if(name != null && name.length() > 0) {
			controlMap.put(name, ctrl);
		}
	}
	private void registControl(String name,Control[] ctrl) {
		if(name != null && name.length() > 0) {
			controlMap.put(name, ctrl);
		}
	}
	private Control[] getControl(String name) {
		Object obj = controlMap.get(name);
		if(obj == null) {
			Log.warn("getControl(" + name + ") is null. ");
			return null;
		} else if(obj.getClass().isArray()) {
			return (Control[]) obj;
		} else {
			return new Control[]{(Control)obj};
		}
	}
	
	private Combo createReadOnlyComboBox() {
		return createComboBox(SWT.READ_ONLY);
	}
	private Combo createReadOnlyComboBox(Composite comp) {
		return createComboBox(comp, SWT.READ_ONLY);
	}
	private Combo createEditableComboBox() {
		return createComboBox(SWT.NONE);
	}
	private Combo createComboBox(int style){
		return PBControlUtil.createComboBox(sShell, style);
	}
	private Combo createComboBox(Composite comp, int style){
		return PBControlUtil.createComboBox(comp, style);
	}	
	
	protected Combo addComboBoxByModel(Class model_cls, String col, String cmd) {
		return addComboBoxByModel(sShell,null,model_cls,col,cmd);
	}
	
	protected Combo addComboBoxByModel(Composite comp, Class model_cls, String col, String cmd) {
		return addComboBoxByModel(comp,null,model_cls,col,cmd);
	}
	
	protected Combo addComboBoxByModel(String name,Class model_cls, String col, String cmd) {
		Combo combo = createReadOnlyComboBox();
		DBManager.findByAllToSwtComboBox(combo,model_cls,col);
		combo.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		registControl(name,combo);
		return combo;
	}
	
	protected Combo addComboBoxByModel(Composite comp,String name,Class model_cls, String col, String cmd) {
		Combo combo = createReadOnlyComboBox(comp);
		DBManager.findByAllToSwtComboBox(combo,model_cls,col);
		combo.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		registControl(name,combo);
		return combo;
	}

	protected Combo addComboBox(String name, String[] labels) {
		Combo combo = createReadOnlyComboBox();
		for (int i = 0; i < labels.length; i++) {
			combo.add(labels[i]);
		}
		registControl(name,combo);
		return combo;
	}
	protected Combo addComboBoxEditable(String name, String[] labels) {
		Combo combo = createEditableComboBox();
		for (int i = 0; i < labels.length; i++) {
			combo.add(labels[i]);
		}
		registControl(name,combo);
		return combo;
	}
	
	protected void selectTop(Combo combo) {
		PBControlUtil.selectTop(combo);
	}
	
	protected void selectItem(Button button) {
		button.setSelection(true);
	}

	protected Table addSimpleTable(String[] cols, int[] wids, int height) {
		return PBControlUtil.createSimpleTable(sShell, cols, wids, height);
	}
	protected Table addMiniTable(String[] cols, int[] wids, int height) {
		Table table = PBControlUtil.createSimpleTable(sShell, cols, wids, height);
		this.setMinimumHeight(table, 100);
		return table;
	}
	
	protected void setHorizontalSpan(Control c, int colspan) {
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalSpan = colspan;
	}
	protected void setVerticalSpan(Control c, int rowspan) {
		GridData grid = (GridData)c.getLayoutData();
		grid.verticalSpan = rowspan;		
	}
	
	protected void setSpan(Control c, int colspan, int rowspan) {
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalSpan = colspan;
		grid.verticalSpan = rowspan;
	}
	protected void setWidth(Control c, int width) {
		GridData grid = (GridData)c.getLayoutData();
		grid.widthHint = width;
	}
	protected void setHeight(Control c, int heigth) {
		GridData grid = (GridData)c.getLayoutData();
		grid.heightHint = heigth;
	}
	protected void setMinimumWidth(Control c, int width) {
		GridData grid = (GridData)c.getLayoutData();
		grid.minimumWidth = width;		
	}
	protected void setMinimumHeight(Control c, int heigth) {
		GridData grid = (GridData)c.getLayoutData();
		grid.minimumHeight = heigth;
		c.setLayoutData(grid);// これも必要
	}
	
	/**
	 * HorizontalAlignmentのLeft属性を付与する
	 * @see SWT#LEFT
	 * @param c
	 */
	protected void setHorizontalAlignmentLeft(Control c) {
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalAlignment = SWT.LEFT;		
	}
	
	protected void addTableRow(final Table table, String[] data) {
		addTableRow(table, data, null);
	}

	protected void addTableRow(final Table table, String[][] datas) {
		for(int i = 0; i < datas.length; i++) {
			addTableRow(table, datas[i], null);
		}
	}
	
	protected void addTableRow(final Table table, String[] data, Object obj) {
		PBControlUtil.addRow(table, data, obj);
	}

	protected void insertTableRowTop(final Table table, String[] data) {
		PBControlUtil.insertRowTop(table, data, null);
	}
	
	protected void insertTableRowTop(final Table table, String[] data, Object obj) {
		PBControlUtil.insertRowTop(table, data, obj);
	}
	
	public String getResultCmd() {
		return resultCmd;
	}
	protected void addLabels(int num, int col_width) {
		for(int i = 0; i < num; i++) {
			setWidth(addLabel_left(""), col_width);
		}
	}	
	protected void addLabels(Composite comp, int num, int col_width) {
		for(int i = 0; i < num; i++) {
			setWidth(addLabel_left(comp,""), col_width);
		}
	}
	protected void addLabels(int num) {
		for(int i = 0; i < num; i++) {
			setWidth(addLabel_left(""), COLS_WIDTH);
		}
	}
	
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	
	/**
	 * Group要素を開始する。なお、ラベル(テキスト前)の付いたGroupはSHADOW_ETCHED_OUTを使う。
	 * @param label ラベル文字列
	 * @param span ラベル上のcolumnのspan数
	 * @param equal_width 各コントロール幅が異なる場合はfalseを渡す
	 * @return
	 */
	protected Group createGroupShadowEtchedOut_FILL(String label, int span, boolean equal_width) {
		return PBControlUtil.createGroupChadowEthedOut_FILL(sShell,label,span,equal_width);
	}
	
	/**
	 * Group要素を開始する。なお、ラベル(テキスト前)の付いたGroupはSHADOW_ETCHED_OUTを使う。
	 * @param label ラベル文字列
	 * @param span ラベル上のcolumnのspan数
	 * @param equal_width 各コントロール幅が異なる場合はfalseを渡す
	 * @return
	 */
	protected Group createGroupShadowEtchedOut_BEGIN(String label, int span, boolean equal_width) {
		return PBControlUtil.createGroupChadowEthedOut_BEGIN(sShell,label,span,equal_width);
	}	

	protected void showDateSelector(final Text text) {
		final SWTCalendarDialog cal = new SWTCalendarDialog(sShell.getDisplay());
		cal.addDateChangedListener(new SWTCalendarListener() {
			public void dateChanged(SWTCalendarEvent calendarEvent) {
				text.setText(formatter.format(calendarEvent.getCalendar().getTime()));
			}
		});
		if(text.getText() != null && text.getText().length() > 0) {
			try {
				Date d = formatter.parse(text.getText());
				cal.setDate(d);
			} catch (ParseException e) {
			}
		}
		cal.open();

	}	
}
