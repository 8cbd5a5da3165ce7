package app.location;

import android.os.IBinder;

import strings.StringDecoder;

import app.location2.b_2;

public final class LocationListenerProxy extends b_2 implements LocationListenerInterface {

  LocationListenerProxy(IBinder iBinder) {
    super(iBinder, descriptor(StringDecoder.randomOffset()));
  }

  private static String descriptor(int seed) {
    return StringDecoder.decode(76, (seed * 4) % seed == 0 ? "" : StringDecoder.decode(67, ""));
  }
}
