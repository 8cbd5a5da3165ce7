/*
 * Unchecked exception with no message or cause, caught by the download task.
 */
package app.export;

public class DownloadException extends RuntimeException {
}
