package jp.co.alnevik.vbscore.swt;

import java.io.IOException;

import jp.co.alnevik.vbscore.Msg;
import jp.co.alnevik.vbscore.db.DBManager;

import org.eclipse.swt.events.SelectionAdapter;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.widgets.Button;

/**
 * メインメニュー
 */
public class MainMenuSwt extends PBSwt {
	//画面タイトル
	private static final String TITLE = Msg.getMainMenu();

	static final int WINDOW_WIDTH = 450;
	static final int WINDOW_HEIGTH = 320;
	static final int BUTTON_WIDTH = 450;
	static final int BUTTON_HEIGTH = 50;

	public MainMenuSwt() {
		initialize();
	}

	/**
	 * This method initializes this
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH);

		addShowWindowButton(Msg.getTeamManage(), TeamListSwt.class);
		addShowWindowButton(Msg.getPlayerManage(), PlayerListSwt.class);
		addShowWindowButton(Msg.getOfficialGameInput(), OfficialGameStartSwt.class);
		addShowWindowButton(Msg.getGameManage(), GameListSwt.class);
		addShowWindowButton(Msg.getAnalyzeTeamplayPerGame(), AnalayzeTeamParGameSwt.class);
		addShowWindowButton(Msg.getAnalyzePlayPerPlayer(), AnalayzePlayerSwt.class);
		addShowWindowButton(Msg.getPlayRanking(), AnalayzeRankingSwt.class);
		addShowWindowButton(Msg.getVersionInfo(), VersionInfoSwt.class);

		addSimpleButton(Msg.getHelp(), "help");
		addSimpleButton(Msg.getExit(), "exit");
	}

	private void addShowWindowButton(final String label, final Class clsname) {
		Button button = addSimpleButton(label);
		button.addSelectionListener(new MenuSelectAdapter(clsname));
	}

	/**
	 * 終了.
	 */
	public void cmdExit() {
		sShell.close();
	}

	/**
	 * ヘルプ.
	 */
	public void cmdHelp() {
		try {
			Runtime.getRuntime().exec("explorer " + Msg.getHelpUrl());
		} catch (IOException e) {
			e.printStackTrace();
		}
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
			}
		}
	}

	public static void main(String[] args) {
		final PBSwt splash = new SplashSwt();
		splash.show(false);

		//DBスタート
		DBManager.init();
		splash.cmdOk();

		//メイン画面
		MainMenuSwt swt = new MainMenuSwt();
		swt.show();

		//DBストップ
		DBManager.close();
	}

}
