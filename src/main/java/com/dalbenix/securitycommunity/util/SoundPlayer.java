/*
 * Singleton around one SoundPool that loads raw resources on first use and plays them. It
 * remembers each resource's sound id so later calls play at once.
 */
package com.dalbenix.securitycommunity.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

/**
 * 播放短提示音（res/raw）。loop 同 SoundPool：0 播一次，-1 一直循环，n 再重复 n 次。
 * 每个声音第一次播放时先加载，加载完成后播放。
 */
public class SoundPlayer {
    private static SoundPlayer instance;
    private final Context context;
    /**
     * At most four streams play at the same time.
     */
    private final SoundPool soundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
    //rawId -> soundId
    private final SparseIntArray sounds = new SparseIntArray();
    //正在加载的 soundId -> loop
    private final SparseIntArray loading = new SparseIntArray();

    private SoundPlayer(Context context) {
        this.context = context;
        soundPool.setOnLoadCompleteListener((pool, soundId, status) -> {
            int loop = loading.get(soundId);
            loading.delete(soundId);
            // Status 0 means the load succeeded; the pending entry is removed either way.
            if (status == 0) {
                pool.play(soundId, 1f, 1f, 1, loop, 1f);
            }
        });
    }

    public static synchronized SoundPlayer get(Context context) {
        if (instance == null) {
            // Keeps the application context so the singleton does not hold on to an Activity.
            instance = new SoundPlayer(context.getApplicationContext());
        }
        return instance;
    }

    public void play(int rawId, int loop) {
        int soundId = sounds.get(rawId);
        // SparseIntArray returns 0 for a missing key, so 0 means this resource was never loaded.
        // The loop value waits in loading until the load-complete listener plays it.
        if (soundId == 0) {
            soundId = soundPool.load(context, rawId, 1);
            sounds.put(rawId, soundId);
            loading.put(soundId, loop);
        } else if (loading.indexOfKey(soundId) < 0) {
            soundPool.play(soundId, 1f, 1f, 1, loop, 1f);
        }
    }
}
