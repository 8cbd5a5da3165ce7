package app.location;

import android.os.IBinder;

import strings.StringDecoder;

import app.location2.RemoteProxy;

public final class LocationCallbackProxy extends RemoteProxy implements ServiceInterface {

  LocationCallbackProxy(IBinder iBinder) {
    super(iBinder, descriptor(TextHelper.randomOffset()));
  }

  private static String descriptor(int seed) {
    return TextHelper.decodeString(((seed * 3) % seed == 0) ? "" : StringDecoder.decode(6, ""), 413);
  }
}
