package util;

/** Shared constants. */
public final class Constants {
  private Constants() {}

  /** The flag that the download list's task actions read. */
  public static final int FLAG = 0;
}
