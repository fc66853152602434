/*
 * Receives named commands with optional parameters; both click listeners pass null parameters.
 */
package jp.co.alnevik.vbscore.swt.cmd;

public interface PBCmdDispatch {
    public boolean dispatchCmd(String cmd, Object[] cmdParams);

}
