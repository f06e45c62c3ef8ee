package app.extension;

import json.TypeHolder;

import java.util.Map;

class ExtensionUserInfoType extends TypeHolder<Map<String, Object>> {
}
