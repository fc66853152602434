/*
 * Callback with one method, addPlay, that hands a Play to the listener.
 */
package jp.co.alnevik.vbscore.swt.parts;

import jp.co.alnevik.vbscore.model.Play;

public interface InputPlayCompositEventListener {
	public void addPlay(Play play);
}
