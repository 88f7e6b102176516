/*
 * Holds one SoundPool and the ids of three loaded sounds, which callers pass to player.
 */
package com.eldetro.DieXueJingYingChinaEnglishGuangGao;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import com.garsario.suckad2.R;

public class Music {
    static SoundPool soundPool;
    static int anniu;
    static int bolisui;
    static int baozha;

    // Called by MID at the start.
    static void init(Context context) {
        // At most four sounds play at the same time.
        soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
        anniu = soundPool.load(context, R.raw.anniu, 1);
        bolisui = soundPool.load(context, R.raw.bolisui, 1);
        baozha = soundPool.load(context, R.raw.baozha, 1);
    }

    static void player(int sound) {
        // Plays at full volume on both channels, with no repeat and at normal speed.
        soundPool.play(sound, 1, 1, 0, 0, 1);
    }
}
