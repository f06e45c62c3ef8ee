package com.zennodor.stay.ui.module.home.mini;

import miniapp.ActivityRef;

public final class MiniAppActivity2 extends ActivityRef {
}
