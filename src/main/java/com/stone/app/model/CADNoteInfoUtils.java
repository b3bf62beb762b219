/*
 * Keeps per-drawing note data for CAD files on local storage and merges it with a cloud copy. Each
 * drawing path is hashed with MD5 into a folder under the app note directory. That folder holds
 * note.a (a JSON array of CADNoteInfo records), relation.note (naming the drawing path) and the
 * notes' media files. Callers read the array with getCADNoteInfoListAll, filter or rewrite it, and
 * write it back whole, so every edit is a read-modify-write of note.a. Each record's state drives
 * sync: upload merges drop state 3, reset 2 to 0 and take server ids for 1, while download merges
 * skip records changed locally. Media downloads run one file at a time, each callback removing the
 * head of the list and recursing.
 */
package com.stone.app.model;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.stone.app.ApplicationStone;
import com.stone.app.chat.MyCloudFileManager;
import com.stone.app.http.NewBaseAPI;
import com.stone.app.http.xUtilsCallBackProgress;
import com.stone.app.sharedpreferences.AppSharedPreferences;
import com.stone.tools.GCEventBusUtils;
import com.stone.tools.GCFileUtils;
import com.stone.tools.GCImageUtils;
import com.stone.tools.GCLogUtils;
import com.stone.tools.GCStringUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * All members are static and no fields exist; the only shared state is the note folder on disk.
 */
public class CADNoteInfoUtils {

    /**
     * 复制DWG的笔记信息
     */
    public static void copyCADNoteInfo(String strFilePathDwgSource, String strFilePathDwgTarget) {
        // Copies only when the source has notes in a recognised state; the target folder is
        // derived from the target path's hash, so the copy is found later by looking up that path.
        if (checkCADNoteInfoExists(strFilePathDwgSource)) {
            GCFileUtils.copyFolderChildsTo(getCADNoteInfoSavePath_DWG(strFilePathDwgSource), getCADNoteInfoSavePath_DWG(strFilePathDwgTarget));
        }
    }

    /**
     * Both folders sit under the same note root, so renaming the source folder to the target
     * folder's last path segment moves it into place; relation.note in the result is then
     * rewritten to name the new drawing path.
     */
    public static void moveAndRenameCADNoteInfo(String strFilePathDwgSource, String strFilePathDwgTarget) {
        if (checkCADNoteInfoExists(strFilePathDwgSource)) {
            String strSavePathSource = getCADNoteInfoSavePath_DWG(strFilePathDwgSource);
            String strSavePathTarget = getCADNoteInfoSavePath_DWG(strFilePathDwgTarget);

            String strFileNameTarget = GCFileUtils.getFileName(strSavePathTarget);
            // Clearing the target first means the rename does not meet an existing folder of that
            // name.
            GCFileUtils.deleteDir(strSavePathTarget);
            GCFileUtils.renameFile(strSavePathSource, strFileNameTarget);
            GCFileUtils.deleteDirOrFile(strSavePathSource);

            // 重设映射关系
            GCFileUtils.writeFileFromString(ApplicationStone.getInstance().getRealPath(strSavePathTarget) + "relation.note", strFilePathDwgTarget);
        }
    }

    /**
     * 检测DWG是否有笔记信息
     */
    public static boolean checkCADNoteInfoExists(String strFilePathDwg) {
        // Returns true only when all of these hold: the suffix is supported, the note folder
        // exists, and note.a contains a state of 0, 1 or 2, written with or without spaces around
        // the colon. A file holding only state-3 records, an empty file or any exception gives
        // false.
        try {
            if (!isSupportFileType_NoteInfo(strFilePathDwg)) {
                return false;
            }

            String strFileFolder = getCADNoteInfoSavePath_DWG(strFilePathDwg);
            if (!GCFileUtils.isFileExist(strFileFolder)) {
                return false;
            }

            // Reading goes through getCADNoteInfoSaveFile, which creates an empty note.a when it
            // is absent; empty content then falls through to false.
            String strFileContent = GCFileUtils.readFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg));
            if (!TextUtils.isEmpty(strFileContent)) {
                // This is a text match on the raw JSON, not a parse: for example [{"state":3}]
                // matches none of the six patterns and counts as having no notes.
                return strFileContent.contains("\"state\":0")
                        || strFileContent.contains("\"state\" : 0")
                        || strFileContent.contains("\"state\":1")
                        || strFileContent.contains("\"state\" : 1")
                        || strFileContent.contains("\"state\":2")
                        || strFileContent.contains("\"state\" : 2");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Scans from the last record backwards and returns true at the first record whose state is not
     * 0; a missing or empty note.a yields an empty list and so false.
     */
    public static boolean checkCADNoteInfoModified(String strFilePathDwg) {
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        int cadNoteInfoSize = m_CADNoteInfoList.size();
        if (cadNoteInfoSize > 0) {
            for (int i = cadNoteInfoSize - 1; i >= 0; i--) {
                CADNoteInfo cadNoteInfo = m_CADNoteInfoList.get(i);
                if (cadNoteInfo.getState() != 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Path of note.a inside the drawing's note folder. As a side effect the file is created when
     * missing, so the read and write helpers below get a path that exists.
     */
    public static String getCADNoteInfoSaveFile(String strFilePathDwg) {
        String strFileSavePath = getCADNoteInfoSavePath_DWG(strFilePathDwg) + "note.a";
        if (!GCFileUtils.isFileExist(strFileSavePath)) {
            GCFileUtils.createFile(strFileSavePath);
        }
        return strFileSavePath;
    }

    /**
     * Removes the whole note folder, media files included.
     */
    public static void deleteCADNoteInfo(String strFilePathDwg) {
        String strFileSavePath = getCADNoteInfoSavePath_DWG(strFilePathDwg);
        GCFileUtils.deleteDirOrFile(strFileSavePath);
    }

    /**
     * Same hashed folder as getCADNoteInfoSavePath_DWG, but only for supported suffixes; it also
     * creates the folder if needed and rewrites relation.note with the drawing path on each call.
     * Unsupported or empty paths return an empty string, so a caller appending a file name gets
     * just the bare name.
     */
    public static String getCADNoteInfoSavePath_Create(String strFilePathDwg) {
        String strSaveFolderPathDwg = "";
        if (!isSupportFileType_NoteInfo(strFilePathDwg)) {
            return strSaveFolderPathDwg;
        }
        // The folder name is the MD5 of the trimmed path as normalised by java.io.File, so paths
        // differing only in surrounding spaces or redundant separators map to one folder.
        strSaveFolderPathDwg = ApplicationStone.getInstance().getAppNoteInfoPath() + GCStringUtils.getMD5String(new File(strFilePathDwg.trim()).getPath());
        if (!GCFileUtils.isFileExist(strSaveFolderPathDwg)) {
            GCFileUtils.createDir(strSaveFolderPathDwg);
        }
        GCFileUtils.writeFileFromString(ApplicationStone.getInstance().getRealPath(strSaveFolderPathDwg) + "relation.note", strFilePathDwg);
        return ApplicationStone.getInstance().getRealPath(strSaveFolderPathDwg);
    }

    /**
     * Computes the folder path with no suffix check and no disk writes; the path must be non-null
     * because it is trimmed.
     */
    public static String getCADNoteInfoSavePath_DWG(String strFilePathDwg) {
        String strSaveFolderPathDwg = ApplicationStone.getInstance().getAppNoteInfoPath() + GCStringUtils.getMD5String(new File(strFilePathDwg.trim()).getPath());
        return ApplicationStone.getInstance().getRealPath(strSaveFolderPathDwg);
    }

    /**
     * The suffix test runs after trimming and lower-casing, so "Plan.DWG " counts; null or empty
     * gives false.
     */
    public static boolean isSupportFileType_NoteInfo(String strFilePath) {
        if (!TextUtils.isEmpty(strFilePath)) {
            String strFileSuffix = strFilePath.trim().toLowerCase();
            // dwg、dxf、dws、dwt
            if (strFileSuffix.endsWith(".dwg")) {
                return true;
            }
            if (strFileSuffix.endsWith(".dxf")) {
                return true;
            }
            if (strFileSuffix.endsWith(".dws")) {
                return true;
            }
            if (strFileSuffix.endsWith(".dwt")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds a fresh upload name from a three-digit random number, the current epoch milliseconds
     * and a two-digit random number, plus the source extension from getFileExtensionPoint, e.g.
     * 417_<millis>_58.jpg.
     */
    public static String getCADNoteInfoUploadFileName(String strFilePath) {
        return GCStringUtils.getRandomInt(100, 999) + "_" + System.currentTimeMillis() + "_" + GCStringUtils.getRandomInt(10, 99) + GCFileUtils.getFileExtensionPoint(strFilePath);
    }

    /** The cloud key a note's media file is uploaded under: the OSS upload folder plus the file name. */
    public static String getCADNoteInfoUploadFileKey(String strFilePath) {
        AppOSSConfig appOSSConfig = AppOSSConfig.getAppOSSConfig();
        // A null config or a null upload dir gives an empty prefix, and the key is then just the
        // file name.
        String strUploadDir = appOSSConfig == null || appOSSConfig.getUploadDir() == null ? "" : appOSSConfig.getUploadDir();
        return strUploadDir + GCFileUtils.getFileName(strFilePath);
    }

    public static CADNoteInfoChildFile getCADNoteInfoFileModelAdd(String strFilePathDwg, String strFilePathUpload) {
        // Stores a picked media file in the drawing's note folder under a new upload name and
        // returns a child-file model pointing at it. Files of 512 KB or less are copied unchanged
        // and then renamed. Larger ones are re-encoded by GCImageUtils straight to the new name.
        CADNoteInfoChildFile infoFile = new CADNoteInfoChildFile();
        String strUploadFileName = getCADNoteInfoUploadFileName(strFilePathUpload);
        String strFolderSave = getCADNoteInfoSavePath_DWG(strFilePathDwg);
        String strFilePathSave = strFolderSave + strUploadFileName;
        GCLogUtils.d("StonePhotoSize 处理前2 512检测前=" + GCFileUtils.getFileSizeKB(strFilePathUpload, false));
        // The size is measured on the source before copying: a 300 KB file takes this branch,
        // while a 900 KB file is re-encoded.
        if (GCFileUtils.getFileSizeKB(strFilePathUpload, false) <= 512) {
            // 小于等于512K的文件不改变大小
            String strFilePathUploadSave = strFolderSave + GCFileUtils.getFileName(strFilePathUpload);
            // The folder may not exist yet because getCADNoteInfoSavePath_DWG never creates it.
            if (!new File(strFolderSave).exists()) {
                new File(strFolderSave).mkdirs();
            }
            // copyFileTo places the file under its original name; the rename then changes it to
            // strUploadFileName, so both branches end at strFilePathSave.
            GCFileUtils.copyFileTo(strFilePathUpload, strFolderSave);
            // 重命名
            GCFileUtils.renameFile(strFilePathUploadSave, strUploadFileName);
        } else {
            Long pStart = System.currentTimeMillis();
            GCLogUtils.d("StonePhotoSize 处理前2=" + GCFileUtils.getFileSizeKB(strFilePathUpload, false));
            // 按最大宽高压缩保存
            GCImageUtils.SaveBitmapToSDCardByMaxSize_WH(ApplicationStone.getInstance(), strFilePathUpload, strFilePathSave);
            long fileSizeAfter = GCFileUtils.getFileSizeKB(strFilePathSave, false);
            long iCost = System.currentTimeMillis() - pStart;
            GCLogUtils.d("StonePhotoSize 处理后2=" + fileSizeAfter + ",耗时=" + iCost);
        }
        // FilePath_Real holds the full local path, while Path holds only the generated name, which
        // is the part matched in refreshCADFileNoteInfoMediaFile and in the download check.
        infoFile.setFilePath_Real(strFilePathSave);
        infoFile.setPath(strUploadFileName);
        infoFile.setComment("");
        return infoFile;
    }

    public static List<CADNoteInfo> getCADNoteInfoListAll_UploadLocal(String strFilePathDwg) {
        // Records in state 3 are dropped; walking backwards keeps the remaining indices valid
        // while removing.
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        int cadNoteInfoSize = m_CADNoteInfoList.size();
        if (cadNoteInfoSize > 0) {
            for (int i = cadNoteInfoSize - 1; i >= 0; i--) {
                CADNoteInfo cadNoteInfo = m_CADNoteInfoList.get(i);
                if (cadNoteInfo.getState() == 3) {
                    m_CADNoteInfoList.remove(i);
                }
            }
        }

        return m_CADNoteInfoList;
    }

    public static List<CADNoteInfoChildFile> getCADFileNoteInfoMediaFile_UploadLocal(String strFilePathDwg) {
        // Collects the child files of each media-type record not in state 3. A record's content
        // object carries a "content" string holding a JSON array of CADNoteInfoChildFile. Records
        // are visited last to first, so files come out in reverse record order.
        List<CADNoteInfoChildFile> cadNoteInfoFileList = new ArrayList<>();
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll_UploadLocal(strFilePathDwg);
        int cadNoteInfoListSize = m_CADNoteInfoList.size();
        if (cadNoteInfoListSize > 0) {
            for (int i = cadNoteInfoListSize - 1; i >= 0; i--) {
                CADNoteInfo fileModel = m_CADNoteInfoList.get(i);
                if (fileModel.isMediaType()) {
                    JSONObject jsonContent = fileModel.getContent();
                    if (!TextUtils.isEmpty(jsonContent.getString("content"))) {
                        cadNoteInfoFileList.addAll(JSON.parseArray(jsonContent.getString("content"), CADNoteInfoChildFile.class));
                    }
                }
            }
        }
        return cadNoteInfoFileList;
    }

    public static List<String> getCADFileNoteInfoMediaFile_DownloadLocal(String strFilePathDwg) {
        // Lists the file keys of child files that have a key but no local copy, checked as note
        // folder plus the entry's path. Unlike the upload variant, state-3 records are included.
        // Any parse or I/O error is logged, and whatever was collected so far is returned.
        List<String> strDownloadFileKeyList = new ArrayList<>();
        List<CADNoteInfoChildFile> cadNoteInfoFileList = new ArrayList<>();
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        String strSavePathDwg = getCADNoteInfoSavePath_DWG(strFilePathDwg);
        try {
            if (m_CADNoteInfoList.size() > 0) {
                for (CADNoteInfo fileModel : m_CADNoteInfoList) {
                    if (fileModel.isMediaType()) {
                        if (!TextUtils.isEmpty(fileModel.getContent().getString("content"))) {
                            cadNoteInfoFileList.addAll(JSON.parseArray(fileModel.getContent().getString("content"), CADNoteInfoChildFile.class));
                        }
                    }
                }
            }
            if (cadNoteInfoFileList.size() > 0) {
                for (CADNoteInfoChildFile fileModel : cadNoteInfoFileList) {
                    if (!TextUtils.isEmpty(fileModel.getFileKey())) {
                        if (!GCFileUtils.isFileExist(strSavePathDwg + fileModel.getPath())) {
                            strDownloadFileKeyList.add(fileModel.getFileKey());
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return strDownloadFileKeyList;
    }

    public static long getCADFileNoteInfoMediaFileUploadSize(String strFilePathDwg) {
        // Sums getFileSize over the child files that the upload variant collects; unsupported
        // paths give 0, and the unit is whatever the model stores.
        long upLoadSize = 0;
        if (isSupportFileType_NoteInfo(strFilePathDwg)) {
            List<CADNoteInfoChildFile> m_CADNoteImageList = getCADFileNoteInfoMediaFile_UploadLocal(strFilePathDwg);
            for (CADNoteInfoChildFile imageFileModel : m_CADNoteImageList) {
                upLoadSize += imageFileModel.getFileSize();
            }
        }
        return upLoadSize;
    }


    public static List<CADNoteInfo> getCADNoteInfoListAll(String strFilePathDwg) {
        // Parses note.a as a JSON array of CADNoteInfo; an empty file gives a new empty ArrayList.
        // Each call parses a new list, so edits to it reach disk only through a later write.
        String strFileContent = GCFileUtils.readFileSdcardFile(CADNoteInfoUtils.getCADNoteInfoSaveFile(strFilePathDwg));
        if (!TextUtils.isEmpty(strFileContent)) {
            List<CADNoteInfo> cadNoteInfoList = JSON.parseArray(strFileContent, CADNoteInfo.class);
            return cadNoteInfoList;
        }
        return new ArrayList<>();
    }

    public static void setCADNoteInfoList(String strFilePathDwg, List<CADNoteInfo> cadNoteInfoList) {
        // Writes the whole list as JSON, or an empty string for null or empty input, which
        // getCADNoteInfoListAll reads back as an empty list.
        if (cadNoteInfoList != null && cadNoteInfoList.size() > 0) {
            String strContent = JSON.toJSONString(cadNoteInfoList);
            GCFileUtils.writeFileSdcardFile(CADNoteInfoUtils.getCADNoteInfoSaveFile(strFilePathDwg), strContent);
        } else {
            GCFileUtils.writeFileSdcardFile(CADNoteInfoUtils.getCADNoteInfoSaveFile(strFilePathDwg), "");
        }
    }

    /**
     * Applies an upload result to the local notes. State 3 records are removed, and state 2
     * becomes 0. State 1 takes id and fileId from the server record with the same localId
     * (compared without case) and becomes 0. A state-1 record without a match stays at 1, which
     * checkCADNoteInfoModified still reports as a change; other states are kept as they are.
     */
    public static void syncCADNoteInfoByUpload(String strFilePathDwg, List<CADNoteInfo> cadNoteInfoListServer) {
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        for (int i = m_CADNoteInfoList.size() - 1; i >= 0; i--) {
            CADNoteInfo cadNoteInfo = m_CADNoteInfoList.get(i);
            int cadNoteInfoState = cadNoteInfo.getState();
            switch (cadNoteInfoState) {
                case 3: {
                    m_CADNoteInfoList.remove(i);
                    break;
                }
                case 2: {
                    cadNoteInfo.setState(0);
                    m_CADNoteInfoList.set(i, cadNoteInfo);
                    break;
                }
                case 1: { // 用服务器返回的id和fileId更新本地数据
                    if (cadNoteInfoListServer != null && cadNoteInfoListServer.size() > 0) {
                        for (CADNoteInfo cadNoteInfoServer : cadNoteInfoListServer) {
                            if (cadNoteInfoServer.getLocalId().equalsIgnoreCase(cadNoteInfo.getLocalId())) {
                                cadNoteInfo.setId(cadNoteInfoServer.getId());
                                cadNoteInfo.setFileId(cadNoteInfoServer.getFileId());
                                cadNoteInfo.setState(0);
                                break;
                            }
                        }
                    }
                    m_CADNoteInfoList.set(i, cadNoteInfo);
                    break;
                }
            }
        }
        // The list is written back in full, replacing note.a.
        String strContentNew = JSON.toJSONString(m_CADNoteInfoList);
        GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strContentNew);
    }

    /**
     * Merges server records into the local notes, matching by id. A server record whose id equals
     * that of a locally changed record (state not 0) is skipped, so the local edit stands.
     * Otherwise states 0, 1 and 2 replace or append the record with state 0, and state 3 removes
     * the local match. A null or empty server list returns without touching the file.
     */
    public static void syncCADNoteInfoByDownload(String strFilePathDwg, List<CADNoteInfo> cadNoteInfoListServer) {
        if (cadNoteInfoListServer == null || cadNoteInfoListServer.size() <= 0) {
            return;
        }
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        // Parsed separately from the full list, so filtering it does not alter m_CADNoteInfoList.
        List<CADNoteInfo> m_CADNoteInfoListUpdate = getCADNoteInfoListAllModified(strFilePathDwg);
        // For example, local id 7 in state 2 blocks server id 7, while server id 9 in state 3
        // deletes local id 9 if present.
        for (CADNoteInfo cadNoteInfoServer : cadNoteInfoListServer) {
            boolean bCanChange = true; // 是否数据可以改变
            for (CADNoteInfo cadNoteInfo : m_CADNoteInfoListUpdate) {
                if (cadNoteInfoServer.getId() == cadNoteInfo.getId()) {
                    // 有更新的数据为准，不改变
                    bCanChange = false;
                    break;
                }
            }
            if (bCanChange) {
                switch (cadNoteInfoServer.getState()) {
                    case 0: {
                        // 本地有就该一下，没有就加上
                        int iIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, cadNoteInfoServer);
                        if (iIndex >= 0) {
                            m_CADNoteInfoList.set(iIndex, cadNoteInfoServer);
                        } else {
                            m_CADNoteInfoList.add(cadNoteInfoServer);
                        }
                        break;
                    }
                    case 1:
                    case 2: {
                        // 状态重置为0后，本地有就覆盖，没有就加上
                        cadNoteInfoServer.setState(0);
                        int iIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, cadNoteInfoServer);
                        if (iIndex >= 0) {
                            m_CADNoteInfoList.set(iIndex, cadNoteInfoServer);
                        } else {
                            m_CADNoteInfoList.add(cadNoteInfoServer);
                        }
                        break;
                    }
                    case 3: {
                        // 本地有就删除
                        int iIndex = getCADFileNoteInfoLcoalIndex(m_CADNoteInfoList, cadNoteInfoServer);
                        if (iIndex >= 0) {
                            m_CADNoteInfoList.remove(iIndex);
                        }
                        break;
                    }
                }
            }
        }
        String strContentNew = JSON.toJSONString(m_CADNoteInfoList);
        GCFileUtils.writeFileSdcardFile(getCADNoteInfoSaveFile(strFilePathDwg), strContentNew);
    }


    /**
     * Returns every record whose state is not 0, the same test checkCADNoteInfoModified uses.
     */
    public static List<CADNoteInfo> getCADNoteInfoListAllModified(String strFilePathDwg) {
        List<CADNoteInfo> m_CADNoteInfoList = CADNoteInfoUtils.getCADNoteInfoListAll(strFilePathDwg);
        for (int i = m_CADNoteInfoList.size() - 1; i >= 0; i--) {
            CADNoteInfo fileModel = m_CADNoteInfoList.get(i);
            if (fileModel.getState() == 0) {
                m_CADNoteInfoList.remove(i);
            }
        }
        return m_CADNoteInfoList;
    }

    /**
     * Returns the position of the first local record with the same id as the server record, or -1
     * if there is none; the counter is bumped before the test, so the first element is index 0.
     */
    public static int getCADFileNoteInfoLcoalIndex(List<CADNoteInfo> cadNoteInfoListLcoal, CADNoteInfo cadNoteInfoServer) {
        int iIndex = -1;
        for (CADNoteInfo cadNoteInfo : cadNoteInfoListLcoal) {
            iIndex = iIndex + 1;
            if (cadNoteInfoServer.getId() == cadNoteInfo.getId()) {
                return iIndex;
            }
        }
        return -1;
    }

    public static List<CADNoteInfoChildFile> getCADFileNoteInfoMediaFile(String strFilePathDwg) {
        // Gathers child files from all media-type records, state 3 included, in reverse record
        // order, then keeps only those without a file key.
        List<CADNoteInfoChildFile> cadNoteInfoFileList = new ArrayList<>();
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        int cadNoteInfoListSize = m_CADNoteInfoList.size();
        if (cadNoteInfoListSize > 0) {
            for (int i = cadNoteInfoListSize - 1; i >= 0; i--) {
                CADNoteInfo fileModel = m_CADNoteInfoList.get(i);
                if (fileModel.isMediaType()) {
                    JSONObject jsonContent = fileModel.getContent();
                    if (!TextUtils.isEmpty(jsonContent.getString("content"))) {
                        cadNoteInfoFileList.addAll(JSON.parseArray(jsonContent.getString("content"), CADNoteInfoChildFile.class));
                    }
                }
            }
        }
        // 去掉已有fileKey的文件
        int iCount = cadNoteInfoFileList.size();
        if (iCount > 0) {
            for (int i = iCount - 1; i >= 0; i--) {
                CADNoteInfoChildFile cadNoteInfoFile = cadNoteInfoFileList.get(i);
                if (!TextUtils.isEmpty(cadNoteInfoFile.getFileKey())) {
                    cadNoteInfoFileList.remove(i);
                }
            }
        }
        return cadNoteInfoFileList;
    }

    public static void setCADFileNoteInfoMediaFile(String strFilePathDwg, List<CADNoteInfoChildFile> cadNoteInfoFileList) {
        // Copies file keys from the given list into each media record's stored child-file array,
        // matched by path, then saves all notes. Each array is parsed, updated, and put back into
        // the record's content object, which is re-serialised into the record.
        List<CADNoteInfoChildFile> m_CADNoteAudioListTemp = new ArrayList<>();
        List<CADNoteInfo> m_CADNoteInfoList = getCADNoteInfoListAll(strFilePathDwg);
        int cadNoteInfoListSize = m_CADNoteInfoList.size();
        if (cadNoteInfoListSize > 0) {
            for (int i = cadNoteInfoListSize - 1; i >= 0; i--) {
                CADNoteInfo fileModel = m_CADNoteInfoList.get(i);
                if (fileModel.isMediaType()) {
                    JSONObject jsonContent = fileModel.getContent();
                    if (!TextUtils.isEmpty(jsonContent.getString("content"))) {
                        m_CADNoteAudioListTemp = JSON.parseArray(jsonContent.getString("content"), CADNoteInfoChildFile.class);
                        // 替换本地数据的FileKey
                        refreshCADFileNoteInfoMediaFile(m_CADNoteAudioListTemp, cadNoteInfoFileList);
                        // Round-tripping through toJSONString and parseArray stores a plain JSON
                        // array in the content object rather than a list of models.
                        jsonContent.put("content", JSON.parseArray(JSON.toJSONString(m_CADNoteAudioListTemp)));
                        // The record's content becomes the serialised object; setCADNoteInfoList
                        // below then writes every record to note.a.
                        m_CADNoteInfoList.get(i).setContent(jsonContent.toJSONString());
                    }
                }
            }
        }
        setCADNoteInfoList(strFilePathDwg, m_CADNoteInfoList);
    }

    /**
     * The entry whose file name (path) or, for a video, cover name matches, compared without case;
     * the first match wins, null when none does.
     */
    public static CADNoteInfoChildFile getCADNoteInfoChildFileByFileName(List<CADNoteInfoChildFile> cadNoteInfoFileList, String strFileName) {
        // A null strFileName throws here, while entries with null path or cover simply do not
        // match.
        for (CADNoteInfoChildFile cadNoteInfoFile : cadNoteInfoFileList) {
            if (strFileName.equalsIgnoreCase(cadNoteInfoFile.getPath()) || strFileName.equalsIgnoreCase(cadNoteInfoFile.getCoverPath())) {
                return cadNoteInfoFile;
            }
        }
        return null;
    }

    // 按path匹配，替换本地数据的FileKey
    public static void refreshCADFileNoteInfoMediaFile(List<CADNoteInfoChildFile> m_CADNoteAudioListTemp, List<CADNoteInfoChildFile> cadNoteInfoFileList) {
        // For each stored entry, the first incoming entry with the same path (compared without
        // case) supplies its file key, even an empty one. Stored entries without a match keep
        // theirs, and a stored entry with a null path throws.
        for (CADNoteInfoChildFile empInfoFile1 : m_CADNoteAudioListTemp) {
            for (CADNoteInfoChildFile cadNoteInfoFile : cadNoteInfoFileList) {
                if (empInfoFile1.getPath().equalsIgnoreCase(cadNoteInfoFile.getPath())) {
                    empInfoFile1.setFileKey(cadNoteInfoFile.getFileKey());
                    break;
                }
            }
        }

    }

    // 笔记多媒体文件下载数据
    public static void downloadNoteInfoMediaFile(String strFilePathDwg, List<CADNoteInfoChildFile> m_CADNoteImageListOld) {
        // Downloads the head of the list into the note folder under the last segment of its file
        // key. On success or error it sends an event whose code depends on whether the saved file
        // ends in .amr, removes the head and recurses. Files therefore go one after another, and a
        // failure does not stop the rest. The list is consumed in place, and nothing is sent once
        // it is empty.
        if (m_CADNoteImageListOld != null && m_CADNoteImageListOld.size() >= 1) {
            String strSignedUrl = m_CADNoteImageListOld.get(0).getSignedUrl();
            String strFileName = GCFileUtils.getFileName(m_CADNoteImageListOld.get(0).getFileKey());
            // getCADNoteInfoSavePath_Create makes sure the folder and relation.note exist before
            // the file lands.
            String strFilePathSave = getCADNoteInfoSavePath_Create(strFilePathDwg) + strFileName;
            NewBaseAPI.downloadFile(strSignedUrl, strFilePathSave, new xUtilsCallBackProgress<File>() {
                @Override
                public void onError(Throwable e, boolean isOnCallback) {
                    GCLogUtils.d("downloadFile error11=" + e.getMessage());
                    if (GCFileUtils.getFileExtensionNoPoint(strFilePathSave).equalsIgnoreCase("amr")) {
                        GCEventBusUtils.sendEvent(new EventBusData<>(16751001, ""));
                    } else {
                        GCEventBusUtils.sendEvent(new EventBusData<>(16773393, ""));
                    }
                    m_CADNoteImageListOld.remove(0);
                    downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageListOld);
                }

                @Override
                public void onSuccess(File file) {
                    GCLogUtils.d("downloadFile success=" + file);
                    // 按文件类型发送下载完成事件
                    if (GCFileUtils.getFileExtensionNoPoint(strFilePathSave).equalsIgnoreCase("amr")) {
                        GCEventBusUtils.sendEvent(new EventBusData<>(16751001, ""));
                    } else {
                        GCEventBusUtils.sendEvent(new EventBusData<>(16773393, ""));
                    }
                    m_CADNoteImageListOld.remove(0);
                    downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageListOld);
                }
            });
        }
    }

    // 笔记多媒体文件下载数据
    public static void downloadFile_NoteMedia(String strFilePathDwg, List<CADNoteInfoChildFile> m_CADNoteImageListOld) {
        // Returns with no download and no completion event unless the downloadNoteInfoMediaData
        // preference is true.
        boolean downloadNoteMediaData = AppSharedPreferences.getInstance().getBooleanValue("downloadNoteInfoMediaData", false);
        if (!downloadNoteMediaData) {
            // 未开启笔记媒体数据下载
            return;
        }
        // Same head-first chain as downloadNoteInfoMediaFile but without per-file events. When the
        // list is null or empty, including after its last file, the event under code 15728647 is
        // sent once.
        if (m_CADNoteImageListOld != null && m_CADNoteImageListOld.size() >= 1) {
            String strSignedUrl = m_CADNoteImageListOld.get(0).getSignedUrl();
            String strFileName = GCFileUtils.getFileName(m_CADNoteImageListOld.get(0).getFileKey());
            String strFilePathSave = getCADNoteInfoSavePath_Create(strFilePathDwg) + strFileName;
            NewBaseAPI.downloadFile(strSignedUrl, strFilePathSave, new xUtilsCallBackProgress<File>() {
                @Override
                public void onError(Throwable e, boolean isOnCallback) {
                    GCLogUtils.d("downloadFile_NoteMedia error=" + e.getMessage());
                    m_CADNoteImageListOld.remove(0);
                    downloadFile_NoteMedia(strFilePathDwg, m_CADNoteImageListOld);
                }

                @Override
                public void onSuccess(File file) {
                    GCLogUtils.d("downloadFile_NoteMedia success=" + file);
                    // 移除已下载数据，然后继续后续下载
                    m_CADNoteImageListOld.remove(0);
                    downloadFile_NoteMedia(strFilePathDwg, m_CADNoteImageListOld);
                }
            });
        } else {
            // 列表处理完后发送通知
            GCEventBusUtils.sendEvent(new EventBusData<>(15728647, ""));
        }
    }


    /**
     * Requests download details for the ids from MyCloudFileManager. Message 81200 with a list
     * starts downloadFile_NoteMedia. Message 81404 sends the same event code the chain sends at
     * its end, so listeners get it on this path too. Other message codes are ignored.
     */
    public static void getOSSConfigDownload_NoteMedia(String strFilePathDwg, List<String> downloadIdlist) {

        // Bound to the main Looper, so handleMessage runs on the main thread whichever thread
        // posts the message.
        Handler handlerOSS = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 81200: {
                        if (msg.obj != null) {
                            // 下载相关数据
                            List<CADNoteInfoChildFile> m_CADNoteImageList = (List<CADNoteInfoChildFile>) msg.obj;
                            downloadFile_NoteMedia(strFilePathDwg, m_CADNoteImageList);
                        }
                        break;
                    }
                    case 81404: {
                        GCEventBusUtils.sendEvent(new EventBusData<>(15728647, ""));
                        break;
                    }
                }
            }
        };
        MyCloudFileManager.getInstance().getOSSConfigDownload_New(downloadIdlist, handlerOSS);
    }


    /**
     * Makes the same request but feeds downloadNoteInfoMediaFile, ignores the preference, and
     * handles only message 81200, so other outcomes send no event.
     */
    public static void getOSSConfigDownload(String strFilePathDwg, List<String> simpleBeanList) {
        Handler handlerOSS = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 81200: {
                        if (msg.obj != null) {
                            // 下载相关数据
                            List<CADNoteInfoChildFile> m_CADNoteImageList = (List<CADNoteInfoChildFile>) msg.obj;
                            downloadNoteInfoMediaFile(strFilePathDwg, m_CADNoteImageList);
                        }
                        break;
                    }
                }
            }
        };
        MyCloudFileManager.getInstance().getOSSConfigDownload_New(simpleBeanList, handlerOSS);
    }

    /**
     * True when every entry has a non-empty file key; a null or empty list also counts as
     * finished.
     */
    public static boolean checkUploadNoteInfoFileFinish(List<CADNoteInfoChildFile> m_CADNoteImageList) {
        if (m_CADNoteImageList != null && m_CADNoteImageList.size() > 0) {
            for (CADNoteInfoChildFile cadNoteInfoFileServer : m_CADNoteImageList) {
                if (TextUtils.isEmpty(cadNoteInfoFileServer.getFileKey())) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns at once when the cloud file's id equals the local model's non-empty file id.
     * Otherwise the local drawing is renamed to the cloud file name and its parent folder to the
     * cloud id. The view tag and the cached network model then move to the new path. Every note
     * not in state 3 is set to state 1 with the new numeric file id, so checkCADNoteInfoModified
     * reports them as changed.
     */
    public static void handleDrawingConflict(MyCloudFile cloudFileUpdate, FileModel_NetworkDisk networkDiskModel, FileModel_NetworkDisk networkDiskModelNew) {
        if (cloudFileUpdate.getId().equalsIgnoreCase(networkDiskModel.getFileId())
                && !TextUtils.isEmpty(networkDiskModel.getFileId())) {
            return;
        }
        String strFileId = cloudFileUpdate.getId();
        String strRefId = cloudFileUpdate.getRefid();
        String strMCounter = cloudFileUpdate.getMcounter();
        String strFileName = cloudFileUpdate.getFileName();
        String strFilePathNewTag = networkDiskModel.getFilePath();
        // renameFile returns the renamed path, so the calls chain: first the drawing file, then
        // its folder.
        strFilePathNewTag = GCFileUtils.renameFile(strFilePathNewTag, strFileName);//名称
        String strCADFolderPathNew = GCFileUtils.getFilePathOfParent(strFilePathNewTag);
        strCADFolderPathNew = GCFileUtils.renameFile(strCADFolderPathNew, strFileId);
        // The path is rebuilt from the renamed folder, since the file moved along with it.
        strFilePathNewTag = strCADFolderPathNew + File.separator + strFileName;
        // 修改视图信息
        AppSharedPreferences.getInstance().moveAndRenameCADViewTag(networkDiskModel.getFilePath(), strFilePathNewTag);
        networkDiskModelNew.setMcounter(strMCounter);
        networkDiskModelNew.setRefid(strRefId);
        networkDiskModelNew.setFileId(strFileId);
        networkDiskModelNew.setFileName(strFileName);
        networkDiskModelNew.setFilePath(strFilePathNewTag);
        // The MD5 is taken after the renames, from the file at its new path.
        networkDiskModelNew.setFileMD5_Old(GCFileUtils.getFileMD5(strFilePathNewTag));
        AppSharedPreferences.getInstance().setCacheMyCloudNetworkModelOne(networkDiskModelNew.getFileId(), networkDiskModelNew.toString());
        List<CADNoteInfo> m_CADNoteInfoList = CADNoteInfoUtils.getCADNoteInfoListAll(strFilePathNewTag);
        List<CADNoteInfo> m_CADNoteInfoListUpdateNew = new ArrayList<>();
        for (CADNoteInfo cadNoteInfoServer : m_CADNoteInfoList) {
            if (cadNoteInfoServer.getState() != 3) {
                cadNoteInfoServer.setState(1);
                // Long.parseLong throws NumberFormatException for a non-decimal cloud id; by then
                // the files are already renamed, but the notes are not yet saved.
                cadNoteInfoServer.setFileId(Long.parseLong(strFileId));
            }
            m_CADNoteInfoListUpdateNew.add(cadNoteInfoServer);
        }
        CADNoteInfoUtils.setCADNoteInfoList(strFilePathNewTag, m_CADNoteInfoListUpdateNew);
    }
}
