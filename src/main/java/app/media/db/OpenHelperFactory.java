/*
 * Creates an OpenHelper from a ChipSelection given as its configuration.
 */
package app.media.db;

public interface OpenHelperFactory {
  OpenHelper createOpenHelper(
      ChipSelection configuration);
}
