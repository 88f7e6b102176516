/*
 * Splits one line of whole numbers into parallel arrays of tile kind and x.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

// One part of a level's map: tile i has the kind ID[i] at x X[i].
public class Map {
    int[] ID;
    int[] X;

    // Reads pairs "ID X".
    public Map(int[] v) {
        // An odd count drops the last number; {4, 202, 4, 402} gives ID {4, 4} and X {202, 402}.
        ID = new int[v.length / 2];
        X = new int[v.length / 2];
        for (int i = 0; i < ID.length; i++) {
            ID[i] = v[2 * i];
            X[i] = v[2 * i + 1];
        }
    }
}
