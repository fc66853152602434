package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;

/**
 * スプラッシュ
 */
public class SplashSwt extends PBSwt {
	private static final String TITLE =
		Msg.getAppNameLong() + " " + Msg.getNowStating();
	static final int WINDOW_WIDTH = 300;
	static final int WINDOW_HEIGTH = 200;

	public SplashSwt() {
		initialize();
	}

	/**
	 * 初期化
	 */
	private void initialize() {
		createSShell(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, false);
		addLabel_hvcenter(Msg.getPleaseWait());
	}
}
