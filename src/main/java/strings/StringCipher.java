package strings;

/**
 * Stands where the code's hidden strings are decoded. The decoder is not part of this repository,
 * so each key comes back as an opaque name of its own ("s" and the key): distinct keys stay
 * distinct, and no plain text is given.
 */
public final class StringCipher {
  private StringCipher() {
  }

  public static String decrypt(long key) {
    return "s" + key;
  }
}
