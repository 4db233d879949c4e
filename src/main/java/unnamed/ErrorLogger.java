/*
 * Chainable logging contract: withCause and reset return a logger before logMessage.
 */
package unnamed;

public interface ErrorLogger {

    public abstract ErrorLogger withCause(Throwable exception);

    public abstract ErrorLogger reset();

    public abstract void logMessage(String message, Object[] args);

}
