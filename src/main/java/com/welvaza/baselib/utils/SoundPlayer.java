/*
 * Plays short sound effects from bundled raw resources through static MediaPlayer instances. A
 * door player is created once in the static initializer and reused; when starting it fails, its
 * data source is reset and reloaded. A second, lazily created player is reset and loaded with one
 * of four voice clips on each playSound call. Both players are static and shared by every caller.
 */
package com.welvaza.baselib.utils;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;

import app.res3.SoundIds;
import com.framework.initializer.AppInitializer;

public class SoundPlayer {
    /**
     * Created on the first playSound call and set back to null after any failure, so the next call
     * builds a fresh one.
     */
    static MediaPlayer player;
    static final MediaPlayer doorPlayer;

    static {
        MediaPlayer.create(AppInitializer.getContext(), SoundIds.new_msg);
        // Loaded once, when the class is first used; MediaPlayer.create returns a player that is
        // already prepared.
        doorPlayer = MediaPlayer.create(AppInitializer.getContext(), SoundIds.door);
    }

    /**
     * 播放门禁提示音
     */
    public static void playDoorSound() {
        try {
            // A call made while the door sound is still playing is ignored rather than restarting
            // it.
            if (!doorPlayer.isPlaying()) {
                doorPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                    }
                });
                doorPlayer.start();
            }
        } catch (Exception e) {
            // After a failure the player is reset, pointed at the same raw resource again and
            // prepared synchronously, so a later call can start it; errors in this recovery are
            // swallowed.
            if (null != doorPlayer) {
                try {
                    AssetFileDescriptor fd = AppInitializer.getContext().getResources().openRawResourceFd(SoundIds.door);
                    try {
                        doorPlayer.reset();
                        doorPlayer.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
                    } finally {
                        fd.close();
                    }
                    doorPlayer.prepare();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * 设置不同的声音播放
     */
    public static void playSound(Context context, int type) {

        if (player == null) {
            player = new MediaPlayer();
        }
        AssetFileDescriptor fd = null;
        try {
            // Types -4 to -1 pick one of four voice clips; any other value, such as 0 or 5, falls
            // back to the same clip as -3.
            switch (type) {
                case -4:
                    fd = context.getResources().openRawResourceFd(SoundIds.boy);
                    break;
                case -3:
                    fd = context.getResources().openRawResourceFd(SoundIds.girl);
                    break;
                case -2:
                    fd = context.getResources().openRawResourceFd(SoundIds.male);
                    break;
                case -1:
                    fd = context.getResources().openRawResourceFd(SoundIds.female);
                    break;
                default:
                    fd = context.getResources().openRawResourceFd(SoundIds.girl);
                    break;
            }
            player.reset();//重置为初始状态
            player.setAudioStreamType(AudioManager.STREAM_MUSIC);//设置流媒体类型
            player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());

            player.prepare();
            player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    player.start();
                }
            });
            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {

                }

            });

        } catch (Exception e) {
            e.printStackTrace();
            if (null != player) {
                player.release();
                player = null;
            }
        } finally {
            // The descriptor is closed in every case, whether loading succeeded or not.
            if (fd != null) {
                try {
                    fd.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

}
