/*
 * Base for boxes and props: bitmaps, world position and size, vertical speed vy, HP, a state
 * zhuangtai, frame counters, a type code zhonglei, three timers and an angle jiaodu.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

public abstract class Box {
    Bitmap boxfeiBitmap;
    Bitmap boxBitmap;
    Bitmap boxsgjBitmap;
    Bitmap baozhadiBitmap;
    Bitmap[] box3Bitmaps;
    Bitmap[] carBitmaps;
    Bitmap yingBitmap;
    float x;
    float y;
    float w;
    float h;
    float vy;
    int HP;
    int zhuangtai;
    int bolisuiFi;
    int baofeiFi;
    int aidaFi;
    int daikongFi;
    int zhonglei;
    int t;
    int t2;
    int t3;
    float jiaodu;

    public abstract void upDate(MC mc);
    public abstract void render(Canvas canvas, Paint paint);

}
