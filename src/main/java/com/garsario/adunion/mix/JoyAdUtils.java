/*
 * Loads a picture from the assets into a Drawable, scaled in steps of one half.
 */
package com.garsario.adunion.mix;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.InputStream;

public class JoyAdUtils {
    /**
     * The asset picture fileName scaled by sizeLevel / 2 (2 keeps its size); null if it cannot
     * be read.
     */
    public static Drawable GetPicFromFile(Activity act, String fileName, int sizeLevel) {
        try {
            InputStream is = act.getAssets().open(fileName);
            Bitmap bitmap = BitmapFactory.decodeStream(is);
            is.close();
            // For example, 100 by 60 with sizeLevel 3 becomes 150 by 90. A sizeLevel of 0 gives
            // width 0, so createScaledBitmap throws, and like any other failure this returns null.
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() * sizeLevel / 2,
                    bitmap.getHeight() * sizeLevel / 2, true);
            return new BitmapDrawable(act.getResources(), bitmap);
        } catch (Exception e) {
            return null;
        }
    }
}
