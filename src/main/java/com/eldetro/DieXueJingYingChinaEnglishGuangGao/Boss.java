/*
 * Base for a boss sprite built on SpxSprite. It names status codes for the walking, melee and
 * shooting states. It also holds shared fields: hp, a tick counter goT, a walk flag zou, a side
 * code fangxiang and a random source. Subclasses supply the per-tick behaviour.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import com.eldetro.sheji.spx.SpxSprite;

import java.util.Random;

public abstract class Boss extends SpxSprite {
    public static final int Status_Left = 0;
    public static final int Status_AiDa = 1;
    public static final int Status_Shoot = 2;
    public static final int Status_Right = 3;
    public static final int Status_LeftShe = 4;
    public static final int Status_RightShe = 5;
    public int Status;
    public float hp;
    public int goT;
    public boolean zou;
    public int fangxiang;
    public Random random=new Random();

    public Boss(String spxData, String spxImg, int x, int y, int[] Image_fi) {
        super(spxData, spxImg, x, y, Image_fi);
    }

    public abstract void upDate(MC mc);
}
