/*
 * Provides a form field that records audio while the content area is long-pressed and plays the
 * recording back when it is tapped. A granted record-audio permission starts startRecording, which
 * keeps the file path in contentView's tag and schedules message 0 for 60 seconds later. The
 * recording ends when the finger is lifted (onTouch) or when that message arrives; both switch the
 * label to the play text and show the record-again button. startPlayback picks a local file, a
 * downloaded copy or a fresh download, and playFile reports status codes to the main-thread
 * handler. The isRecording and limitReached flags and the label text decide what each gesture
 * does.
 */
package com.framework.form.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.crash.Logger;
import app.storage.StoragePaths;
import app.res6.ResourceIds;
import app.resource.Styleables;

import com.czt.mp3recorder.MP3Recorder;
import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.listener.TaskListener;
import com.framework.form.base.FormItemView;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.ToastUtil;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;

/**
 * 表单上的录音控件
 */
public class AudioFormView extends FormItemView implements View.OnClickListener,
        View.OnTouchListener, View.OnLongClickListener {
    /**
     * Its text also serves as state: onClick plays only when it equals playRecordText, and
     * onLongClick records only when it equals startRecordText. Its tag holds the audio path, which
     * is either a local file or a remote path.
     */
    private TextView contentView;
    /**
     * Created only in edit mode and otherwise null; the touch and long-press listeners that reach
     * it are also only set in edit mode.
     */
    private TextView recordAgainView;
    /**
     * Built in addContent from playAnimResId and shown as the left drawable of contentView;
     * stopPlayback rewinds it to frame 0.
     */
    private AnimationDrawable playAnimation;
    /**
     * Set true by the permission callback before startRecording. It is cleared by a finger
     * release, by the 60-second message, or when the recorder fails to start.
     */
    private boolean isRecording = false;
    private String startRecordText;
    private String playRecordText;
    private String againText;
    private int drawablePadding;
    private int contentTextColor;
    private int contentBgResId;
    private int contentBgWidth;
    private int contentBgHeight;
    private int contentTextSize;
    private int againTextColor;
    private int againTextSize;
    private int againBgWidth;
    /**
     * Disposing it makes playFile's background step release a prepared player instead of starting
     * it.
     */
    private Disposable playDisposable;
    /**
     * Assigned only inside playFile's block synchronized on this view and cleared in the
     * synchronized stopPlayback, so each of them sees a consistent player.
     */
    private MediaPlayer mediaPlayer;
    private MP3Recorder recorder;
    private String netPath; // 网络路径
    /**
     * Receives the old netPath when the user records again; read back through getHasBeDelNetPath.
     */
    private String deletedNetPath; // 已被删除的网络路径
    private boolean limitReached; // 录音已到达时长上限，随后的抬起事件需被消费
    private int playAnimResId; //播放动画的资源id
    /**
     * Runs on the main looper. Message codes: 0 means the 60-second limit was reached (sent
     * delayed by startRecording), 1 means download, prepare or playback failed, 2 means playback
     * completed, and 3 means playback started.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 3:
                    playAnimation.start();
                    break;
                case 2:
                    contentView.setText(playRecordText);
                    AudioFormView.this.stopPlayback();
                    break;
                // Codes 1 and 2 do the same thing: restore the play label and release the player.
                case 1:
                    contentView.setText(playRecordText);
                    AudioFormView.this.stopPlayback();
                    break;
                case 0:
                    ToastUtil.show(getContext(), "最大支持60秒录音");
                    AudioFormView.this.stopRecording();
                    contentView.setPressed(false);
                    // These are the same steps as a finger release in onTouch. isRecording is true
                    // here, so the flip clears it, and a later ACTION_UP skips the UI switch;
                    // limitReached makes that release be consumed rather than become a click.
                    isRecording = !isRecording; // 更改录制状态
                    limitReached = true;
                    contentView.setText(playRecordText);
                    recordAgainView.setVisibility(View.VISIBLE);
                    contentView.setCompoundDrawables(playAnimation, null, null, null);
                    break;
                default:
                    break;
            }
        }
    };


    public AudioFormView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public String getHasBeDelNetPath() {
        return deletedNetPath;
    }

    /***
     * 获取需要上传的录音文件路径
     */
    public String getNeedUploadAudioPath() {
        // The tag is set by startRecording. A remote path there fails the file-exists check and so
        // yields null.
        String path = (String) contentView.getTag();
        // Example: the tag is an existing local file and netPath is empty, so the path is
        // returned. If netPath is non-empty, null is returned because nothing new needs uploading.
        return //录音文件路径不为空,且文件存在，并且网络路径为空时
                !TextUtils.isEmpty(path) && FileUtils.isFileExists(path) && TextUtils.isEmpty(netPath) ? path : null;
    }

    public String getNetPath() {
        return netPath;
    }

    @Override
    public Object getUserInputData() {
        // Returns the tag as it stands: a local file path, a remote path, or null if no recording
        // has been made.
        return contentView == null ? null : contentView.getTag();
    }

    @Override
    public void onClick(View view) {
        final int id = view.getId();
        if (id == ResourceIds.form_content) {
            // Taps are ignored while recording and whenever the label is not the play text, such
            // as during "录音中...", "播放中..." or "下载中...".
            if (isRecording) return;
            if (!contentView.getText().toString().equals(playRecordText)) return;
            Logger.log(playRecordText);
            startPlayback();
        } else if (id == ResourceIds.form_record_again) { //重新录制
            // Re-recording stops both the player and the recorder and drops netPath. The tag is
            // kept, so startRecording reuses the same file if it still exists.
            stopPlayback();
            stopRecording();
            if (!TextUtils.isEmpty(netPath))
                deletedNetPath = netPath;
            netPath = null;
            contentView.setText(startRecordText);
            contentView.setCompoundDrawables(null, null, null, null);
            view.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopPlayback();
        stopRecording();
        // 关闭本控件的下载任务
        DownloadManager.closeByTag((Object) String.valueOf(hashCode()));
        if (null != playDisposable)
            playDisposable.dispose();
    }

    // 长按开始录音
    @Override
    public boolean onLongClick(View view) {
        // Only the start-record label starts a recording. Returning false leaves the long press
        // unconsumed, which is why onTouch must consume the following release.
        if (contentView.getText().toString().equals(startRecordText)) {
            PermissionRequest request = PermissionRequest.of(getContext());
            request.recordAudio();
            request.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    isRecording = true;
                    limitReached = false;
                    netPath = null;
                    startRecording();
                }
            });
        }
        return false;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // stopRecording runs on every release or cancel; it does nothing when no recorder exists.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            stopRecording();
            // The 60-second message already cleared isRecording and set limitReached. This first
            // release is swallowed and the flag is reset, so the release does not turn into a
            // click that starts playback.
            if (limitReached && !isRecording) {
                limitReached = false;
                return true;
            }
            // An ordinary tap arrives here with isRecording false; returning false lets the click
            // reach onClick.
            if (!isRecording) return false;
            view.setPressed(false);
            isRecording = !isRecording; // 更改录制状态
            contentView.setText(playRecordText);
            recordAgainView.setVisibility(View.VISIBLE);
            contentView.setCompoundDrawables(playAnimation, null, null, null);
            // Consuming the release keeps it from also firing onClick, which would start playing
            // the clip just recorded.
            return true;
        }
        return false;
    }

    public void setContentVisibility(int visibility) {
        if (null != contentView)
            contentView.setVisibility(visibility);
    }

    public AudioFormView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // 停止播放语音
    private synchronized void stopPlayback() {
        if (null != playDisposable)
            playDisposable.dispose();
        try {
            if (mediaPlayer != null) {
                playAnimation.selectDrawable(0);
                playAnimation.stop();
                // Also drops any pending message 0.
                handler.removeMessages(0);
                try {
                    // stop can throw in some player states; the exception is swallowed so release
                    // and the reset to null still run.
                    mediaPlayer.stop();
                } catch (Exception e) {
                }
                mediaPlayer.release();
                mediaPlayer = null;
            }
        } catch (Exception e) {
        }
    }

    // 停止录制语音
    private void stopRecording() {
        try {
            if (recorder != null) {
                // Cancels the pending 60-second message so it cannot fire after this recording has
                // ended.
                handler.removeMessages(0);
                recorder.b();
            }
        } catch (Exception e) {
        }
    }

    @Override
    protected void addContent(Context context) {
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Places the content to the right of the title and below the top line that the base class
        // provides.
        params.addRule(RelativeLayout.RIGHT_OF, ResourceIds.form_title);
        params.addRule(RelativeLayout.BELOW, ResourceIds.form_top_line);
        params.addRule(RelativeLayout.CENTER_VERTICAL);

        LinearLayout container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        container.setLayoutParams(params);
        container.setPadding(0, 0, paddingLR, 0);
        addView(container);

        // The content area has a fixed size taken from the background width and height attributes.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(contentBgWidth, contentBgHeight);

        LinearLayout contentLayout = new LinearLayout(getContext());
        contentLayout.setId(ResourceIds.form_content);
        contentLayout.setSaveEnabled(false);
        contentLayout.setFocusable(true);
        contentLayout.setClickable(true);
        contentLayout.setLayoutParams(containerParams);
        contentLayout.setGravity(Gravity.CENTER);

        contentView = new TextView(context);
        if (0 != contentBgResId) {
            Drawable d = ContextCompat.getDrawable(context, contentBgResId);
            d.setBounds(0, 0, contentBgWidth, contentBgHeight);
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                contentLayout.setBackground(d);
            } else {
                contentLayout.setBackgroundDrawable(d);
            }
        }
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, contentTextSize);
        contentView.setTextColor(contentTextColor);
        contentLayout.addView(contentView);
        container.addView(contentLayout);

        // The result is cast, so the formRecordPlayAnim attribute must reference an animation
        // drawable.
        playAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), playAnimResId);
        playAnimation.setBounds(0, 0, playAnimation.getMinimumWidth(), playAnimation.getMinimumHeight());
        contentView.setCompoundDrawablePadding(drawablePadding);

        // Display mode shows the play label at once and sets no long-press or touch listeners, so
        // tapping to play is the only action available.
        if (1 == viewModel) {  // 显示模式
            container.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            contentView.setText(playRecordText);
            contentView.setCompoundDrawables(playAnimation, null, null, null);
        } else {  // 编辑模式
            container.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            contentView.setText(startRecordText);

            LinearLayout.LayoutParams btnParams = new LinearLayout.LayoutParams(againBgWidth, contentBgHeight);
            btnParams.leftMargin = drawablePadding;
            recordAgainView = new TextView(context);
            recordAgainView.setId(ResourceIds.form_record_again);
            recordAgainView.setSaveEnabled(false);
            recordAgainView.setLayoutParams(btnParams);
            recordAgainView.setTextSize(TypedValue.COMPLEX_UNIT_PX, againTextSize);
            recordAgainView.setGravity(Gravity.CENTER);
            recordAgainView.setTextColor(againTextColor);
            recordAgainView.setText(againText);
            if (0 != contentBgResId) {
                Drawable d = ContextCompat.getDrawable(context, contentBgResId);
                d.setBounds(0, 0, againBgWidth, contentBgHeight);
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.JELLY_BEAN) {
                    recordAgainView.setBackground(d);
                } else {
                    recordAgainView.setBackgroundDrawable(d);
                }
            }
            recordAgainView.setVisibility(GONE);
            recordAgainView.setOnClickListener(this);
            container.addView(recordAgainView);

            // 长按录音，松开结束
            contentLayout.setOnLongClickListener(this);
            // The long press starts recording and the touch listener ends it on release; both are
            // needed for the hold-to-record gesture.
            contentLayout.setOnTouchListener(this);
        }
        contentLayout.setOnClickListener(this);
    }

    @Override
    protected void readAttributes(Context context, AttributeSet attrs) {
        super.readAttributes(context, attrs);
        TypedArray styles = context.obtainStyledAttributes(attrs, Styleables.AudioFormView);

        // Sizes are read in pixels, which is why the text sizes are later applied with
        // COMPLEX_UNIT_PX. The defaults are 10 px padding and 32 px text.
        drawablePadding = styles.getDimensionPixelSize(Styleables.AudioFormView_formDrawablePadding, 10);
        startRecordText = styles.getString(Styleables.AudioFormView_formStartRecordTxt);
        playRecordText = styles.getString(Styleables.AudioFormView_formPlayRecordTxt);
        againText = styles.getString(Styleables.AudioFormView_formAgainTxt);
        contentTextColor = styles.getColor(Styleables.AudioFormView_formContentTxtColor, Color.BLACK);
        contentTextSize = styles.getDimensionPixelSize(Styleables.AudioFormView_formContentTxtSize, 32);
        contentBgResId = styles.getResourceId(Styleables.AudioFormView_formContextTxtBg, 0);
        againTextColor = styles.getColor(Styleables.AudioFormView_formAgainTxtColor, Color.BLACK);
        againTextSize = styles.getDimensionPixelSize(Styleables.AudioFormView_formAgainTxtSize, 32);
        contentBgHeight = styles.getDimensionPixelSize(Styleables.AudioFormView_formContextTxtBgHeight, 0);
        contentBgWidth = styles.getDimensionPixelSize(Styleables.AudioFormView_formContextTxtBgWidth, 0);
        againBgWidth = styles.getDimensionPixelSize(Styleables.AudioFormView_formAgainTxtBgWidth, 0);
        playAnimResId = styles.getResourceId(Styleables.AudioFormView_formRecordPlayAnim, 0);

        styles.recycle();
    }

    // 开始播放语音
    private void startPlayback() {
        // Order of sources: the local file at the tag path, then an earlier non-empty download in
        // the audio directory, then a new download.
        String path = (String) contentView.getTag();
        if (TextUtils.isEmpty(path)) return;
        if (FileUtils.isFileExists(path)) { // 播放本地录音文件
            playFile(path);
        } else { // 下载网络资源
            String audioName = path.substring(path.lastIndexOf("/"), path.length());
            if (TextUtils.isEmpty(audioName)) return;
            final String audioPath = StoragePaths.getAudioDir() + audioName;
            File file = new File(audioPath);
            // A zero-length file counts as missing and is downloaded again.
            if (file.exists() && file.length() > 0) { // 播放之前下载的已存在的录音文件
                playFile(audioPath);
            } else {
                // While this label shows, onClick ignores taps; code 1 restores the play label if
                // the download fails.
                contentView.setText("下载中...");
                /** 下载（调用下载组件）*/
                DownloadManager.getInstance()
                        .download(String.valueOf(hashCode()), path, StoragePaths.getAudioDir(), new TaskListener() {
                            @Override
                            public void onSuccess(String result) {
                                // The downloaded file's path is passed straight to playFile, which
                                // stops any earlier player first.
                                playFile(result);
                            }

                            @Override
                            public void onFailure(DownloadException e) {
                                ToastUtil.show(getContext(), "下载音频失败");
                                handler.sendEmptyMessage(1);
                            }
                        });
            }
        }
        Logger.logWithTag("startPlay", path);
    }

    private void playFile(final String path) {
        // Releases any current player before a new one is prepared, so at most one is held in
        // mediaPlayer.
        stopPlayback();
        contentView.setText("播放中...");
        if (null != playDisposable)
            playDisposable.dispose();
        // The player is prepared on an io thread because prepare blocks; the status codes are
        // delivered on the main thread.
        playDisposable = Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) {
                final MediaPlayer player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                try {
                    player.setDataSource(path);
                    player.prepare();
                } catch (IOException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(1);
                }

                // If the subscription was disposed while prepare ran, the player is released and
                // never started. Otherwise it is stored and started under the same lock that
                // stopPlayback takes.
                synchronized (AudioFormView.this) {
                    if (emitter.isDisposed()) {
                        player.release();
                        return;
                    }
                    mediaPlayer = player;
                    player.start();
                }
                // 播放动画
                emitter.onNext(3);
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer player) {
                        // 播放完成
                        emitter.onNext(2);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer playStatus)
                            throws Exception {
                        // Hands every emitted code to the handler so that all UI changes go
                        // through one switch.
                        handler.sendEmptyMessage(playStatus);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable)
                            throws Exception {
                        // Any error in the stream ends playback as a failure, with code 1.
                        handler.sendEmptyMessage(1);
                        throwable.printStackTrace();
                    }
                });
    }

    // 开始录制语音
    private void startRecording() {
        // Reuses the existing tag file when there is one; otherwise a new name of the form
        // audioDir + "/" + millis + ".mp3" is used.
        String path = (String) contentView.getTag();
        if (TextUtils.isEmpty(path) || !FileUtils.isFileExists(path))
            path = StoragePaths.getAudioDir() + "/" + System.currentTimeMillis() + ".mp3";
        File file = new File(path);
        if (!file.exists()) {
            try {
                file.createNewFile();
                // The tag changes only when the file was created. If createNewFile throws, the
                // previous tag stays.
                contentView.setTag(path);
            } catch (IOException e) {
                e.printStackTrace();
            }

        }
        // Ends any earlier recorder before replacing the field, so no earlier recorder is left
        // without being ended.
        stopRecording();
        contentView.setText("录音中...");

        recorder = new MP3Recorder(new File(path));
        try {
            recorder.a();
            // 60 * 1000 ms is the 60-second limit shown in the toast of case 0.
            handler.sendEmptyMessageDelayed(0, 60 * 1000);
        } catch (IOException e) {
            // Clearing the flag makes the coming release take the "not recording" branch of
            // onTouch.
            isRecording = false;
            e.printStackTrace();
            ToastUtil.show(getContext(), "您的手机暂不支持录音");
        }
    }

}
