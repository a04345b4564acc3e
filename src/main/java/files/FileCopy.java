/*
 * Copies a stream into a file in 8 KB chunks, after creating any missing parent directories; the
 * file's stream is closed here, while the input stream is left open for the caller.
 */
package files;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class FileCopy {
  private FileCopy() {
  }

  /** Writes the stream to the file, making its parent dirs first. */
  public static void copy(File file, InputStream in) throws IOException {
    File parent = file.getParentFile();
    if (parent != null) {
      parent.mkdirs();
    }
    try (OutputStream out = new FileOutputStream(file)) {
      byte[] buffer = new byte[8192];
      int n;
      // Only the n bytes just read are written.
      while ((n = in.read(buffer)) != -1) {
        out.write(buffer, 0, n);
      }
    }
  }
}
