/*
 * Unchecked exception in app.signin, distinct from the checked java.security.cert exception.
 */
package app.signin;

public class CertificateException extends RuntimeException {}
