package app.remote;

/**
 * Unchecked exception that EnvelopeCreator catches in order to return null rather than an
 * Envelope.
 */
public class EnvelopeException
  extends RuntimeException
{
}
