/*
 * A query contract that exposes a string through getCodec and binds its arguments onto a
 * BindableStatement.
 */
package app.media.db;

public interface SqlQuery {

  String getCodec();

  void bind(BindableStatement db);
}
