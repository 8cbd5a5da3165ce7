/*
 * Unchecked exception with neither message nor cause, created only through its no-argument
 * constructor.
 */
package api.client;

public class ApiException2
                   extends RuntimeException
{
   public ApiException2()
   {
      super();
   }
}
