package com.zennodor.stay.ui.module.home.mini;

import miniapp.ActivityRef;

public final class MiniAppActivity1 extends ActivityRef {
}
