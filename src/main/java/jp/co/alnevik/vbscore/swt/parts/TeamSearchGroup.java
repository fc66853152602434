/*
 * Builds a bordered group with a team combo, from/to date fields, a search button and a game
 * table. The group itself listens to the search button; widgetSelected reads the team and dates
 * and refreshes the table for that range. Constructors taking a PBSwt add calendar "Select"
 * buttons whose clicks go to that parent under date_from and date_to names. The dialog opened by
 * cmdDate_from and cmdDate_to writes yyyy/MM/dd text into the field. Callers read the chosen team,
 * dates and games through the getters.
 */
package jp.co.alnevik.vbscore.swt.parts;

import demo.SWTCalendarDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.CmdSelectionAdapter;
import jp.co.alnevik.common.swt.PBControlUtil;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.GameTeams;
import jp.co.alnevik.vbscore.model.Team;
import jp.co.alnevik.vbscore.swt.PBSwt;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;
import org.vafada.swtcalendar.SWTCalendarEvent;
import org.vafada.swtcalendar.SWTCalendarListener;

/**
 * チーム検索クラス
 */
public class TeamSearchGroup implements SelectionListener {

	/**
	 * This is the column count of the group's grid, and the game table is created with the same
	 * count.
	 */
	private static final int COLS = 6;

	/** 対象チーム */
	private Combo teamCombo;

	/** 開始日 */
	private Text fromDate;
	private Text toDate;
	/** 試合一覧 */
	private GameMiniTableComposit gameTable;
	private Group group;

	private Button searchButton;
	/**
	 * The same pattern both fills a field from the calendar and parses the field back when the
	 * calendar opens, so the two stay consistent.
	 */
	final SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd");
	private PBSwt parentSwt;

	/**
	 * コンストラクタ
	 * @param sh 親シェル
	 */
	public TeamSearchGroup(Shell sh) {
		this(sh, Msg.getSearchGame());
	}
	/**
	 * コンストラクタ
	 * @param sh 親シェル
	 * @param title グループの見出し
	 */
	public TeamSearchGroup(Shell sh, String title) {
		group = PBControlUtil.createGroupChadowEthedOut_BEGIN(sh, title, COLS, false);

		// 対象となるチーム
		PBControlUtil.createLabel_left(group, Msg.getTargetTeam());
		teamCombo = PBControlUtil.createComboBoxReadOnly(group, SWT.LEFT);
		DBManager.findByAllToSwtComboBox(teamCombo, Team.class, "teamName");
		// Preselecting the first team means a search has a team even before the user picks one.
		PBControlUtil.selectTop(teamCombo);

		// The empty cells pad out the rest of the team row.
		PBControlUtil.createLabelEmpty(group, 3);
		// 対象期間
		PBControlUtil.createLabel_left(group, Msg.getTargetGameDateSpan());
		fromDate = PBControlUtil.addTextBox(group);
		PBControlUtil.createLabel_hvcenter(group, Msg.getChilda());
		toDate = PBControlUtil.addTextBox(group);

		searchButton = PBControlUtil.createSimpleButton(group, Msg.getSearch(), "search");
		// Search clicks are handled by this object's widgetSelected.
		searchButton.addSelectionListener(this);

		createGameTable();
	}

	public TeamSearchGroup(Shell shell, PBSwt parSwt) {
		this(shell, Msg.getSearchGame(), parSwt);
	}

	public TeamSearchGroup(Shell shell, String title, PBSwt parSwt) {

		// parentSwt is set first because the date-button adapters below capture it.
		this.parentSwt = parSwt;

		group = PBControlUtil.createGroupChadowEthedOut_BEGIN(shell, title, COLS, false);
		PBControlUtil.createLabel_left(group, Msg.getTargetTeam());
		this.teamCombo = PBControlUtil.createComboBoxReadOnly(group, SWT.LEFT);
		DBManager.findByAllToSwtComboBox(this.teamCombo, Team.class, "teamName");

		PBControlUtil.selectTop(this.teamCombo);
		PBControlUtil.createLabelEmpty(group, 4);

		PBControlUtil.createLabel_left(group, Msg.getTargetGameDateSpan());
		this.fromDate = PBControlUtil.addTextBox(group);
		Button fromButton = PBControlUtil.createSimpleButton(group, Msg.getSelect(), "date_from");
		// The click is routed to parentSwt under the name date_from rather than to this group.
		fromButton.addSelectionListener(new CmdSelectionAdapter(parentSwt, "date_from"));

		PBControlUtil.createLabel_hvcenter(group, Msg.getChilda());
		this.toDate = PBControlUtil.addTextBox(group);
		Button toButton = PBControlUtil.createSimpleButton(group, Msg.getSelect(), "date_to");
		toButton.addSelectionListener(new CmdSelectionAdapter(parentSwt, "date_to"));

		searchButton = PBControlUtil.createSimpleButton(group, Msg.getSearch(), "search");
		searchButton.addSelectionListener(this);

		createGameTable();
	}

	protected void showDateSelector(final Text text) {
		SWTCalendarDialog cal = new SWTCalendarDialog(this.group.getDisplay());
		cal.addDateChangedListener(new SWTCalendarListener() {
			public void dateChanged(SWTCalendarEvent calendarEvent) {
				// Every date change in the calendar overwrites the field, so the last date picked
				// wins.
				text.setText(formatter.format(calendarEvent.getCalendar().getTime()));
			}
		});
		// An existing date preloads the calendar; unparseable text is ignored, and the calendar
		// keeps its own starting date.
		if (text.getText() != null && text.getText().length() > 0) {
			try {
				final Date d = formatter.parse(text.getText());
				cal.setDate(d);
			} catch (ParseException e) {
			}
		}
		cal.open();
	}

	public void cmdDate_from() {
		showDateSelector(this.fromDate);
	}

	public void cmdDate_to() {
		showDateSelector(this.toDate);
	}

	/**
	 * ゲームテーブルを生成する
	 */
	private void createGameTable() {

		// This guard keeps to a single table even if the method is called again.
		if (gameTable == null) {
			gameTable = new GameMiniTableComposit(group, COLS);
		}
	}

	// ************************************************************************
	// implement
	// ************************************************************************

	/* (非 Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	/**
	 * 検索ボタンが選択された
	 */
	public void widgetSelected(SelectionEvent arg0) {
		// The combo's selected primary key is parsed as an int, so a non-numeric key throws
		// NumberFormatException.
		int team_id = Integer.parseInt(ChkConvSwt.getSelectObjectPK(this.teamCombo));
		Date from_dt = ChkConvSwt.getDate(fromDate.getText());
		Date to_dt = ChkConvSwt.getDate(toDate.getText());

		this.gameTable.updateByDate(team_id, from_dt, to_dt);
	}

	/* (非 Javadoc)
	 * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
	 */
	@Override
	public void widgetDefaultSelected(SelectionEvent arg0) {
	}

	/**
	 * 1つ以上ゲームが選択されているか、ゲームテーブルから確認する
	 * 試合が選択されてる場合はtrue
	 * 
	 * @return 選択されていれば true
	 * @return true:選択有り
	 */
	public boolean isSelectGame() {
		// Returns true when at least one table row is selected.
		if (gameTable.getTable().getSelectionCount() > 0) {
			return true;
		}
		return false;
	}

	/**
	 * 選択されたゲームを取得する
	 * 選択された試合を取得します。
	 * 
	 * @return 選択されたゲーム
	 * @return 選択された試合
	 */
	public GameTeams[] getSelectGames() {
		// The objects behind the selected rows are cast to GameTeams.
		return (GameTeams[]) ChkConvSwt.getSelectObjects(gameTable.getTable());
	}

	/**
	 * 選択されたチームを取得する
	 * 検索対象チームを返す
	 * 
	 * @return 選択されたチーム
	 * @return 検索対象チーム
	 */
	public Team getSelectTeam() {
		// The object behind the combo's current selection is cast to Team.
		return (Team) ChkConvSwt.getSelectObject(teamCombo);
	}

	/**
	 * 検索対象の開始日
	 * @return 検索対象の開始日
	 */
	public String getFromDate() {
		// Returns the raw field text without parsing it.
		return fromDate.getText();
	}

	/**
	 * 検索対象の終了日
	 * @return 検索対象の終了日
	 */
	public String getToDate() {
		return toDate.getText();
	}
}
