/*
 * Unchecked, so callers of checkLicense need not declare or catch it.
 */
package jp.co.alnevik.vbscore.logic;

public class NotLicensedRuntimeException extends RuntimeException {

}
