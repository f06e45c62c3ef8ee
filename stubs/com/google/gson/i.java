// Stand-in for the shrunk name of com.google.gson.Gson: holds a real Gson and hands each call on to it
// (h = toJson, b(Class, json) / d(json, Type) / c(json, TypeToken) = fromJson).
package com.google.gson;

import java.lang.reflect.Type;

public final class i {
    public final Gson gson;

    public i() {
        this(new Gson());
    }

    public i(Gson gson) {
        this.gson = gson;
    }

    /** Gson.toJson(src) */
    public String h(Object src) {
        return gson.toJson(src);
    }

    public String toJson(Object src) {
        return gson.toJson(src);
    }

    /** Gson.fromJson(json, classOfT), arguments swapped. */
    public <T> T b(Class<T> classOfT, String json) {
        return gson.fromJson(json, classOfT);
    }

    /** Gson.fromJson(json, typeToken) */
    public <T> T c(String json, I6.a_2<T> typeToken) {
        return gson.fromJson(json, typeToken.toTypeToken());
    }

    /** Gson.fromJson(json, typeOfT) */
    public <T> T d(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    public <T> T fromJson(String json, Class<T> classOfT) {
        return gson.fromJson(json, classOfT);
    }

    public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    @Override
    public String toString() {
        return gson.toString();
    }
}
