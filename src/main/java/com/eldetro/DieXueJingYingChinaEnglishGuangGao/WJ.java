package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

// The player; only its place, which the boss aims at.
public class WJ {
    int x;
    int y;

    public WJ(int x, int y) {
        this.x = x;
        this.y = y;
    }
}
