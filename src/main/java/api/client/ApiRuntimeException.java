/*
 * Unchecked exception with no fields of its own; it adds only its type to RuntimeException.
 */
package api.client;

public class ApiRuntimeException
		extends RuntimeException
{
}
