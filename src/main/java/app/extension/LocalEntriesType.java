package app.extension;

import json.TypeHolder;

import java.util.Map;

class LocalEntriesType extends TypeHolder<Map<String, Object>> {
}
