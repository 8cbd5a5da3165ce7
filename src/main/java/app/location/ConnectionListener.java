package app.location;

/** Marker for the connection listener a location API client is handed. */
public interface ConnectionListener {
}
