package app.media.db;

import app.startup.WritableDatabase;

import java.io.Closeable;

public interface OpenHelper extends Closeable {
  WritableDatabase getDatabase();

  void setWriteAheadLoggingEnabled(boolean enabled);
}
