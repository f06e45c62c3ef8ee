/*
 * Lists the categories a file can be sorted into, starting with OTHER.
 */
package app.files;

public enum FileType {
    OTHER,
    ARCHIVE,
    VIDEO,
    AUDIO,
    IMAGE,
    DOCUMENT,
    APK
}
