/*
 * Unchecked exception with no members of its own; VersionedKeyValue catches it around its setters.
 */
package app.keyset;

public class ProtoParseException extends RuntimeException {
}
