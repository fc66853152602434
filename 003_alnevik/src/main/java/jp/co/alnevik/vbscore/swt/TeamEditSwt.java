package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Text;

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
    private static final String TITLE = Msg.getTeamEdit();

    public TeamEditSwt(String cmd, int team_id) {
        super();
        this.cmd = cmd;
        this.editTeamId = team_id;
        this.initialize();
    }

    private void initialize() {
        createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
        setGridLayout(2);
        createItems();
    }

    private void createItems() {

        addLabel(Msg.getId());
        teamId = addTextBox("teamId");
        teamId.setEnabled(false);

        addLabel(Msg.getTeamName());
        teamName = addTextBox("teamName");

        addLabel(Msg.getManager());
        managerName = addTextBox("managerName");

        if (CMD.isEdit(cmd)) {
            Team m = (Team) DBManager.findByPrimaryKey(Team.class, editTeamId);
            copyModelToControl(m);
        }

        addOKButton();
        addCancelButton();
    }

    public void cmdOk() {
        Team m = (Team) copyControlToMode(Team.class);
        if (CMD.isADD(cmd)) {
            DBManager.insert(m);
        } else if (CMD.isEdit(cmd)) {
            DBManager.update(m);
        }
        super.cmdOk();
    }

}
