/*
 * Stores CAD viewer settings and per-drawing data in the shared AppSharedPreferences store,
 * reached through one lazily created instance. Simple settings sit under fixed keys, and most ints
 * are kept as decimal strings. Measure scales, measure records, tags, common words and quick
 * commands are stored as fastjson arrays and rebuilt on each read, so callers change a returned
 * list and write it back for the change to last. Tags and block scales for a drawing are keyed by
 * an MD5 of its path, while the default measure scale uses the normalized path itself. Edits to
 * measure scales also keep two pending lists of added and deleted scales, and each quick command
 * read filters out unavailable commands and saves the filtered list.
 */
package com.stone.app.sharedpreferences;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.caltedex.android.R;
import com.rensabex.InputPanelUtils;
import com.rensabex.JNINotifyParamsModel;
import com.stone.app.ApplicationStone;
import com.stone.app.model.CADCommonWord;
import com.stone.app.model.CADMeasureRecord;
import com.stone.app.model.CADMeasureScale;
import com.stone.app.model.CADNoteInfoUtils;
import com.stone.app.model.QuickCommandModel;
import com.stone.app.ui.adapter.QuickCommandAdapter;
import com.stone.app.ui.base.BaseActivity;
import com.stone.tools.GCBigDecimalUtils;
import com.stone.tools.GCDeviceUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * CAD相关缓存
 */
public class AppCacheCAD {

    //单例模式
    private static volatile AppCacheCAD instance;

    //线程安全
    public static AppCacheCAD getInstance() {
        // Double-checked locking: the unsynchronized check skips the lock once the instance
        // exists, and volatile on the field makes the fully built object visible to other threads.
        if (instance == null) {
            synchronized (AppCacheCAD.class) {
                // Checked again under the lock because another thread may have created the
                // instance while this one waited.
                if (instance == null) {
                    instance = new AppCacheCAD();
                }
            }
        }
        return instance;
    }

    /**
     * 获取背景颜色.
     */
    public int getBackgroundColor() {
        // The colour is kept as a decimal string with default 0, and a stored value that is not a
        // valid int makes parseInt throw NumberFormatException.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("bgcolor", "0"));
    }

    /**
     * 设置背景颜色.
     *
     * @param backgroundColor 背景颜色
     */
    public void setBackgroundColor(int backgroundColor) {
        // Written as a string so the getter's parseInt reads back the same decimal form.
        AppSharedPreferences.getInstance().setStringValue("bgcolor", backgroundColor + "");
    }

    /**
     * 获取放大镜的位置.
     */
    public int getMagnifierPosition() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magpos", "0"));
    }

    /**
     * 设置放大镜的位置.
     *
     * @param position 放大镜的位置
     */
    public void setMagnifierPosition(int position) {
        AppSharedPreferences.getInstance().setStringValue("magpos", position + "");
    }

    public int getMagnifierSize() {
        // Size defaults to 1, while position and colour default to 0.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("magsize", "1"));
    }

    public void setMagnifierSize(int size) {
        AppSharedPreferences.getInstance().setStringValue("magsize", size + "");
    }

    public int getVersions() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("dwgver", "3"));
    }

    public void setVersions(int versions) {
        AppSharedPreferences.getInstance().setStringValue("dwgver", versions + "");
    }

    public int getFontsShow() {
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("fontsShow", "0"));
    }

    public void setFontsShow(int fontsShow) {
        AppSharedPreferences.getInstance().setStringValue("fontsShow", fontsShow + "");
    }

    public int getKeepScreenOn() {
        // Defaults to 1 when nothing has been saved.
        return Integer.parseInt(AppSharedPreferences.getInstance().getStringValue("KeepScreenOn", "1"));
    }

    public void setKeepScreenOn(int keepScreenOn) {
        AppSharedPreferences.getInstance().setStringValue("KeepScreenOn", keepScreenOn + "");
    }

    public boolean getOpenFileModeDialog() {
        return AppSharedPreferences.getInstance().getBooleanValue("OpenModeShow", false);
    }

    public void setOpenFileModeDialog(boolean showDialog) {
        AppSharedPreferences.getInstance().setBooleanValue("OpenModeShow", showDialog);
    }

    public int getOpenFileMode() {
        // Unlike the settings above, this value is a real int preference, so it is read and
        // written only with the int accessors.
        return AppSharedPreferences.getInstance().getIntValue("OpenMode4150", 1);
    }

    public void setOpenFileMode(int openFileMode) {
        AppSharedPreferences.getInstance().setIntValue("OpenMode4150", openFileMode);
    }

    //是否测量自动记录.
    public boolean getMeasureAutoRecord() {
        return AppSharedPreferences.getInstance().getBooleanValue("MeasureAutoRecord", false);
    }

    public void setMeasureAutoRecord(boolean bool) {
        AppSharedPreferences.getInstance().setBooleanValue("MeasureAutoRecord", bool);
    }

    /**
     * 获取图纸不同的比例尺.
     *
     * @param farPath 图纸路径
     */
    public CADMeasureScale getMeasureScaleDefault(String farPath) {
        // The key is the path as File normalizes it, so spellings of one path that normalize the
        // same way share one entry.
        String scaleStr = AppSharedPreferences.getInstance().getStringValue(new File(farPath).getPath(), "");
        // Only a stored value that contains a brace is parsed as a JSON object, and an empty or
        // plain value falls back to a 1.0 scale that is not saved.
        if (!TextUtils.isEmpty(scaleStr) && scaleStr.contains("{")) {
            return JSON.parseObject(scaleStr, CADMeasureScale.class);
        } else {
            return new CADMeasureScale(1.0);
        }
    }

    public void setMeasureScaleDefault(String farPath, CADMeasureScale scaleObj) {
        // The test !(value > 0) rejects zero, negatives and NaN alike, and a null path or scale
        // also returns without storing anything.
        if (farPath == null || scaleObj == null || !(scaleObj.getScaleValue() > 0)) {
            return;
        }
        AppSharedPreferences.getInstance().setStringValue(new File(farPath).getPath(), scaleObj.toString());
        //保存到Engine中.
        InputPanelUtils.setDrawingSystemValueDouble("MEASURESCALE", scaleObj.getScaleValue());
    }

    /**
     * 获取记录的比例尺缩放数据列表.
     */
    public List<CADMeasureScale> getMeasureScaleList() {
        String scaleStr = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List", "");
        if (!TextUtils.isEmpty(scaleStr)) {
            List<CADMeasureScale> cadMeasureScales = JSON.parseArray(scaleStr, CADMeasureScale.class);
            // A stored list that parses to null or to an empty list is replaced by the defaults,
            // which getMeasureScaleListDefault also writes back so the next read finds them.
            if (cadMeasureScales == null || cadMeasureScales.size() < 1) {
                return getMeasureScaleListDefault();
            }
            return cadMeasureScales;
        } else {
            return getMeasureScaleListDefault();
        }
    }

    /**
     * 初始化默认的列表数据.
     */
    public List<CADMeasureScale> getMeasureScaleListDefault() {
        // Builds 1:1, 1:50 and 1:100, each with numerator 1 and a value equal to numerator over
        // denominator (for example 1/50 = 0.02), and saves them as the stored list before
        // returning it.
        List<CADMeasureScale> cadMeasureScales = new ArrayList<>();
        //设定默认的比例尺数据.
        CADMeasureScale scale1_1 = new CADMeasureScale();
        CADMeasureScale scale1_50 = new CADMeasureScale();
        CADMeasureScale scale1_100 = new CADMeasureScale();
        scale1_1.setName("1:1");
        scale1_1.setScaleFZ(1.0);
        scale1_1.setScaleFM(1.0);
        scale1_1.setScaleValue(1.0);
        scale1_1.setDefaultStyle(0);
        scale1_50.setName("1:50");
        scale1_50.setScaleFZ(1.0);
        scale1_50.setScaleFM(50.0);
        scale1_50.setScaleValue(0.02);
        scale1_50.setDefaultStyle(0);
        scale1_100.setName("1:100");
        scale1_100.setScaleFZ(1.0);
        scale1_100.setScaleFM(100.0);
        scale1_100.setScaleValue(0.01);
        scale1_100.setDefaultStyle(0);
        cadMeasureScales.add(scale1_1);
        cadMeasureScales.add(scale1_50);
        cadMeasureScales.add(scale1_100);
        setMeasureScaleList(cadMeasureScales);
        return cadMeasureScales;
    }

    public void setMeasureScaleList(List<CADMeasureScale> cadMeasureScales) {
        // A null or empty list is ignored, so this method cannot replace the stored list with an
        // empty one.
        if (cadMeasureScales != null && cadMeasureScales.size() > 0) {
            String strData = JSON.toJSONString(cadMeasureScales);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List", strData);
        }
    }

    /**
     * 添加比例尺到缓存中.
     */
    public void addMeasureScale(CADMeasureScale cadMeasureScale) {
        // The scale joins the main list only if no entry has the same name ignoring case. It is
        // then queued as pending-added and taken out of the pending-deleted list, so deleting a
        // scale and adding it again cancels out.
        List<CADMeasureScale> list = getMeasureScaleList();
        if (cadMeasureScale != null) {
            boolean haveItem = false;
            for (CADMeasureScale scale : list) {
                //判断名称是否相等.
                if (cadMeasureScale.getName().equalsIgnoreCase(scale.getName())) {
                    haveItem = true;
                }
            }
            //添加缩放比例.
            if (!haveItem) {
                list.add(cadMeasureScale);
                setMeasureScaleList(list);
            }
            //清理已经删除的缩放比例.
            List<CADMeasureScale> listDelete = getMeasureScaleListDelete();
            // Walks backwards so that removing an entry does not shift the indices still to be
            // visited. Entries are matched by the ratio numerator/denominator passed to
            // compareScaleValue, not by name.
            for (int i = listDelete.size() - 1; i >= 0; i--) {
                if (CADMeasureScale.compareScaleValue(GCBigDecimalUtils.div(listDelete.get(i).getScaleFZ(),
                        listDelete.get(i).getScaleFM()),
                        GCBigDecimalUtils.div(cadMeasureScale.getScaleFZ(), cadMeasureScale.getScaleFM()))) {
                    listDelete.remove(i);
                }
            }
            // The pending-deleted list is saved even when nothing was removed.
            String strDeleteData = JSON.toJSONString(listDelete);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", strDeleteData);
            List<CADMeasureScale> listAdd = getMeasureScaleListAdd();
            boolean haveItemAdd = false;
            for (CADMeasureScale scale : listAdd) {
                //判断名称是否相等.
                if (cadMeasureScale.getName().equalsIgnoreCase(scale.getName())) {
                    haveItemAdd = true;
                }
            }
            // Matched by name like the main list, so a scale that is already pending is not queued
            // twice.
            if (!haveItemAdd) {
                listAdd.add(cadMeasureScale);
            }
            String strAddData = JSON.toJSONString(listAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", strAddData);
        }
    }

    /**
     * 添加比例尺列表的列表.
     */
    public List<CADMeasureScale> getMeasureScaleListAdd() {
        // Unlike getMeasureScaleList there is no default fallback, and an empty store yields a new
        // empty list.
        String scaleStr = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Add", "");
        if (!TextUtils.isEmpty(scaleStr)) {
            return JSON.parseArray(scaleStr, CADMeasureScale.class);
        }
        return new ArrayList<>();
    }

    /**
     * Clearing writes an empty string, which the getter reads as an empty list.
     */
    public void clearMeasureScaleListAdd() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", "");
    }

    /**
     * 删除比例尺.
     *
     * @param position 删除的下标
     */
    public void deleteMeasureScale(int position) {
        // An out-of-range position or an empty stored list picks no scale, so neither the main
        // list nor the pending lists change.
        List<CADMeasureScale> list = getMeasureScaleList();
        CADMeasureScale cadMeasureScale = null;
        if (list != null && list.size() > 0) {
            if (list.size() > position && position >= 0) {
                cadMeasureScale = list.get(position);
                list.remove(position);
                //保存删除后的列表.
                setMeasureScaleList(list);
            }
        }
        if (cadMeasureScale != null) {
            //判断是否包含在增加的列表中.
            List<CADMeasureScale> listAdd = getMeasureScaleListAdd();
            // Any pending-added scale whose ratio matches is dropped, then the removed scale is
            // queued as pending-deleted, the reverse of addMeasureScale.
            for (int i = listAdd.size() - 1; i >= 0; i--) {
                if (CADMeasureScale.compareScaleValue(GCBigDecimalUtils.div(listAdd.get(i).getScaleFZ(),
                        listAdd.get(i).getScaleFM()),
                        GCBigDecimalUtils.div(cadMeasureScale.getScaleFZ(), cadMeasureScale.getScaleFM()))) {
                    listAdd.remove(i);
                }
            }
            String strAddData = JSON.toJSONString(listAdd);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Add", strAddData);
            //添加删除的列表中.
            List<CADMeasureScale> listDelete = getMeasureScaleListDelete();
            // Appended as it is, with no check for an entry already present.
            listDelete.add(cadMeasureScale);
            String strDeleteData = JSON.toJSONString(listDelete);
            AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", strDeleteData);
        }
    }

    /**
     * 获取要删除的比例尺的列表.
     */
    public List<CADMeasureScale> getMeasureScaleListDelete() {
        String scaleStr = AppSharedPreferences.getInstance().getStringValue("Drawing_Scale_List_Delete", "");
        if (!TextUtils.isEmpty(scaleStr)) {
            return JSON.parseArray(scaleStr, CADMeasureScale.class);
        }
        return new ArrayList<>();
    }

    public void clearMeasureScaleListDelete() {
        AppSharedPreferences.getInstance().setStringValue("Drawing_Scale_List_Delete", "");
    }

    /**
     * 查找框中输入的内容.
     */
    public void setCADFindInputValue(String findInputValue) {
        // Empty input is not stored, so the last non-empty search text stays.
        if (TextUtils.isEmpty(findInputValue)) {
            return;
        }
        AppSharedPreferences.getInstance().setStringValue("AppCADFindInputValue", findInputValue);
    }

    /**
     * 查找框中输入的内容.
     */
    public String getCADFindInputValue() {
        return AppSharedPreferences.getInstance().getStringValue("AppCADFindInputValue", "");
    }

    /**
     * 保存当下是否启其他Activity返回
     */
    public boolean getCADFileActivityExit() {
        return AppSharedPreferences.getInstance().getBooleanValue("App_CADFileActivity_Exit", false);
    }

    public void setCADFileActivityExit(boolean cadFileActivityExit) {
        AppSharedPreferences.getInstance().setBooleanValue("App_CADFileActivity_Exit", cadFileActivityExit);
    }

    /**
     * 获取测量的记录数据.
     */
    public List<CADMeasureRecord> getCADMeasureRecordList() {
        String listStr = AppSharedPreferences.getInstance().getStringValue("getCADMeasureRecordList", "");
        if (!TextUtils.isEmpty(listStr)) {
            // A stored JSON array is parsed into new record objects, and otherwise a new empty
            // list is returned.
            return JSON.parseArray(listStr, CADMeasureRecord.class);
        }
        return new ArrayList<>();
    }

    public void setCADMeasureRecordList(List<CADMeasureRecord> records) {
        // A null list clears the stored value to an empty string, which the getter reads back as
        // an empty list.
        if (records != null) {
            String listStr = JSON.toJSONString(records);
            AppSharedPreferences.getInstance().setStringValue("getCADMeasureRecordList", listStr);
        } else {
            AppSharedPreferences.getInstance().setStringValue("getCADMeasureRecordList", "");
        }
    }

    /**
     * 获取图纸的所有自定义标记.
     *
     * @param farPath 当前打开文件的路径.
     */
    public List<JNINotifyParamsModel> getCADViewTagList(String farPath) {
        // Tags for each drawing are stored under a key built from the MD5 of its path, and if no
        // hash is produced the drawing is treated as having no tags.
        String pathMD5String = GCStringUtils.getMD5String(farPath);
        if (TextUtils.isEmpty(pathMD5String)) {
            return new ArrayList<>();
        }
        String listStr = AppSharedPreferences.getInstance().getStringValue("getCADViewTagList_" + pathMD5String, "");
        if (!TextUtils.isEmpty(listStr)) {
            return JSON.parseArray(listStr, JNINotifyParamsModel.class);
        }
        return new ArrayList<>();
    }

    public void setCADViewTagList(String farPath, List<JNINotifyParamsModel> tags) {
        String pathMD5String = GCStringUtils.getMD5String(farPath);
        // Without a hash the write is skipped, so tags for such a path are not stored.
        if (TextUtils.isEmpty(pathMD5String)) {
            return;
        }
        if (tags != null) {
            String listStr = JSON.toJSONString(tags);
            AppSharedPreferences.getInstance().setStringValue("getCADViewTagList_" + pathMD5String, listStr);
        } else {
            AppSharedPreferences.getInstance().setStringValue("getCADViewTagList_" + pathMD5String, "");
        }
    }

    /**
     * 删除所有自定义标记.
     *
     * @param farPath 当前打开文件的路径.
     */
    public void deleteCADViewTag(String farPath) {
        String pathMD5String = GCStringUtils.getMD5String(farPath);
        AppSharedPreferences.getInstance().removeKey("getCADViewTagList_" + pathMD5String);
        // 同时删除批注数据和本地缓存数据
        if (!TextUtils.isEmpty(farPath)) {
            // Notes and the local DWG cache are cleared only for a non-empty path, after the tag
            // key has already been removed.
            CADNoteInfoUtils.deleteCADNoteInfo(farPath);
            AppSharedPreferences.getInstance().deleteCacheLocalData_DWG(farPath);
        }
    }

    /**
     * 添加单个标记.
     *
     * @param farPath 当前打开文件的路径.
     * @param tag     添加的标记.
     */
    public void addCADViewTag(String farPath, JNINotifyParamsModel tag) {
        List<JNINotifyParamsModel> tags = getCADViewTagList(farPath);
        // Inserted at index 0, so the stored list keeps the newest tag first.
        tags.add(0, tag);
        setCADViewTagList(farPath, tags);
    }

    /**
     * 另存时复制图纸下的批注、标签.
     *
     * @param farPathSave 当前打开文件的路径.
     * @param farPathNew  另存为新的路径.
     */
    public void copyCADViewTag(String farPathSave, String farPathNew) {
        List<JNINotifyParamsModel> tags = getCADViewTagList(farPathSave);
        // The source drawing keeps its tags, notes and cache, and the target's tags are
        // overwritten rather than merged.
        setCADViewTagList(farPathNew, tags);
        CADNoteInfoUtils.copyCADNoteInfo(farPathSave, farPathNew);
        AppSharedPreferences.getInstance().copyCacheLocalData_DWG(farPathSave, farPathNew);
    }

    /**
     * 文件重名或者跨目录修改文件名后.文件批注和标记的数据需要一起迁移.
     *
     * @param farPathSaveOld 原来的路径
     * @param farPathSaveNew 修改后的路径.
     */
    public void moveAndRenameCADViewTag(String farPathSaveOld, String farPathSaveNew) {
        // Order matters: the old tags are read first, written under the new path, and only then
        // removed from the old key.
        List<JNINotifyParamsModel> tags = getCADViewTagList(farPathSaveOld);
        //赋值给新的缓存路径.
        setCADViewTagList(farPathSaveNew, tags);
        //原路径下的数据删除掉.
        String pathMD5String = GCStringUtils.getMD5String(farPathSaveOld);
        AppSharedPreferences.getInstance().removeKey("getCADViewTagList_" + pathMD5String);
        //批注数据更改.
        CADNoteInfoUtils.moveAndRenameCADNoteInfo(farPathSaveOld, farPathSaveNew);
        //迁移本地缓存数据.
        AppSharedPreferences.getInstance().moveAndRenameCacheLocalData_DWG(farPathSaveOld, farPathSaveNew);
    }

    /**
     * 获取面板的状态.
     */
    public boolean getCMDNoteStatus() {
        // Reading also pushes the stored visibility to the native side, so calling this getter
        // applies the saved state.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(
                AppSharedPreferences.getInstance().getBooleanValue("CMDNoteStatus", false));
        return AppSharedPreferences.getInstance().getBooleanValue("CMDNoteStatus", false);
    }

    /**
     * 设置面板的状态.
     */
    public void setCMDNoteStatus(boolean visible) {
        // Applied to the native side first, then saved.
        ApplicationStone.getInstance().getJNIMethodCall().SetNoteVisibility(visible);
        AppSharedPreferences.getInstance().setBooleanValue("CMDNoteStatus", visible);
    }

    /**
     * 设置常用语的显隐状态.
     */
    public void setCommonWordsStatus(boolean status) {
        AppSharedPreferences.getInstance().setBooleanValue("CommonWordsStatus", status);
    }

    /**
     * 获取常用语的状态.
     */
    public boolean getCommonWordsStatus() {
        // Defaults to true, so common words show until they are turned off.
        return AppSharedPreferences.getInstance().getBooleanValue("CommonWordsStatus", true);
    }

    /**
     * 记录是否首次使用常用语功能.
     */
    public void setCommonWordsStatus_FirstUse(boolean value) {
        AppSharedPreferences.getInstance().setBooleanValue("CommonWordsStatus_FirstUse", value);
    }

    public boolean getCommonWordsStatus_FirstUse() {
        return AppSharedPreferences.getInstance().getBooleanValue("CommonWordsStatus_FirstUse", true);
    }

    /**
     * 保存常用语的数据列表.
     */
    public void setCommonWordsDataList(List<CADCommonWord> list) {
        // A null list is saved as an empty JSON array, not cleared.
        if (list == null) {
            list = new ArrayList<>();
        }
        //排除掉为空的数据.
        for (int i = list.size() - 1; i >= 0; i--) {
            // Entries with an empty word are removed from the caller's own list, walking backwards
            // so each removal leaves the unvisited indices in place.
            if (TextUtils.isEmpty(list.get(i).getWord())) {
                list.remove(i);
            }
        }

        String listStr = JSON.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue("CommonWordsDataList", listStr);
    }

    /**
     * 获取常用语的数据列表.
     */
    public List<CADCommonWord> getCommonWordsDataList() {
        // Both branches add one new CADCommonWord that is not saved to the end, so the result has
        // one more entry than the stored data.
        List<CADCommonWord> list = new ArrayList<>();
        String listStr = AppSharedPreferences.getInstance().getStringValue("CommonWordsDataList", "");
        // A stored empty array contains no brace, so a list the user has emptied falls through to
        // the else branch.
        if (!TextUtils.isEmpty(listStr) && listStr.contains("{")) {
            List<CADCommonWord> storedList = JSON.parseArray(listStr, CADCommonWord.class);
            if (storedList == null) {
                storedList = new ArrayList<>();
            }
            storedList.add(new CADCommonWord());
            return storedList;
        } else {
            //首次添加一个默认的常用语.
            if (getCommonWordsStatus_FirstUse()) {
                // The default word is added only once. The flag is cleared before saving, so after
                // the user removes every word, later reads return only the appended entry.
                setCommonWordsStatus_FirstUse(false);
                CADCommonWord cadCommonWord = new CADCommonWord();
                cadCommonWord.setWord(ApplicationStone.getInstance().getString(R.string.settings_common_words_default));
                list.add(cadCommonWord);
                setCommonWordsDataList(list);
            }
            list.add(new CADCommonWord());
            return list;
        }
    }

    /**
     * 工具箱.保存缩放比例，不同的块保存缩放比例
     *
     * @param sPath 块文件的路径.
     * @param scale 缩放比例.
     */
    public void setMyBlockScale(String sPath, double scale) {
        // Block scales are keyed by the MD5 of the file path and stored as float, so the double
        // passed in is cut to float precision, and reads default to 1.0.
        sPath = GCFileUtils.getFilePathMD5(sPath);
        AppSharedPreferences.getInstance().setFloatValue("MyBlockScale_" + sPath, (float) scale);
    }

    public double getMyBlockScale(String sPath) {
        sPath = GCFileUtils.getFilePathMD5(sPath);
        return AppSharedPreferences.getInstance().getFloatValue("MyBlockScale_" + sPath, 1.0F);
    }

    /**
     * 当前块文件删除了.将缓存中关联的数据清掉.
     */
    public boolean removeMyBlockScale(String sPath) {
        sPath = GCFileUtils.getFilePathMD5(sPath);
        // Returns whatever removeKey reports for the hashed key.
        return AppSharedPreferences.getInstance().removeKey("MyBlockScale_" + sPath);
    }

    /**
     * pdf2Cad 生成的dwg文件所在的目录ID
     */
    public void setPdf2CadDwgFolderId(String folderId) {
        AppSharedPreferences.getInstance().setStringValue("Pdf2CadDwgFolderId", folderId);
    }

    public String getPdf2CadDwgFolderId() {
        return AppSharedPreferences.getInstance().getStringValue("Pdf2CadDwgFolderId", "");
    }

    //是否显示快速命令.
    public void setQuickCommandStatus(boolean visible) {
        AppSharedPreferences.getInstance().setBooleanValue("AppQuickCommandStatus", visible);
    }

    public boolean getQuickCommandStatus() {
        // Defaults to true, so quick commands show until hidden.
        return AppSharedPreferences.getInstance().getBooleanValue("AppQuickCommandStatus", true);
    }

    /**
     * 判断快速命令和常驻命令的总数是否多于一个.
     *
     * @param type 列表类型.
     * @return true 多于一个  false 不多于一个.
     */
    public boolean checkQuickCommandListShow(int type, Context context) {
        List<QuickCommandModel> list = getQuickCommandList(type, context);
        List<QuickCommandModel> listPermanent = getQuickCommandList_Permanent(type, context);
        // True only when quick and permanent commands together number two or more; both getters
        // also filter and save their lists on the way.
        return list.size() + listPermanent.size() > 1;
    }

    /**
     * 按钮的展示列表,添加了常驻的按钮,将对应的常用列表移除出去.
     */
    public List<QuickCommandModel> getQuickCommandListShowData(int type, Context context) {
        // Builds a fixed-shape grid: up to Max_Count minus the permanent count of quick commands,
        // padded with empty models, then every permanent command. For example, permanent [P1, P2]
        // and quick [A, P1, B] give quick [A, B], then Max_Count - 4 blanks, then P1 and P2, which
        // fills Max_Count slots when Max_Count is at least 4.
        List<QuickCommandModel> list = getQuickCommandList(type, context);
        List<QuickCommandModel> listPermanent = getQuickCommandList_Permanent(type, context);
        int quickSize = list.size();
        int permanentSize = listPermanent.size();
        for (QuickCommandModel model : listPermanent) {
            // For each permanent command only one quick entry with the same key, ignoring case, is
            // removed, searching from the end.
            for (int i = list.size() - 1; i >= 0; i--) {
                if (model.getCommandKey().equalsIgnoreCase(list.get(i).getCommandKey())) {
                    list.remove(i);
                    break;
                }
            }
        }
        int showCount = QuickCommandAdapter.Max_Count - permanentSize;
        if (list.size() > showCount) {
            // Keeps only the first showCount quick entries.
            list = list.subList(0, showCount);
        } else {
            //需要补全为最大数量.
            int dvalue = showCount - list.size();
            for (int i = 0; i < dvalue; i++) {
                list.add(new QuickCommandModel());
            }
        }
        //添加常驻的命令.
        if (permanentSize > 0) {
            for (QuickCommandModel model : listPermanent) {
                list.add(model);
            }
        }
        return list;
    }

    /**
     * 记录快速命令.
     */
    public void saveQuickCommand(Context context, QuickCommandModel model, int type) {
        // The list read here has already been filtered and saved by getQuickCommandList.
        List<QuickCommandModel> list = getQuickCommandList(type, context);
        //去重.
        Iterator<QuickCommandModel> iterator = list.iterator();//获取迭代器
        while (iterator.hasNext()) {
            QuickCommandModel temp = iterator.next();
            // Case-sensitive match: an existing entry with the same key is removed so that the new
            // model is added again at the sort position.
            if (model.getCommandKey().equals(temp.getCommandKey())) {
                iterator.remove();
            }
        }
        //如果列表已经是最大值了，需要做移除操作.
        if (list.size()>= QuickCommandAdapter.Max_Count){
            if (QuickCommandAdapter.SortTypeAsc) {
                list.remove(1);
            } else {
                list.remove(list.size() - 1);
            }
        }
        // Ascending appends, and descending inserts at index 1, so in both orders a non-empty list
        // keeps its index 0 entry at the front.
        if (QuickCommandAdapter.SortTypeAsc) {
            //升序:追加到末尾.
            list.add(model);
        } else {
            //降序:插入到第二个位置.
            if (list.isEmpty()) {
                list.add(model);
            } else {
                list.add(1, model);
            }
        }
        String listStr = JSONArray.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue("QuickCommandList_" + type, listStr);
    }

    /**
     * 获取记录的快速命令列表.
     */
    public List<QuickCommandModel> getQuickCommandList(int type, Context context) {
        String listStr = AppSharedPreferences.getInstance().getStringValue("QuickCommandList_" + type, "");
        List<QuickCommandModel> list;
        if (!TextUtils.isEmpty(listStr)) {
            list = JSON.parseArray(listStr, QuickCommandModel.class);
        } else {
            // On first use the list is seeded with one CMD_OPEN entry and saved at once, so a
            // fresh store starts with one command.
            list = new ArrayList<>();
            //第一次初始化.添加一个快速命令.
            list.add(new QuickCommandModel(R.drawable.selector_arrow_left, "CMD_OPEN",
                    System.currentTimeMillis()));
            String listStr2 = JSONArray.toJSONString(list);
            AppSharedPreferences.getInstance().setStringValue("QuickCommandList_" + type, listStr2);
        }
        // Filtering runs on every read and writes the result back under the quick key, so entries
        // removed for an unavailable function point or language stay removed from storage.
        checkQuickCmdFunctionShow(context, list, type, false);
        return list;
    }

    /**
     * 记录常驻命令.
     */
    public void saveQuickCommand_Permanent(Context context, QuickCommandModel model, int type) {
        List<QuickCommandModel> list = getQuickCommandList_Permanent(type, context);
        //去重.
        Iterator<QuickCommandModel> iterator = list.iterator();//获取迭代器
        while (iterator.hasNext()) {
            QuickCommandModel temp = iterator.next();
            if (model.getCommandKey().equals(temp.getCommandKey())) {
                iterator.remove();
            }
        }
        // Marked permanent before saving so the stored entry carries the flag.
        model.setPermanent(true);
        //如果列表已经是最大值了，需要做移除操作.
        //常驻数量需要预留给快速命令一个位置.
        if (list.size() >= QuickCommandAdapter.Max_Count - 1) {
            if (QuickCommandAdapter.SortTypeAsc) {
                list.remove(0);
            } else {
                list.remove(list.size() - 1);
            }
        }
        if (QuickCommandAdapter.SortTypeAsc) {
            //升序:追加到末尾.
            list.add(model);
        } else {
            //降序:插入到开头.
            list.add(0, model);
        }
        String listStr = JSONArray.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue("QuickCommandList_Permanent_" + type, listStr);
    }

    /**
     * 获取记录的常驻按钮列表.
     */
    public List<QuickCommandModel> getQuickCommandList_Permanent(int type, Context context) {
        // No seeding here, so an empty store yields an empty permanent list.
        String scaleStr = AppSharedPreferences.getInstance().getStringValue("QuickCommandList_Permanent_" + type, "");
        List<QuickCommandModel> list;
        if (!TextUtils.isEmpty(scaleStr)) {
            list = JSON.parseArray(scaleStr, QuickCommandModel.class);
        } else {
            list = new ArrayList<>();
        }
        //功能点的屏蔽.
        checkQuickCmdFunctionShow(context, list, type, true);
        return list;
    }

    /**
     * 移除常驻数据.
     */
    public void removeQuickCommand_Permanent(Context context, int type, int position) {
        List<QuickCommandModel> list = getQuickCommandList_Permanent(type, context);
        // Maps a grid position to a permanent index. Permanent commands fill the last size slots
        // of a Max_Count grid, so index = position - (Max_Count - size). With 3 permanent entries,
        // slot Max_Count - 1 gives 2 and slot Max_Count - 3 gives 0, and earlier positions give a
        // negative index and remove nothing.
        int listDeleteId = list.size() - (QuickCommandAdapter.Max_Count - position);
        if (list != null && listDeleteId >= 0 && list.size() > listDeleteId) {
            list.remove(listDeleteId);
        }
        // The list is saved even when nothing was removed.
        String scaleStr = JSONArray.toJSONString(list);
        AppSharedPreferences.getInstance().setStringValue("QuickCommandList_Permanent_" + type, scaleStr);
    }

    /**
     * 检查功能点是否显示.
     */
    private void checkQuickCmdFunctionShow(Context context, List<QuickCommandModel> list, int type, boolean changed) {
        // An empty list returns before any write, so an empty store is left as it is.
        if (list.isEmpty()) return;
        Iterator<QuickCommandModel> iterator = list.iterator();//获取迭代器
        while (iterator.hasNext()) {
            QuickCommandModel temp = iterator.next();
            if (!TextUtils.isEmpty(temp.getFunctionPointId())) {
                // The context must be a BaseActivity whenever an entry has a function point id, or
                // the cast throws ClassCastException. Entries whose function point is not shown
                // are removed and skip the language check.
                if (!((BaseActivity) context).checkFunctionPointShow(temp.getFunctionPointId())) {
                    iterator.remove();
                    continue;
                }
            }
            //自定义坐标标注仅中文环境可用。
            if ("CMD_DIMCOORD".equalsIgnoreCase(temp.getCommandKey())) {
                // CMD_DIMCOORD, compared ignoring case, is removed whenever the language check
                // fails.
                if (!GCDeviceUtils.checkLanguageChinese()) {
                    iterator.remove();
                }
            }
        }
        //区分常驻列表和快速命令列表进行保存.
        if (changed) {
            String listStr = JSONArray.toJSONString(list);
            AppSharedPreferences.getInstance().setStringValue("QuickCommandList_Permanent_" + type, listStr);
        } else {
            String listStr = JSONArray.toJSONString(list);
            AppSharedPreferences.getInstance().setStringValue("QuickCommandList_" + type, listStr);
        }
    }

}
