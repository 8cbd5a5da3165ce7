package app.location2;

import app.location.ClientCallbacksBinder;

/**
 * A registered client callback, sent to the service as the binder of a ServiceRequestParcel.
 */
final class ListenerWrapper extends ClientCallbacksBinder {
}
