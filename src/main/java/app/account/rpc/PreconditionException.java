/*
 * Unchecked exception type with no fields or constructors of its own.
 */
package app.account.rpc;

public class PreconditionException extends RuntimeException {
}
