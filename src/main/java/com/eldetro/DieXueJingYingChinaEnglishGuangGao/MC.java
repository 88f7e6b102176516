/*
 * Runs the game loop on the view's own handler: run reposts itself every 50 ms, updates the
 * current screen's managers, then invalidates so onDraw paints glass, boxes, boss and effects in
 * that order. The level's objects are built lazily on the first tick of screen 10, with
 * bossManager.create as the once-only flag, so the map asset is read only then. Touches reach
 * About only while screen 0 is shown.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game view. canvasIndex picks the screen: 0 About, 10 the level scene. Every 50 ms it
 * updates the screen and then redraws it.
 */
public class MC extends View implements Runnable {
    // The camera, which every draw subtracts.
    public static int cx;
    public static int cy;
    /**
     * Set to 2 by the constructor and passed to MapManager when the level is first built.
     */
    static int level;
    int canvasIndex;
    Paint paint = new Paint();
    About about;
    MapManager mapManager;
    BoLiManager boLiManager;
    BossManager bossManager;
    CarManager carManager;
    TXManager txManager;
    WJ wj;

    public MC(Context context) {
        super(context);
        level = 2;
        about = new About();
        boLiManager = new BoLiManager();
        bossManager = new BossManager();
        carManager = new CarManager();
        txManager = new TXManager();
        postDelayed(this, 50);
    }

    @Override
    public void run() {
        switch (canvasIndex) {
        case 10:
            // The level starts on its first tick: boss, boxes and the player.
            if (!bossManager.create) {
                bossManager.create = true;
                mapManager = new MapManager(level);
                bossManager.create(0, 350, 250);
                carManager.create(3, 20, 196);
                carManager.create(3, 450, 196);
                wj = new WJ(150, 250);
            }
            boLiManager.upDate(this);
            bossManager.upDate(this);
            carManager.upDate(this);
            txManager.upDate();
            break;
        }
        // The redraw and repost happen on every tick whatever the screen, so the loop never stops.
        // Screens other than 10 change no manager state.
        invalidate();
        postDelayed(this, 50);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        switch (canvasIndex) {
        case 0:
            about.render(canvas, paint);
            break;
        case 10:
            canvas.drawColor(0xff406080);
            boLiManager.render(canvas, paint);
            carManager.render(canvas, paint);
            bossManager.render(canvas, paint);
            txManager.render(canvas, paint);
            break;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (canvasIndex == 0 && e.getAction() == MotionEvent.ACTION_DOWN) {
            about.onTouchEventDown(e, this);
        }
        // Returning true keeps the rest of each gesture coming to this view.
        return true;
    }
}
