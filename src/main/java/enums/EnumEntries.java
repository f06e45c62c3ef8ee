package enums;

import java.util.List;

/**
 * Read-only list of the entries of an enum class.
 */
public interface EnumEntries extends List<Object>, kotlin.jvm.internal.markers.KMappedMarker {

}
