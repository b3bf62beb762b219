/*
 * Shows a full-screen text box for entering the remark attached to an annotation, prefilled from
 * the launching intent. On submit it posts the typed text in a Bundle through GCEventBusUtils and
 * closes itself, so the caller gets the result through an event instead of an activity result. The
 * event code depends only on whether the note type is the image type. The keyboard is shown after
 * a short delay once the view exists, and on cancel it is hidden before the screen closes.
 */
package com.stone.app.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import androidx.core.content.ContextCompat;

import com.caltedex.android.R;
import com.stone.app.AppManager;
import com.stone.app.model.EventBusData;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCInputKeyBoardUtils;
import com.stone.tools.GCStatusBarUtils;
import com.stone.tools.GCViewUtils;

/**
 * desc：批注的备注
 *
 */
public class NoteCommentActivity extends BaseActivity {
    /**
     * Intent extra keys read in initData; the launching code must use exactly these strings.
     */
    public static final String NOTE_COMMENT = "note_comment";
    public static final String NOTE_TYPE = "note_type";

    /**
     * Possible values of the NOTE_TYPE extra. Only NOTE_TYPE_IMAGE is compared here, so the video
     * type, any other value or a missing one all take the non-image event code.
     */
    public static final String NOTE_TYPE_IMAGE = "note_type_image";
    public static final String NOTE_TYPE_VIDEO = "note_type_video";

    /**
     * Holds the incoming remark first, and then the text read from the EditText at submit time.
     */
    private String noteComment;
    private String mType;
    // 布局、控件
    private EditText mEditTextCADTextValue;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run before initData, because initData writes into the EditText that
        // initView looks up.
        setContentLayout(R.layout.activity_note_comment);

        initView();
        initData();
    }

    private void initView() {
        hideBaseHeader();
        baseView.setBackgroundColor(ContextCompat.getColor(this, R.color.app_color_main_black1));

        // 状态栏、底部栏颜色，深色样式，白色文字，所以状态栏、底部栏文字颜色改为白色
        GCStatusBarUtils.setStatusBarColor(this, ContextCompat.getColor(this, R.color.app_color_main_black1));
        GCStatusBarUtils.setNavigationBarColor(this, ContextCompat.getColor(this, R.color.app_color_main_black1));
        GCStatusBarUtils.setStatusBarTextColor(this, false);

        mEditTextCADTextValue = findViewById(R.id.editTextCADTextValue);

        // 输入备注内容区域
        Button buttonEditTextCancel = (Button) findViewById(R.id.buttonEditTextCancel);
        Button buttonEditTextSubmit = (Button) findViewById(R.id.buttonEditTextSubmit);

        // 点击事件
        buttonEditTextCancel.setOnClickListener(v -> {
            // Hiding the keyboard first and closing 200 ms later lets the soft input go away
            // before the activity finishes.
            GCInputKeyBoardUtils.hideSoftInput(this);
            // 收起键盘后延迟关闭界面
            new Handler(Looper.getMainLooper()).postDelayed(() -> AppManager.getInstance().finishActivity(this), 200);
        });

        buttonEditTextSubmit.setOnClickListener(v -> handleNoteComment());
    }

    private void initData() {
        Intent cadIntent = getIntent();
        noteComment = cadIntent.getStringExtra(NOTE_COMMENT);
        mType = cadIntent.getStringExtra(NOTE_TYPE);

        // 备注内容
        if (TextUtils.isEmpty(noteComment)) {
            // With no incoming remark, the default string is only set as a hint and the field
            // stays empty, so submitting without typing sends an empty comment.
            noteComment = getResources().getString(R.string.cad_cmd_note_image_content);
            mEditTextCADTextValue.setHint(noteComment);
        } else {
            mEditTextCADTextValue.setText(noteComment);
        }

        // Focus and keyboard wait 300 ms so the EditText is laid out before showing the soft
        // input; moving the cursor to the end matters when existing text was prefilled.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (null == mEditTextCADTextValue) {
                return;
            }
            mEditTextCADTextValue.requestFocus();
            GCInputKeyBoardUtils.showSoftInputMethod(NoteCommentActivity.this, mEditTextCADTextValue);

            // 设置光标位置在文字末尾
            GCViewUtils.setEditTextCursorToLast(mEditTextCADTextValue);
        }, 300);
    }


    // 处理批注操作
    private void handleNoteComment() {
        GCInputKeyBoardUtils.hideSoftInput(this);
        // The submitted value is always the current field text, never the hint.
        noteComment = mEditTextCADTextValue.getText().toString();

        Bundle msgBundle = new Bundle();
        // Receivers read the remark from the "comment" key of this Bundle.
        msgBundle.putString("comment", noteComment);

        // 图片批注与其他批注使用不同的事件码
        int msgType;
        if (NOTE_TYPE_IMAGE.equals(mType)) {
            msgType = 7829503;
        } else {
            msgType = 7829489;
        }

        // The event is posted before the activity finishes, so any listener for this code gets the
        // text while the screen is still closing.
        GCEventBusUtils.sendEvent(new EventBusData<>(msgType, msgBundle));
        AppManager.getInstance().finishActivity(this);
    }
}
