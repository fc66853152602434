/*
 * Runs a command named by a string with optional arguments and reports success as a boolean.
 */
package jp.co.alnevik.common.swt;

public interface PBCmdDispatch {
    boolean dispatchCmd(String cmd, Object[] args);
}
