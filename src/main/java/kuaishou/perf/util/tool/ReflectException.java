/*
 * Unchecked exception that wraps failures from reflective calls.
 */
package kuaishou.perf.util.tool;

public class ReflectException extends RuntimeException {

    public ReflectException(String message, Throwable cause) {
        super(message, cause);
    }

    public ReflectException(Throwable cause) {
        super(cause);
    }
}
