/*
 * Robolectric tests of the game through the real MID and MC: the About screen and its touch area,
 * the level 2 glass, the boss walking, shooting and damaging boxes, box drawing and bouncing,
 * Boss1's hit points and turning, the boss's reach, and SpxSprite frame timing. Rec records bitmap
 * draws instead of painting, so tests can check what was drawn and where. tick advances the main
 * looper by whole 50 ms game ticks.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;

import com.eldetro.sheji.spx.SpxSprite;
import com.garsario.suckad2.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GameTest {
    /** Records the bitmap draws: {bitmap, x, y} or {bitmap, src, dst}. */
    static class Rec extends Canvas {
        List<Object[]> d = new ArrayList<>();

        @Override
        public void drawBitmap(Bitmap b, float x, float y, Paint p) {
            d.add(new Object[] {b, (int) x, (int) y});
        }

        @Override
        public void drawBitmap(Bitmap b, Rect s, Rect t, Paint p) {
            d.add(new Object[] {b, s, t});
        }

        boolean drew(Object... o) {
            for (Object[] e : d) {
                // The bitmap is compared by identity and the next two values by equals, so Rects
                // compare by content and x, y as boxed ints.
                if (e[0] == o[0] && Arrays.equals(Arrays.copyOfRange(e, 1, 3), Arrays.copyOfRange(o, 1, 3))) {
                    return true;
                }
            }
            return false;
        }
    }

    static Rec draw(MC mc) {
        Rec r = new Rec();
        mc.onDraw(r);
        return r;
    }

    static void tick(int n) {
        // Idling the main looper for 50 ms runs MC.run once per tick, because it reposts itself
        // with that delay.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50L * n));
    }

    static void tap(MC mc, int x, int y) {
        mc.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
    }

    static int played(int raw) {
        // Counts playbacks of one raw resource as recorded by the shadow SoundPool.
        return shadowOf(Music.soundPool).getResourcePlaybacks(raw).size();
    }

    static MC start() {
        MID mid = Robolectric.buildActivity(MID.class).setup().get();
        // MID's content frame holds the game view first, ahead of any banner.
        return (MC) ((ViewGroup) mid.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** The level scene after its first tick. */
    static MC level() {
        MC mc = start();
        // A tap in the bottom right corner switches About to the level, and the next tick builds
        // it.
        tap(mc, MID.SJ_SW - 1, MID.SJ_SH - 1);
        tick(1);
        return mc;
    }

    @Test
    public void startShowsAboutAndBackAreaEntersLevel() {
        MC mc = start();
        Bitmap about = mc.about.aboutBitmap;
        assertTrue(draw(mc).drew(about, 0, 0));
        assertEquals(MID.SJ_SW, about.getWidth());
        assertEquals(MID.SJ_SH, about.getHeight());
        assertEquals(MID.SJ_SW, mc.getWidth());
        assertEquals(MID.SJ_SH, mc.getHeight());
        // A tap in the middle is outside the back area: no screen change and no button sound.
        tap(mc, MID.SJ_SW / 2, MID.SJ_SH / 2);
        tick(1);
        assertEquals(0, mc.canvasIndex);
        assertEquals(0, played(R.raw.anniu));
        tap(mc, MID.SJ_SW - 1, MID.SJ_SH - 1);
        assertEquals(1, played(R.raw.anniu));
        tick(1);
        assertEquals(10, mc.canvasIndex);
        assertNotNull(mc.bossManager.boss[0]);
        assertFalse(draw(mc).drew(about, 0, 0));
    }

    @Test
    public void aboutScalesTouchesTo533x320() {
        MC mc = start();
        // Screen size set to twice 533 by 320, so each touch maps to half its coordinates.
        MID.SJ_SW = 1066;
        MID.SJ_SH = 640;
        // x, y, then the screen expected: design 481,281 is in, 479 or 279 out, 250,150 out
        int[][] taps = {{958, 600, 0}, {1000, 558, 0}, {500, 300, 0}, {962, 562, 10}};
        for (int[] t : taps) {
            tap(mc, t[0], t[1]);
            assertEquals(t[0] + "," + t[1], t[2], mc.canvasIndex);
        }
    }

    @Test
    public void level2PlacesGlassOnceAndShattersIt() {
        MC mc = level();
        BoLi[] g = mc.boLiManager.boLi;
        Bitmap[] f = mc.boLiManager.boliBitmaps;
        assertEquals(202, g[0].x);
        assertEquals(175, g[0].y);
        assertEquals(402, g[1].x);
        assertNull(g[2]);
        assertTrue(draw(mc).drew(f[0], 402, 175));
        // m set to 2 starts the shatter. Each tick then moves to the next frame, 2 to 6, and the
        // shatter sound plays once.
        g[0].m = 2;
        for (int i = 2; i < 7; i++) {
            tick(1);
            assertEquals(i, g[0].fi);
            assertTrue(draw(mc).drew(f[i], 202, 175));
        }
        assertEquals(1, played(R.raw.bolisui));
        // Two more ticks free slot 0 without moving the other glass into it.
        tick(2);
        assertNull(g[0]);
        assertEquals(402, g[1].x);
        assertNull(g[2]);
    }

    @Test
    public void bossWalksStopsShootsHitsBoxAndWalksOn() {
        MC mc = level();
        Boss b = mc.bossManager.boss[0];
        assertEquals(345, b.x);
        // 29 ticks at 5 per tick take the boss from 345 to 200, where it stops to shoot.
        tick(29);
        assertEquals(200, b.x);
        assertFalse(b.zou);
        assertEquals(Boss.Status_Shoot, b.Status);
        Box hit = mc.carManager.cars[0];
        Box far = mc.carManager.cars[1];
        // The near box at x 20 is in reach and drops from 30 to -10 HP, entering state 5, while
        // the box at 450 is untouched.
        assertEquals(-10, hit.HP);
        assertEquals(5, hit.zhuangtai);
        assertEquals(30, far.HP);
        assertEquals(0, far.zhuangtai);
        tick(10);
        assertEquals(200, b.x);
        assertTrue(played(R.raw.baozha) > 0);
        Rec r = draw(mc);
        // Effects 9 and 20 are drawn at their stored corners, with the camera at 0.
        assertTrue(r.drew(mc.txManager.txBitmaps[9], 200, 195));
        assertTrue(r.drew(mc.txManager.txBitmaps[20], 90, 145));
        // Waits at most 150 ticks for the boss to walk again; one more tick then moves it 5, to
        // 195.
        for (int i = 0; i < 150 && !b.zou; i++) {
            tick(1);
        }
        tick(1);
        assertEquals(195, b.x);
    }

    @Test
    public void box3DrawnByStateRisesAndFalls() {
        MC mc = level();
        Box box = mc.carManager.cars[1];
        Bitmap[] want = {box.box3Bitmaps[0], box.box3Bitmaps[1], box.box3Bitmaps[2], mc.carManager.boxBitmap};
        // States 0 to 2 draw box3 bitmaps 0 to 2, and state 3 draws the shared plain box bitmap,
        // all at the box's position.
        for (int s = 0; s < 4; s++) {
            box.zhuangtai = s;
            assertTrue(draw(mc).drew(want[s], 450, 196));
        }
        box.zhuangtai = 2;
        // From state 2 the box rises 64 in 8 ticks and is back at 196 after 8 more.
        tick(8);
        assertEquals(132, box.y, 0);
        tick(8);
        assertEquals(196, box.y, 0);
    }

    @Test
    public void boss1HpTurnsAndStopsOnCamera() {
        MC mc = level();
        // Boss1 hp is 200 times the level for levels 1 to 3, and 0 for levels 0 and 4.
        float[] hp = {0, 200, 400, 600, 0};
        for (int l = 0; l < 5; l++) {
            MC.level = l;
            assertEquals(hp[l], new Boss1(0, 0).hp, 0);
        }
        Boss1 b = new Boss1(165, 250);
        // Two updates move it from 165 to 155 and leave it with Status_Right.
        b.upDate(mc);
        b.upDate(mc);
        assertEquals(155, b.x);
        assertEquals(Boss.Status_Right, b.Status);
        // From 295 one step reaches 300, where it stops to shoot to the left with fangxiang 2.
        b.x = 295;
        b.upDate(mc);
        assertEquals(300, b.x);
        assertFalse(b.zou);
        assertEquals(2, b.fangxiang);
        assertEquals(Boss.Status_LeftShe, b.Status);
        // goT 150 lets it walk on: two updates take it from 300 to 305.
        b.goT = 150;
        b.upDate(mc);
        b.upDate(mc);
        assertEquals(305, b.x);
        b.x = 380;
        b.upDate(mc);
        assertEquals(Boss.Status_Left, b.Status);
        // With the camera at 100, a boss at 305 steps back to 300 and stops with fangxiang 1.
        MC.cx = 100;
        b.x = 305;
        b.upDate(mc);
        // cx is static, so it is reset before the asserts to keep other tests unaffected.
        MC.cx = 0;
        assertEquals(300, b.x);
        assertFalse(b.zou);
        assertEquals(1, b.fangxiang);
    }

    @Test
    public void bossReachIs200x100LeftOfAndAbove() {
        MC mc = level();
        BossManager m = new BossManager();
        m.create(0, 300, 250);
        m.boss[0].zou = false;
        // A fresh CarManager holds only the eight test boxes, in slots 0 to 7 in order.
        mc.carManager = new CarManager();
        // x, y of a 30x54 box, then 1 if it is in reach of the boss at 300, 250
        int[][] at = {{101, 196, 1}, {100, 196, 0}, {329, 196, 1}, {330, 196, 0}, {200, 97, 1}, {200, 96, 0}, {200, 250, 0}, {200, 196, 1}};
        for (int[] a : at) {
            mc.carManager.create(3, a[0], a[1]);
        }
        // Box 7, though in reach, is in state 6 and must be neither damaged nor changed.
        mc.carManager.cars[7].zhuangtai = 6;
        // One update of a boss that is not walking checks every box against its reach without
        // moving the boss.
        m.upDate(mc);
        assertEquals(300, m.boss[0].x);
        for (int i = 0; i < at.length; i++) {
            assertEquals("box " + i, at[i][2] == 1 ? -10 : 30, mc.carManager.cars[i].HP);
            assertEquals("box " + i, i == 7 ? 6 : at[i][2] * 5, mc.carManager.cars[i].zhuangtai);
        }
    }

    @Test
    public void spriteFramesDelayAndActOver() {
        // start is needed so that Tools.am is set before the sprite loads its assets.
        start();
        SpxSprite s = new SpxSprite("boss", "boss", 100, 250, null);
        s.SetDelay(80);
        s.setFrame(2, true);
        // With delay 80, a call 79 ms after the last change keeps the frame; after 1 ms more, the
        // next call advances it.
        for (int i = 0; i < 3; i++) {
            s.Update();
            assertEquals(i, s.fi);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(79));
            s.Update();
            assertEquals(i, s.fi);
            assertFalse(s.actOver);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
        }
        Rec r = new Rec();
        s.onDraw(r, null);
        // Frame 2 of action 2, the image rectangle 300,0,60,100, is drawn with its bottom centre
        // at 100, 250.
        assertTrue(r.drew(r.d.get(0)[0], new Rect(300, 0, 360, 100), new Rect(70, 150, 130, 250)));
        // An update past the last frame sets actOver and leaves fi at 2.
        s.Update();
        assertTrue(s.actOver);
        assertEquals(2, s.fi);
        // setFrame clears actOver and restarts at frame 0.
        s.setFrame(1, true);
        assertFalse(s.actOver);
        assertEquals(0, s.fi);
    }
}
