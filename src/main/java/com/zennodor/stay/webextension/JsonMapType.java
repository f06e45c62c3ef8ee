/*
 * Supplies the generic type Map<String, Object> to reflective JSON parsing through a TypeToken
 * subclass.
 */
package com.zennodor.stay.webextension;

import app.type.TypeToken;

import java.util.Map;

/**
 * 泛型的完整类型通常在编译时会进行擦除，但是针对Gson这种需要反射获取其具体类型的需求，可以通过设计Gson的API来支持
 */
class JsonMapType extends TypeToken<Map<String, Object>> {

    public JsonMapType() {
    }

}
