/*
 * Receives a JSONCall outcome: the response body, or an error message.
 */
package rmc.app.safewater.ws;

public interface JsonCallEndListener<T> {
    public void onTaskComplete(Object result);

    public void onTaskError(String errorMsg);
}
