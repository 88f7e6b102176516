/*
 * Static helpers shared by the game: asset loading through the AssetManager that MID sets, parsing
 * of number tables, random ranges, rectangle overlap and rotated drawing. Every loader needs am
 * set first, so none can run before MID.onCreate has set it.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.io.IOException;
import java.util.Random;
import java.util.Scanner;

public class Tools {
    // Set by MID before the game starts.
    static AssetManager am;

    // Loads the asset dir + name + ".png".
    public static Bitmap createBitmapByStream(String name, String dir) {
        try {
            // A missing asset becomes a RuntimeException, so a failed load stops the caller.
            return BitmapFactory.decodeStream(am.open(dir + name + ".png"));
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // The same, scaled to the screen.
    static Bitmap createBitmapByStream1(String name, String dir) {
        // Stretches to exactly SJ_SW by SJ_SH whatever the aspect ratio, so MID must have set the
        // sizes first.
        return Bitmap.createScaledBitmap(createBitmapByStream(name, dir), MID.SJ_SW, MID.SJ_SH, true);
    }

    // Reads a text asset of whole numbers: one array a line, numbers split by spaces or commas.
    public static int[][] readInts(String path) {
        try {
            // The \A delimiter makes next return the whole stream at once, and trim removes
            // trailing newlines so that no empty last line is produced.
            String[] l = new Scanner(am.open(path)).useDelimiter("\\A").next().trim().split("\n");
            int[][] v = new int[l.length][];
            for (int i = 0; i < l.length; i++) {
                // Trimming each line drops a leading space and a carriage return from Windows line
                // ends. For example, "4, 202 4,402" gives {4, 202, 4, 402}. A blank line in the
                // middle, or any token that is not an integer, throws NumberFormatException.
                String[] s = l[i].trim().split("[ ,]+");
                v[i] = new int[s.length];
                for (int j = 0; j < s.length; j++) {
                    v[i][j] = Integer.parseInt(s[j]);
                }
            }
            return v;
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
    }

    // A whole number from min to max, both included.
    static int math_random(Random random, int min, int max) {
        // For example, min 3 and max 5 give 3 + nextInt(3), which is one of 3, 4 or 5. A max below
        // min makes nextInt throw.
        return min + random.nextInt(max - min + 1);
    }

    // Whether two rectangles overlap.
    static boolean peng(int x1, int y1, int w1, int h1, int x2, int y2, int w2, int h2) {
        // The comparisons are strict, so rectangles that only touch do not count. For example, x1
        // 0 w1 10 against x2 10 fails on 10 < 10.
        return x1 < x2 + w2 && x2 < x1 + w1 && y1 < y2 + h2 && y2 < y1 + h1;
    }

    // Draws the bitmap at x, y turned by angle degrees about its centre.
    static void paintMBitmap(Canvas canvas, Bitmap bitmap, float x, float y, float angle, Paint paint) {
        // save and restore keep the rotation from affecting later draws. The pivot adds integer
        // halves of the bitmap size.
        canvas.save();
        canvas.rotate(angle, x + bitmap.getWidth() / 2, y + bitmap.getHeight() / 2);
        canvas.drawBitmap(bitmap, x, y, paint);
        canvas.restore();
    }
}
