package logging;

public final class Logs {
  private Logs() {
  }

  /** The log tag of a class of the SDK. */
  public static String tag(Class<?> type) {
    return "Dortanex." + type.getSimpleName();
  }
}
