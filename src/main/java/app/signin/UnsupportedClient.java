/*
 * ApiClient in which connect, isConnected, disconnect, dump and both failed-listener registration
 * methods each throw UnsupportedOperationException carrying the constructor's message. The class
 * and these methods are not final, so a subclass such as ClientProxy can provide working versions
 * where it needs them. execute and getLooper are not overridden here and keep ApiClient's
 * behaviour.
 */
package app.signin;

import java.io.FileDescriptor;
import java.io.PrintWriter;

import api.client.ApiClient;

public class UnsupportedClient extends ApiClient {

  /**
   * Text attached to every UnsupportedOperationException thrown here; ClientProxy supplies it from
   * clientMessage.
   */
  private final String message;

  public UnsupportedClient(String message) {
    this.message = message;
  }

  @Override
  public void connect() {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}
  }

  @Override
  public boolean isConnected() {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}

    return false;
  }

  @Override
  public void disconnect() {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}
  }

  @Override
  public void dump(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}
  }

  @Override
  public void registerConnectionFailedListener(ConnectionFailedListener listener) {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}
  }

  @Override
  public void unregisterConnectionFailedListener(ConnectionFailedListener listener) {
    try {
      throw new UnsupportedOperationException(message);
    } catch (UnsupportedFeatureException ignored) {}
  }
}
