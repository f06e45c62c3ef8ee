package app.action;

import reflect.TypeToken;

import java.util.Map;

public final class StringMapToken extends TypeToken<Map<String, ? extends String>> {
}
