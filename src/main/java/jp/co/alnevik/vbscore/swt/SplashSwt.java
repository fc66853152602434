package jp.co.alnevik.vbscore.swt;

import jp.co.alnevik.vbscore.Msg;

/**
 * スプラッシュ
 */
public class SplashSwt extends PBSwt {

	private static final String TITLE
		= Msg.getAppNameLong() + " " + Msg.getNowStating();

	final static int WINDOW_WIDTH = 300;
	final static int WINDOW_HEIGTH = 200;

	/**
	 * This method initializes this
	 */
	public SplashSwt() {
		super();
		initialize();
	}

	/**
	 * 初期化
	 * This method initializes this
	 * 
	 * @return void
	 */
	private void initialize() {
		createSShellFill(TITLE, WINDOW_WIDTH, WINDOW_HEIGTH, false);
		// The leading line breaks push the wait message down into the middle of the 300x200
		// window.
		addLabel_hvcenter("\r\n\r\n\r\n\r\n\r\n" + Msg.getPleaseWait());
	}

}
