/*
 * Turns each line of the level's map asset into one Map, in file order.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

/**
 * The level's map from the assets, Map/map + level + ".txt": one map a line, each tile a pair
 * "ID X" (ID 4 is glass).
 */
public class MapManager {
    Map[] maps;

    public MapManager(int level) {
        // A missing asset throws from readInts, so the level cannot start without its map file.
        int[][] v = Tools.readInts("Map/map" + level + ".txt");
        maps = new Map[v.length];
        for (int i = 0; i < v.length; i++) {
            maps[i] = new Map(v[i]);
        }
    }
}
