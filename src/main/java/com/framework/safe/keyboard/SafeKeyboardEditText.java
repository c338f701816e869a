/*
 * Turns an EditText into a field that types through its own popup keyboard instead of the system
 * one. Three inflated layouts (letter, number, symbol) are stacked in one FrameLayout inside a
 * PopupWindow, and their visibility decides which one shows. Every collected key and control
 * button reports to onClick here, which either inserts the key's text at the cursor or acts on the
 * view's tag. Focus changes, clicks and attach/detach drive showing and dismissing, and showing
 * relies on onAttachedToWindow having set the anchor first. With the phone-split attributes set,
 * switching is limited to the number layout, input is capped at 13 characters, and the text is
 * regrouped 3-4-4 with spaces.
 */
package com.framework.safe.keyboard;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.os.Vibrator;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.framework.initializer.AppInitializer;
import com.framework.keyboard.R;
import com.framework.keyboard.util.KeyboardUtils;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 安全键盘输入
 */

public class SafeKeyboardEditText extends EditText implements View.OnClickListener, PopupWindow.OnDismissListener, TextWatcher {

    /**
     * 安全键盘顶级布局及键位控件
     */
    private FrameLayout keyboardContainer;

    /**
     * 字母布局、字母键位控件
     */
    private LinearLayout letterLayout;
    /**
     * Same index order as returned by KeyboardViewBuilder, which letterTexts mirrors one to one.
     */
    private List<TextView> letterKeys;

    /**
     * 字母布局的大小写切换按钮图标
     */
    private ImageView updownImage;

    /**
     * 数字布局、数字键位控件
     */
    private LinearLayout numLayout;
    private List<TextView> numKeys;

    /**
     * 符号布局、符号键位控件
     */
    private LinearLayout symbolLayout;
    private List<TextView> symbolKeys;

    private PopupWindow popupWindow;
    /**
     * Decor view of the hosting Activity: set on attach, cleared on detach, and used as the
     * popup's parent when showing.
     */
    private View anchorView;
    /**
     * Looked up lazily by rootViewId from this view's hierarchy and cached until detach.
     */
    private View rootView;

    /**
     * 为true时显示键盘不切换回字母布局，首次显示后置为false
     */
    private boolean keepLayout;

    /**
     * 0 means no root view was configured, and the padding shift and restore are then skipped.
     */
    private int rootViewId;

    /**
     * 原始的Input Filters
     */
    private InputFilter[] originalFilters;

    /**
     * 原始的InputType
     */
    private int originalInputType;

    /**
     * 是否允许手机号空格分割
     */
    private boolean canSplitPhone = false;

    /**
     * 是否需要空格分割手机号
     */
    private boolean needSplitPhone = false;

    /**
     * 控件附加到根View标志
     */
    private boolean attachedToWindow = false;

    /**
     * Flipped by the TAG_UPDOWN control; when true, letter keys show upper-cased versions of
     * letterTexts.
     */
    private boolean uppercase = false;

    /**
     * 随机键位标志
     */
    private boolean randomized;

    /**
     * Letter key texts captured once, in lowercase form, by whichever of shuffleKeys or
     * toggleUppercase runs first. Both methods then write keys from this list, so a shuffle is
     * kept across case toggles.
     */
    private List<CharSequence> letterTexts;

    public SafeKeyboardEditText(Context context) {
        this(context, null);
    }

    public SafeKeyboardEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        readAttributes(context, attrs);
    }

    public SafeKeyboardEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Shared by both attribute constructors, and it builds the whole keyboard. The root view id is
     * read into a local and handed over through setRootViewId.
     */
    private void readAttributes(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.safe_keyboard);

        //随机键位
        randomized = typedArray.getBoolean(R.styleable.safe_keyboard_safe_keyboard_random, false);

        //是否隐藏系统键盘
        boolean hideInput = typedArray.getBoolean(R.styleable.safe_keyboard_safe_keyboard_hide_input, true);

        //根布局，控制底部安全键盘显示弹出时的布局是否需要调整
        int rootViewId = typedArray.getInt(R.styleable.safe_keyboard_safe_keyboard_root_view_id, 0);

        //是否开启手机号空格分割
        canSplitPhone = typedArray.getBoolean(R.styleable.safe_keyboard_safe_keyboard_can_split_phone, false);

        //是否需要空格分割手机号
        needSplitPhone = typedArray.getBoolean(R.styleable.safe_keyboard_safe_keyboard_need_split_phone, false);

        typedArray.recycle();

        if (hideInput) {
            //隐藏系统键盘
            hideSystemKeyboard();
        }

        letterLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_letter_view, null);
        updownImage = letterLayout.findViewById(R.id.updown_iv);
        letterKeys = KeyboardViewBuilder.collectKeys(this, letterLayout, R.layout.keyboard_letter_view);

        numLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_num_view, null);
        numLayout.setVisibility(GONE);
        numKeys = KeyboardViewBuilder.collectKeys(this, numLayout, R.layout.keyboard_num_view);

        symbolLayout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.keyboard_symbol_view, null);
        symbolLayout.setVisibility(GONE);
        symbolKeys = KeyboardViewBuilder.collectKeys(this, symbolLayout, R.layout.keyboard_symbol_view);

        // Letter is added last, so it is drawn on top; the three layouts overlap and only
        // visibility separates them.
        keyboardContainer = new FrameLayout(getContext());
        keyboardContainer.addView(symbolLayout);
        keyboardContainer.addView(numLayout);
        keyboardContainer.addView(letterLayout);

        // Shuffling happens only here, once per instance, so the randomized positions stay the
        // same for every later showing.
        shuffleKeys();

        popupWindow = new PopupWindow(keyboardContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // A click on the field forces focus, closes any system keyboard and opens the popup even
        // when the field already has focus.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestFocus();
                requestFocusFromTouch();
                hideSoftInputMethod();
                showKeyboard();
            }
        });
        // The popup also calls onDismiss when it closes by itself, such as by an outside touch, so
        // padding is restored on that path too.
        popupWindow.setOnDismissListener(this);
        disableSystemSoftInput();
        // Lets the first showKeyboard keep the letter layout as it was built; later showings reset
        // to letters.
        keepLayout = true;

        if (rootViewId != 0) {
            setRootViewId(rootViewId);
        }

        // Original filters and input type are recorded only here, so updateInputFilters can put
        // them back after phone splitting is turned off.
        if (canSplitPhone) {

            //保存原始的过滤器
            originalFilters = getEditableText().getFilters();

            //保存原始的InputType
            originalInputType = getInputType();

            addTextChangedListener(this);

            if (needSplitPhone) {
                updateInputFilters();
            }
        }
    }

    public void setRootViewId(int rootViewId) {
        this.rootViewId = rootViewId;
    }

    /**
     * Does nothing before the view has a window token, that is, before it is attached.
     */
    private void hideSoftInputMethod() {
        if (this.getWindowToken() != null) {
            //隐藏系统键盘
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(this.getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
        }

    }

    /**
     * 隐藏系统键盘
     */
    public void hideSystemKeyboard() {
        KeyboardUtils.hideSoftInput(this);
    }

    /**
     * Assumes the context is an Activity; any failure of the reflective call is printed and
     * ignored.
     */
    private void disableSystemSoftInput() {

        ((Activity) getContext()).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        try {
            //禁用系统键盘
            Method method = EditText.class.getMethod("setShowSoftInputOnFocus", boolean.class);
            method.setAccessible(true);
            method.invoke(this, false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Works by permuting the texts, not the views: each list of key texts is shuffled and written
     * back by index. Letter texts are cached in letterTexts, so case toggling keeps the shuffled
     * order, while number and symbol texts are read afresh from the keys.
     */
    private void shuffleKeys() {
        if (!randomized) {
            return;
        }

        if (letterTexts == null) {
            letterTexts = new ArrayList<>(letterKeys.size());

            for (TextView letterKey : letterKeys) {
                letterTexts.add(letterKey.getText());
            }
        }

        Collections.shuffle(letterTexts);

        for (int i = 0; i < letterTexts.size(); i++) {

            CharSequence c = letterTexts.get(i);
            letterKeys.get(i).setText(c);
        }

        List<CharSequence> numTexts = new ArrayList<>(numKeys.size());

        for (TextView numKey : numKeys) {
            numTexts.add(numKey.getText());
        }

        Collections.shuffle(numTexts);

        for (int i = 0; i < numKeys.size(); i++) {

            numKeys.get(i).setText(numTexts.get(i));
        }
        numTexts.clear();

        List<CharSequence> symbolTexts = new ArrayList<>(symbolKeys.size());

        for (TextView symbolKey : symbolKeys) {
            symbolTexts.add(symbolKey.getText());
        }

        Collections.shuffle(symbolTexts);

        for (int i = 0; i < symbolKeys.size(); i++) {

            symbolKeys.get(i).setText(symbolTexts.get(i));
        }
    }

    private void showLetterLayout() {
        symbolLayout.setVisibility(GONE);
        numLayout.setVisibility(GONE);
        letterLayout.setVisibility(VISIBLE);
    }

    /**
     * Ignored while detached, since showing needs anchorView; the super call runs in both cases.
     */
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {

        if (attachedToWindow) {
            if (!focused) {
                dismissKeyboard();
            } else {
                //获得焦点，隐藏系统键盘并显示安全键盘
                hideSoftInputMethod();
                showKeyboard();
            }
        }
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
    }

    /**
     * Back closes the popup and consumes the event; it reaches normal handling only when the popup
     * is closed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK && popupWindow != null && popupWindow.isShowing()) {
            //处理返回键
            popupWindow.dismiss();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Dispatches on the view's string tag. An untagged view is treated as an input key and cast to
     * TextView.
     */
    @Override
    public void onClick(View v) {

        String tag = (String) v.getTag();

        // In phone mode the letter and symbol switches return early, even before the vibration, so
        // the number layout stays.
        if (canSplitPhone && needSplitPhone) {

            if ("TAG_SYMBOL".equals(tag) || "TAG_LETTER".equals(tag)) {
                //当开启手机号分割后，限制数字键盘
                return;
            }
        }

        //震动处理
        if (vibrator == null) {
            // Fetched lazily from the application context and released on detach; each accepted
            // click vibrates 30 ms.
            vibrator = (Vibrator) AppInitializer.getContext().getSystemService(Context.VIBRATOR_SERVICE);
        }

        if (vibrator != null) {
            vibrator.vibrate(30);
        }

        if (TextUtils.isEmpty(tag)) {
            //表示输入键位点击
            Editable c = getText();
            // Inserts at the selection start without replacing a selected range; for example,
            // "12|" with the "3" key gives "123".
            int pos = getSelectionStart();
            c.insert(pos, ((TextView) v).getText());
        } else if ("TAG_UPDOWN".equals(tag)) {
            //表示切换大小写
            toggleUppercase();
        } else if ("TAG_DELETE".equals(tag)) {
            //表示删除
            Editable c = getText();
            int pos = getSelectionStart();
            // Removes the one character before the cursor: "123" with the cursor at 3 becomes
            // "12", and a cursor at 0 changes nothing.
            if (c != null && c.length() > 0 && pos > 0) {

                c.delete(pos - 1, pos);
            }
        } else if ("TAG_SYMBOL".equals(tag)) {
            //切换到符号键盘
            symbolLayout.setVisibility(VISIBLE);
            numLayout.setVisibility(GONE);
            letterLayout.setVisibility(GONE);
        } else if ("TAG_NUM".equals(tag)) {
            //切换到数字键盘
            symbolLayout.setVisibility(GONE);
            numLayout.setVisibility(VISIBLE);
            letterLayout.setVisibility(GONE);
        } else if ("TAG_LETTER".equals(tag)) {
            //切换到字母键盘
            symbolLayout.setVisibility(GONE);
            numLayout.setVisibility(GONE);
            letterLayout.setVisibility(VISIBLE);
        } else if ("TAG_FINISH".equals(tag)) {
            //关闭键盘
            dismissKeyboard();
        }
    }

    /**
     * When toggled on, each key is set to its base text upper-cased ("a" becomes "A"); when
     * toggled off, each key gets the stored base text back, so no lowercasing is needed.
     */
    private void toggleUppercase() {
        if (letterKeys == null) {
            return;
        }

        if (letterTexts == null) {
            letterTexts = new ArrayList<>(letterKeys.size());

            for (TextView letterKey : letterKeys) {
                letterTexts.add(letterKey.getText());
            }
        }

        uppercase = !uppercase;
        updownImage.setImageResource(uppercase ? R.drawable.btn_keyboard_block_pre : R.drawable.btn_keyboard_block_nor);

        for (int i = 0; i < letterTexts.size(); i++) {

            CharSequence c = letterTexts.get(i);

            if (uppercase) {
                letterKeys.get(i).setText(c.toString().toUpperCase());
            } else {
                letterKeys.get(i).setText(c);
            }
        }
    }

    /**
     * Attaching sets the anchor the popup needs; a field that already has focus shows the keyboard
     * right away.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        this.attachedToWindow = true;
        this.anchorView = ((Activity) getContext()).getWindow().getDecorView();
        //隐藏系统键盘
        hideSoftInputMethod();
        if (hasFocus()) {
            showKeyboard();
        }
    }

    Vibrator vibrator;

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The popup and key views are kept so the keyboard can show again after a reattach.
        // Focus changes are ignored until onAttachedToWindow() restores the anchor.
        dismissKeyboard();
        // Cleared only after dismissKeyboard has run, so the dismiss path can still use rootView
        // to undo the padding shift.
        this.attachedToWindow = false;
        vibrator = null;
        anchorView = null;
        rootView = null;
    }

    /**
     * 显示安全键盘
     */
    public void showKeyboard() {

        // Does nothing while the popup is already showing.
        if (popupWindow != null && !popupWindow.isShowing()) {

            // After the first showing, every new showing starts on the letter layout.
            if (!keepLayout) {
                showLetterLayout();
            }
            keepLayout = false;

            popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, 0);

            //显示键盘并且需求手机号分割，则只显示数字键盘
            if (canSplitPhone && needSplitPhone) {
                symbolLayout.setVisibility(GONE);
                numLayout.setVisibility(VISIBLE);
                letterLayout.setVisibility(GONE);
            }

            adjustRootViewPadding();
        }
    }

    /**
     * 关闭安全键盘
     */
    public void dismissKeyboard() {

        // onDismiss runs here and again through the popup's dismiss listener, which sets the same
        // top padding twice.
        if (popupWindow != null && popupWindow.isShowing()) {
            onDismiss();
            //关闭键盘
            popupWindow.dismiss();
        }
    }

    /**
     * 获取去空格等分割字符后的手机号
     */
    public String getPhoneText() {

        // Strips whitespace, so "138 1234 5678" yields "13812345678", and empty text yields "".
        String text = getText().toString();

        if (!TextUtils.isEmpty(text)) {

            Pattern pattern = Pattern.compile("\\s*|\t|\r|\n");
            Matcher matcher = pattern.matcher(text);
            if (matcher.find()) {
                text = matcher.replaceAll("");
            }
            return text;
        }

        return "";
    }

    /**
     * -1 marks that the root view's original top padding has not been recorded yet.
     */
    int rootPaddingTop = -1;
    /**
     * Stays 0 until an overflow is found, so the measurement repeats on each showing until then,
     * and the computed offset is reused afterwards.
     */
    int rootPaddingOffset = 0;

    /**
     * Shifts the configured root view up so the keyboard does not cover the field. For example,
     * with a screen height of 1920, a field bottom at 1500 and a keyboard 600 high: 1500 + 600 =
     * 2100, which is past 1920, so the offset is 180 and the top padding becomes -180.
     */
    private void adjustRootViewPadding() {

        if (rootViewId == 0) {
            return;
        }

        if (rootView == null) {
            View absView = getRootView();
            rootView = absView.findViewById(rootViewId);
        }

        if (rootPaddingTop == -1) {
            rootPaddingTop = rootView.getPaddingTop();
        }

        if (rootPaddingOffset == 0) {

            DisplayMetrics dm = new DisplayMetrics();
            ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(dm);

            int screenHeight = dm.heightPixels;
            int[] location = new int[2];
            getLocationOnScreen(location);

            int layweight = location[1] + getHeight();

            //因为一开始测量的时候还未显示出来，所以要测量一下popupWindow的高度
            int w = View.MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            keyboardContainer.measure(0, w);

            // The compound assignment adds the measured keyboard height to the field's bottom edge
            // before comparing it with the screen height.
            if ((layweight += keyboardContainer.getMeasuredHeight()) > screenHeight) {
                //键盘面板显示后，已超出底部View最底部，需要偏移，偏移值为超出越底部的距离
                rootPaddingOffset = Math.abs(layweight - screenHeight);
            }
        }

        //上移
        rootView.setPadding(rootView.getPaddingLeft(), -rootPaddingOffset, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }

    /**
     * Puts back the top padding recorded before the first shift; the cached offset is kept for the
     * next showing.
     */
    @Override
    public void onDismiss() {
        if (rootViewId == 0 || rootView == null) {
            return;
        }
        //还原上移的padding
        rootView.setPadding(rootView.getPaddingLeft(), rootPaddingTop, rootView.getPaddingRight(), rootView.getPaddingBottom());
    }


    /**
     * 设置是否需要空格分隔手机号
     */
    public void setNeedSpaceSplit(boolean needSpaceSplit) {

        // Has no effect unless phone splitting was enabled by attribute. Re-setting the stripped
        // phone text lets onTextChanged regroup it, or leaves it ungrouped when splitting is off.
        if (!canSplitPhone) {
            return;
        }

        this.needSplitPhone = needSpaceSplit;

        //设置文本过滤器
        updateInputFilters();

        //重新设置文本
        setText(getPhoneText());

        if (needSpaceSplit) {
            //只显示数字键盘
            symbolLayout.setVisibility(GONE);
            numLayout.setVisibility(VISIBLE);
            letterLayout.setVisibility(GONE);
        }
    }

    /**
     * In phone mode, any previous filters are replaced by a single filter. It drops an insertion
     * that is exactly a space or a newline, or one that would push the length past 13. For
     * example, a 13-character "138 1234 5678" rejects any further digit.
     */
    private void updateInputFilters() {

        if (needSplitPhone) {
            //设置输入值过滤，屏蔽所有空格
            setFilters(new InputFilter[]{new InputFilter() {
                @Override
                public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

                    int fromLen = TextUtils.isEmpty(dest) ? 0 : dest.length();

                    //最大包括11位数字以及2个空格符
                    boolean exceed = (fromLen + source.length() > 13);

                    //不允许输入空格以及超出13位
                    return (" ".equals(source.toString()) || source.toString().contentEquals("\n") || exceed) ? "" : null;
                }
            }});

            //设置数字或电话键盘
            setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_CLASS_PHONE);
        } else {

            // Falls back to no filters when none were recorded.
            if (originalFilters == null) {
                setFilters(new InputFilter[]{});
            } else {
                setFilters(originalFilters);
            }

            //设置原始的InputType
            setInputType(originalInputType);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Serves both TextView's own callback and the TextWatcher registered in readAttributes.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        super.onTextChanged(s, start, before, count);

        //开启分割手机号后将自动进行空格分割
        if (!canSplitPhone) {
            return;
        }

        if (!needSplitPhone) {
            return;
        }

        if (s == null || s.length() == 0) {
            return;
        }

        //重新排版，按3-4-4格式空格分隔
        StringBuilder sb = new StringBuilder();
        // Keeps whatever sits at positions 3 and 8, drops spaces elsewhere, and inserts a space
        // before the 4th and 9th characters. For example, "1381" becomes "138 1".
        for (int i = 0; i < s.length(); i++) {
            if (i == 3 || i == 8 || s.charAt(i) != ' ') {
                sb.append(s.charAt(i));
                if ((sb.length() == 4 || sb.length() == 9)
                        && sb.charAt(sb.length() - 1) != ' ') {
                    sb.insert(sb.length() - 1, ' ');
                }
            }
        }
        // setText re-enters this method, and the recursion stops once the regrouped text equals
        // the input. The cursor always moves to the end after a regroup.
        if (!sb.toString().equals(s.toString())) {

            setText(sb.toString());
            //光标重新走到末尾
            setSelection(getText().length());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
