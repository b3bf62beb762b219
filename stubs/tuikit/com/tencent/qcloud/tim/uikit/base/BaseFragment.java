/*
 * Replacement for Tencent TUIKit: the UI kit's base fragment.
 */
package com.tencent.qcloud.tim.uikit.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {
}
