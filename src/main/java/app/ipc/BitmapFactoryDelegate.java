/*
 * Binder interface with three calls that each return a RemoteService handle, from a float, from no
 * argument, or from a Bitmap.
 */
package app.ipc;

import android.graphics.Bitmap;
import android.os.IInterface;
import android.os.RemoteException;

import app.lifecycle.RemoteService;

public interface BitmapFactoryDelegate extends IInterface {

    RemoteService defaultMarker(float hue) throws RemoteException;

    RemoteService fromDefault() throws RemoteException;

    RemoteService fromBitmap(Bitmap bitmap) throws RemoteException;
}
