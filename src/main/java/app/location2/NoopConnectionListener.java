/*
 * Empty ConnectionListener implementation that adds no behavior of its own.
 */
package app.location2;

import app.location.ConnectionListener;

public final class NoopConnectionListener implements ConnectionListener {}
