/*
 * Draws one full-screen about image and waits for a tap in its bottom-right corner, which plays
 * the button sound and sets the controller's canvasIndex to 10.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

public class About {
	Bitmap aboutBitmap;

	public About() {
		aboutBitmap = Tools.createBitmapByStream1("about", "Image/");
	}

	public void render(Canvas canvas, Paint paint) {
		canvas.drawBitmap(aboutBitmap, 0, 0, paint);
	}

	public void onTouchEventDown(MotionEvent e, MC mc) {
		float x = e.getX();
		float y = e.getY();
		// Scales the touch into a 533x320 design space so the fixed hit box below matches on any
		// screen; if MID.SJ_SW is 1066, a touch at x 1000 becomes 500.
		x = x * 533 / MID.SJ_SW;
		y = y * 320 / MID.SJ_SH;
		if (x > 480 && x < 533 && y > 280 && y < 320) {
			Music.player(Music.anniu);
			mc.canvasIndex = 10;
		}
	}
}
