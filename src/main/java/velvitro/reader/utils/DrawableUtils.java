/*
 * Turns a drawable resource into a Bitmap. A bitmap drawable gives its own bitmap; any other
 * drawable, such as a vector, is drawn onto a new ARGB_8888 bitmap of its intrinsic size.
 */
package velvitro.reader.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/** Drawable helpers. */
public class DrawableUtils {

    /** The drawable resource drawn into a bitmap (vector drawables included). */
    public static Bitmap getBitmap(Context context, int drawableId) {
        Drawable drawable = ContextCompat.getDrawable(context, drawableId);
        if (drawable instanceof BitmapDrawable) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables with no intrinsic size report -1, and createBitmap rejects a width or height
        // under 1, so these get a 1 × 1 bitmap.
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A drawable draws only within its bounds, which are empty until set.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
