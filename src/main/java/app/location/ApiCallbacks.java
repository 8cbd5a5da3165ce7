package app.location;

/** Marker for the callbacks a location API client is handed. */
public interface ApiCallbacks {
}
