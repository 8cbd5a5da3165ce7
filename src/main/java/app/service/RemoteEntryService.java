/*
 * Binder interface reporting a status and finding, loading, inserting or updating RemoteService
 * entries by key; both writes return an int.
 */
package app.service;

import android.os.IInterface;

import app.lifecycle.RemoteService;

public interface RemoteEntryService extends IInterface {
    int getStatus();
    RemoteService findEntry(RemoteService entry, String key, int id);

    RemoteService loadEntry(RemoteService entry, String key, int requestId);

    int insertEntry(RemoteService entry, String key, boolean autoLogout);

    int updateEntry(RemoteService entry, String key, boolean autoLogout);
}
