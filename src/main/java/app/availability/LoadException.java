/*
 * Unchecked exception with no message or cause, created only through its no-argument constructor.
 */
package app.availability;

public class LoadException extends RuntimeException
{

    public LoadException()
    {
        super();
    }

}
