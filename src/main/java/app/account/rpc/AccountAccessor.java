package app.account.rpc;

import android.os.IInterface;

import app.lifecycle.RemoteService;

public interface AccountAccessor extends IInterface {
        int getStatusCode();

        RemoteService getResolution();
    }
