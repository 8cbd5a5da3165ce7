/*
 * Binder interface with two calls that map an entry, key, event and count to a RemoteService.
 */
package app.service;

import android.os.IInterface;

import app.lifecycle.RemoteService;

public interface ParcelCallback extends IInterface {
    RemoteService callForResult(RemoteService entry, String key, int evt, RemoteService count);

    RemoteService callForResultAsync(RemoteService entry, String key, int evt, RemoteService count);
}
