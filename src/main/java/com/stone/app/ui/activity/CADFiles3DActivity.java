/*
 * Forwards a request to open a 3D file to a 3D viewer activity, copying the file extras across,
 * and then closes itself. It does this when first created and again for each new intent delivered
 * to an existing instance.
 */
package com.stone.app.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.stone.app.AppManager;

public class CADFiles3DActivity extends AppCompatActivity {

    private Context mContext;
    /**
     * When true the native viewer is chosen; nothing in this class sets it, so the Hoops viewer is
     * the target.
     */
    private boolean boolOpen3D_Native = false;

    /**
     * 跳转到 3D 去进行
     */
    private void skipTo3D() {
        Intent intent = getIntent();
        if (intent != null) {
            Intent intent_3D;
            if (boolOpen3D_Native)
                intent_3D = new Intent(mContext, CADFiles3D_NativeActivity.class);
            else
                intent_3D = new Intent(mContext, CADFiles3D_HoopsActivity.class);
            // File name, path and share id are copied only when present; open3DFrom and
            // isAppInOrOut are always set, with defaults 0 and false.
            if (intent.hasExtra("fileName_Input"))
                intent_3D.putExtra("fileName_Input", intent.getStringExtra("fileName_Input"));
            if (intent.hasExtra("filePath_Input"))
                intent_3D.putExtra("filePath_Input", intent.getStringExtra("filePath_Input"));
            if (intent.hasExtra("fileId_Share"))
                intent_3D.putExtra("fileId_Share", intent.getStringExtra("fileId_Share"));
            intent_3D.putExtra("open3DFrom", intent.getIntExtra("open3DFrom", 0));
            intent_3D.putExtra("isAppInOrOut", intent.getBooleanExtra("isAppInOrOut", false));
            // CLEAR_TOP closes any activities above an existing viewer in the task and delivers
            // the intent to that viewer.
            intent_3D.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent_3D);
        }
        // Reached whether or not an intent was present; closing is done through AppManager.
        AppManager.getInstance().finishActivity(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN);// 全屏，隐藏状态栏
        super.onCreate(savedInstanceState);
        // Set before skipTo3D, which builds the forwarding intent with it.
        mContext = this;
        skipTo3D();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent lets skipTo3D forward the extras of the new intent rather than the old
            // one.
            setIntent(intent);
            skipTo3D();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
