/*
 * Shows a form dialog for a team's ID, name and manager, in add or edit mode chosen by the command
 * string. In edit mode the team is loaded by its ID and copied into the controls before the
 * buttons are added. On OK the controls are copied back into a Team that is inserted or updated by
 * mode.
 */
package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Text;

/**
 * チーム編集ウィンドウ
 */
public class TeamEditSwt extends PBSwt {
	int BUTTON_WIDTH = 400;
	int BUTTON_HEIGTH = 40;

	private int editTeamId;
	private String cmd;
	private Text teamName;
	private Text teamId;
	private Text managerName;
	static final int WINDOW_WIDTH = 420;
	static final int WINDOW_HEIGTH = 300;
	private static final String TITLE =
		Msg.getTeamEdit();

	/**
	 * コンストラクタ
	 * @param cmd
	 * @param team_id
	 */
	public TeamEditSwt(String cmd, int team_id) {
		this.cmd = cmd;
		// Both fields must be set before initialize(), since createItems reads them.
		this.editTeamId = team_id;
		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
		setGridLayout(2);
		createItems();
	}

	/**
	 * アイテム作成
	 */
	private void createItems() {

		addLabel(Msg.getId());
		teamId = addTextBox("teamId");
		teamId.setEnabled(false);

		addLabel(Msg.getTeamName());
		teamName = addTextBox("teamName");

		addLabel(Msg.getManager());
		managerName = addTextBox("managerName");

		if (CMD.isEdit(cmd)) {
			// 編集モードの場合
			// データロード
			Team team = (Team) DBManager.findByPrimaryKey(Team.class, editTeamId);

			//MGによりModelからControlへコピー
			copyModelToControl(team);
		}

		addOKButton();
		addCancelButton();
	}

	@Override
	public void cmdOk() {
		Team team = (Team) copyControlToMode(Team.class);

		// A command that is neither add nor edit saves nothing but still reaches the base OK
		// handling.
		if (CMD.isADD(cmd)) {
			// 追加の場合
			DBManager.insert(team);
		} else if (CMD.isEdit(cmd)) {
			// 更新の場合
			DBManager.update(team);
		}

		super.cmdOk();
	}
}
