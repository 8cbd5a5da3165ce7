/*
 * Remote polyline operations, each of which can throw RemoteException when its binder call fails;
 * PolylineStub.Proxy carries them out as transactions.
 */
package app.ipc;

import android.os.IInterface;
import android.os.RemoteException;

import java.util.List;

import app.lifecycle.RemoteService;
import maps.parcel.PatternItem;

/**
 * The map's side of a polyline.
 */
public interface IPolylineDelegate extends IInterface {
    void setWidth(float width) throws RemoteException;

    void setColor(int color) throws RemoteException;

    void setJointType(int jointType) throws RemoteException;

    void setPattern(List<PatternItem> pattern) throws RemoteException;

    /**
     * Equality and hash code are computed on the remote side, not by the local proxy object.
     */
    boolean equalsRemote(IPolylineDelegate other) throws RemoteException;

    int hashCodeRemote() throws RemoteException;

    void setTag(RemoteService tag) throws RemoteException;

    RemoteService getTag() throws RemoteException;
}
