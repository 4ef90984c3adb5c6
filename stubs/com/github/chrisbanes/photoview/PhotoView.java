package com.github.chrisbanes.photoview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Stand-in for PhotoView 2.x (not served): an ImageView that layouts can inflate, without zoom.
 */
public class PhotoView extends AppCompatImageView {

    /**
     * This stub shows images without any zoom, unlike PhotoView, which handles pinch-zoom.
     */
    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attr) {
        super(context, attr);
    }
}
