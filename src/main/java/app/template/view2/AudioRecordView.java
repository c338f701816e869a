/*
 * Form field that records a voice clip while the record area is held down and plays it back, or
 * downloads and then plays it, on a click. The clip's path lives in the view data as an AttrValueA
 * id. It is set when a take starts or when updateValue receives a path, and it is what the save
 * and request calls return. A long press asks for the record-audio permission and starts the
 * recorder; finger up or the main-thread handler's 60-second timeout stops it and switches the
 * status text to the play state. Playback is prepared on an io thread and reports back through the
 * same handler with codes 1 (failure), 2 (completion) and 3 (started).
 */
package app.template.view2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import app.core.crash.Logger;
import app.storage.StoragePaths;
import app.res3.DimenRes2;
import app.res5.DrawableRes2;
import app.owner.resource.ViewIds;
import app.template.callback.registry.TemplateHost;
import app.template.callback.registry.TemplateRegistry;
import app.template.view.TemplateTheme;
import com.czt.mp3recorder.MP3Recorder;
import com.framework.download.DownloadException;
import com.framework.download.DownloadManager;
import com.framework.download.listener.TaskListener;
import com.framework.lib.util.FileUtils;
import com.framework.lib.util.StringUtil2;
import com.framework.lib.util.ToastUtil;
import com.framework.permission.PermissionCallback;
import com.framework.permission.PermissionRequest;
import com.framework.template.base.BaseTemplateView;
import com.framework.template.model.TemplateViewInfo;
import com.framework.template.model.value.AttrValue;
import com.framework.template.model.value.AttrValueA;
import com.framework.template.model.value.AttrValueD;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

/**
 * 音频录制
 */
public class AudioRecordView extends BaseTemplateView implements View.OnClickListener, View.OnTouchListener, View.OnLongClickListener, TemplateHost {
    /**
     * Recorder for the current take; a new one is built for each take, and it is not set back to
     * null when stopped, so stopRecording keeps acting on the last one.
     */
    private MP3Recorder recorder;
    /**
     * Non-null only while a clip is loaded for playback; stopPlayback releases it and sets it back
     * to null. It is assigned on an io thread inside playAudio.
     */
    private MediaPlayer player;
    /**
     * True from the permission callback until finger up or the timeout flips it back; onTouch and
     * onClick use it to tell a finished take from a click on the play state.
     */
    private boolean isRecording = false;

    /**
     * The view's logic reads this text back as state: "按住 说话" lets a long press record, and "播放"
     * lets a click play.
     */
    private TextView statusText;
    /**
     * Hidden until a clip exists; clicking it clears the path and returns to the hold-to-talk
     * state.
     */
    private TextView reRecordButton;

    /**
     * Play icon drawn beside the status text; frame 0 is its resting image, and the handler starts
     * it once playback begins.
     */
    private AnimationDrawable playAnimation;

    /**
     * Returns the stored id when the view data holds an AttrValueA, else an empty string, so
     * callers test for emptiness rather than null.
     */
    private String getAudioPath() {
        return getViewData().attrValue != null && getViewData().attrValue instanceof AttrValueA ? ((AttrValueA) getViewData().attrValue).id : "";
    }

    private void startRecording() {
        // An existing path is reused, so a re-take overwrites the same file; only with no path is
        // a new name built as <audio dir>/<current millis>.mp3 and stored back into the view data.
        String audioFile = getAudioPath();
        if (TextUtils.isEmpty(audioFile)) {
            // 录制路径
            audioFile = StoragePaths.getAudioDir() + File.separator + System.currentTimeMillis()
                    + ".mp3";
            getViewData().attrValue = new AttrValueA(audioFile);
        }
        File mRecFile = new File(audioFile);
        // Creates an empty file if none exists; a failure here is only logged, and the recorder
        // below is still built on the same path.
        if (!mRecFile.exists()) {
            try {
                mRecFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // 录制中状态
        stopRecording();
        // Any earlier recorder was stopped just before this and its timeout removed, so at most
        // one timeout message from a take is pending.
        statusText.setText("录音中...");
        recorder = new MP3Recorder(new File(audioFile));
        try {
            // a() may throw IOException; when it returns, message 0 is queued for 60 × 1000 =
            // 60,000 ms later, and the handler treats that as the maximum length.
            recorder.a();
            handler.sendEmptyMessageDelayed(0, 60 * 1000);
        } catch (IOException e) {
            // On failure the view goes back to the empty hold-to-talk state and the stored path is
            // dropped, so the save and request calls then return an empty string.
            isRecording = false;
            e.printStackTrace();
            ToastUtil.show(getContext(), "您的手机暂不支持录音");
            statusText.setText("按住 说话");
            getViewData().attrValue = null;
        }
    }

    @Override
    public String getInputDataForSave() {
        // The raw path is saved, empty when nothing was recorded.
        return getAudioPath();
    }

    @Override
    public boolean isRequired() {
        // Returns true only when a path is stored and a file exists at it; an empty path or a
        // missing file gives false.
        String audioPath = getAudioPath();
        if (TextUtils.isEmpty(audioPath)) {
            return false;
        }
        return FileUtils.isFileExist(audioPath);
    }

    @Override
    protected String formatInputData(String data) {
        // Empty data on a field marked by isRequired2 shows the marked prompt and returns null
        // instead of the data.
        if (TextUtils.isEmpty(data) && isRequired2()) {
            ToastUtil.show(getContext(), getMarkedWords());
            return null;
        }
        return data;
    }

    @Override
    public Object getRequestData() {
        // The request data is the same path that is saved.
        return getAudioPath();
    }

    @Override
    public String getRequestType() {
        return "record";
    }

    @Override
    public TemplateViewInfo getTemplateData() {
        return getViewData();
    }

    @Override
    public void updateValue(int requestCode, AttrValue attrValue) {
        // Acts only for this view's request code and an AttrValueD value.
        if (getRequestCode() == requestCode && attrValue != null && attrValue instanceof AttrValueD) {
            ArrayList<String> ids = ((AttrValueD) attrValue).ids;
            // The first id becomes the new path and any others are ignored; a null or empty id
            // list leaves the current value unchanged.
            if (ids != null && ids.size() > 0) {
                getViewData().attrValue = new AttrValueA(ids.get(0));
            }
        }
    }

    /**
     * Restored values are ignored; the path changes only through recording, re-record and
     * updateValue.
     */
    @Override
    public void restoreValue(int requestCode, AttrValue attrValue) {

    }

    public AudioRecordView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        super(context, theme, data);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Finger up or a cancelled gesture always stops the recorder. The play state is shown, and
        // the event consumed, only if a recording was in progress.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            // 停止录制
            stopRecording();
            if (isRecording) {
                v.setPressed(false);
                // isRecording is true here, so this sets it to false.
                isRecording = !isRecording;
                statusText.setText("播放");
                reRecordButton.setVisibility(View.VISIBLE);
                statusText.setCompoundDrawables(playAnimation, null, null, null);
                // Consuming the up event keeps it from the view's own touch handling, so the
                // release that ends a take is not also taken as a click on the play state just
                // shown.
                return true;
            }
            // With no take in progress the event falls through, so a plain click still reaches
            // onClick.
            return false;
        }
        return false;
    }

    /**
     * 停止播放语音
     */
    private void stopPlayback() {
        try {
            // Acts only while a player exists. It also removes message 0, the same code as the
            // recording timeout. When stop throws (a player never prepared), it is still released.
            if (player != null) {
                // 移除超时消息
                handler.removeMessages(0);
                // Frame 0 is selected before stopping, so the icon rests on its first image.
                playAnimation.selectDrawable(0);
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

    /**
     * 停止语音录制
     */
    private void stopRecording() {
        try {
            // Guarded only by the recorder existing, so it also runs for an already stopped take;
            // any exception from b() is logged and dropped.
            if (recorder != null) {
                // 移除超时消息
                handler.removeMessages(0);
                recorder.b();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        // 点击播放按钮
        int id = v.getId();
        // The record area matches by id; in read-only mode the status text itself is the click
        // target, so both lead here.
        if (id == ViewIds.template_record_play || v == statusText) {
            // Plays only outside a take and only when the status reads "播放", so clicks during
            // download, playback or the hold-to-talk state do nothing.
            if (!isRecording && "播放".equals(statusText.getText().toString())) {
                isRecording = false;
                Logger.log("onClick", "播放");
                playOrDownload();
            }
        } else if (id == ViewIds.template_record_again) {
            // Re-record clears the path first, so the save and request calls return an empty
            // string, then stops any take or playback and hides this button.
            getViewData().attrValue = null;
            // 清理数据
            stopRecording();
            stopPlayback();
            statusText.setText("按住 说话");
            statusText.setCompoundDrawables(null, null, null, null);
            v.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // 清理数据
        stopPlayback();
        // Recorder and player are stopped, then the download is cancelled by this view's hash-code
        // tag, the same tag playOrDownload starts it under.
        stopRecording();
        // 取消下载任务
        DownloadManager.cancel(String.valueOf(hashCode()));
    }

    @Override
    public boolean onLongClick(final View v) {
        // A long press records only from the hold-to-talk state; returning false leaves the long
        // press unconsumed.
        if ("按住 说话".equals(statusText.getText().toString())) {
            PermissionRequest req = PermissionRequest.of(getContext());
            req.recordAudio();
            req.request(new PermissionCallback() {
                @Override
                protected void onSuccess() {
                    // 手指已抬起则不录制
                    if (!v.isPressed()) {
                        return;
                    }
                    // Set before startRecording, which clears it again if the recorder fails.
                    isRecording = true;
                    startRecording();
                }
            });
        }
        return false;
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        // The requested values are ignored: left is 0 when the field is writable and required,
        // otherwise the theme's horizontal padding; right is always that padding, and top and
        // bottom are 0.
        int padding = isWritableAndRequired() ? 0 : (int) getTheme().getHorizontalPadding();
        super.setPadding(padding, 0, (int) getTheme().getHorizontalPadding(), 0);
    }

    /**
     * 播放音频
     */
    @SuppressLint("CheckResult")
    private void playAudio(String path) {
        // Any current player is released first, so a second click restarts playback instead of
        // overlapping it.
        stopPlayback();

        statusText.setText("播放中...");
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(final ObservableEmitter<Integer> emitter) throws Exception {
                // Runs on an io thread, so preparing and starting stay off the main thread; any
                // exception they throw reaches the error consumer, which sends code 1.
                player = new MediaPlayer();
                player.setAudioStreamType(AudioManager.STREAM_MUSIC);
                player.setDataSource(path);
                player.prepare();
                player.start();
                // 动画
                emitter.onNext(3);

                // The completion listener is set after start; completion emits 2 and ends the
                // stream.
                player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                    @Override
                    public void onCompletion(MediaPlayer mp) {
                        emitter.onNext(2);
                        emitter.onComplete();
                    }
                });
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Integer>() {
            @Override
            public void accept(Integer mode) throws Exception {
                // Each code goes to the main-thread handler: 3 starts the animation and 2 resets
                // the view after completion.
                handler.sendEmptyMessage(mode);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // 发生异常
                handler.sendEmptyMessage(1);
                throwable.printStackTrace();
            }
        });
    }

    /**
     * 播放
     */
    private void playOrDownload() {
        String audioPath = getAudioPath();
        // With no stored path a click does nothing.
        if (TextUtils.isEmpty(audioPath)) {
            return;
        }

        if (FileUtils.isFileExist(audioPath)) {
            // 直接播放
            playAudio(audioPath);
        } else {
            // 下载后再播放
            if (!audioPath.contains("/")) {
                return;
            }

            // name keeps the last slash, e.g. "voice/a.mp3" gives "/a.mp3", so joining it to the
            // audio directory needs no separator.
            String name = audioPath.substring(audioPath.lastIndexOf("/"), audioPath.length());
            if (TextUtils.isEmpty(name)) {
                return;
            }
            String filePath = StoragePaths.getAudioDir() + name;
            File downloadFile = new File(filePath);
            // A non-empty copy from an earlier download is played directly; an empty file is
            // fetched again.
            if (downloadFile.exists() && downloadFile.length() > 0) {
                playAudio(filePath);
            } else {
                statusText.setText("下载中...");

                // A path that is not an http URL is joined to the theme's base URL, e.g.
                // "voice/a.mp3" becomes the base URL followed by "voice/a.mp3". The file goes into
                // the audio directory, and success plays the downloaded path.
                DownloadManager.getInstance().download(String.valueOf(hashCode()), StringUtil2.isHttpUrl(audioPath) ? audioPath : getTheme().getBaseUrl() + audioPath, StoragePaths.getAudioDir(), new TaskListener() {
                    @Override
                    public void onSuccess(String path) {
                        playAudio(path);
                    }

                    @Override
                    public void onFailure(DownloadException e) {
                        ToastUtil.show(getContext(), "下载音频失败");
                        // Failure resets the status through handler code 1, the same as a playback
                        // error.
                        handler.sendEmptyMessage(1);
                    }
                });
            }
        }
        // Logged for every path that reaches a play or download step; the early returns skip it.
        Logger.log("startPlay", audioPath);
    }

    @Override
    public void setupView(Context context, TemplateTheme theme, TemplateViewInfo data) {
        setGravity(Gravity.CENTER_VERTICAL);
        // Theme spacing is both the icon-to-text gap in the status text and the left margin of the
        // re-record button.
        final int drawblePadding = (int) getTheme().getSpacing();

        // 0. 标题
        createTitleView();

        // 1. 按钮
        LinearLayout recordLayout = createLinearLayout(this, 0, theme.getTextColor(), 0, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, 0);

        LinearLayout recordArea = new LinearLayout(getContext());
        recordArea.setFocusable(true);
        recordArea.setClickable(true);
        recordArea.setId(ViewIds.template_record_play);
        recordArea.setOnClickListener(this);
        recordArea.setOnLongClickListener(this);
        recordArea.setOnTouchListener(this);

        LayoutParams recordAreaParams = new LayoutParams(getDimensionSize(DimenRes2.x200), getDimensionSize(DimenRes2.x60));
        recordArea.setLayoutParams(recordAreaParams);

        Drawable recordBack = ContextCompat.getDrawable(context, DrawableRes2.template_btn_record_selector);
        // Bounds match the area's dimension-resource size; the SDK 16 check uses setBackground
        // where it exists and setBackgroundDrawable below that level.
        recordBack.setBounds(0, 0, recordAreaParams.width, recordAreaParams.height);
        if (Build.VERSION.SDK_INT >= 16) {
            recordArea.setBackground(recordBack);
        } else {
            recordArea.setBackgroundDrawable(recordBack);
        }
        recordArea.setGravity(Gravity.CENTER);
        recordLayout.addView(recordArea);

        // 1.1.1 按住 说话
        statusText = createStyledTextView(recordArea, LayoutParams.WRAP_CONTENT, 0, 0, "", "", 0, 0);
        LayoutParams statusTextParams = (LayoutParams) statusText.getLayoutParams();
        statusText.setLayoutParams(statusTextParams);
        statusText.setGravity(Gravity.CENTER);
        statusText.setCompoundDrawablePadding(drawblePadding);
        statusText.setTextColor(getTheme().getTextColor());
        // Text is seven eighths of the theme size, e.g. 32 px gives 28 px; the re-record button
        // uses the same size.
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize() * 7.0F / 8.0F);

        // 重录
        reRecordButton = createStyledTextView(recordLayout, LayoutParams.WRAP_CONTENT, 0, 0, "", "重录", 0, getTheme().getTextColor());
        LayoutParams reImageParams = new LayoutParams(getDimensionSize(DimenRes2.x120), getDimensionSize(DimenRes2.x60));
        reImageParams.leftMargin = drawblePadding;
        reRecordButton.setLayoutParams(reImageParams);
        reRecordButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, theme.getTextSize() * 7.0F / 8.0F);

        Drawable yellowDrawable = ContextCompat.getDrawable(context, DrawableRes2.b5_stroke_c30_oval);
        yellowDrawable.setBounds(0, 0, reImageParams.width, reImageParams.height);
        if (Build.VERSION.SDK_INT >= 16) {
            reRecordButton.setBackground(yellowDrawable);
        } else {
            reRecordButton.setBackgroundDrawable(yellowDrawable);
        }

        reRecordButton.setGravity(Gravity.CENTER);
        reRecordButton.setId(ViewIds.template_record_again);
        reRecordButton.setOnClickListener(this);

        // Bounds are set at the minimum size because setCompoundDrawables draws with the
        // drawable's own bounds.
        playAnimation = (AnimationDrawable) ContextCompat.getDrawable(getContext(), DrawableRes2.template_record_play);
        playAnimation.setBounds(0, 0, playAnimation.getMinimumWidth(), playAnimation.getMinimumHeight());
        // Writable mode registers with TemplateRegistry and shows the play state only if a path is
        // already stored. Read-only mode always shows the play state and makes the status text
        // itself clickable, so a long press never finds the hold-to-talk state.
        if (isWritable()) {
            recordLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
            TemplateRegistry.register(this);
            // 检查音频数据
            if (!TextUtils.isEmpty(getAudioPath())) {
                statusText.setText("播放");
                statusText.setCompoundDrawables(playAnimation, null, null, null);
                reRecordButton.setVisibility(View.VISIBLE);
            } else {
                statusText.setText("按住 说话");
                reRecordButton.setVisibility(View.GONE);
            }
        } else {
            statusText.setCompoundDrawables(playAnimation, null, null, null);
            recordLayout.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
            reRecordButton.setVisibility(View.GONE);
            statusText.setText("播放");

            statusText.setOnClickListener(this);
        }
    }

    /**
     * Runs on the main looper, so every status and drawable change it makes happens on the UI
     * thread. Codes: 0 timeout, 1 failure, 2 completion, 3 started.
     */
    Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // 超时结束录制
                    ToastUtil.show(getContext(), "最大支持60秒录音");
                    stopRecording();

                    statusText.setPressed(false);

                    // 切换状态
                    isRecording = !isRecording;
                    statusText.setText("播放");
                    reRecordButton.setVisibility(View.VISIBLE);
                    statusText.setCompoundDrawables(playAnimation, null, null, null);
                    break;
                case 1:
                    // 下载失败或者播放失败
                    stopPlayback();
                    statusText.setText("播放");
                    break;
                case 2:
                    // 播放完成
                    stopPlayback();
                    statusText.setText("播放");
                    break;
                case 3:
                    // 播放语音状态
                    playAnimation.start();
                    break;
            }
        }
    };
}
