package app.remote;

/**
 * Unchecked exception that RequestCreator catches in order to return null rather than a Request.
 */
public class RequestException
  extends RuntimeException
{
}
