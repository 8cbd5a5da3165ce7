/*
 * Unchecked exception type that adds no fields, constructors or methods.
 */
package app.account.rpc;

public class BindingException extends RuntimeException {
}
