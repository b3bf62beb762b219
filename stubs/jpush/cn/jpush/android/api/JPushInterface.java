// Stand-in for JPush (cn.jpush.android.api): init registers nothing; no push arrives.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {

    public static void init(Context context) {
    }
}
