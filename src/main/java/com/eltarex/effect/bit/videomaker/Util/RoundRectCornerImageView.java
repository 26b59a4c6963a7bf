/*
 * Clips every draw of the image to a rounded rectangle the size of the view, with the 8 dp corner
 * radius converted to pixels on each draw.
 */
package com.eltarex.effect.bit.videomaker.Util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * An ImageView that draws its image with rounded corners.
 */
public class RoundRectCornerImageView extends AppCompatImageView {

    private static final float RADIUS_DP = 8;
    private final Path path = new Path();

    public RoundRectCornerImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A density of 2.0 gives 16 px corners, and 3.0 gives 24 px.
        float radius = RADIUS_DP * getResources().getDisplayMetrics().density;
        // Reset so the path holds only this frame's rectangle and not those of earlier draws.
        path.reset();
        path.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        canvas.clipPath(path);
        super.onDraw(canvas);
    }
}
