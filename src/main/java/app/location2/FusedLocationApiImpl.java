package app.location2;

import android.os.Looper;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;

import api.client.ApiClient;
import api.client.PendingResult;
import app.account.rpc.Preconditions;
import app.location.LocationApi;
import app.location.LocationListener2;
import app.location.TextHelper;

public final class FusedLocationApiImpl implements LocationApi {
    @Override
    public final PendingResult<Status> requestLocationUpdates(ApiClient apiClient, LocationRequest locationRequest, LocationListener2 locationListener) {
        Looper looper = Looper.myLooper();
        int offset = TextHelper.randomOffset();
        String str;
        if (offset * 3 % offset != 0) {
            str = TextHelper.decodeString("32`=c9ni8do$pwyu$rtr|,/\u007fw+yg2hk0c0mnh8=", 85);
        } else {
            str = "Bcohlh`(}byilj/}dag4ws7y9jiym\u007fm%%b\u000f+*6\":i>#>(/+~";
        }
        Preconditions.checkNotNull(looper, Integer.parseInt("0") == 0 ? TextHelper.decodeString(str, 33) : str);
        RequestLocationUpdatesOp requestLocationUpdatesOp = new RequestLocationUpdatesOp(this, apiClient, locationRequest, locationListener);
        return apiClient.execute(requestLocationUpdatesOp);
    }

    @Override
    public final PendingResult<Status> removeLocationUpdates(ApiClient apiClient, LocationListener2 locationListener) {
        RemoveLocationUpdatesOp removeLocationUpdatesOp;
        try {
            RemoveLocationUpdatesOp removeLocationUpdatesOp2 = new RemoveLocationUpdatesOp(this, apiClient, locationListener);
            if (Integer.parseInt("0") != 0) {
                removeLocationUpdatesOp = null;
            } else {
                removeLocationUpdatesOp = removeLocationUpdatesOp2;
            }
            return apiClient.execute(removeLocationUpdatesOp);
        } catch (RequestDispatchException e) {
            return null;
        }
    }
}
