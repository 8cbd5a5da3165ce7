/*
 * Unchecked exception without a message; CertificateHash.getResolution catches it and returns
 * null.
 */
package app.availability;

public class ProviderException extends RuntimeException
{

    public ProviderException()
    {
        super();
    }
}
