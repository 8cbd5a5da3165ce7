/*
 * Checked exception that keeps the status code it was built with.
 */
package app.availability;

public final class GoogleServiceException extends Exception {
    public final int errorCode;

    public GoogleServiceException(int status) {
        this.errorCode = status;
    }
}
