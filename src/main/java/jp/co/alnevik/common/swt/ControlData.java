/*
 * Implemented per widget type, so callers read and write values without knowing the SWT widget.
 */
package jp.co.alnevik.common.swt;

/**
 * コントロールから表示データを取得し、一般String型として処理するためのインタフェース
 */
public interface ControlData {
   void setText(String val);
   String getText();
}
