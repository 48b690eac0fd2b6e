/**
 * Stand-in for Baidu Map's BitmapDescriptor: an icon image for a marker.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    /** Null when the source could not be drawn (e.g. a view of size 0); MapView then draws a dot. */
    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
