/*
 * Unchecked exception; PackageChangeReceiver.register catches and ignores it while storing the
 * context.
 */
package app.signin;

public class ThreadAffinityException extends RuntimeException {}
