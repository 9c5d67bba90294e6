/*
 * Plays the looping background music and a short click sound for the whole application through one
 * shared instance. getInstance builds that instance with the application context. The click sample
 * is loaded into a SoundPool once, at construction, and replayed on each click. The MediaPlayer
 * for the music is made lazily on the first start.
 */
package com.galvavia.ganglegend.helper;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import app.App;

import com.galvavia.ganglegend.R;

public class MusicSoundHelper {

    private static MusicSoundHelper sInstance;
    private final Context mContext;
    private final SoundPool mSoundPool;
    private final int mClickId;
    private MediaPlayer mMusic;

    private MusicSoundHelper() {
        mContext = App.getContext();
        mSoundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
        mClickId = mSoundPool.load(mContext, R.raw.click, 1);
    }

    /** One helper per application (a new one when the application is a new one, as in tests). */
    public static synchronized MusicSoundHelper getInstance() {
        if(sInstance == null || sInstance.mContext != App.getContext()) sInstance = new MusicSoundHelper();
        return sInstance;
    }

    /** Background music, looping; started once. */
    public void start() {
        if(mMusic == null) {
            mMusic = MediaPlayer.create(mContext, R.raw.music);
            mMusic.setLooping(true);
        }
        if(!mMusic.isPlaying()) mMusic.start();
    }

    /**
     * Full left and right volume, priority 0, no loop, normal playback rate.
     */
    public void clickButtonSound() { mSoundPool.play(mClickId, 1f, 1f, 0, 0, 1f); }
}
