package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.caltedex.android.R;
import com.rensabex.JNIVisualize;
import com.stone.app.AppException;
import com.stone.app.ApplicationStone;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackCommon;
import com.stone.app.model.FileModel;
import com.stone.app.model.PublicResponseJSON;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCToastUtils;
import com.stone.tools.GCViewUtils;

/**
 * 3D CAD file viewing activity: 3D measurement menu visibility, polling of the 3D transform
 * task status, and the top view toolbar state.
 */
public class CADFiles3D_NativeActivity extends BaseActivity {
    /**
     * May be null; checkMeasure3DView checks before changing its visibility.
     */
    private View imageButtonCmd_measure_3d;

    private View imageButtonCmd_measure_3d_padding;

    private Context mContext;
    // 用于Loop checkTaskStatus3D，重复确认3D文件是否转换完成
    private boolean bool_checkTaskStatus3D_888801_Loop = false;
    /**
     * 发起3D转换的文件ID：m_strTransformFileId_Current<br/>
     * 转换标记：m_boolTransformStatus（取 !boolOpen3D）
     */
    private String m_strTransformFileId_Current = "";
    private boolean m_boolTransformStatus = false;


    /**
     * 图档查看工具栏、测量相关菜单项
     *
     * @return 可显示的测量功能数量
     */
    private int checkMeasure3DView() {
        int hasFunctionCount = 0;
        // Reset first so each branch only changes what differs; the _01 views start hidden because
        // only some counts use them.
        findViewById(R.id.viewDistance_001).setVisibility(View.VISIBLE);
        findViewById(R.id.viewDistance_002).setVisibility(View.VISIBLE);
        findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
        findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
        if (checkFunctionPointShow("mcv_3D_models_measurement_intelligent")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_Smart).setVisibility(View.VISIBLE);
            // The VIP mark is only ever switched to vip_mark_null in this method and never set
            // back, so a later call does not restore it for an item that stops being free.
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_intelligent")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_Smart)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_Smart).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_point")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2P).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_point")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2P)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2P).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2L).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2L)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2L).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_point_to_plane")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_P2S).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_point_to_plane")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_P2S)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_P2S).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewDistance_L2L).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2L)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewDistance_L2L).setVisibility(View.GONE);
        }

        // Only four or five of the first five distance items reach this branch; zero to three go
        // to the else branch below.
        if (hasFunctionCount > 3) {
            // With exactly four, line-to-plane and plane-to-plane are each shown in both their
            // plain and _01 views; the final count below then decides which of each pair stays.
            if (hasFunctionCount == 4) {
                if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S)).setImageResource(R.drawable.vip_mark_null);
                    }

                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S01)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
                }

                if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S)).setImageResource(R.drawable.vip_mark_null);
                    }

                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S01)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
                }

                // Example: four base items plus only line-to-plane gives 5, so viewDistance_L2S
                // and viewDistance_L2S01 both stay visible and viewDistance_002 is hidden.
                if (hasFunctionCount == 4 || hasFunctionCount == 5) {
                    findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
                } else if (hasFunctionCount == 6) {
                    findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                    findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                }
            } else if (hasFunctionCount == 5) {
                if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_L2S).setVisibility(View.GONE);
                }
                if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                    hasFunctionCount++;
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.VISIBLE);
                    if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                        ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S)).setImageResource(R.drawable.vip_mark_null);
                    }
                } else {
                    findViewById(R.id.viewDistance_S2S).setVisibility(View.GONE);
                }

                // Five base items and neither extra leaves 5 and hides viewDistance_002; with one
                // or both extras (6 or 7) it stays visible.
                if (hasFunctionCount == 5) {
                    findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
                }
            }

        } else {
            // With zero to three base items viewDistance_002 is always hidden, and the two extras
            // are shown only in their _01 views.
            findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
            if (checkFunctionPointShow("mcv_3D_models_measurement_line_to_plane")) {
                hasFunctionCount++;
                findViewById(R.id.viewDistance_L2S01).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_3D_models_measurement_line_to_plane")) {
                    ((ImageView) findViewById(R.id.imageViewVIP_Distance_L2S01)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewDistance_L2S01).setVisibility(View.GONE);
            }
            if (checkFunctionPointShow("mcv_3D_models_measurement_plane_to_plane")) {
                hasFunctionCount++;
                findViewById(R.id.viewDistance_S2S01).setVisibility(View.VISIBLE);
                if (checkFunctionPointShowFree("mcv_3D_models_measurement_plane_to_plane")) {
                    ((ImageView) findViewById(R.id.imageViewVIP_Distance_S2S01)).setImageResource(R.drawable.vip_mark_null);
                }
            } else {
                findViewById(R.id.viewDistance_S2S01).setVisibility(View.GONE);
            }
            if (hasFunctionCount == 0) {
                findViewById(R.id.viewDistance_001).setVisibility(View.GONE);
            }
        }
        // Only the zero-to-three branch can get here, since the other branch leaves the count at
        // four or more.
        if (hasFunctionCount == 0) {
            findViewById(R.id.viewDistance_001).setVisibility(View.VISIBLE);
            findViewById(R.id.viewDistance_002).setVisibility(View.GONE);
        }
        // Circle and property items are counted after the distance layout is settled, so they
        // never change which distance views are used.
        if (checkFunctionPointShow("mcv_3D_models_measurement_radius")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Radius).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_radius")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Radius)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Radius).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_diameter")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Diameter).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_diameter")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Diameter)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Diameter).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_arc_length")) {
            hasFunctionCount++;
            findViewById(R.id.viewCircle_Arc).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_arc_length")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Circle_Arc)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewCircle_Arc).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_point")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Point).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_point")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Point)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Point).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_line")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Line).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_line")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Line)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Line).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_surface")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Surface).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_surface")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Surface)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Surface).setVisibility(View.GONE);
        }
        if (checkFunctionPointShow("mcv_3D_models_measurement_Property_model")) {
            hasFunctionCount++;
            findViewById(R.id.viewAttribute_Model).setVisibility(View.VISIBLE);
            if (checkFunctionPointShowFree("mcv_3D_models_measurement_Property_model")) {
                ((ImageView) findViewById(R.id.imageViewVIP_Attribute_Model)).setImageResource(R.drawable.vip_mark_null);
            }
        } else {
            findViewById(R.id.viewAttribute_Model).setVisibility(View.GONE);
        }

        // The measure button and its padding view follow the total of all items shown; either view
        // may be unbound, hence the null checks.
        if (hasFunctionCount > 0) {
            if (imageButtonCmd_measure_3d != null) {
                imageButtonCmd_measure_3d.setVisibility(View.VISIBLE);
            }
            if (imageButtonCmd_measure_3d_padding != null) {
                imageButtonCmd_measure_3d_padding.setVisibility(View.VISIBLE);
            }
        } else {
            if (imageButtonCmd_measure_3d != null) {
                imageButtonCmd_measure_3d.setVisibility(View.GONE);
            }
            if (imageButtonCmd_measure_3d_padding != null) {
                imageButtonCmd_measure_3d_padding.setVisibility(View.GONE);
            }
        }

        // Total count of distance, circle and property items made visible.
        return hasFunctionCount;
    }


    private void checkTaskStatus3D(String strFileId, boolean isOpened, boolean isFirst) {
        // Without a network the activity leaves at once; no request is sent and no loading
        // indicator is shown.
        if (!checkNetworkAvailable(true)) {
            goBackForResult();
            return;
        }
        // Only the first check shows the loading indicator; delayed rechecks run without it.
        if (isFirst) {
            showProgressLoading_Self();
        }
        // 查询3D转换任务状态，结果交给 checkTaskStatus3D_Show 处理
        NewBaseAPI.checkTaskStatus3D(strFileId, new xUtilsCallBackCommon<PublicResponseJSON>() {
            @Override
            public void onError(Throwable throwable, boolean b) {
                // A failed request closes both the loading and the task progress views, then
                // leaves the activity.
                hideProgressLoading_Self();
                hideProgressTask_Self();
                GCLogUtils.e("checkTaskStatus3D", throwable.getMessage());
                GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                goBackForResult();
            }

            @Override
            public void onSuccess(PublicResponseJSON res) {
                hideProgressLoading_Self();
                GCLogUtils.d("checkTaskStatus3D 请求成功=" + res);
                if (res.isSuccess()) {
                    FileModel fileModel = JSON.parseObject(res.getData(), FileModel.class);
                    // A null parse result only shows a toast; the activity stays open.
                    if (fileModel != null) {
                        checkTaskStatus3D_Show(strFileId, isOpened, fileModel.getTransformStatus(), isFirst);
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.toast_error));
                    }
                } else if (res.isReLogin(res.getRtnCode())) {
                    // Re-login clears the stored login data but does not leave the activity.
                    clearLoginInfo();
                } else if ("0202026".equalsIgnoreCase(res.getRtnCode())) {
                    if (!AppSharedPreferences.getInstance().getBooleanValue("show3D_File_TransformTips", false)) {
                        showDialogIKnow_Public_CallBack(mContext, mContext.getResources().getString(R.string.public_prompt),
                                mContext.getResources().getString(R.string.cad_3d_main_open_error), mContext.getString(R.string.guide_view_tips_close),
                                true, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The preference is stored as which == 1, so any other
                                        // button value keeps the dialog for the next time this
                                        // code is returned.
                                        AppSharedPreferences.getInstance().setBooleanValue("show3D_File_TransformTips", which == 1);
                                        goBackForResult();
                                    }
                                });
                    } else {
                        GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.open_3d_share_transformStatus0_0));
                        goBackForResult();
                    }
                } else if (res.isFileDelete()) {// 0201003: 文件已被删除
                    GCToastUtils.showToastPublic(mContext.getResources().getString(R.string.note_share_error_0201003));
                    // The deleted file's id is dropped from the recent open files before leaving.
                    ApplicationStone.getInstance().removeRecentOpenFiles(strFileId);
                    goBackForResult();
                } else {
                    // The activity leaves only when the account handler reports the response as
                    // handled; otherwise it stays open.
                    if (AppException.handleAccountException(mContext, res)) {
                        goBackForResult();
                    }
                }
            }
        });
    }

    /**
     * 按转换状态处理：0 首次检测时提示并返回，否则按需轮询；1 获取转换信息；2 显示转换失败；3 转换或记录待转换文件<br/>
     * @param isFirst 是否第一次检测
     */
    private void checkTaskStatus3D_Show(String fileId, boolean boolOpen3D, int transformStatus, boolean isFirst) {
        switch (transformStatus) {
            case 0:
                if (isFirst) {
                    GCToastUtils.showToastPublic(mContext.getString(R.string.open_3d_share_transformStatus0_0));
                    goBackForResult();
                } else {
                    // Rechecks are queued only while the loop flag is true; once it is false a
                    // status of 0 is no longer rechecked and nothing is shown.
                    if (bool_checkTaskStatus3D_888801_Loop) {
                        // The bundle keys fileId and boolOpen3D must match the keys read by the
                        // receiver of message 888801.
                        Message message = handlerMain.obtainMessage();
                        Bundle bundle = new Bundle();
                        bundle.putString("fileId", fileId);
                        bundle.putBoolean("boolOpen3D", boolOpen3D);
                        message.setData(bundle);
                        message.what = 888801;
                        handlerMain.sendMessageDelayed(message, 3000); // 3秒后再次检测
                    }
                }
                break;
            case 1:
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
                // Statuses 1 and 2 both close the transform waiting view before showing the result
                // or the error.
                transformBatch3D_Waiting_Close();
                getFileTransferInfo_3D(fileId);
                break;
            case 2:
                GCLogUtils.d("transformBatch3D_Waiting_Close checkTaskStatus3D_Show" + transformStatus);
                transformBatch3D_Waiting_Close();
                transformBatch3D_Error_Show();
                break;
            case 3:
                // When viewing is not available, the id and the inverted flag are kept instead;
                // they are the same arguments transformBatch3D would have received.
                if (checkFunctionPointAvailable("mcv_3D_models_view")) {
                    transformBatch3D(fileId, !boolOpen3D);
                } else {
                    m_strTransformFileId_Current = fileId;
                    m_boolTransformStatus = !boolOpen3D;
                }
                break;
            // Any status outside 0 to 3 is treated as an error and leaves the activity.
            default:
                GCToastUtils.showToastPublic(mContext.getString(R.string.toast_error));
                goBackForResult();
                break;
        }
    }

    /**
     * 检测工具栏前后视图是否可操作
     */
    private void checkToolsMenus_Top() {
        // Both native queries share one try; if the first throws, neither view is updated and both
        // keep their previous enabled state.
        try {
            GCViewUtils.setViewEnabled(findViewById(R.id.viewTopPrevious), JNIVisualize.IsPreViewEnable());
            GCViewUtils.setViewEnabled(findViewById(R.id.viewTopNext), JNIVisualize.IsNextViewEnable());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
