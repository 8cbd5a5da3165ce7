/*
 * Unchecked exception type declaring nothing beyond what RuntimeException provides.
 */
package app.signin;

public class CacheMissException extends RuntimeException {}
