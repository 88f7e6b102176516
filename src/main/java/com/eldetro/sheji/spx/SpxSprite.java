/*
 * Update advances frames on elapsed uptime rather than once per call, so the delay holds whatever
 * the tick rate. setFrame restarts an action and its timer. onDraw cuts frame fi's rectangle from
 * the image and, when mirro is set, flips the drawing about the sprite's screen x.
 */
package com.eldetro.sheji.spx;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.SystemClock;

import com.eldetro.DieXueJingYingChinaEnglishGuangGao.MC;
import com.eldetro.DieXueJingYingChinaEnglishGuangGao.Tools;

/**
 * The game's animated sprite, in a plain form written for this project: an image Image/NAME.png
 * cut into frames listed in Image/NAME.txt, one action a line, each frame "x,y,w,h" of the image
 * (frames separated by spaces). Drawn with its bottom centre at x, y. Image_fi and setFrame's
 * second argument are unused here.
 */
public class SpxSprite {
    public int x;
    public int y;
    public boolean mirro;
    public boolean actOver;
    public int fi;
    Bitmap img;
    /**
     * One row per action; frame k takes numbers 4k to 4k+3 as x, y, w, h in the image.
     */
    int[][] acts;
    int act;
    int delay;
    /**
     * Uptime in ms of the last frame change or setFrame.
     */
    long t;

    public SpxSprite(String spxData, String spxImg, int x, int y, int[] Image_fi) {
        this.x = x;
        this.y = y;
        img = Tools.createBitmapByStream(spxImg, "Image/");
        acts = Tools.readInts("Image/" + spxData + ".txt");
        t = SystemClock.uptimeMillis();
    }

    // Shows the next frame once the delay has passed; after the last one, sets actOver.
    public void Update() {
        // delay starts at 0, so until SetDelay is called every call advances.
        if (SystemClock.uptimeMillis() - t < delay) {
            return;
        }
        t = SystemClock.uptimeMillis();
        // Frame fi+1 exists when its four numbers fit in the row. With 12 numbers, fi 0 and 1
        // advance, while fi 2 sets actOver and stays where it is.
        if (fi * 4 + 4 < acts[act].length) {
            fi++;
        } else {
            actOver = true;
        }
    }

    public void setFrame(int action, boolean loop) {
        act = action;
        fi = 0;
        actOver = false;
        t = SystemClock.uptimeMillis();
    }

    public void SetDelay(int ms) {
        delay = ms;
    }

    public void onDraw(Canvas canvas, Paint paint) {
        int[] f = acts[act];
        int i = fi * 4;
        // The left edge on screen: x, less the camera, less half the frame width.
        int l = x - MC.cx - f[i + 2] / 2;
        int b = y - MC.cy;
        canvas.save();
        if (mirro) {
            // Mirroring about the sprite's screen x keeps the bottom centre fixed, so the flipped
            // frame covers the same span.
            canvas.scale(-1, 1, x - MC.cx, 0);
        }
        // For example, frame 300,0,60,100 at x 100, y 250 with the camera at 0 gives l 70 and b
        // 250, so it is drawn to 70,150,130,250.
        canvas.drawBitmap(img, new Rect(f[i], f[i + 1], f[i] + f[i + 2], f[i + 1] + f[i + 3]),
                new Rect(l, b - f[i + 3], l + f[i + 2], b), paint);
        canvas.restore();
    }
}
