/*
 * Holds up to 100 bosses in fixed slots. Each tick it updates each boss and then checks a hit box
 * on its left side against every car. render draws each boss through onDraw. create fills the
 * first free slot, and a full array drops the request.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Canvas;
import android.graphics.Paint;

public class BossManager {
    public boolean create;
    Boss[] boss;

    public BossManager() {
        boss = new Boss[100];
    }

    public void render(Canvas canvas, Paint paint) {
        for (int i = 0; i < boss.length; i++) {
            if (boss[i] != null) {
                boss[i].onDraw(canvas, paint);
            }
        }
    }

    public void upDate(MC mc) {
        for (int i = 0; i < boss.length; i++) {
            if (boss[i] != null) {
                boss[i].upDate(mc);
                for (int j = 0; j < mc.carManager.cars.length; j++) {
                    if (mc.carManager.cars[j] != null) {
                        // The box spans x-170 to x+30 and y-100 to y. For example, a boss at (600,
                        // 300) covers 430 to 630 by 200 to 300, tested against each car's
                        // rectangle.
                        if (Tools.peng(boss[i].x - 170, boss[i].y - 100, 200,100,
                                (int) mc.carManager.cars[j].x,
                                (int) mc.carManager.cars[j].y,
                                (int) mc.carManager.cars[j].w,
                                (int) mc.carManager.cars[j].h) == true) {
                            // HP is set, not reduced, to -10, and this repeats every tick the
                            // overlap lasts.
                            mc.carManager.cars[j].HP = -10;
                            // Cars already in state 5 or 6 keep their state; any other car is
                            // moved to 5.
                            if (mc.carManager.cars[j].zhuangtai != 5 && mc.carManager.cars[j].zhuangtai != 6) {
                                mc.carManager.cars[j].zhuangtai = 5;
                            }
                        }
                    }
                }
            }
        }
    }

    public void create(int m, int x, int y) {
        for (int i = 0; i < boss.length; i++) {
            if (boss[i] == null) {
                switch (m) {
                case 0:
                    boss[i] = new Boss1(x, y);
                    break;
                }
                break;
            }
        }
    }
}
