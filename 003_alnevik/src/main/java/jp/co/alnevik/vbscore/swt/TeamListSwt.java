package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.common.swt.ChkConvSwt;
import jp.co.alnevik.common.swt.MsgSwt;
import jp.co.alnevik.vbscore.CMD;
import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;
import jp.co.alnevik.vbscore.model.Team;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Table;

public class TeamListSwt extends PBSwt {
    int BUTTON_WIDTH = 400;
    int BUTTON_HEIGTH = 40;

    private Composite comp;
    private Table table;

    static final int WINDOW_WIDTH = 420;
    static final int WINDOW_HEIGTH = 300;
    private static final String TITLE = Msg.getTeamList();


    private static final String[] MENU_LABELS = { Msg.getMenuEdit(), Msg.getMenuAdd(),
            Msg.getMenuDel() };
    private static final String[] MENU_CMDS = { "edit", "add", "del" };

    private static final String[] TABLE_COLS = { Msg.getId(), Msg.getTeamName() };
    private static final String[] TABLE_MODEL_COLS = { "teamId", "teamName" };
    private static final int[] TABLE_COL_WIDTHS = { 50, 150 };


    public TeamListSwt() {
        super();
        this.initialize();
    }


    private void initialize() {
        createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, true);
        setGridLayout(1);
        createComposit();
        createTable(comp);
        createMenu();
    }

    private void createTable(Composite composite) {
        if (table == null) {
            table = addSimpleTable(TABLE_COLS, TABLE_COL_WIDTHS);
            setCmdToTableOnDoubleClick(table, "edit");
            updateTable();
        }
    }

    public void cmdEdit() {
        int id = ChkConvSwt.getSelectId(table);
        if (CMD.isOk(new TeamEditSwt("edit", id).show())) {
            updateTable();
        }
    }

    public void cmdAdd() {
        if (CMD.isOk(new TeamEditSwt("add", 0).show())) {
            updateTable();
        }

    }

    public void cmdDel() {
        deleteTable();
    }

    private void deleteTable() {
        int[] ids = ChkConvSwt.getSelectIds(table);
        if (MsgSwt.isDelete()) {
            for (int i = 0; i < ids.length; i++) {
                DBManager.removeByPrimaryKey(Team.class, ids[i]);
            }
            updateTable();
        }
    }

    private void updateTable() {
        table.removeAll();
        DBManager.findByAllToSwtTable(table, Team.class, TABLE_MODEL_COLS);
    }

    private void createComposit() {
        if (comp == null) {
            comp = createNRow1ColComposit();
        }
    }

    private void createMenu() {
        this.create1LayerMenu(MENU_LABELS, MENU_CMDS);
    }

}
