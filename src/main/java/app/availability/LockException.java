/*
 * Unchecked exception carrying no message or cause; it has only a no-argument constructor.
 */
package app.availability;

public class LockException extends RuntimeException
{

    public LockException()
    {
        super();
    }

}
