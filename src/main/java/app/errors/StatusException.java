/*
 * Unchecked exception carrying no message or cause; it has only a no-argument constructor.
 */
package app.errors;

public class StatusException extends RuntimeException
{
    public StatusException()
    {
        super();
    }
}
