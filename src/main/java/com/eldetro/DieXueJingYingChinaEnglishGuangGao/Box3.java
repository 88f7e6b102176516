/*
 * Type-3 box, 30x54, with HP 30. Its state zhuangtai picks the image to draw, and only state 2
 * moves it, tossing it up with gravity.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class Box3 extends Box{
    public Box3(Bitmap[] _box3Bitmap, float _x, float _y) {
        box3Bitmaps = _box3Bitmap;
        x = _x;
        y = _y;
        w = 30;
        h = 54;
        // In state 2, y moves by vy and then vy grows by 2. The box rises 15, 13, …, 1 px over 8
        // ticks (64 px in all) and then falls faster each tick.
        vy = -15;
        HP=30;
        zhonglei=3;
    }

    @Override
    public void render(Canvas canvas, Paint paint) {
        switch (zhuangtai) {
        case 0:
            canvas.drawBitmap(box3Bitmaps[0], x - MC.cx, y - MC.cy, paint);
            break;
        case 1:
            canvas.drawBitmap(box3Bitmaps[1], x - MC.cx, y - MC.cy, paint);
            break;
        case 2:
        case 6:
        case 7:
            // States 2, 6 and 7 draw the third frame through Tools.paintMBitmap with angle jiaodu;
            // states outside 0 to 3, 6 and 7 draw nothing.
            Tools.paintMBitmap(canvas,  box3Bitmaps[2], x - MC.cx, y
                    - MC.cy, jiaodu, paint);
            break;
        case 3:
            canvas.drawBitmap(boxBitmap, x - MC.cx, y - MC.cy, paint);
            break;
        }
    }

    @Override
    public void upDate(MC mc) {
        switch (zhuangtai) {
        case 2:
            y += vy;
            this.vy += 2;
            break;
        }
    }

}
