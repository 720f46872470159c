package com.capacitorjs.plugins.statusbar;

import util.ColorParser;

public class StatusBarOptions {

    private String style = "DEFAULT";
    private boolean overlay = true;
    private Integer backgroundColor = ColorParser.parseColor("#000000");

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
