/*
 * Supplies PictureSelector's engines: the image engine comes from
 * PictureSelectorEngineGlide.createGlideEngine(), and every other engine factory and
 * onCreateLoader return null. The result listener only logs the selection count or a cancel, and
 * the layout listener returns 0 for every request.
 */
package com.stone.app.ui.base;

import android.content.Context;
import android.util.Log;

import com.luck.picture.lib.basic.IBridgeLoaderFactory;
import com.luck.picture.lib.engine.CompressEngine;
import com.luck.picture.lib.engine.CompressFileEngine;
import com.luck.picture.lib.engine.ExtendLoaderEngine;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.PictureSelectorEngine;
import com.luck.picture.lib.engine.SandboxFileEngine;
import com.luck.picture.lib.engine.UriToFileTransformEngine;
import com.luck.picture.lib.engine.VideoPlayerEngine;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnInjectLayoutResourceListener;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;

import java.util.ArrayList;

/**
 * @Description：实现PictureSelector的必要实现配置
 */
public class PictureSelectorEngineImp implements PictureSelectorEngine {

    /**
     * Log tag shared by both result callbacks.
     */
    private final static String TAG = "PictureSelectorEngineImp";

    @Override
    public ImageEngine createImageLoaderEngine() {
        // Builds a new Glide-backed image engine from PictureSelectorEngineGlide on each call.
        return PictureSelectorEngineGlide.createGlideEngine();
    }

    @Override
    public CompressEngine createCompressEngine() {
        // TODO，这里处理压缩
        return null;
    }

    @Override
    public CompressFileEngine createCompressFileEngine() {
        // TODO，这里处理压缩
        return null;
    }

    @Override
    public UriToFileTransformEngine createUriToFileTransformEngine() {
        // TODO，这里处理把Uri转换为文件
        return null;
    }

    @Override
    public SandboxFileEngine createSandboxFileEngine() {
        // TODO，这里处理把Uri转换为URL地址等
        return null;
    }

    @Override
    public ExtendLoaderEngine createLoaderDataEngine() {
        // TODO，这里可扩展loader的特征
        return null;
    }

    @Override
    public VideoPlayerEngine createVideoPlayerEngine() {
        // TODO，这里可扩展视频播放
        return null;
    }

    @Override
    public OnResultCallbackListener<LocalMedia> getResultCallbackListener() {
        // Returns a new stateless listener on each call; it only logs and passes nothing back to
        // callers.
        return new OnResultCallbackListener<LocalMedia>() {

            // Logs how many items were picked; for example, an empty selection logs onResult:0.
            @Override
            public void onResult(ArrayList<LocalMedia> result) {
                // 结果回调
                Log.i(TAG, "onResult:" + result.size());
            }

            @Override
            public void onCancel() {
                // 取消
                Log.i(TAG, "PictureSelector onCancel");
            }
        };
    }

    @Override
    public OnInjectLayoutResourceListener createLayoutResourceListener() {
        return new OnInjectLayoutResourceListener() {
            @Override
            public int getLayoutResourceId(Context context, int resourceSource) {
                // Returns 0 whatever context and resourceSource are passed.
                return 0;
            }
        };
    }

    @Override
    public IBridgeLoaderFactory onCreateLoader() {
        return null;
    }

}
