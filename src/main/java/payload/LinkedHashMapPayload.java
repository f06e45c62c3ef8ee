package payload;

import java.util.LinkedHashMap;

/**
 * The map a pull task returns from parseResponse: the user's uuid and the new
 * "<kind>_remote_change_token", "<kind>_remote_max_id" and "<kind>_local_max_id", in that order,
 * which UserSession.updateProfile stores.
 */
public final class LinkedHashMapPayload extends LinkedHashMap<String, Object> {
}
