package com.velrono.android.module.ad.model.bean;

import com.velrono.android.basicarc.util.Utils;

import java.io.Serializable;

/**
 * Style of an ad frame's title, subtitle or tag: colours ("a" or "a-b" for a gradient), corner
 * radii, font, alignment (0 left, 1 centre, 2 right) and margin.
 */
public class TitleStyle implements Serializable {

    private static final long serialVersionUID = 1L;

    private String color;
    private String gradientColor;
    private String bgColor;
    private String corner;
    private AdTitleFont font;
    private int alignment;
    private AdGroup.Margin margin;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getGradientColor() {
        return gradientColor;
    }

    public void setGradientColor(String gradientColor) {
        this.gradientColor = gradientColor;
    }

    public String getBgColor() {
        return bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public String getCorner() {
        return corner;
    }

    public void setCorner(String corner) {
        this.corner = corner;
    }

    public AdTitleFont getFont() {
        return font;
    }

    public void setFont(AdTitleFont font) {
        this.font = font;
    }

    public int getAlignment() {
        return alignment;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }

    public AdGroup.Margin getMargin() {
        return margin;
    }

    public void setMargin(AdGroup.Margin margin) {
        this.margin = margin;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TitleStyle s = (TitleStyle) o;
        return alignment == s.alignment
                && Utils.isStringEqual(color, s.color)
                && Utils.isStringEqual(gradientColor, s.gradientColor)
                && Utils.isStringEqual(bgColor, s.bgColor)
                && Utils.isStringEqual(corner, s.corner)
                && Utils.compareEquals(font, s.font)
                && Utils.compareEquals(margin, s.margin);
    }

    @Override
    public int hashCode() {
        return alignment;
    }
}
