package app.extension;

import json.TypeHolder;

import java.util.Map;

class SyncEntriesType extends TypeHolder<Map<String, Object>> {
}
