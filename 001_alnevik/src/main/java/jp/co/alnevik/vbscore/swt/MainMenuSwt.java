package jp.co.alnevik.vbscore.swt;

import java.io.IOException;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Group;

/**
 * メインメニュー画面
 * 
 */
public class MainMenuSwt extends PBSwt {

    /**
     * メニューの列数
     */
    private static final int COLS = 2;

    private static final String TITLE = Msg.getMainMenu();

    static final int WINDOW_WIDTH = 410;

    static final int WINDOW_HEIGTH = 350;

    static final int BUTTON_WIDTH = 410;

    static final int BUTTON_HEIGTH = 50;

    /**
     * グループ
     */
    static final String[] GROUPS = { Msg.getMainmenuGroupManageData(),
            Msg.getMainmenuGroupInputGame(), Msg.getMainmenuGroupAnalyzeTeam(),
            Msg.getMainmenuGroupAnalyzePlayer(), Msg.getMainmenuGroupElse() };

    /**
     * メニューのラベル
     */
    static final String[][] MENU_LABELS = {
            { Msg.getTeamManage(), Msg.getPlayerManage() },
            { Msg.getOfficialGameInput(), Msg.getGameManage() },
            { Msg.getAnalyzeTeamplayPerGame() },
            { Msg.getAnalyzePlayPerPlayer(), Msg.getPlayRanking(),
                    Msg.getPlayRankingChart() },
            { Msg.getVersionInfo(), Msg.getHelp(), Msg.getExit() } };

    /**
     * メニューのコマンド
     */
    static final Object[][] MENU_SWTS = { { TeamListSwt.class,
            PlayerListSwt.class }, { OfficialGameStartSwt.class,
            GameListSwt.class }, { AnalayzeTeamParGameSwt.class },
            { AnalayzePlayerSwt.class, AnalayzeRankingSwt.class,
                    ChartAnalayzeRankingSwt.class },
            { VersionInfoSwt.class, "help", "exit" } };

    /**
     * 各ボタンのサイズ
     */
    private static final Rectangle rect = new Rectangle(0, 0, 80, 30);

    public MainMenuSwt() {
        super();
        this.initialize();
    }

    /**
     * メインメニューの構築を行う
     */
    private void initialize() {
        this.createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);
        for (int i = 0; i < GROUPS.length; i++) {
            Group g = this.createGroupShadowEtchedOut_FILL(GROUPS[i], COLS,
                    true);
            for (int j = 0; j < MENU_LABELS[i].length; j++) {
                String label = MENU_LABELS[i][j];
                Object cmd = MENU_SWTS[i][j];
                if (cmd instanceof String) {
                    this.addSimpleButton(g, label, (String) cmd);
                } else {
                    this.addShowWindowButton(g, label, (Class) cmd);
                }
            }
        }
    }

    private void addShowWindowButton(Composite comp, String label,
            Class swt_cls) {
        Button button = this.addSimpleButton(comp, label);
        button.addSelectionListener(new MenuSelectAdapter(swt_cls));
    }

    class MenuSelectAdapter extends SelectionAdapter {
        private Class pbswt_class;

        public MenuSelectAdapter(Class pbswt_class) {
            this.pbswt_class = pbswt_class;
        }

        public void widgetSelected(SelectionEvent e) {
            try {
                PBSwt swt = (PBSwt) pbswt_class.newInstance();
                swt.show();
            } catch (InstantiationException e1) {
                e1.printStackTrace();
            } catch (IllegalAccessException e1) {
                e1.printStackTrace();
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }

    }

    /**
     * 終了
     */
    public void cmdExit() {
        this.sShell.close();
    }

    /**
     * ヘルプ
     */
    public void cmdHelp() {
        try {
            Runtime.getRuntime().exec("explorer " + Msg.getHelpUrl());
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    /**
     * ランチャ
     * 
     * @param args
     */
    public static void main(String[] args) {
        PBSwt splash = new SplashSwt();
        splash.show(false);
        DBManager.init();

        splash.cmdOk();
        new MainMenuSwt().show();

        DBManager.close();
    }
}
