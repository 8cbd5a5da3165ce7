/*
 * Unchecked exception with neither message nor cause, created only through its no-argument
 * constructor.
 */
package api.client;

public class ConnectionException
                   extends RuntimeException
{
   public ConnectionException()
   {
      super();
   }
}
