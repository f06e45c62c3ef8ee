package app.settings;

import java.util.Map;

import I6.a_2;

// Captures the generic map type for JSON deserialization
class MapTypeToken extends a_2<Map<String, Object>> { }
