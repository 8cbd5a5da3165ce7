/*
 * Unchecked exception with neither message nor cause, created only through its no-argument
 * constructor.
 */
package api.client;

public class InitException
                   extends RuntimeException
{
   public InitException()
   {
      super();
   }
}
