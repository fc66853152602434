/*
 * Main menu that launches every other screen, plus the program entry point. GROUPS, MENU_LABELS
 * and MENU_SWTS are parallel: group i gets one button per entry j, labelled MENU_LABELS[i][j]. A
 * Class entry makes a button that creates and shows a new window of that class on each click,
 * while a String entry is a command answered by a cmd-prefixed method here ("help", "exit"). main
 * shows a splash, starts the database, closes the splash, shows this menu and closes the database
 * once the menu's show() returns.
 */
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
 * MainMenuSwt
 * メインメニュー画面
 * メインメニュー
 *
 */
public class MainMenuSwt extends PBSwt{

	/**
	 * グループ内の列数
	 * メニューの列数
	 */
	private static final int COLS = 2;

	/**
	 * SHELLタイトル
	 */
	//画面タイトル
	private static final String TITLE = Msg.getMainMenu();
	/**
	 * Window size in pixels; BUTTON_WIDTH reuses the window width.
	 */
	static final int WINDOW_WIDTH = 410;
	static final int WINDOW_HEIGTH = 380;

	static final int BUTTON_WIDTH = WINDOW_WIDTH;
	static final int BUTTON_HEIGTH = 50;

	/**
	 * GROUPタイトル
	 * グループ
	 */
	static final String[] GROUPS = {
		Msg.getMainmenuGroupManageData(),
		Msg.getMainmenuGroupInputGame(),
		Msg.getMainmenuGroupAnalyzeTeam() ,
		Msg.getMainmenuGroupAnalyzePlayer() ,
		Msg.getMainmenuGroupElse() ,
		};

	/**
	 * メニューラベル
	 * メニューのラベル
	 */
	static final String[][] MENU_LABELS = {
		new String[]{
			Msg.getTeamManage(),
			Msg.getPlayerManage()
		},
		new String[]{
			Msg.getOfficialGameInput(),
			Msg.getGameManage()
		},
		new String[]{
				Msg.getAnalyzeTeamplayPerGameAndSet(),
				Msg.getAnalyzeTeamplayPerGame(),
				Msg.getAnalyzePointPlayPerSet()
		},
		new String[]{
				Msg.getAnalyzePlayPerPlayer(),
				Msg.getPlayRanking(),
				Msg.getPlayRankingChart()
		},
		new String[]{
				Msg.getVersionInfo(),
				Msg.getHelp(),
				Msg.getExit()
		}
	};

	/**
	 * SWTクラス、またはコマンド名
	 * メニューのコマンド
	 */
	static final Object[][] MENU_SWTS = {
		new Object[]{
			TeamListSwt.class,
			PlayerListSwt.class
		},
		new Object[]{
			OfficialGameStartSwt.class,
			GameListSwt.class
		},
		new Object[]{
				AnalayzeTeamParGameAndSetSwt.class,
				AnalayzeTeamParGameSwt.class,
				AnalayzeTeamServeParGame.class
		},
		new Object[]{
				AnalayzePlayerSwt.class,
				AnalayzeRankingSwt.class,
				ChartAnalayzeRankingSwt.class
		},
		new Object[]{
				VersionInfoSwt.class,
				"help",
				"exit"

		},
	};

	/**
	 * ボタンのサイズ
	 * 各ボタンのサイズ
	 */
	private static final Rectangle rect = new Rectangle( 0, 0, 80, 30);


	/**
	 * コンストラクタ
	 */
	public MainMenuSwt(){
		initialize();
	}

	/**
	 * メインメニューの構築を行う
	 * This method initializes this
	 */
	private void initialize(){

		this.createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);

		// One group per GROUPS entry, each laid out in COLS columns, so three buttons fill one row
		// of two and start a second.
		Group g;
		// グループごとにボタンを配置
		for(int i=0; i<GROUPS.length; i++){

			g = this.createGroupShadowEtchedOut_FILL(GROUPS[i], COLS, true);

			for(int j=0; j<MENU_LABELS[i].length; j++){
				String label = MENU_LABELS[i][j];
				Object cmd = MENU_SWTS[i][j];
				// Strings become command buttons and classes become window-opening buttons; the
				// two arrays must keep the same row lengths (2, 2, 3, 3, 3) or the lookup runs
				// past a row.
				if(cmd instanceof String){
					this.addSimpleButton(g, label, (String)cmd);
				}
				else{
					addShowWindowButton(g, label, (Class)cmd);
				}
			}
		}
	}

	/**
	 * Attaches a listener that opens a fresh instance of swt_cls each time the button is pressed.
	 */
	private void addShowWindowButton(Composite comp, String label,
			Class swt_cls) {
		Button button = this.addSimpleButton(comp, label);
		button.addSelectionListener(new MenuSelectAdapter(swt_cls));
	}

	private void addShowWindowButton(final String label, final Class swt_cls) {
		Button button = addSimpleButton(label);
		button.addSelectionListener(new MenuSelectAdapter(swt_cls));
	}

	/**
	 * 終了
	 * 終了.
	 */
	public void cmdExit() {
		// Closing the menu's shell lets main go on to close the database.
		this.sShell.close();
	}

	/**
	 * HELP
	 * ヘルプ
	 * ヘルプ.
	 */
	public void cmdHelp(){
		try {
			// Runs the explorer command with the help address; a failure to start it is only
			// printed.
			Runtime.getRuntime().exec("explorer " + Msg.getHelpUrl());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * メニューリスナー
	 */
	class MenuSelectAdapter extends SelectionAdapter{
		/**
		 * Class to instantiate on click; it must have a no-argument constructor and extend PBSwt.
		 */
		private Class pbswt_class;

		public MenuSelectAdapter(Class pbswt_class){
			this.pbswt_class = pbswt_class;
		}

		public void widgetSelected(SelectionEvent e){
			try {
				// A new window object per click, so pressing the same button twice opens two
				// windows.
				PBSwt swt = (PBSwt)pbswt_class.newInstance();
				swt.show();
			} catch (InstantiationException e1) {
				e1.printStackTrace();
			} catch (IllegalAccessException e1) {
				e1.printStackTrace();
			} catch (Exception e1) {
				// Any other failure, such as the class not being a PBSwt, is printed too, so a bad
				// entry never stops the menu.
				e1.printStackTrace();
			}
		}
	}

	/**
	 * ランチャ
	 * 
	 * @param args
	 */
	public static void main(String[] args){

		// スプラッシュの表示
		PBSwt splash = new SplashSwt();
		// The splash is shown with false so startup can go on while it is visible; it is closed
		// with cmdOk once the database is ready.
		splash.show(false);

		// 初期化
		//DBスタート
		DBManager.init();

		// スプラッシュの終了
		splash.cmdOk();

		//メイン画面
		new MainMenuSwt().show();

		//DBストップ
		DBManager.close();

	}

}
