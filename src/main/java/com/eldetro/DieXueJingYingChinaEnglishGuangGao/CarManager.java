/*
 * Holds the level's boxes in a fixed array of slots. create fills the first empty slot, and MC
 * calls upDate and then render on every box present, once per tick. All Box3 instances share the
 * three box3 bitmaps and the plain box bitmap, which are loaded once here.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Fixed pool of 100 boxes; null marks a free slot.
 */
public class CarManager {
    Bitmap[] box3Bitmaps;
    Bitmap boxBitmap;
    Box[] cars;

    public CarManager() {
        box3Bitmaps = new Bitmap[3];
        for (int i = 0; i < box3Bitmaps.length; i++) {
            box3Bitmaps[i] = Tools.createBitmapByStream("box3_" + i, "Image/");
        }
        boxBitmap = Tools.createBitmapByStream("box", "Image/");
        cars = new Box[100];
    }

    public void render(Canvas canvas, Paint paint) {
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] != null) {
                cars[i].render(canvas, paint);
            }
        }
    }

    public void upDate(MC mc) {
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] != null) {
                cars[i].upDate(mc);
            }
        }
    }

    // m is the box kind (zhonglei); fills the first free slot.
    public void create(int m, float x, float y) {
        // Only kind 3 builds a box. Any other kind, or a pool with all 100 slots in use, leaves
        // the array unchanged. The outer break stops at the first free slot, so each call adds at
        // most one box.
        for (int i = 0; i < cars.length; i++) {
            if (cars[i] == null) {
                switch (m) {
                case 3:
                    cars[i] = new Box3(box3Bitmaps, x, y);
                    cars[i].boxBitmap = boxBitmap;
                    break;
                }
                break;
            }
        }
    }
}
