package res;

public final class LayoutRes {
  public static final int layoutResId = 2130968811;
}
