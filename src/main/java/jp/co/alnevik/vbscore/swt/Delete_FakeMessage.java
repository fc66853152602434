/*
 * Declares an empty final class with no fields or methods.
 */
package jp.co.alnevik.vbscore.swt;

public final class Delete_FakeMessage {
}
