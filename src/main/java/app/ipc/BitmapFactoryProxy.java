/*
 * Client proxy for BitmapFactoryDelegate: each call writes its argument after the interface token,
 * sends one transaction code, and turns the strong binder in the reply into a RemoteService
 * through RemoteService.Stub.asInterface before recycling the reply.
 */
package app.ipc;

import android.graphics.Bitmap;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import app.lifecycle.RemoteService;
import strings.StringDecoder;

public final class BitmapFactoryProxy extends BaseProxy implements BitmapFactoryDelegate {

    BitmapFactoryProxy(IBinder binder) {
        super(binder, interfaceDescriptor());
    }
    
    private static String interfaceDescriptor() {
        return StringDecoder.decode(142, "");
    }

    @Override
    public final RemoteService defaultMarker(float hue) throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        RemoteService stub = null;
        data = obtainRequestParcel();
                                    data.writeFloat(hue);
        // Code 5 must match the code the remote stub dispatches for this call; the reply is owned
        // here and recycled below.
        reply = transactAndRead(5, data);
                                stub = RemoteService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return stub;
    }
    
    @Override
    public final RemoteService fromDefault() throws RemoteException {
        
		Parcel data = null;
		Parcel reply = null;
		RemoteService stub = null;

        data = obtainRequestParcel();
	    // Code 4 carries no argument beyond the interface token.
	    reply = transactAndRead(4, data);
	    stub = RemoteService.Stub.asInterface(reply.readStrongBinder());
        
        reply.recycle();
        return stub;
    }
    
    @Override
    public final RemoteService fromBitmap(Bitmap bitmap) throws RemoteException {
        Parcel data = null;
        Parcel reply = null;
        RemoteService stub = null;

        data = obtainRequestParcel();
                                // Writes a 1 marker then the bitmap's fields, or a lone 0 when the
                                // bitmap is null, so the receiver can read it back with
                                // ParcelUtils.readParcelable.
                                ParcelUtils.writeParcelable(data, bitmap);
        reply = transactAndRead(6, data);
                                stub = RemoteService.Stub.asInterface(reply.readStrongBinder());
        reply.recycle();
        return stub;
    }
}
