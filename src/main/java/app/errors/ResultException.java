/*
 * Unchecked exception with no message or cause, built only through its no-argument constructor.
 */
package app.errors;

public class ResultException extends RuntimeException
{
    public ResultException()
    {
        super();
    }
}
