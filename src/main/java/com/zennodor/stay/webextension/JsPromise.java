/*
 * Empty marker type that JsValueCodec tags as "promise" when serializing and returns when decoding
 * one.
 */
package com.zennodor.stay.webextension;

public final class JsPromise {
}
