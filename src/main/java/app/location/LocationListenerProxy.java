package app.location;

import android.os.IBinder;

import strings.StringDecoder;

import app.location2.RemoteProxy;

public final class LocationListenerProxy extends RemoteProxy implements LocationListenerInterface {

  LocationListenerProxy(IBinder iBinder) {
    super(iBinder, descriptor(StringDecoder.randomOffset()));
  }

  private static String descriptor(int seed) {
    return StringDecoder.decode(76, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(67, ""));
  }
}
