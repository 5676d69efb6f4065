package com.evdetra.bike.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The picture to crop: it fills the view, and clip() returns the square in its middle.
 */
public class ClipImageView extends ImageView {

    public ClipImageView(Context context) {
        this(context, null);
    }

    public ClipImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.CENTER_CROP);
    }

    /** The square in the middle of the view, as shown. */
    public Bitmap clip() {
        int width = Math.max(getWidth(), 1);
        int height = Math.max(getHeight(), 1);
        Bitmap whole = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        draw(new Canvas(whole));
        int side = Math.min(width, height);
        return Bitmap.createBitmap(whole, (width - side) / 2, (height - side) / 2, side, side);
    }
}
