package com.stone.app.ui.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.View;
import android.widget.CheckBox;
import com.alibaba.fastjson.JSONObject;
import com.amrdeveloper.treeview.TreeNode;
import com.google.android.gms.ads.nativead.NativeAd;
import com.caltedex.android.R;
import com.rensabex.CDATreeNode;
import com.rensabex.JNIVisualize;
import com.rensabex.cmd.CMD_MEASURE_3D;
import com.stone.app.AppManager;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.AppSetting_Ad;
import com.stone.app.model.EventBusData;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFastClickUtils;
import com.stone.tools.MikyouCommonDialog;
import com.tradplus.ads.mgr.nativead.TPCustomNativeAd;
import java.util.ArrayList;
import java.util.List;

public class CADFiles3D_NativeActivity extends BaseActivity {

    /**
     * Gates every native view call in this class. Until it is true, resume and the direction and
     * color clicks do nothing.
     */
    private boolean isSuccessOpenFile = false;

    private Context mContext;

    private boolean isAdTurn;

    /**
     * Posts the native GL resume 100 ms later on this thread's looper. isSuccessOpenFile is read
     * when the task runs, not when it is posted, so a file that finishes opening within that delay
     * still gets resumed.
     */
    private void OnGlViewResume(){
        Handler handlerTemp = new Handler();
        handlerTemp.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(isSuccessOpenFile){
                    JNIVisualize.OnGlViewResume();
                }
            }
        }, 100);//有延时效果
    }

    /**
     * Picks the drawing ad and passes it to setCacheImageFile exactly once, possibly as null. When
     * checkAdTypeIsAds("8") holds, getDrawingAds is tried first and the stored drawing ad is the
     * fallback. Otherwise the order is reversed. The fallback is only tried when isAdTurn is true.
     */
    private void cacheAdDrawingData(){
        try{
            AppSetting_Ad appSetting_Ad = AppSharedPreferences.getInstance().getAdSetting();
            if (appSetting_Ad != null){
                // isAdTurn is assigned before either branch runs. If anything below throws, the
                // catch leaves it set but skips setCacheImageFile.
                isAdTurn = appSetting_Ad.getAd_setting_drawing().isIs_turn();
                if (AppSharedPreferences.getInstance().checkAdTypeIsAds("8")){
                    AppAdDetail appAdDetail = getDrawingAds(appSetting_Ad);
                    if (appAdDetail == null && isAdTurn){
                        appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                        setCacheImageFile(appAdDetail);
                    }else {
                        setCacheImageFile(appAdDetail);
                    }
                }else {
                    AppAdDetail appAdDetail = AppSharedPreferences.getInstance().getAdData_Drawing();
                    if (appAdDetail == null && isAdTurn){
                        appAdDetail = getDrawingAds(appSetting_Ad);
                        setCacheImageFile(appAdDetail);
                    }else {
                        setCacheImageFile(appAdDetail);
                    }
                }
            }else {
                setCacheImageFile(null);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /***
     * 提示文件已解压，可跳转查看
     * @param strFolderId,strFileId 云盘 文件的ID，路径查找用的
     */
    private void checkCADFileOpened(String strFolderId, String strFileId) {
        closeMikyouCommonDialog_Public_Current();

        m_MikyouCommonDialog_Public_Current = new MikyouCommonDialog(mContext, mContext.getString(R.string.public_prompt),
                mContext.getString(R.string.file_unpack_success_goto_check), mContext.getString(R.string.ok), mContext.getString(R.string.cancel), false, true)
                .setOnDiaLogListener(new MikyouCommonDialog.OnDialogListener() {
                    @Override
                    public void dialogNegativeListener(View dialog, DialogInterface dialogInterface, int whichButton) {
                        goBackForResult();
                    }

                    @Override
                    public void dialogPositiveListener(View dialog, DialogInterface dialogInterface, int whichButton) {
                        // If the home activity is already running, the ids go to it through an
                        // event bus message. Otherwise gotoMainPage starts it with them. Either
                        // way this activity is finished afterwards.
                        if (AppManager.checkActivityRunning(mContext, MainActivityHome.class)) {
                            FileModel_NetworkDisk fileModel = new FileModel_NetworkDisk();
                            fileModel.setParentId(strFolderId);
                            fileModel.setFileId(strFileId);
                            GCEventBusUtils.sendEvent(new EventBusData<>(
                                    892679679, fileModel));
                        } else {
                            gotoMainPage(strFolderId, strFileId);
                        }

                        AppManager.getInstance().finishActivity(CADFiles3D_NativeActivity.this);
                    }
                });
        m_MikyouCommonDialog_Public_Current.showDialog();
    }

    /**
     * When true, measurement commands run without the feature-point check.
     */
    private boolean boolSampleFile = false;

    /**
     * Starts at 0, the top view. It holds the last index sent to SetCurrentViewDirection.
     */
    public int intViewDirection = 0;

    // 3D模型 模型文件主视图方向
    private final View.OnClickListener myClickViewViewDirection = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            // Clicks before the file has opened are ignored, so the native view is never driven
            // without a model.
            if(!isSuccessOpenFile) return;
            if( view.getId() == R.id.buttonViewDirection_top ){
                intViewDirection = 0;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-俯视图");
            }else if( view.getId() == R.id.buttonViewDirection_bottom ){
                intViewDirection = 1;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-仰视图");
            }else if( view.getId() == R.id.buttonViewDirection_left ){
                intViewDirection = 2;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-左视图");
            }else if( view.getId() == R.id.buttonViewDirection_right ){
                intViewDirection = 3;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-右视图");
            }else if( view.getId() == R.id.buttonViewDirection_front ){
                intViewDirection = 4;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-前视图");
            }else if( view.getId() == R.id.buttonViewDirection_back ){
                intViewDirection = 5;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-后视图");
            }else if( view.getId() == R.id.buttonViewDirection_ws ){
                intViewDirection = 6;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-西南");
            }else if( view.getId() == R.id.buttonViewDirection_es ){
                intViewDirection = 7;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-东南");
            }else if( view.getId() == R.id.buttonViewDirection_en ){
                intViewDirection = 8;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-东北");
            }else if( view.getId() == R.id.buttonViewDirection_wn ){
                intViewDirection = 9;
                setUmengDataAnalysis("Open_File_3D_Features", "视图方向-西北");
            }
            // An id that matches no button leaves intViewDirection unchanged, but the previous
            // value is still sent to the native view and the menu still closes.
            JNIVisualize.SetCurrentViewDirection(intViewDirection);
            showToolsMenus_ViewDirection(false);
        }
    };

    /**
     * Valid indices are 0 to 4, one per background color button. The default, 4, matches
     * buttonBackgroundColor_5.
     */
    public int intBackgroundColorIndex = 4;
    // 3D模型 模型文件背景色
    private final View.OnClickListener myClickBackgroundColor = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            if(!isSuccessOpenFile) return;
            if( view.getId() == R.id.buttonBackgroundColor_1 ){
                intBackgroundColorIndex = 0;
            }else if( view.getId() == R.id.buttonBackgroundColor_2 ){
                intBackgroundColorIndex = 1;
            }else if( view.getId() == R.id.buttonBackgroundColor_3 ){
                intBackgroundColorIndex = 2;
            }else if( view.getId() == R.id.buttonBackgroundColor_4 ){
                intBackgroundColorIndex = 3;
            }else if( view.getId() == R.id.buttonBackgroundColor_5 ){
                intBackgroundColorIndex = 4;
            }
            // As with view direction, an unmatched id resends the current index.
            JNIVisualize.SetCurrentBackColorIndex(intBackgroundColorIndex);
            showToolsMenus_BackgroundColor(false);
        }
    };

    private CheckBox checkBoxMeasureResultStatus;

    private List<TreeNode> mListTreeNodes = new ArrayList<>();
    public CDATreeNode mCDATreeNode = null;
    public long mLongTreeRootNodeId = 0;


    private JSONObject m_JSONObjectTranslateData = null;//翻译信息


    /**
     * Every accepted click reloads the smart measurement data. Fast repeat clicks are dropped.
     */
    private final View.OnClickListener onMeasureSmartSettingChange = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            getMeasuretSmart_Data();

        }
    };

    //测量3D
    public View.OnClickListener myClickMeasure3D = new View.OnClickListener(){
        @Override
        public void onClick(View view) {
            if (GCFastClickUtils.isFastClick())
                return;
            showSimulatedMouse_3D();
            checkBoxMeasureResultStatus.setChecked(true);
            switch (view.getId()) {

                case R.id.buttonDistance_P2P:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到点");
                    // Sample files skip the feature-point check. Because of the short-circuit,
                    // checkFunctionPointAvailable is not even called for them.
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_point")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2POINT.getValue());
                    }
                    break;
                case R.id.buttonDistance_P2L:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2LINE.getValue());
                    }
                    break;
                case R.id.buttonDistance_P2S:
                    setUmengDataAnalysis("Open_File_3D_Features", "点到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_point_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_POINT2PLANE.getValue());
                    }
                    break;
                case R.id.buttonDistance_L2L:
                    setUmengDataAnalysis("Open_File_3D_Features", "线到线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_line_to_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_LINE2LINE.getValue());
                    }
                    break;
                // Both the L2S and L2S01 buttons run the same line-to-plane command.
                case R.id.buttonDistance_L2S:
                case R.id.buttonDistance_L2S01:
                    setUmengDataAnalysis("Open_File_3D_Features", "线到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_line_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_LINE2PLANE.getValue());
                    }
                    break;
                // Both the S2S and S2S01 buttons run the same plane-to-plane command.
                case R.id.buttonDistance_S2S:
                case R.id.buttonDistance_S2S01:
                    setUmengDataAnalysis("Open_File_3D_Features", "面到面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_plane_to_plane")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_PLANE2PLANE.getValue());
                    }
                    break;
                case R.id.buttonDistance_Smart:
                    setUmengDataAnalysis("Open_File_3D_Features", "智能距离");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_intelligent")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIST_SMART.getValue());
                    }
                    break;
                case R.id.buttonCircle_Radius:
                    setUmengDataAnalysis("Open_File_3D_Features", "半径");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_radius")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_RADIUS.getValue());
                    }
                    break;
                case R.id.buttonCircle_Diameter:
                    setUmengDataAnalysis("Open_File_3D_Features", "直径");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_diameter")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_DIAMETER.getValue());
                    }
                    break;
                case R.id.buttonCircle_Arc:
                    setUmengDataAnalysis("Open_File_3D_Features", "弧长");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_arc_length")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_MEASURE_ARCLENGTH.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Point:
                    setUmengDataAnalysis("Open_File_3D_Features", "点");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_point")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_POINT.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Line:
                    setUmengDataAnalysis("Open_File_3D_Features", "线");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_line")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_LINE.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Surface:
                    setUmengDataAnalysis("Open_File_3D_Features", "面");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_surface")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_PLANE.getValue());
                    }
                    break;
                case R.id.buttonViewAttribute_Model:
                    setUmengDataAnalysis("Open_File_3D_Features", "模型");
                    if (boolSampleFile || checkFunctionPointAvailable("mcv_3D_models_measurement_Property_model")){
                        JNIVisualize.OnExecute3DCommand(CMD_MEASURE_3D.CMD_PROPERTIES_MODLE.getValue());
                    }
                    break;
            }
            // The measure menu is closed after every click that passes the fast-click guard,
            // whatever the outcome.
            showToolsMenus_Measure3D(false);
        }
    };

    /**
     * All three section planes start at level 100. boolSectionYZ starts true.
     */
    private boolean boolSectionYZ = true;
    private int intSectionLevelYZ = 100;//切面位置 YZ
    private int intSectionLevelZX = 100;//切面位置 ZX
    private int intSectionLevelXY = 100;//切面位置 XY
    private boolean boolSectionSideStatus = true;//默认是正面，false 是反面。

    //爆炸分析3D
    private int m_ExplosionMode = 2;
    private int m_ExplosionDepth = 1;
    private float m_ExplosionValue = 1.0f;
    private int m_ExplodeMaxDepth = 1;
    private List<String> m_ExplodeDepthDataList = new ArrayList<>();

    /**
     * Starts at -1 with a count of 0, before any task has been counted.
     */
    private int intTaskIndex = -1;//任务索引（一个文件可能分成多个任务处理）
    private int intTaskCount = 0;//总任务数

    private long download_StartTime = 0L;

    private int m_MeasureSupported = -1;

    /**
     * The Brep tasks keep their own index and count, with the same starting values as the main
     * task fields.
     */
    private int intTaskIndex_Brep = -1;//任务索引（一个文件可能分成多个任务处理）
    private int intTaskCount_Brep = 0;//总任务数

    private NativeAd mGoogleUnifiedNativeAd = null;
    private TPCustomNativeAd mTpCustomNativeAd = null;
    /**
     * Holds up to three native ads, one per ad library. Each starts as null.
     */
    private com.anythink.nativead.api.NativeAd mTopNativeAd = null;

    private boolean mIsExit = false;

    private boolean boolAD_Vertical = true;//是否竖屏显示广告，默认竖屏
    /**
     * The ad starts hidden and, once shown, is laid out vertically by default.
     */
    private boolean boolAD_ShowNow = false;//是否当前显示广告，默认隐藏

}
