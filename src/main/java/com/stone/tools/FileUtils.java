/*
 * Provides the file helpers of older screens. Most methods pass straight to GCFileUtils or
 * GCContentUriUtil. Storage volumes, root and parent paths, row sorting and the picture lists are
 * computed here. getAvaliableStorageList derives one root per storage volume from the app's
 * external files folders, and isStorageRootPath checks paths against that list. The picture
 * methods all start from getPhotoPaths, a single MediaStore query ordered newest first, then keep
 * the pictures of one folder or group them into folder models.
 */
package com.stone.tools;

import android.content.Context;
import android.database.Cursor;
import android.provider.MediaStore;

import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.PhotoFileModel;
import com.stone.app.model.PhotoFolderModel;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Older name of the file helper; hands the calls of the main screens on to GCFileUtils.
 */
public class FileUtils {

    public static boolean isFileExist(String filePath) {
        return GCFileUtils.isFileExist(filePath);
    }

    public static boolean isFileExist(File file) {
        return GCFileUtils.isFileExist(file);
    }

    public static boolean isSDExist() {
        return GCFileUtils.isSDExist();
    }

    public static String getStorageRoot() {
        return GCFileUtils.getStorageRoot();
    }

    public static String getAvailableFilesPathSystem(Context context) {
        // The app's private files folder, taken from Context directly.
        return context.getFilesDir().getPath();
    }

    /**
     * The storage volumes the app can reach (inner storage, SD cards, USB drives), one folder
     * model each, at the root of the volume.
     */
    public static List<FileModel> getAvaliableStorageList(Context context) {
        List<FileModel> list = new ArrayList<>();
        List<String> roots = new ArrayList<>();
        // One app folder per storage volume; an entry can be null when its volume is not
        // available, so nulls are skipped.
        File[] dirs = context.getExternalFilesDirs(null);
        if (dirs != null) {
            for (File dir : dirs) {
                if (dir == null) continue;
                String path = dir.getPath();
                // The volume root is the part before /Android/; for example
                // /storage/emulated/0/Android/data/app/files gives /storage/emulated/0.
                int index = path.indexOf(File.separator + "Android" + File.separator);
                // index > 0 rather than >= 0, so a path that begins with /Android/ keeps its full
                // path instead of becoming an empty root.
                String root = index > 0 ? path.substring(0, index) : path;
                // Duplicate roots, and roots that are not existing folders, are skipped.
                if (!roots.contains(root) && new File(root).isDirectory()) {
                    roots.add(root);
                }
            }
        }
        if (roots.isEmpty()) {
            // With no usable volume, the shared storage root is the single fallback, so the
            // returned list always has at least one entry.
            roots.add(getStorageRoot());
        }
        for (String root : roots) {
            // One model per root, in the order the volumes were reported.
            list.add(GCFileUtils.getFileModel(root));
        }
        return list;
    }

    public static File getFile(String filePath) {
        return GCFileUtils.getFile(filePath);
    }

    /** The file path of a content URI that another app opened the app with. */
    public static String getGamiFilePath(Context context, android.net.Uri uri) {
        return GCContentUriUtil.getRealPathFromUri(context, uri);
    }

    public static String getFileNameFilter(String fileName) {
        return GCFileUtils.getFileNameFilter(fileName);
    }

    public static void openFileBySystemApp(Context context, String filePath) {
        GCFileUtils.openFileBySystemApp(context, filePath);
    }

    /** Whether a drawing opens read-only: 1 when it cannot be written, else 0. */
    public static int getFilePermission(String filePath) {
        return GCFileUtils.getFilePermission(filePath);
    }

    /** The access the app has to a file or folder: 0 none, 1 read, 2 read and write. */
    public static int getFilePermission(File file) {
        // Null, missing or unreadable gives 0; a file that is writable but not readable also gives
        // 0.
        if (file == null || !file.exists() || !file.canRead()) return 0;
        return file.canWrite() ? 2 : 1;
    }

    /** Whether files may be made in the folder (a folder of an SD card may be read-only). */
    public static boolean getFilePermissionExternalSD(String folderPath) {
        return GCFileUtils.getFilePermissionFolderOperation(folderPath);
    }

    /** The folder the file screens start in: the root of the shared storage. */
    public static String getStorageRootPath(Context context) {
        // context is not used, so every caller gets the same shared storage root.
        return getStorageRoot();
    }

    /** Whether the path is the root of a storage volume the app can reach. */
    public static boolean isStorageRootPath(Context context, String folderPath) {
        if (folderPath == null) return false;
        File folder = new File(folderPath);
        // The volume list is built again on each call. File.equals compares pathnames, not folders
        // on disk, so two spellings of one folder, such as one through .. or a link, do not match.
        for (FileModel model : getAvaliableStorageList(context)) {
            if (new File(model.getFilePath()).equals(folder)) return true;
        }
        // Paths not matched among the volumes are still checked by GCFileUtils, which can accept
        // roots outside that list.
        return GCFileUtils.isStorageRoot(folderPath);
    }

    /** The folder above folderPath, or the storage root when there is none. */
    public static String getStorageBackPath(Context context, String folderPath) {
        // A null path, or a root such as / that has no parent, leads back to the storage root.
        File parent = folderPath == null ? null : new File(folderPath).getParentFile();
        return parent == null ? getStorageRootPath(context) : parent.getPath();
    }

    /**
     * Sorts the rows of the older file lists by one of their values (a String, or a Number such
     * as a date or size), ascending or descending.
     */
    public static void sortArrayList(List<Map<String, Object>> list, final String sortValue, final boolean asc) {
        if (list == null) return;
        java.util.Collections.sort(list, new java.util.Comparator<Map<String, Object>>() {
            @Override
            public int compare(Map<String, Object> m1, Map<String, Object> m2) {
                // A missing key gives null, which the text branch compares as the word "null".
                Object v1 = m1.get(sortValue);
                Object v2 = m2.get(sortValue);
                int result;
                if (v1 instanceof Number && v2 instanceof Number) {
                    // Comparing as double lets Integer and Long values sort together, e.g. Long
                    // 1024 after Integer 512.
                    result = Double.compare(((Number) v1).doubleValue(), ((Number) v2).doubleValue());
                } else {
                    // If not both values are Numbers, they are compared as text ignoring case, so
                    // 10 against "9" compares "10" with "9" and puts 10 first.
                    result = String.valueOf(v1).compareToIgnoreCase(String.valueOf(v2));
                }
                // Descending flips the sign of each comparison; Collections.sort is stable, so
                // rows with equal values keep their order.
                return asc ? result : -result;
            }
        });
    }

    public static String getFileName(String filePath) {
        return GCFileUtils.getFileName(filePath);
    }

    public static String getFileNameNoExtension(String filePath) {
        return GCFileUtils.getFileNameNoExtension(filePath);
    }

    public static String getFileExtensionPoint(String filePath) {
        return GCFileUtils.getFileExtensionPoint(filePath);
    }

    public static String getFileExtensionNoPoint(String filePath) {
        return GCFileUtils.getFileExtensionNoPoint(filePath);
    }

    public static String getFilePathOfParent(String filePath) {
        return GCFileUtils.getFilePathOfParent(filePath);
    }

    public static String getFileNameFilterSearch(String value) {
        return GCFileUtils.getFileNameFilterSearch(value);
    }

    public static boolean isCompareFiles(String filePath1, String filePath2) {
        return GCFileUtils.isCompareFiles(filePath1, filePath2);
    }

    public static String chooseUniqueFilename(String folder, String nameNoExtension, String extension) {
        return GCFileUtils.chooseUniqueFilename(folder, nameNoExtension, extension);
    }

    public static long getFileSize(String filePath, boolean includeFolder) {
        return GCFileUtils.getFileSize(filePath, includeFolder);
    }

    public static long getFileSize(File file, boolean includeFolder) {
        return GCFileUtils.getFileSize(file, includeFolder);
    }

    public static String formatFileSize(long fileSize) {
        return GCFileUtils.formatFileSize(fileSize);
    }

    public static String getFileMD5(String filePath) {
        return GCFileUtils.getFileMD5(filePath);
    }

    public static String getFileMD5(File file) {
        return GCFileUtils.getFileMD5(file);
    }

    public static String getFileMimeTypeFromExtension(String extensionNoPoint) {
        return GCFileUtils.getFileMimeTypeFromExtension(extensionNoPoint);
    }

    public static String getFileMimeTypeFromFile(File file) {
        return GCFileUtils.getFileMimeTypeFromFile(file);
    }

    public static String getFileMimeTypeFromFile(String filePath) {
        return GCFileUtils.getFileMimeTypeFromFile(filePath);
    }

    public static int getFileIcon(boolean isDir, String fileName) {
        return GCFileUtils.getFileIcon(isDir, fileName);
    }

    public static boolean getFilePermissionFolderOperation(String folderPath) {
        return GCFileUtils.getFilePermissionFolderOperation(folderPath);
    }

    public static boolean createDir(String dirPath) {
        return GCFileUtils.createDir(dirPath);
    }

    public static boolean copyFileTo(String sourcePath, String targetPath) {
        return GCFileUtils.copyFileTo(sourcePath, targetPath);
    }

    public static boolean copyFileTo(File source, File target) {
        return GCFileUtils.copyFileTo(source, target);
    }

    public static boolean moveFileTo(String sourcePath, String targetPath) {
        return GCFileUtils.moveFileTo(sourcePath, targetPath);
    }

    public static boolean moveFileTo(File source, File target) {
        return GCFileUtils.moveFileTo(source, target);
    }

    public static String renameFile(String filePath, String newName) {
        return GCFileUtils.renameFile(filePath, newName);
    }

    public static boolean deleteFile(String filePath) {
        return GCFileUtils.deleteFile(filePath);
    }

    public static boolean deleteFile(File file) {
        return GCFileUtils.deleteFile(file);
    }

    public static boolean deleteDir(String dirPath) {
        return GCFileUtils.deleteDir(dirPath);
    }

    public static boolean deleteDir(File dir) {
        return GCFileUtils.deleteDir(dir);
    }

    public static boolean deleteDirOrFile(String path) {
        return GCFileUtils.deleteDirOrFile(path);
    }

    public static boolean deleteDirOrFile(File file) {
        return GCFileUtils.deleteDirOrFile(file);
    }

    public static boolean backupDownloadFiles(String filePath) {
        return GCFileUtils.backupDownloadFiles(filePath);
    }

    public static String checkDownloadFilesExists(FileModel_NetworkDisk model) {
        return GCFileUtils.checkDownloadFilesExists(model);
    }

    public static FileModel getFileModel(String filePath) {
        return GCFileUtils.getFileModel(filePath);
    }

    public static void getFileModelListCurrent(File folder, List<FileModel> list) {
        GCFileUtils.getFileModelListCurrent(folder, list);
    }

    public static void getFileModelListALL(File folder, List<FileModel> list) {
        GCFileUtils.getFileModelListALL(folder, list);
    }

    public static void sortFileModelList(List<FileModel> list, String sortValue, boolean asc) {
        GCFileUtils.sortFileModelList(list, sortValue, asc);
    }

    public static void sortFileModel_NetworkDiskList(List<FileModel_NetworkDisk> list, String sortValue, boolean asc) {
        GCFileUtils.sortFileModel_NetworkDiskList(list, sortValue, asc);
    }

    public static void openFileByApp(Context context, String fileFrom, String filePath, boolean isNewFile) {
        GCFileUtils.openFileByApp(context, fileFrom, filePath, isNewFile);
    }

    /** As the four-argument form; the request code of the older screens is not used. */
    public static void openFileByApp(Context context, String fileFrom, String filePath, boolean isNewFile, int requestCode) {
        GCFileUtils.openFileByApp(context, fileFrom, filePath, isNewFile);
    }

    public static void openFileByApp_RAR_ZIP(Context context, String fileFrom, String filePath, boolean isFileUnpack) {
        GCFileUtils.openFileByApp_RAR_ZIP(context, fileFrom, filePath, isFileUnpack);
    }

    /** Paths of the device's pictures (MediaStore), newest first. */
    private static List<String> getPhotoPaths(Context context) {
        List<String> paths = new ArrayList<>();
        // try-with-resources closes the cursor; a null cursor is allowed there and simply yields
        // no paths.
        try (Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_MODIFIED + " DESC")) {
            while (cursor != null && cursor.moveToNext()) {
                String path = cursor.getString(0);
                // Only the DATA column, the file path, is read; null paths and paths that no
                // longer name an existing file are dropped.
                if (path != null && new File(path).isFile()) {
                    paths.add(path);
                }
            }
        }
        return paths;
    }

    /** The pictures directly in folderPath, newest first; an empty folderPath gives every picture. */
    public static List<PhotoFileModel> getPhotoFilesList(Context context, String folderPath) {
        List<PhotoFileModel> photos = new ArrayList<>();
        for (String path : getPhotoPaths(context)) {
            // Only direct children match: the picture's parent folder must equal folderPath, so
            // pictures in subfolders are left out.
            if (folderPath == null || folderPath.isEmpty() || new File(folderPath).equals(new File(path).getParentFile())) {
                PhotoFileModel photo = new PhotoFileModel();
                photo.setImagePath(path);
                photos.add(photo);
            }
        }
        return photos;
    }

    /**
     * The folders holding pictures (under folderPath when it is not empty), each with its newest
     * picture as logo and its picture count.
     */
    public static List<PhotoFolderModel> getPhotoFoldersList(Context context, String folderPath) {
        // LinkedHashMap keeps folders in the order their first picture appears, so the folders
        // come ordered by their newest picture, newest first.
        Map<String, PhotoFolderModel> folders = new LinkedHashMap<>();
        for (String path : getPhotoPaths(context)) {
            File folder = new File(path).getParentFile();
            // folderPath itself and its subfolders at any depth count; a picture without a parent
            // folder is skipped.
            if (folder == null || (folderPath != null && !folderPath.isEmpty() && !isInFolder(folder, new File(folderPath)))) {
                continue;
            }
            PhotoFolderModel model = folders.get(folder.getPath());
            if (model == null) {
                model = new PhotoFolderModel();
                model.setImageFolderPath(folder.getPath());
                model.setImageFolderName(folder.getName());
                // The first path met for a folder is its newest, because the paths arrive newest
                // first, so it becomes the logo.
                model.setImageFolderLogo(path);
                folders.put(folder.getPath(), model);
            }
            // Each picture adds one to its folder's count, the first one included.
            model.setImageCount(model.getImageCount() + 1);
        }
        return new ArrayList<>(folders.values());
    }

    /** Whether file is folder itself or lies somewhere below it. */
    private static boolean isInFolder(File file, File folder) {
        // Walks up through the parents until none is left; /a/b/c in /a is found at the third
        // step, and /x/y in /a is never found.
        for (File f = file; f != null; f = f.getParentFile()) {
            if (f.equals(folder)) return true;
        }
        return false;
    }
}
