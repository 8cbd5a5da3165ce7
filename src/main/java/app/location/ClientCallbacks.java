package app.location;

import android.os.IInterface;

/** Remote callbacks of a location client, sent as field 3 of a service request. */
public interface ClientCallbacks extends IInterface {
}
