/*
 * Unchecked exception carrying a message, a cause or both; the two-argument form hands the message
 * first to RuntimeException.
 */
package jp.co.alnevik.common.swt;

public class ChkConvSwtRuntimeException extends RuntimeException {
    private static final long serialVersionUID = 3696915339029655173L;

    public ChkConvSwtRuntimeException(String msg) {
        super(msg);
    }
    public ChkConvSwtRuntimeException(Throwable e) {
        super(e);
    }
    
    public ChkConvSwtRuntimeException(Exception e, String message) {
        super(message, e);
    }
    
}
