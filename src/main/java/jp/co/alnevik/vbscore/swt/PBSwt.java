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
 * <p><b>概要</b><br>
 * SWTの各種Controlを共通＆簡易に扱うためのベースとなるクラス。<p>
 *
 */
public abstract class PBSwt implements PBCmdDispatch, DisposeListener {

	/**
	 * メインウィンドウ
	 */
	/** 画面を表すShell */
	protected Shell sShell = null;  //  @jve:decl-index=0:visual-constraint="10,10"
	/** コントロールマップ */
	private Map controlMap = new HashMap();  //  @jve:decl-index=0:
	/**
	 * 操作種別。
	 * ダイアログのボタン等を押下した場合に、その種別を設定します。
	 */
	/** 画面の処理最終結果を示すコマンド */
	protected String resultCmd = "none";
	/** アイコン画像 */
	private Image img;
	
	/** 1カラムの横幅 */
	final static int COLS_WIDTH = 80;

	/**
	 * コンストラクタ
	 *
	 */
	protected PBSwt(){
		// なにもしない
		super();
	}

	/**
	 * Shellを生成する。GridLayoutは1列。
	 * シェルウィンドウの作成
	 *
	 * ShellとしてWindowを生成する。
	 * @param title Shellのタイトル
	 * @param width Shell生成時の幅ピクセル
	 * @param height Shell生成時の高さピクセル
	 * @param title タイトル
	 * @param width 幅
	 * @param height 高さ
	 * @param title
	 *            ウインドウのタイトル
	 * @param width
	 *            幅
	 * @param height
	 *            高さ
	 */
	protected void createSShell(String title, int width, int height) {
		// Non-modal by default.
		createSShell(title, width, height, false);
	}

	/**
	 * Shellを生成する。GridLayoutは1列。
	 * シェルウィンドウの作成
	 *
	 * ShellとしてWindowを生成する。
	 * modal=true の場合は親 Shellを指定してModalにする。
	 * @param title Shellのタイトル
	 * @param width Shell生成時の幅ピクセル
	 * @param height Shell生成時の高さピクセル
	 * @param modal モーダルの場合はtrue
	 * @param title タイトル
	 * @param width 幅
	 * @param height 高さ
	 * @param modal 画面を操作できないようにする場合に<code>true</code>。
	 * @param title
	 * @param width
	 * @param height
	 * @param modal
	 */
	protected void createSShell(String title, int width, int height ,boolean modal){
		// Modal only on the UI thread. PRIMARY_MODAL blocks input to the parent, which is
		// whichever shell is active at that moment.
		if(modal && Display.getCurrent() != null){
			sShell = new Shell(Display.getCurrent().getActiveShell(),SWT.CLOSE | SWT.PRIMARY_MODAL);
		}else{
			// Otherwise a top-level shell on the default display.
			sShell = new Shell();
		}
		sShell.setText(title);
		sShell.setSize(new Point(width, height));
		// default is 1 column.
		setGridLayout(1);

		// アイコン画像
		ImageData imgData = new ImageData("image/icon.gif");
		img = new Image (sShell.getDisplay(), imgData);
		sShell.setImage(img);
		//  Dispose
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
		// Same rules as createSShell, but with a FillLayout instead of a one-column grid.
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
	
	/* (非 Javadoc)
	 * @see org.eclipse.swt.events.DisposeListener#widgetDisposed(org.eclipse.swt.events.DisposeEvent)
	 */
	public void widgetDisposed(DisposeEvent e) {
		// アイコン画像
		img.dispose();
		// WIndow
		if(sShell.getShell().isDisposed()) {
			sShell.getShell().dispose();
		}
	}
	
	/**
	 * 配置レイアウトにGridLayoutを設定する。<br>
	 * コントロールの配置を設定します。
	 *
	 * レイアウトの列数を指定する
	 * @param col カラムの数
	 * @param col
	 */
	protected void setGridLayout(int col) {
		// Every control added later is placed into this many columns, filling each row left to
		// right.
		PBControlUtil.setGridLayout(sShell, col);
	}

	protected void setFillLayout() {
		PBControlUtil.setFillLayout(sShell);
	}

	/**
	 * シェルウィンドウを表示させる。
	 *
	 * Windowを表示し、閉じられるまで待つ。
	 * @return ダイアログ上でどのボタンが押されたかを戻す。
	 * @see #show(boolean)
	 */
	public String show() {
		return show(true);
	}

	/**
	 * シェルウィンドウを表示させる。
	 *
	 * Windowを表示する。modal=true の場合は閉じられるまで待つ。
	 * @param modal 画面を操作できないようにする場合に<code>true</code>。
	 * @return ダイアログ上でどのボタンが押されたかを戻す。
	 */
	public String show(boolean modal) {
		Display display = Display.getDefault();
		// 内容が収まる大きさまで広げる
		Point size = sShell.computeSize(SWT.DEFAULT, SWT.DEFAULT);
		// The shell grows to its preferred size but never shrinks below the size given at
		// creation. For example, 800x600 requested with 760x640 preferred gives 800x640.
		sShell.setSize(Math.max(size.x, sShell.getSize().x), Math.max(size.y, sShell.getSize().y));
		sShell.open();

		if(modal){
			// Runs the event loop until the shell is closed, normally by cmdOk or cmdCancel.
			while (!sShell.isDisposed()) {
				if(!display.readAndDispatch()) {
					display.sleep();
				}
			}
		}
		// Stays "none" when the window is closed without pressing OK or Cancel.
		return resultCmd;
	}

	/**
	 * 押下されたボタンに合わせたメソッドを呼び出す。
	 * cmd + コマンド名(先頭大文字) のメソッドをリフレクションを利用して呼び出す。
	 *
	 */
	public boolean dispatchCmd(String cmd, Object[] args) {
		// Buttons and menus reach their screen through this method. "ok" calls cmdOk, and
		// "set_complete" calls cmdSet_complete. Null and one-character names are ignored.
		if ( cmd == null || cmd.length() <= 1 ) {
			return false;
		}
		String subname =
			cmd.substring(0,1).toUpperCase()
			+ cmd.substring(1);
		try {
			// メソッドの取得
			// this(non primitive) methods' parameter types.
			Class[] types = null;
			// Parameter types come from the runtime classes of the args, so the method must
			// declare exactly those classes. A null element throws here, which is printed and
			// returns false. Null args look up a method with no parameters.
			if ( args != null ) {
				types = new Class[args.length];
				for ( int i = 0 ; i < args.length ; i++ ) {
					types[i] = args[i].getClass();
				}
			}
			// getMethod finds only public methods, inherited ones included, so every cmd method
			// must be public.
			Method method = this.getClass().getMethod("cmd" + subname, types);
			// メソッドの呼び出し
			// this(non primitive) methods' parameter objects.
			method.invoke(this, args);
			return true;
		}
		catch (NoSuchMethodException e) {
		}
		catch (Exception e) {
			// Exceptions thrown by the command arrive wrapped in InvocationTargetException and end
			// here. The caller sees only false.
			e.printStackTrace();
		}
		// A missing method, such as one for "none", also returns false, with no message.
		return false;
	}

	// ***************************************************************************************************************
	// 以下は スーパークラスの設定メソッド。
	// **************************************************************************************************************
	/**
	 * メニュー生成共通処理。labels配列とcmds配列はともに同じ数のコマンドを渡さなければならない。
	 * メニュー生成：1階層のみ
	 *
	 * 1 Layer 目のメニューを作成する。
	 * @param labels ラベル配列。
	 * @param cmds labels配列と同じ数のコマンド文字列配列。
	 * @param labels メニュー表示文字列の配列
	 * @param cmds 各メニューに設定するコマンドを配列で渡す。
	 */
	protected void create1LayerMenu(String[] labels, String[] cmds) {
		// The two arrays must be the same length; item i runs command i.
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
	 * メニュー生成：2階層のみ
	 *
	 * 2 Layer まで メニューを作成する。
	 * @param labels1 1-Layerの名称配列。例「ファイル」
	 * @param labels2 2-Layerの名称配列。例「オープン」「終了」（labels1に対応して二次元配列である）
	 * @param cmds 2-Layerの名称配列に対応したコマンド文字列配列(labels2に対応して二次元配列である）
	 * @param labels 1階層目のメニュー表示文字列の配列
	 * @param labels2 2階層目の表示文字列を2重配列で渡す。
	 * @param cmds 各メニューに設定するコマンドを2重配列で渡す。
	 * @param labels1
	 * @param labels2
	 * @param cmds
	 */
	protected void create2LayerMenu(String[] labels1, String[][] labels2, String[][] cmds) {
		// labels1, labels2 and cmds must share the same outer length, and cmds[i] needs at least
		// as many entries as labels2[i].
		ChkConvSwt.assertEquals(labels1.length, labels2.length);
		ChkConvSwt.assertEquals(labels2.length, cmds.length);
		Menu menu = new Menu(sShell, SWT.BAR);
		sShell.setMenuBar(menu);
		for (int i = 0; i < labels1.length; i++) {
			MenuItem menuItem = new MenuItem(menu, SWT.CASCADE);
			menuItem.setText(labels1[i]);
			// Each top entry gets its own drop-down holding its second-level items.
			Menu pmenu = new Menu(menuItem);
			menuItem.setMenu(pmenu);
			for(int j = 0; j < labels2[i].length; j++) {
				MenuItem subItem = new MenuItem(pmenu, SWT.PUSH);
				subItem.setText(labels2[i][j]);
				subItem.addSelectionListener(new CmdSelectionAdapter(this,cmds[i][j]));
			}
		}		
	}
	
	/**
	 * Tableのダブルクリックに対してイベント設定する
	 *
	 * テーブルをダブルクリックしたら、コマンドを呼ぶようにする。
	 * @param table Table
	 * @param cmd コマンド
	 * @param table
	 * @param cmd
	 */
	protected void setCmdToTableOnDoubleClick(final Table table, String cmd) {
		table.addMouseListener(new CmdDoubleClickMouseListener(this, cmd));
	}

	/**
	 * Tableのシングルクリックに対してイベント設定する
	 *
	 * テーブルをシングルクリックしたら、コマンドを呼ぶようにする。
	 * @param table Table
	 * @param cmd 設定するコマンド
	 * @param table
	 * @param cmd
	 */
	protected void setCmdToTableOnSingleClick(final Table table, String cmd) {
		table.addMouseListener(new CmdSingleClickMouseListener(this, cmd));
	}	
	
	/**
	 * 1行、1列のCompositeを作成する。
	 */
	protected Composite createNRow1ColComposit() {
		return PBControlUtil.createNRow1ColComposit(sShell);
	}
	/**
	 * 1行、2列のCompositeを作成する。
	 */
	protected Composite createNRow2ColComposit() {
		return PBControlUtil.createNRow2ColComposit(sShell);
	}
	
	/**
	 * Nrow,Ncolのグリッドを設定したCompositeを作成する。
	 *
	 * @param col カラムの数。
	 */
	protected Composite createNRowNColComposit(int col) {
		return PBControlUtil.createNRowNColComposit(sShell, col);
	}
	
	/**
	 * 画面上にテキストボックスを配置する
	 * サンプルTextBox生成
	 *
	 * @param name 当該テキストボックス取得用の名前
	 * @param name
	 *            : 名前
	 * @return Text
	 */
	protected Text addTextBox(String name){
		Text text = PBControlUtil.addTextBox(sShell);
		// The name is the key used by copyControlToMode and copyModelToControl, so it must equal
		// the bean property name.
		registControl(name,text);
		return text;
	}
	/**
	 * ラベル追加
	 *
	 * サンプルLabel生成
	 * @param label 表示文字列
	 * @return Label
	 */
	protected Label addLabel(String label) {
		return addLabel(label, SWT.RIGHT);
	}
	/**
	 * 空のラベルを追加。説明なくスペースをあけたい場合。
	 * サンプルLabel生成
	 *
	 * @return Label
	 */
	protected Label addLabel() {
		return addLabel("");
	}
	/**
	 * SWT.RIGHT/LEFT指定ラベル作成
	 * サンプルLabel生成
	 *
	 * @param label 表示文字列
	 * @param hstyle 水平位置のスタイル。SWT.LEFT/RIGHTなど
	 * @return SWTラベル
	 * @return Label
	 */
	protected Label addLabel(String label, int hstyle) {
		return PBControlUtil.createLabel(sShell, label, hstyle);
	}
	/**
	 * SWT.RIGHT/LEFT指定ラベル作成
	 */
	protected Label addLabel(Composite comp,String label, int hstyle) {
		return PBControlUtil.createLabel(comp, label, hstyle);
	}

	/**
	 * 左寄せラベル追加
	 *
	 * サンプルLabel生成
	 * @param label 表示文字列
	 * @return Label
	 */
	protected Label addLabel_left(String label) {
		return addLabel(label, SWT.LEFT);
	}
	protected Label addLabel_left(Composite comp,String label) {
		return addLabel(comp, label, SWT.LEFT);
	}

	/**
	 * 右寄せラベル追加
	 *
	 * サンプルLabel生成
	 * @param label 表示文字列
	 */
	protected Label addLabel_right(String label) {
		return addLabel(label, SWT.RIGHT);
	}
	protected Label addLabel_right(Composite comp,String label) {
		return addLabel(comp, label, SWT.RIGHT);
	}
	
	/**
	 * ラベル追加
	 *
	 * サンプルLabel生成
	 * @param label 表示文字列
	 */
	protected Label addLabel_hvcenter(String label) {
		return PBControlUtil.createLabel(sShell, label, SWT.CENTER, SWT.CENTER);
	}
	
	/**
	 * ボタン追加
	 *
	 * サンプルButton生成
	 * @param label 表示文字列
	 * @param cmd ボタン押下時に受け取るコマンド
	 * @param label
	 *            : ラベル
	 * @param cmd
	 *            : 動作
	 */
	protected Button addSimpleButton(String label,String cmd) {
		return addSimpleButton(sShell, label, cmd);
	}
	protected Button addSimpleButton(Composite comp,String label,String cmd) {
		Button button = PBControlUtil.addSimpleButton(comp,label);
		button.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		return button;
	}
	
	/**
	 * ボタン追加
	 *
	 * @param label 表示文字列
	 */
	protected Button addSimpleButton(String label) {
		return addSimpleButton(label,"");
	}
	protected Button addSimpleButton(Composite comp,String label) {
		return addSimpleButton(comp,label,"");
	}
	/**
	 * 左寄せボタン追加
	 *
	 * @param label 表示文字列
	 * @param cmd ボタン押下時に受け取るコマンド
	 */
	protected Button addSimpleButton_Left(String label, String cmd) {
		// 特に左寄せの設定はせず、通常のボタン追加と同じ処理を行う。
		// GirdDataのhorizontalAlignmentはデフォルトでLEFT
		return addSimpleButton(label, cmd);
	}
	/**
	 * 左右中央ボタン追加
	 *
	 * @param label 表示文字列
	 */
	protected Button addSimpleButton_Center(String label){
		Button button;
			button = addSimpleButton( label);
			// The button must already carry GridData for this cast.
			GridData grid = (GridData)button.getLayoutData();
			grid.horizontalAlignment = GridData.CENTER;
			return button;
	}
	protected Button addSimpleButton_Center(Composite comp,String label) {
		Button button = addSimpleButton(comp,label);
		((GridData)button.getLayoutData()).horizontalAlignment = GridData.CENTER;
		return button;
	}
	/**
	 * OKボタン追加
	 */
	protected Button addOKButton() {
		// "&" marks the mnemonic, so Alt+O presses OK and Alt+C presses Cancel.
		return addSimpleButton("OK(&O)", "ok");
	}
	/**
	 * キャンセルボタン追加
	 */
	protected Button addCancelButton() {
		return addSimpleButton("Cancel(&C)", "cancel");
	}
	public void cmdOk() {
		// Set before closing so that show() returns it.
		resultCmd = "ok";
		sShell.close();
	}
	public void cmdCancel() {
		resultCmd = "cancel";
		sShell.close();
	}
	
	/**
	 * ラジオボタン追加
	 * ラジオボタンセット生成
	 *
	 * @param name 登録用の名前
	 * @param labels 各項目文字列の配列
	 * @param vals labelsの配列数分の値の配列
	 * @param name
	 * @param labels
	 * @param vals
	 * @return ラジオボタンの配列
	 */
	protected Button[] addRadioButtons(
			String name
			, String[] labels
			, int[] vals) {
		Button[] bnts = PBControlUtil.addRadioButtons(sShell, labels, vals);
		// The whole group is registered under one name and read back as an array.
		registControl(name, bnts);
		return bnts;
	}
	
	/**
	 * Bean から画面へのデータ転送処理。
	 *
	 * （注）Bean(Model)からControlへの転送。Controlの名前とBeanのプロパティの名前を合わせる
	 *
	 * Model のデータを同名のコントロールにセット
	 * @param obj
	 *            コピー元の Model
	 */
	protected void copyModelToControl(Object obj) {
		// A null model copies nothing and leaves every control unchanged.
		if ( obj == null ) {
			return;
		}
			try {
				Class c = obj.getClass();
				BeanInfo info = Introspector.getBeanInfo( c );
				PropertyDescriptor[] properties = info.getPropertyDescriptors();
				for(int i = 0; i < properties.length; i++) {
					PropertyDescriptor p = properties[i];
					String name = p.getName();
					// Skips the "class" property that comes from getClass().
					if ( !"class".equals(name) ) {
						if ( p.getReadMethod() == null ) {
							// readMethod がない場合はスルー
							continue;
						}
						Method r_method= p.getReadMethod(); 
						Object val = r_method.invoke(obj, null);
						// nullのときは何もしない
						if ( val != null ) {
							String valstr = formatString(val);
							// to(control)がnullの場合は対応するcontrolなし。
							Field to_field = getFieldSafe(name);
							// A control is filled only when the concrete screen class itself
							// declares a field of the property's name and a control is registered
							// under it. Null property values leave the control unchanged.
							if ( to_field != null ) {
								ControlData cd = ControlDataFactory.createInstance(getControl(name));
								cd.setText(valstr);
							}
						}
					}
				}
			}
			catch (IllegalArgumentException e) {
				// Any reflection error ends the copy. Properties already written stay in their
				// controls.
				e.printStackTrace();
			}
			catch (SecurityException e) {
				e.printStackTrace();
			}
			catch (IntrospectionException e) {
				e.printStackTrace();
			}
			catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			catch (InvocationTargetException e) {
				e.printStackTrace();
			}
	}

	private String formatString(Object val) {
		if (val instanceof Date) {
			// Dates are shown as yyyy/MM/dd, the same pattern the date picker writes.
			return new SimpleDateFormat("yyyy/MM/dd").format(val);
		} else {
			return val.toString();
		}
	}
	
	private Field getFieldSafe(String name) {
		try {
			// getDeclaredField sees fields of any visibility, but only those declared in the
			// concrete class, not inherited ones.
			return this.getClass().getDeclaredField(name);
		} catch(NoSuchFieldException e) {
			return null;
		}
	}
	
	/**
	 * 画面から Bean へのデータ転送処理。
	 *
	 * （注）Controlから Bean への転送。Controlの名前とBeanのプロパティの名前を合わせる
	 * （注）Controlの内容がBeanと一致しない場合、エラー(ChkConvSwtRuntimeException)が発生する。
	 *
	 * MODELの画面展開、画面のModel展開で、両方のFIELD名をそろえる。
	 * 画面のコントロールから取り出し、Model へ設定。
	 * @param c 設定するBeanのクラス。Beanとして定義したいクラスを渡す。
	 * @return 変換後のObject
	 * @throws ChkConvSwtRuntimeException 変換エラー
	 * @param c
	 *            生成する Model のクラス
	 */
	protected Object copyControlToMode(Class c){
		Object obj = null ;
		try {
			BeanInfo info = Introspector.getBeanInfo(c);
			PropertyDescriptor[] properties = info.getPropertyDescriptors();
			// The bean class needs an accessible no-argument constructor.
			obj = c.newInstance();
			for (int i = 0; i < properties.length; i++) {
				PropertyDescriptor p = properties[i];
				String name = p.getName();
				try{
					// writeMethod がない場合はスルー
					if("class".equals(name) || p.getWriteMethod() == null ){
						continue;
					}
					Field to_field = getFieldSafe(name);
					if(to_field != null){
						ControlData cd = ControlDataFactory.createInstance( getControl(name));
						Object val = cd.getText();
						if(val!=null){
							// Text for Date properties is parsed by ChkConvSwt.getDate. Empty text
							// yields null and leaves the property unset.
							if(p.getPropertyType() == Date.class){
								val = ChkConvSwt.getDate((val.toString()));
							}
							if(val == null){
								continue; // 空の日付はnullのまま (BeanUtilsはnullをDateに変換できない)
							}
							// BeanUtils converts the text to the property type, for example "3" to
							// an int.
							BeanUtils.setProperty(obj, name, val);
						}
					}
				}catch (ChkConvSwtRuntimeException e) {
					// 変換エラー時は該当コントロールにフォーカスを移して再送出する。
					getControl(name)[0].setFocus();
					// Conversion errors are not caught further down in this method, so they reach
					// the caller.
					throw e;
				}
			}
		} catch (IllegalArgumentException e) {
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
		// After a reflection error, the object comes back partly filled, or null if it could not
		// be created.
		return obj;

	}
	
	/**
	 * 配列の場合は Hashmap配列に対応
	 *
	 * @param name
	 * @param ctrl
	 */
	private void registControl(String name, Control ctrl) {
		// Controls created without a name are not registered and take no part in model copying.
		if ( name == null || name.length() <= 0 ) {
			return;
		}
		controlMap.put(name, ctrl);
	}
	/**
	 * 配列の場合は Hashmap配列に対応
	 *
	 * @param name
	 * @param ctrl
	 */
	private void registControl(String name,Control[] ctrl) {
		if(name != null && name.length() > 0) {
			controlMap.put(name, ctrl);
		}
	}
	/**
	 * 登録名からControlを配列で取得する。
	 * コントロール名から　Widget を取得 。
	 * @param name 登録名
	 * @return Controlの配列。未登録の場合はnull
	 * @param name
	 */
	private Control[] getControl(String name) {
		Object obj = controlMap.get(name);
		// Unregistered names are logged and give null.
		if ( obj == null ) {
			Log.warn("getControl(" + name + ") is null. ");
			// TODO  ここは本来はエラーにしたほうが良いが
			// 逆にControlが存在しなくても作動させる？
			return null;
		}
		// Radio groups are kept as arrays. A single control is wrapped so callers always get an
		// array.
		if ( obj.getClass().isArray() ) {
			return (Control[])obj;
		}
		else {
			return new Control[] {(Control)obj};
		}
	}
	
	/**
	 * 読み取り専用コンボボックス生成ユーティリティ
	 *
	 * @return Combo Text boxの中身閲覧専用。 list項目以外は入れられない。
	 */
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
	
	/**
	 * DBから検索し、コンボボックスをプルダウンさせて画面上に配置。これのみ<b>非選択</b>可能
	 * このメソッドはComboBoxの取得用名前を設定しない。
	 *
	 * Model の全件を項目とするコンボボックス生成ユーティリティ
	 * @param model_cls 検索対象のモデルクラス
	 * @param col 実際に一覧にして表示したいDBのカラム名
	 * @param cmd コンボボックスに対するコマンド
	 * @param model_cls
	 *            項目を取得する Model のクラス
	 * @param col
	 *            表示する列名
	 * @param cmd
	 *            選択時に呼ぶコマンド
	 * @return combo コンボベース
	 */
	protected Combo addComboBoxByModel(Class model_cls, String col, String cmd) {
		return addComboBoxByModel(sShell,null,model_cls,col,cmd);
	}
	
	protected Combo addComboBoxByModel(Composite comp, Class model_cls, String col, String cmd) {
		return addComboBoxByModel(comp,null,model_cls,col,cmd);
	}
	
	/**
	 * DBから検索し、コンボボックスをプルダウンさせて画面上に配置。これのみ<b>非選択</b>可能
	 *
	 * @param name 当該コンボボックス取得用の名前
	 * @param model_cls 検索対象のモデルクラス
	 * @param col 実際に一覧にして表示したいDBのカラム名
	 * @param cmd コンボボックスに対するコマンド
	 */
	protected Combo addComboBoxByModel(String name,Class model_cls,String col,String cmd){
		Combo combo;
		combo  = createReadOnlyComboBox();
		// The items are every row of the model, showing column col.
		DBManager.findByAllToSwtComboBox(combo,model_cls,col);
		combo.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		registControl(name, combo);
		return combo;
	}
	
	protected Combo addComboBoxByModel(Composite comp,String name,Class model_cls, String col, String cmd) {
		Combo combo = createReadOnlyComboBox(comp);
		DBManager.findByAllToSwtComboBox(combo,model_cls,col);
		combo.addSelectionListener(new CmdSelectionAdapter(this,cmd));
		registControl(name,combo);
		return combo;
	}

	/**
	 * コンボボックスをプルダウンさせて画面上に配置。これのみ<b>非選択</b>可能
	 *
	 * コンボボックス生成ユーティリティ
	 * @param name 当該コンボボックス取得用の名前
	 * @param labels 各項目文字列の配列
	 * @param name
	 *            名前 null の場合は登録しない
	 * @param labels
	 *            表示ラベル項目
	 * @return combo コンボベース
	 */
	protected Combo addComboBox(String name, String[] labels) {

		// Read-only: only the given labels can be chosen, and the text cannot be typed.
		Combo combo = createReadOnlyComboBox();

		for ( int i = 0 ; i < labels.length ; i++ ){
			combo.add(labels[i]);
		}
		registControl(name, combo);
		return combo;
	}
	/**
	 * コンボボックスをプルダウンさせて画面上に配置。こちらは<b>編集可能</b>。
	 *
	 * @param name 当該コンボボックス取得用の名前
	 * @param labels 各項目文字列の配列
	 */
	protected Combo addComboBoxEditable(String name, String[] labels) {
		// Editable: text outside the list can be typed and is read back as entered.
		Combo combo = createEditableComboBox();
		for (int i = 0; i < labels.length; i++) {
			combo.add(labels[i]);
		}
		registControl(name,combo);
		return combo;
	}
	
	/**
	 * コンボボックスの値を先頭にする
	 * コンボボックスの一番目を選択する。
	 *
	 * @param combo Combo
	 * @param combo
	 */
	protected void selectTop(Combo combo) {
		PBControlUtil.selectTop(combo);
	}
	
	/**
	 * ラジオボタンの選択
	 * ボタンを選択状態にする。
	 *
	 * @param button 選択するボタン
	 * @param button
	 */
	protected void selectItem(Button button) {
		// In SWT, setting a radio button programmatically does not clear the other buttons of its
		// group.
		button.setSelection(true);
	}

	/**
	 * 単純テーブル追加
	 *
	 * @param cols 各カラムの文字列配列
	 * @param wids 各カラムの太さを指定する。割合で指定
	 * @param height テーブルの高さ
	 */
	protected Table addSimpleTable(String[] cols, int[] wids, int height) {
		return PBControlUtil.createSimpleTable(sShell, cols, wids, height);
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
		return PBControlUtil.createSimpleTable(sShell,cols,wids);
	}
	/**
	 * 単純テーブル追加?<br>
	 * addSimpleTableと異なるのは最小の高さ(100)を設定する部分。
	 *
	 * @param cols 各カラムの文字列配列
	 * @param wids 各カラムの太さを指定する。割合で指定
	 * @param height テーブルの高さ
	 */
	protected Table addMiniTable(String[] cols, int[] wids, int height) {
		Table table = PBControlUtil.createSimpleTable(sShell, cols, wids, height);
		// Keeps at least 100 pixels of height when the window is laid out smaller.
		this.setMinimumHeight(table, 100);
		return table;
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
		setMinimumHeight(table, 100);
		return table;
	}
	
	/**
	 * グリッドレイアウトの水平方向カラム数を設定。
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 * このメソッドでControlの大きさが変わると保証するものではない。
	 * 横方向統合
	 *
	 * @param c Control
	 * @param colspan 横幅巣
	 * @param c
	 * @param colspan
	 */
	protected void setHorizontalSpan(Control c, int colspan) {
		// The control must already carry GridData. The change takes effect at the next layout.
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalSpan = colspan;
	}
	/**
	 * グリッドレイアウトの垂直方向カラム数を設定。
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 * このメソッドでControlの大きさが変わると保証するものではない。
	 * 縦方向統合
	 *
	 * @param c Control
	 * @param rowspan 縦幅巣
	 * @param c
	 * @param rowspan
	 */
	protected void setVerticalSpan(Control c, int rowspan) {
		GridData grid = (GridData) c.getLayoutData();
		grid.verticalSpan = rowspan;
	}
	
	protected void setSpan(Control c, int colspan, int rowspan) {
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalSpan = colspan;
		grid.verticalSpan = rowspan;
	}
	/**
	 * グリッドレイアウトの水平方向のピクセルサイズを設定。
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 *
	 * 幅を強制指定。自動調節されなくなる。
	 * @param c Control
	 * @param width 横幅
	 * @param c
	 * @param width
	 */
	protected void setWidth(Control c, int width) {
		GridData grid = (GridData)c.getLayoutData();
		// A fixed width hint, so the column no longer follows the content width.
		grid.widthHint = width;
	}
	/**
	 * グリッドレイアウトの垂直方向のピクセルサイズを設定。
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 *
	 * 高さを強制指定。自動調節されなくなる。
	 * @param c Control
	 * @param heigth 縦幅
	 * @param c
	 * @param heigth
	 */
	protected void setHeight(Control c, int heigth) {
		GridData grid = (GridData)c.getLayoutData();
		grid.heightHint = heigth;
	}
	/**
	 * グリッドレイアウトの最小水平方向ピクセルサイズを設定
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 * 最小の幅を指定する。
	 *
	 * @param c Control
	 * @param width 横幅
	 * @param c
	 * @param width
	 */
	protected void setMinimumWidth(Control c, int width) {
		GridData grid = (GridData)c.getLayoutData();
		grid.minimumWidth = width;		
	}
	/**
	 * グリッドレイアウトの最小垂直方向ピクセルサイズを設定
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 *
	 * 最小の高さを指定する。
	 * @param c Control
	 * @param heigth 縦幅
	 * @param c
	 * @param heigth
	 */
	protected void setMinimumHeight(Control c, int heigth) {
		GridData grid = (GridData)c.getLayoutData();
		grid.minimumHeight = heigth;
		c.setLayoutData(grid);// これも必要
	}
	
	/**
	 * HorizontalAlignmentのLeft属性を付与する
	 * グリッドレイアウトの水平揃えを<b>左</b>に設定する
	 * なお本設定はSWTのGridDataとして設定可能な値を設定する。
	 * @see SWT#LEFT
	 * @param c
	 * @param c Control
	 */
	protected void setHorizontalAlignmentLeft(Control c) {
		GridData grid = (GridData)c.getLayoutData();
		grid.horizontalAlignment = SWT.LEFT;		
	}
	
	/**
	 * Tableへの行追加
	 *
	 * @param table 各テーブル
	 * @param data 各カラムの行。addSimpleTableで設定した配列で構成される。
	 */
	protected void addTableRow(final Table table, String[] data) {
		addTableRow(table, data, null);
	}

	protected void addTableRow(final Table table, String[][] datas) {
		for(int i = 0; i < datas.length; i++) {
			addTableRow(table, datas[i], null);
		}
	}
	
	/**
	 * Tableへの行追加
	 *
	 * @param table 各テーブル
	 * @param data 各カラムの行。addSimpleTableで設定した配列で構成される。
	 * @param obj データオブジェクト
	 */
	protected void addTableRow(final Table table, String[] data, Object obj) {
		// The object is stored with the row so a selection can be mapped back to it, as cmdDel
		// does with Play.
		PBControlUtil.addRow(table, data, obj);
	}

	/**
	 * Tableへの行追加(先頭)
	 *
	 * @param table 各テーブル
	 * @param data 各カラムの行。addSimpleTableで設定した配列で構成される。
	 */
	protected void insertTableRowTop(final Table table, String[] data) {
		PBControlUtil.insertRowTop(table, data, null);
	}
	
	/**
	 * Tableへの行追加(先頭)
	 *
	 * @param table 各テーブル
	 * @param data 各カラムの行。addSimpleTableで設定した配列で構成される。
	 * @param obj データオブジェクト
	 */
	protected void insertTableRowTop(final Table table, String[] data, Object obj) {
		// Inserted as the first row, above any existing ones.
		PBControlUtil.insertRowTop(table, data, obj);
	}
	
	/**
	 * ボタンを押下して帰ってくるコマンド文字列を取得する。
	 * 結果コマンドを取得。
	 *
	 * @return ボタンを押下して帰ってくるコマンド文字列を取得する。
	 * @return 最終結果の動作
	 */
	public String getResultCmd() {
		return resultCmd;
	}
	/**
	 * 任意の数のLabelを配置。ただし、SWTではテーブルのカラムにはlayoutDataを適用することができないため、
	 * このメソッドで各カラムの横幅を設定しても無効。
	 *
	 * @param num ラベルを配置する数
	 * @param col_width ラベルの横幅
	 */
	protected void addLabels(int num, int col_width) {
		for(int i = 0; i < num; i++) {
			setWidth(addLabel_left(""), col_width);
		}
	}	
	/**
	 * 任意の数のLabelを配置
	 *
	 * @param num ラベルを配置する数
	 * @param col_width ラベルの横幅
	 */
	protected void addLabels(Composite comp, int num, int col_width) {
		for(int i = 0; i < num; i++) {
			setWidth(addLabel_left(comp,""), col_width);
		}
	}
	/**
	 * 任意の数のLabelを配置
	 * @param num ラベルを配置する数
	 */
	protected void addLabels(int num) {
		for(int i = 0; i < num; i++) {
			// The default width is COLS_WIDTH, 80 pixels per label.
			setWidth(addLabel_left(""), COLS_WIDTH);
		}
	}
	
	/**
	 * Used by showDateSelector. SimpleDateFormat is not thread-safe, and here it is used only in
	 * UI callbacks.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	
	/**
	 * Group要素を開始する。なお、ラベル(テキスト前)の付いたGroupはSHADOW_ETCHED_OUTを使う。
	 * 立体縁取りグループ作成(Fillタイプ - FillGridData - EqualWidth)
	 *
	 * @param label ラベル文字列
	 * @param span ラベル上のcolumnのspan数
	 * @param equal_width 各コントロール幅が異なる場合はfalseを渡す
	 * @return
	 * @param span GridLayout.numColumns= と同じ意味
	 */
	protected Group createGroupShadowEtchedOut_FILL(String label, int span, boolean equal_width) {
		return PBControlUtil.createGroupChadowEthedOut_FILL(sShell,label,span,equal_width);
	}
	
	/**
	 * Group要素を開始する。なお、ラベル(テキスト前)の付いたGroupはSHADOW_ETCHED_OUTを使う。
	 * 立体縁取りグループ作成 (BEGINNING)
	 *
	 * @param label ラベル文字列
	 * @param span ラベル上のcolumnのspan数
	 * @param equal_width 各コントロール幅が異なる場合はfalseを渡す
	 * @return
	 * @param span GridLayout.numColumns= と同じ意味
	 */
	protected Group createGroupShadowEtchedOut_BEGIN(String label, int span, boolean equal_width) {
		return PBControlUtil.createGroupChadowEthedOut_BEGIN(sShell,label,span,equal_width);
	}	

	protected void showDateSelector(final Text text) {
		final SWTCalendarDialog cal = new SWTCalendarDialog(sShell.getDisplay());
		cal.addDateChangedListener(new SWTCalendarListener() {
			public void dateChanged(SWTCalendarEvent calendarEvent) {
				// The chosen date is written back as yyyy/MM/dd.
				text.setText(formatter.format(calendarEvent.getCalendar().getTime()));
			}
		});
		// Existing text preselects the date. Text that does not parse leaves the calendar at its
		// default.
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
