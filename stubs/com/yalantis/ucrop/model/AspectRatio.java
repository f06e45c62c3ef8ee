// Stand-in for com.yalantis.ucrop.model.AspectRatio (uCrop is not served here): holds the title and ratio only.
package com.yalantis.ucrop.model;

public final class AspectRatio {
    private final String title;
    private final float x;
    private final float y;

    public AspectRatio(String title, float x, float y) {
        this.title = title;
        this.x = x;
        this.y = y;
    }

    public String getAspectRatioTitle() {
        return title;
    }

    public float getAspectRatioX() {
        return x;
    }

    public float getAspectRatioY() {
        return y;
    }
}
