/*
 * Loads eight glass frames and keeps up to 100 glass pieces in fixed slots. Each tick, upDate
 * first runs ZL to place level 2's glass. It then updates each piece and frees its slot once the
 * piece's frame counter reaches maxFi. render draws every occupied slot.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public class BoLiManager {
    Bitmap[] boliBitmaps;
    BoLi[] boLi;
    boolean create;

    public BoLiManager() {
        boliBitmaps = new Bitmap[8];
        for (int i = 0; i < boliBitmaps.length; i++) {
            boliBitmaps[i] = Tools.createBitmapByStream("daboli" + (i),
                    "Image/");
        }
        // Fixed capacity of 100. create fills the first empty slot, and when all are full the
        // request is silently dropped.
        boLi = new BoLi[100];
    }

    public void render(Canvas canvas, Paint paint) {
        for (int i = 0; i < boLi.length; i++) {
            if (boLi[i] != null) {
                boLi[i].render(canvas, paint);
            }
        }
    }

    public void upDate(MC mc) {
        ZL(mc);
        for (int i = 0; i < boLi.length; i++) {
            if (boLi[i] != null) {
                boLi[i].upDate();
                // Pieces whose mode never becomes 2 keep fi at 1 and stay in their slot.
                if (boLi[i].fi >= boLi[i].maxFi) {
                    boLi[i] = null;
                }
            }
        }
    }

    /**
     * Only m 0 builds a piece. The inner break still stops at the first empty slot, so any other m
     * adds nothing.
     */
    public void create(int m, int x, int y) {
        for (int i = 0; i < boLi.length; i++) {
            if (boLi[i] == null) {
                switch (m) {
                case 0:
                    // Size 108x61 and maxFi 7, which matches the eight loaded frames.
                    boLi[i] = new BoLi1(boliBitmaps, x, y, 108, 61, 7);
                    break;
                }
                break;
            }
        }
    }

    // On level 2, places glass once at every map tile with ID 4
    public void ZL(MC mc) {
        switch (MC.level) {
        case 2:
            // The create flag is never reset in this class, so the glass is placed only on the
            // first level-2 tick of this manager.
            if (create == false) {
                for (int i = 0; i < mc.mapManager.maps.length; i++) {
                    if (mc.mapManager.maps[i] != null) {
                        for (int j = 0; j < mc.mapManager.maps[i].ID.length; j++) {
                            switch (mc.mapManager.maps[i].ID[j]) {
                            case 4:
                                // Glass sits 102 px right of the tile's X at a fixed y of 175,
                                // e.g. tile X 400 gives glass at (502, 175).
                                create(0, mc.mapManager.maps[i].X[j] + 102, 175);
                                break;
                            }
                        }
                    }
                }
                create = true;
            }
            break;

        }
    }

}
