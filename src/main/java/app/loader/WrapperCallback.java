/*
 * Callback that maps a marker's SessionDelegate to one of two RemoteService wrappers.
 */
package app.loader;

import android.os.IInterface;

import app.ipc.SessionDelegate;
import app.lifecycle.RemoteService;

public interface WrapperCallback extends IInterface {
    RemoteService getFirstWrapper(SessionDelegate marker);

    RemoteService getSecondWrapper(SessionDelegate marker);
}
