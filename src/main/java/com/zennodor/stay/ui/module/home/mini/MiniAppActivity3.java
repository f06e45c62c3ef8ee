/*
 * Declares a concrete ActivityRef subclass with no members of its own.
 */
package com.zennodor.stay.ui.module.home.mini;

import mini.ActivityRef;

public final class MiniAppActivity3 extends ActivityRef {
}
