/*
 * Unchecked exception without a message; TokenCreator catches it and returns null instead of a
 * record.
 */
package app.availability;

public class ParcelException extends RuntimeException
{

    public ParcelException()
    {
        super();
    }
}
