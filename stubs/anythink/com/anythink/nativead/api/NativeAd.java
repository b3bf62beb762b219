// Stand-in for TopOn / AnyThink SDK: a loaded native ad. No ad is ever loaded here, so no
// instance is handed out; the type is there for the app's ad glue.
package com.anythink.nativead.api;

import android.view.View;

public abstract class NativeAd {

    public abstract ATNativeMaterial getAdMaterial();

    public abstract void setNativeEventListener(ATNativeEventExListener listener);

    public abstract void renderAdContainer(ATNativeView view, View selfRenderView);

    public abstract void prepare(ATNativeView view, ATNativePrepareInfo prepareInfo);

    public abstract void onResume();

    public abstract void destory();
}
