package res;

public final class StringRes {
  public static final int stringResId = 2131886801;
}
