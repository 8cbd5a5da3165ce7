/*
 * Declares an empty package-private final class with no members.
 */
package app.account.rpc;

final class EmptyHolder {
}
