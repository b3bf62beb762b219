// Stand-in for Umeng/Agoo push, Meizu channel (org.android.agoo.mezu): the receiver that passes
// Meizu push callbacks to Umeng. No push service runs here, so every callback does nothing.
package org.android.agoo.mezu;

import android.content.Context;

import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

public class MeizuPushReceiver extends MzPushMessageReceiver {

    @Override
    public void onRegister(Context context, String pushId) {
    }

    @Override
    public void onMessage(Context context, String message) {
    }

    @Override
    public void onUnRegister(Context context, boolean success) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {
    }

    /**
     * The Meizu push id carried by registerStatus is dropped here, whereas the Umeng receiver
     * reports it to Agoo so that pushes can reach the device through Meizu.
     */
    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {
    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {
    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {
    }
}
