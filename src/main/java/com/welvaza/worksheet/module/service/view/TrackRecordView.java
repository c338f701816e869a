/*
 * Shows a track's title next to a play button for an audio recording whose path is the first entry
 * of a JSON array in the bound variable. A tap runs startPlayback, which downloads the file into
 * the audio directory when no local copy exists, then calls playAudio. playAudio resolves the path
 * again, plays it with a new MediaPlayer, and reports start, completion and failure as handler
 * messages 3, 2 and 1. handlePlayerMessage turns those messages into button text and the play
 * animation. bindTrack must run before the first tap, since every path is read from the bound
 * variable.
 */
package com.welvaza.worksheet.module.service.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import app.worksheet.main.R;

import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.listener.TaskListener;
import com.framework.lib.util.StringUtil2;
import com.welvaza.baselib.utils.ScreenUtils;
import com.welvaza.baselib.utils.ToastUtil;
import com.welvaza.worksheet.module.service.model.OrderTrackInfoNew;

import app.core.crash.Logger;
import app.storage.StoragePaths;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.ref.WeakReference;

import org.json.JSONArray;
import org.json.JSONException;

public class TrackRecordView extends LinearLayout implements View.OnClickListener {
    /**
     * Bound to the looper of the thread that builds the view. It holds the view only weakly, so
     * messages still queued once the view is gone do nothing.
     */
    Handler handler = new ViewHandler(this);

    private TextView titleView, playButton;

    public TrackRecordView(Context context) {
        this(context, null);
    }

    public TrackRecordView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private AnimationDrawable playAnimation;

    private AnimationDrawable statusAnimation;
    private MediaPlayer player;

    /**
     * Set by bindTrack; getAudioPath reads its attrValue.
     */
    OrderTrackInfoNew.Variable variable;

    /**
     * Parses attrValue as a JSON array and returns its first element. optString gives an empty
     * string for an empty array, and a parse error also yields an empty string.
     */
    private String getAudioPath() {
        try {
            JSONArray array = new JSONArray(variable.attrValue);
            return array.optString(0);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";
    }

    @Override
    public void onClick(View v) {
        // A tap during playback starts over, because playAudio stops the current player before
        // making a new one.
        Logger.log("onClick", "点击播放");
        startPlayback();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops and releases the player, then drops queued player messages so none reach the view
        // after it leaves the window.
        stopPlayback();
        playButton.setText("点击播放");
        playButton.setCompoundDrawables(null, null, null, null);
        handler.removeCallbacksAndMessages(null);
        super.onDetachedFromWindow();
    }

    public TrackRecordView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Adds the title and then the play button with a left margin, in LinearLayout's default
        // horizontal orientation.
        titleView = new TextView(context);
        titleView.setTextColor(context.getResources().getColor(R.color.gray1));
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimensionPx(context, R.dimen.x28));

        addView(titleView);
        playButton = new TextView(context);
        LinearLayout.LayoutParams params = new LayoutParams(ScreenUtils.getDimensionPx(context, R.dimen.x240), ScreenUtils.getDimensionPx(context, R.dimen.x60));
        params.setMargins(ScreenUtils.getDimensionPx(context, R.dimen.x20),0, 0, 0);
        playButton.setPadding(ScreenUtils.getDimensionPx(context, R.dimen.x20),0,ScreenUtils.getDimensionPx(context, R.dimen.x20),0);
        playButton.setLayoutParams(params);
        playButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, ScreenUtils.getDimensionPx(context, R.dimen.x28));
        playButton.setText("点击播放");
        playButton.setTextColor(context.getResources().getColor(R.color.gray1));
        playButton.setGravity(Gravity.CENTER);
        this.addView(playButton);
        playButton.setBackgroundResource(R.drawable.template_btn_record_selector);
        playButton.setOnClickListener(this);

        // Both animations get bounds from their minimum size because setCompoundDrawables uses the
        // bounds already set on a drawable.
        this.playAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.template_record_play);
        playAnimation.setBounds(0, 0, playAnimation.getMinimumWidth(), playAnimation.getMinimumHeight());
        this.statusAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), R.drawable.template_record_status);
        statusAnimation.setBounds(0, 0, statusAnimation.getMinimumWidth(), statusAnimation.getMinimumHeight());
    }

    public void bindTrack(OrderTrackInfoNew.Variable var) {
        this.variable = var;
        // Appends a full-width colon to the title.
        titleView.setText(var.title + "：");
    }

    @SuppressLint("CheckResult")
    private void playAudio() {
        // Releases any earlier player so two recordings never play at once.
        stopPlayback();
        playButton.setText("播放中...");
        playButton.setCompoundDrawables(playAnimation, null, null, null);

        // Emitted on an io thread but observed on the main thread, so the player is created,
        // prepared and started on the main thread in a later pass.
        Observable.just(Integer.valueOf(0)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        try {
                            String url = getAudioPath();

                            // A remote path is mapped to its downloaded copy in the audio directory
                            if(!url.contains(StoragePaths.getAudioDir())&&!StringUtil2.isUrl(url)){
                                // For a stored value of /rec/a.mp3 this gives the audio directory
                                // plus /a.mp3, the same file startPlayback checks. A value with no
                                // slash makes substring throw, which lands in the catch below.
                                url= StoragePaths.getAudioDir()+url.substring(url.lastIndexOf("/", url.length()));
                            }

                            player = new MediaPlayer();
                            player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                            player.setDataSource(url);
                            player.prepare();
                            player.start();
                            // Message 3 starts the play animation through the handler.
                            handler.sendEmptyMessage(3);
                            player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                @Override
                                public void onCompletion(MediaPlayer mp) {
                                    handler.sendEmptyMessage(2);
                                }
                            });
                        } catch (Exception e) {
                            // Any failure in resolving the path, setting the source or preparing
                            // releases the player and resets the button through message 1.
                            stopPlayback();
                            handler.sendEmptyMessage(1);
                            e.printStackTrace();
                        }
                    }
                });

    }

    /**
     * Does nothing without a player, so it can be called repeatedly; once it has run, player is
     * null.
     */
    private void stopPlayback() {
        try {
            if (player != null) {
                handler.removeMessages(0);
                playAnimation.stop();
                player.stop();
                player.release();
                player = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            player.release();
            player = null;
        }
    }

    // 1: playback failed, 2: playback completed, 3: playback started
    private void handlePlayerMessage(Message message) {
        switch (message.what) {
            case 1:
                playButton.setText("点击播放");
                playButton.setCompoundDrawables(null, null, null, null);
                break;
            case 2:
                playButton.setText("点击播放");
                playButton.setCompoundDrawables(null, null, null, null);
                // Completion also releases the player.
                stopPlayback();
                break;
            case 3:
                playAnimation.start();
                break;
        }
    }

    private void startPlayback() {
        String url = getAudioPath();

        if (!TextUtils.isEmpty(url)) {
            // A non-empty stored path is joined to the media host to form the download URL.
            url = "https://media.example" + url;
        }

        // Only an empty path stops here, since an empty string has no slash.
        if (TextUtils.isEmpty(url) && -1 == url.lastIndexOf("/")) {
            return;
        }

        // The file name keeps its leading slash, so /rec/a.mp3 gives /a.mp3 and the local copy is
        // the audio directory plus /a.mp3. Because the slash is included, the name is never empty.
        String audioName = url.substring(url.lastIndexOf("/"), url.length());
        if (TextUtils.isEmpty(audioName)) {
            return;
        }
        String destPath = StoragePaths.getAudioDir() + audioName;

        File temp = new File(destPath);
        if (temp.exists()) {
            url = destPath;
            playAudio();
        } else {
            playButton.setText("下载中...");
            // On success, playback starts from the audio directory. On failure, a toast is shown
            // and the button is reset.
            DownloadManager.getInstance().download("", url, StoragePaths.getAudioDir(), new TaskListener() {
                @Override
                public void onSuccess(String path) {
                    playAudio();
                }

                @Override
                public void onFailure(DownloadException e) {
                    ToastUtil.showToast("下载音频失败");
                    handler.sendEmptyMessage(1);
                }
            });
        }
        // Logs the local path when the copy already existed, otherwise the remote URL.
        Logger.log("startPlay", url);
    }

    /**
     * Static, so it holds no implicit reference to the view; the weak reference lets the view be
     * collected while messages are pending.
     */
    private static final class ViewHandler extends Handler {
        WeakReference<TrackRecordView> viewRef;

        ViewHandler(TrackRecordView view) {
            viewRef = new WeakReference<>(view);
        }

        @Override
        public void handleMessage(Message msg) {
            if (viewRef.get() != null) {
                viewRef.get().handlePlayerMessage(msg);
            }
        }
    }
}
