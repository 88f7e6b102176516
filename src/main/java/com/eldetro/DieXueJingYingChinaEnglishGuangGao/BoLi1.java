/*
 * Glass piece drawn at its world position minus the camera offset MC.cx/MC.cy. Mode 0 or 1 shows a
 * fixed frame, and mode 2 plays frames from fi upward.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BoLi1 extends BoLi{
    public BoLi1(Bitmap[] _boliBitmap, int _x, int _y, int _w, int _h,
            int _maxFi) {
        boliBitmap = _boliBitmap;
        x = _x;
        y = _y;
        maxFi = _maxFi;
        // fi starts at 1, so the first mode-2 update moves it to 2 and plays the breaking sound
        // exactly once.
        fi = 1;
        w = _w;
        h = _h;
    }

    @Override
    public void render(Canvas canvas, Paint paint) {
        switch (m) {
        case 0:
            canvas.drawBitmap(boliBitmap[0], x - MC.cx, y
                    - MC.cy, paint);
            break;
        case 1:
            canvas.drawBitmap(boliBitmap[1], x - MC.cx, y
                    - MC.cy, paint);
            break;
        case 2:
            canvas.drawBitmap(boliBitmap[fi], x - MC.cx, y
                    - MC.cy, paint);
            break;
        }
    }

    @Override
    public void upDate() {
        switch(m)
        {
        // Only mode 2 advances. BoLiManager drops the piece once fi reaches maxFi, so with maxFi 7
        // the frames 2 through 6 are drawn.
        case 2:
            fi+=1;
            if(fi==2)
            {
                Music.player(Music.bolisui);
            }
            break;
        }
    }

}
