/*
 * Holds status bar settings as a mutable bean of a style string, an overlay flag and a boxed
 * background color, each with a getter, setter and starting value.
 */
package com.capacitorjs.plugins.statusbar;

import android.graphics.Color;

public class StatusBarOptions {

    private String style = "DEFAULT";
    private boolean overlay = true;
    /**
     * Starts as the value Color.parseColor gives for opaque black; the setter also accepts null.
     */
    private Integer backgroundColor = Color.parseColor("#000000");

    public String getStyle() {
        return style;
    }

    public Integer getBackgroundColor() {
        return backgroundColor;
    }

    public boolean isOverlay() {
        return overlay;
    }

    public void setStyle(String style) {
        this.style = style;
    }

    public void setBackgroundColor(Integer backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setOverlay(boolean overlay) {
        this.overlay = overlay;
    }
}
