/*
 * Unchecked exception with no state beyond RuntimeException; throwers need not declare it.
 */
package app.account.rpc;

public class ResultException extends RuntimeException {
}
