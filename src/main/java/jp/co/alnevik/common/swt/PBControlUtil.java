/*
 * Static helpers that build SWT widgets (tables, buttons, labels, text boxes, combo boxes, groups
 * and grid composites) and give most of them a GridData, so they lay out correctly inside a
 * GridLayout parent. A caller first gives a container its layout, through setGridLayout or
 * setFillLayout or by creating one of the NRow composites, and then adds children with the create
 * and add methods. Table rows go in through addRow or insertRow, which can attach a data object to
 * each TableItem. The class keeps no state.
 */
package jp.co.alnevik.common.swt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.FillLayout;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Menu;
import org.eclipse.swt.widgets.MenuItem;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Table;
import org.eclipse.swt.widgets.TableColumn;
import org.eclipse.swt.widgets.TableItem;
import org.eclipse.swt.widgets.Text;

public final class PBControlUtil {
	/**
	 * The private constructor prevents instances; every member is static.
	 */
	private PBControlUtil(){
	}

	/** シンプルなテーブルを作成する。 Styleのバリエ必要なら上書きするのが、良い。 */
	public static Table createSimpleTable(Composite composit, String[] cols, int[] wids, int colspan, int height) {
		// Each header needs a matching width, since the loop below reads cols[i] and wids[i] with
		// the same index.
		ChkConvSwt.assertEquals(cols.length, wids.length);
		// MULTI allows several rows to be selected at once, and FULL_SELECTION highlights the
		// whole row rather than only the first cell.
		Table table = new Table(composit, SWT.MULTI | SWT.BORDER | SWT.FULL_SELECTION);
		GridData tableGrid = new GridData();
		tableGrid.horizontalAlignment = GridData.FILL;
		tableGrid.verticalAlignment = GridData.FILL;
		tableGrid.grabExcessHorizontalSpace = true;
		tableGrid.grabExcessVerticalSpace = true;
		tableGrid.horizontalSpan = colspan;
		// The table still grabs extra vertical space, but it never shrinks below this many pixels.
		tableGrid.minimumHeight = height;
		table.setLayoutData(tableGrid);
		table.setLinesVisible(true);
		table.setHeaderVisible(true);
		for (int i = 0; i < cols.length; i++) {
			TableColumn col = new TableColumn(table, SWT.LEFT);
			col.setText(cols[i]);
			col.setWidth(wids[i]);
		}
		return table;
	}
	/** シンプルなテーブルを作成する。 Styleのバリエ必要なら上書きするのが、良い。 */
	public static Table createSimpleTable(Composite composit, String[] cols, int[] wids, int height) {
		return createSimpleTable(composit, cols, wids, 1, height);
	}
	public static Table createSimpleTable(Composite composit, String[] cols, int[] wids) {
		// Defaults to a minimum height of 200 pixels, spanning one grid column.
		return createSimpleTable(composit, cols, wids, 200);
	}
	/**
	 * Because PBComposite is passed to the Button constructor, it is a Composite subtype, so a
	 * PBComposite argument selects this overload over the Composite one.
	 */
	public static Button createSimpleButton(PBComposite composit, String label, String cmd) {
		return createSimpleButton(composit, label, cmd, null);
	}
	/** シンプルなボタンを作成する。 Styleのバリエ必要なら上書きするのが、良い。 */
	public static Button createSimpleButton(
			PBComposite composit, String label, String cmd, Object[] args) {
		GridData gridData;

		gridData = new GridData();

		Button button = new Button(composit, SWT.NONE);
		button.setText(label);

		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		button.setLayoutData(gridData);

		// Attaching this listener is the only difference from the Composite overload below; the
		// command name and args are handed to it along with the composite.
		button.addSelectionListener(
				new CmdSelectionAdapter(composit, cmd, args));

		return button;
	}
	public static Button createSimpleButton(Composite composit, String label, String cmd) {
		return createSimpleButton(composit, label, cmd, null);
	}
	/** シンプルなボタンを作成する。 Styleのバリエ必要なら上書きするのが、良い。 */
	public static Button createSimpleButton(Composite composit, String label, String cmd, Object[] args) {
		GridData gridData = new GridData();
		Button button = new Button(composit, SWT.NONE);
		button.setText(label);
		button.setLayoutData(gridData);
		// Changing the GridData after setLayoutData still takes effect, because the button holds
		// the same object and GridLayout reads it when it lays out.
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		return button;
	}
	public static void addRow(Table table, String[] data){
		addRow(table, data, null);
	}
	public static void addRow(Table table, String[] data, Object obj){
		TableItem item = new TableItem(table, SWT.NONE);
		// A null obj leaves the item's data unset.
		if (obj != null) {
			item.setData(obj);
		}
		// Texts fill the columns in order.
		item.setText(data);
	}
	public static void insertRowTop(Table table, String[] data, Object obj){
		insertRow(table, data, 0, obj);
	}
	public static void insertRow(Table table, String[] data, int index, Object obj){
		// Index 0 puts the row at the top, and getItemCount() appends it; SWT rejects an index
		// outside that range.
		TableItem item = new TableItem(table, SWT.NONE, index);
		if (obj != null) {
			item.setData(obj);
		}
		item.setText(data);
	}

	public static Label createLabel(Composite composit, String label, int hstyle, int vstyle){
		// The same ints act as label style bits and as GridData alignments. For example,
		// SWT.CENTER both centres the text and centres the label in its cell.
		Label l = new Label(composit, hstyle | vstyle);
		l.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = hstyle;
		gridData.verticalAlignment = vstyle;
		gridData.grabExcessHorizontalSpace = true;
		l.setLayoutData(gridData);
		return l;
	}
	public static Label createLabel(
			Composite comp, String label, int hstyle) {
		// Vertical alignment BEGINNING keeps the label at the top of a taller cell.
		return createLabel(comp, label, hstyle, GridData.BEGINNING);
	}

	public static Label createLabel_hvcenter(
			Composite comp, String label) {
		return createLabel(comp, label
				, SWT.CENTER,
				SWT.CENTER);
	}
	public static Label createLabel_left(Composite composit, String label){
		return createLabel(composit, label, SWT.LEFT);
	}
	public static Label createLabel_right(Composite composit, String label){
		return createLabel(composit, label, SWT.RIGHT);
	}

	/** セパレータを追加する。 */
	public static void addSeparator(Menu menu) {
		// The MenuItem constructor adds the separator to the menu, so no reference needs to be
		// kept.
		new MenuItem(menu, SWT.SEPARATOR);
	}

	/** N行1列のコンポジットを作成する。 コンポジットを作成して返す。 */
	/** N行1列のコンポジットを作成する。*/
	public static Composite createNRow1ColComposit(Composite composite) {
		// A single equal-width column that fills its parent's cell both ways, so children stack
		// vertically.
		Composite comp = new Composite(composite
				, SWT.NO_FOCUS | SWT.EMBEDDED);
		comp.setLayout(new GridLayout(1, true));
		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);

		return comp;
	}

	/** N行2列のコンポジットを作成する。 コンポジットを作成して返す。 */
	/** N行2列のコンポジットを作成する。*/
	public static Composite createNRow2ColComposit(final Composite composite){
		// Two equal-width columns, created with a vertical scroll bar style.
		Composite comp = new Composite(composite, SWT.NO_FOCUS | SWT.V_SCROLL);
		GridLayout gridLayout = new GridLayout(2, true);
		comp.setLayout(gridLayout);
		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);
		return comp;
	}

	/** N行n列のコンポジットを作成する。*/
	public static Composite createNRowNColComposit(final Composite composite, int col){
		Composite comp = new Composite(composite, SWT.NO_FOCUS);
		// col equal-width columns; the composite grows to fill its cell in both directions.
		GridLayout gridLayout = new GridLayout(col, true);
		comp.setLayout(gridLayout);
		GridData compGrid = new GridData();
		compGrid.horizontalAlignment = GridData.FILL;
		compGrid.verticalAlignment = GridData.FILL;
		compGrid.grabExcessHorizontalSpace = true;
		compGrid.grabExcessVerticalSpace = true;
		comp.setLayoutData(compGrid);
		return comp;
	}
	public static Text addTextBox(Composite comp) {
		Text text = new Text(comp, SWT.SINGLE| SWT.BORDER);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = GridData.FILL;
		// A single-line box stays at the top of a taller cell and stretches across the full width.
		gridData.verticalAlignment = GridData.BEGINNING;
		gridData.grabExcessHorizontalSpace = true;
		text.setLayoutData(gridData);
		return text;
	}

	public static Button addSimpleButton(
			Composite comp, String label){
		GridData gridData = new GridData();
		Button button = new Button(comp, SWT.NONE);
		button.setText(label);
		button.setLayoutData(gridData);
		gridData.horizontalAlignment = GridData.FILL;
		gridData.grabExcessHorizontalSpace = true;
		return button;
	}
	public static Button[] addRadioButtons(
			Shell shell, String[] labels, int[] vals){
		// One button per label; vals must have at least labels.length entries or indexing vals[i]
		// fails.
		Button[] bnts = new Button[labels.length];
		for (int i = 0; i < bnts.length; i++) {
			GridData gridData = new GridData();
			// The buttons share the shell as parent, so SWT treats them as one radio group where
			// selecting one clears the others.
			Button button = new Button(shell, SWT.RADIO);
			button.setText(labels[i]);
			button.setLayoutData(gridData);
			gridData.horizontalAlignment = GridData.FILL;
			gridData.grabExcessHorizontalSpace = true;
			// The value is stored as a String, for example 3 becomes "3", so readers must parse it
			// back.
			button.setData("" + vals[i]);
			bnts[i] = button;
		}
		return bnts;
	}
	public static Combo createComboBox(Composite composit, int style) {
		GridData gridData = new GridData();
		Combo combo = new Combo(composit, 0x81 | style);
		// The height hint is fixed at 30 pixels, and LEFT alignment keeps the combo at its
		// preferred width instead of filling the cell.
		gridData.heightHint = 30;
		gridData.horizontalAlignment = SWT.LEFT;
		gridData.verticalAlignment = SWT.BEGINNING;
		combo.setLayoutData(gridData);
		return combo;
	}
	public static Combo createComboBoxReadOnly(Composite composit) {
		return createComboBox(composit, SWT.READ_ONLY);
	}
	public static Combo createComboBoxReadOnly(Composite composit, int style) {
		return createComboBox(composit, SWT.READ_ONLY | style);
	}
	public static void setGridLayout(Shell shell, int col) {
		GridLayout layout = new GridLayout(col, true);
		// The constructor's true is overridden here, so columns end up sized to their contents,
		// the same as the Composite overload below.
		layout.makeColumnsEqualWidth = false;
		shell.setLayout(layout);
	}

	public static void setFillLayout(Shell shell) {
		shell.setLayout(new FillLayout());
	}

	public static void setGridLayout(Composite composit, int col) {
		composit.setLayout(new GridLayout(col, false));
	}
	public static Group createGroupChadowEthedOut(Composite composit, String label, int col, int horAlign) {
		return createGroupChadowEthedOut(composit, label, col, horAlign, true);
	}
	public static Group createGroupChadowEthedOut(Composite composit, String label, int col, int horAlign, boolean equal_width) {
		// An etched-out frame with the label shown as its title.
		Group g = new Group(composit, SWT.SHADOW_ETCHED_OUT | SWT.CENTER);
		g.setText(label);
		GridData gridData = new GridData();
		gridData.horizontalAlignment = horAlign;
		gridData.grabExcessHorizontalSpace = true;
		g.setLayoutData(gridData);
		GridLayout layout = new GridLayout(col, true);
		// equal_width replaces the true given to the constructor, so the caller decides whether
		// columns are uniform.
		layout.makeColumnsEqualWidth = equal_width;
		g.setLayout(layout);
		return g;
	}
	public static Group createGroupChadowEthedOut_BEGIN(Composite composit, String label, int col, boolean equal_width) {
		return createGroupChadowEthedOut(composit, label, col, SWT.BEGINNING, equal_width);
	}
	public static Group createGroupChadowEthedOut_FILL(
			Composite composit, String label, int col, boolean equal_width) {
		// FILL stretches the group across its cell, while the _BEGIN variant keeps it at its
		// preferred width on the left.
		return createGroupChadowEthedOut(
				composit, label, col, GridData.FILL, equal_width);
	}
	public static void createLabelEmpty(Composite composit, int num) {
		// Empty labels take up num grid cells, for example to move the next widget to a later
		// column; zero or less adds nothing.
		for (int i = 0; i < num; i++) {
			createLabel_left(composit, "");
		}
	}
	/** コントロールのサイズを設定する。 GridDataが適用されているもののみ、設定可能 */
	public static void setSize(Composite comp, int width, int height) {
		// The composite must already carry a GridData; other layout data fails the cast, and null
		// fails on the next line.
		GridData gridData = (GridData)comp.getLayoutData();
		gridData.widthHint = width;
		gridData.heightHint = height;
		comp.setLayoutData(gridData);
	}
	/** 項目があるコンボボックスの場合、先頭を選択する */
	public static void selectTop(Combo combo) {
		// A null combo or a combo with no items is left unchanged.
		if (combo != null) {
			if (combo.getItemCount() > 0) {
				combo.select(0);
			}
		}
	}

}
