/*
 * On every broadcast, builds a ConnectivityChecker from NetworkStateProvider.getProvider() and the
 * receiving context, then hands it to the ConnectivityListener given at construction. A
 * ConnectivityException thrown while building the checker or inside the listener ends the call
 * quietly, so the listener hears nothing for that broadcast.
 */
package com.example.itsystems.projectsicoamovil.Network.Broadcasts;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.network.ConnectivityChecker;
import app.ui.NetworkStateProvider;
import errors.ConnectivityException;

public class ConnectivityReceiver extends BroadcastReceiver {
    private ConnectivityListener listener;

    /**
     * Has a single method, so a lambda can implement it; it gets a new checker for each broadcast.
     */
    public interface ConnectivityListener {
        void onChanged(ConnectivityChecker connectivityChecker);
    }

    public ConnectivityReceiver() {
        // Default constructor with no listener
    }

    public ConnectivityReceiver(ConnectivityListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            ConnectivityChecker connectivityChecker =
                    new ConnectivityChecker(
                            NetworkStateProvider.getProvider(), context);

            // Notify the listener
            listener.onChanged(connectivityChecker);

        } catch (ConnectivityException e) {
            // Ignored
        }

    }

}
