/*
 * A Closeable source of a SupportSqliteDb that can switch write-ahead logging on or off.
 */
package app.media.db;

import app.startup.SupportSqliteDb;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
  SupportSqliteDb getDatabase();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
