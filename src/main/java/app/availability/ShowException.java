/*
 * Unchecked exception without a message; ErrorDialogFragment.show catches it and ignores it.
 */
package app.availability;

public class ShowException extends RuntimeException
{

    public ShowException()
    {
        super();
    }
}
