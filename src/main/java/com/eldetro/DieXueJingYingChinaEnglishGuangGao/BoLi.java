/*
 * Base for an animated glass piece: frames, world position, size, a mode m, the current frame fi
 * and its end maxFi.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class BoLi {
    Bitmap[] boliBitmap;
    int x;
    int y;
    int m;
    int maxFi;
    int w;
    int h;
    int fi;
    public abstract void upDate();
    public abstract void render(Canvas canvas, Paint paint);
}
