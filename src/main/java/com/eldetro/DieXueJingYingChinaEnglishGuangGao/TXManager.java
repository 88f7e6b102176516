/*
 * Effects are added by create, lose one tick on each upDate, and are drawn by render offset by the
 * camera MC.cx, MC.cy. Freed slots are reused by later creates.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Short-lived effects in a fixed pool of 50; each slot holds {type, x, y, ticks left} and null
 * marks a free slot. An effect is drawn from Image/tx + type with its top left at x, y.
 */
public class TXManager {
    Bitmap[] txBitmaps;
    int[][] tx;

    public TXManager() {
        // Sized 21 so that type 20 is a valid index; only types 9 and 20 are given bitmaps.
        txBitmaps = new Bitmap[21];
        txBitmaps[9] = Tools.createBitmapByStream("tx9", "Image/");
        txBitmaps[20] = Tools.createBitmapByStream("tx20", "Image/");
        tx = new int[50][];
    }

    public void render(Canvas canvas, Paint paint) {
        for (int i = 0; i < tx.length; i++) {
            if (tx[i] != null) {
                canvas.drawBitmap(txBitmaps[tx[i][0]], tx[i][1] - MC.cx, tx[i][2] - MC.cy, paint);
            }
        }
    }

    public void upDate() {
        for (int i = 0; i < tx.length; i++) {
            // The count is decremented before the test, so an effect made with 8 is still drawn
            // after 7 updates and is freed on the 8th.
            if (tx[i] != null && --tx[i][3] <= 0) {
                tx[i] = null;
            }
        }
    }

    // An effect lasts 8 ticks; a and b are unused by types 9 and 20.
    public void create(int type, int x, int y, int a, int b) {
        // When all 50 slots are in use, the effect is dropped.
        for (int i = 0; i < tx.length; i++) {
            if (tx[i] == null) {
                tx[i] = new int[] {type, x, y, 8};
                break;
            }
        }
    }
}
