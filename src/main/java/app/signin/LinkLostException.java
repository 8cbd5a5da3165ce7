/*
 * Unchecked exception type declaring nothing more than an empty RuntimeException subclass.
 */
package app.signin;

public class LinkLostException extends RuntimeException {}
