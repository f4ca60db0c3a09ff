/*
 * Mutable layout settings for PictureWallView: column count, spacing and horizontal padding, all
 * used as pixels.
 */
package com.jallalor.moboeb.ui.views.waterfallview;

public final class PictureWallConfig {
    public int columnCount = 3;
    public float columnSpacing = 8.0f;
    public float rowSpacing = 8.0f;
    public float paddingLeft = 8.0f;
    public float paddingRight = 8.0f;
}
