/*
 * A Closeable statement whose parameters are bound by position to a blob, string, null, double or
 * long value.
 */
package app.media.db;

import java.io.Closeable;

public interface BindableStatement extends Closeable {
  void bindBlob(int i, byte[] blob);
  void bindString(int i, String value);
  void bindNull(int i);
  void bindDouble(int i, double d);
  void bindLong(int i, long value);
}
