/*
 * Unchecked exception type that declares no fields, constructors or methods of its own.
 */
package app.keyset;

public class ProtoRuntimeException extends RuntimeException {
}
