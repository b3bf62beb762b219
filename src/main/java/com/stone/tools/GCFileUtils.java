/*
 * Local file handling for the app's browser and viewers, built on java.io.File and the Android
 * storage APIs. The path helpers split names and extensions. The list builders turn folder
 * contents into FileModel rows, filtered by ApplicationStone's type checks and skipping dot-names,
 * and sortFileModelList orders them with folders first. Copy, move and delete report success as a
 * boolean, and the write and read helpers close their streams through closeQuietly. openFileByApp
 * picks a screen by file type and otherwise hands the file to another app via GCFileProvider7; the
 * recursive searches stop when FILE_SEARCH_ALL_DWG_CANCEL is set, which this class only reads.
 */
package com.stone.tools;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.caltedex.android.R;
import com.stone.app.ApplicationStone;
import com.stone.app.model.AppAdDetail;
import com.stone.app.model.FileModel;
import com.stone.app.model.FileModel_NetworkDisk;
import com.stone.app.model.MyCloudFile;
import com.stone.app.ui.activity.CADFiles3D_NativeActivity;
import com.stone.app.ui.activity.CADFilesActivity;
import com.stone.app.ui.activity.PDFShowActivity;
import com.stone.app.ui.activity.ZipFilesActivity;
import com.rensabex.BlockItem;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File operations of the app: names and extensions, sizes, copy/move/delete, the folder lists of
 * the local file browser, sorting, and opening a file in the screen that shows its type.
 */
public class GCFileUtils {

    /** Set to stop a running recursive search. */
    public static boolean FILE_SEARCH_ALL_DWG_CANCEL = false;

    /**
     * Chooses the MediaStore collection in saveFileToGallery: VIDEO uses the video collection, and
     * anything else the image one.
     */
    public enum MediaType {
        IMAGE, VIDEO
    }

    // ------------------------------------------------------------------ names and paths

    public static File getFile(String filePath) {
        // An empty or null path gives null rather than a File for the current folder, so callers
        // must check the result.
        return TextUtils.isEmpty(filePath) ? null : new File(filePath);
    }

    public static boolean isFileExist(String filePath) {
        return !TextUtils.isEmpty(filePath) && new File(filePath).exists();
    }

    public static boolean isFileExist(File file) {
        return file != null && file.exists();
    }

    public static boolean checkFileExists(String filePath) {
        // Unlike isFileExist, this is true only for a regular file, so a folder at the path gives
        // false.
        return !TextUtils.isEmpty(filePath) && new File(filePath).isFile();
    }

    public static String getFileName(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        // One trailing separator is dropped first so that a folder path keeps its own name:
        // "/sdcard/cad/" gives "cad", not "".
        String path = filePath.endsWith(File.separator) ? filePath.substring(0, filePath.length() - 1) : filePath;
        int index = path.lastIndexOf(File.separator);
        return index < 0 ? path : path.substring(index + 1);
    }

    public static String getFileName(File file) {
        return file == null ? "" : file.getName();
    }

    public static String getFileNameNoExtension(String filePath) {
        String name = getFileName(filePath);
        int index = name.lastIndexOf('.');
        // index <= 0 keeps whole a name whose only point is its first character: ".nomedia" stays
        // ".nomedia", while "plan.v2.dwg" gives "plan.v2".
        return index <= 0 ? name : name.substring(0, index);
    }

    public static String getFileNameNoExtension(File file) {
        return file == null ? "" : getFileNameNoExtension(file.getName());
    }

    /** The extension with its point, lower-case, e.g. ".dwg"; "" when there is none. */
    public static String getFileExtensionPoint(String filePath) {
        String name = getFileName(filePath);
        int index = name.lastIndexOf('.');
        // Uses the last point and lower-cases with the English locale, so the result does not
        // depend on the device language: "Plan.DWG" gives ".dwg". A dot-name such as ".nomedia"
        // counts wholly as its extension.
        return index < 0 ? "" : name.substring(index).toLowerCase(Locale.ENGLISH);
    }

    public static String getFileExtensionPoint(File file) {
        return file == null ? "" : getFileExtensionPoint(file.getName());
    }

    /** The extension without its point, lower-case, e.g. "dwg"; "" when there is none. */
    public static String getFileExtensionNoPoint(String filePath) {
        String ext = getFileExtensionPoint(filePath);
        // getFileExtensionPoint always puts the point first when it finds one, so dropping one
        // character leaves the bare extension.
        return ext.length() > 0 ? ext.substring(1) : "";
    }

    public static String getFileExtensionNoPoint(File file) {
        return file == null ? "" : getFileExtensionNoPoint(file.getName());
    }

    /** The parent folder of a path, with a separator at its end. */
    public static String getFilePathOfParent(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        String parent = new File(filePath).getParent();
        // A path with no parent part, such as "a.dwg" or "/", gives the root separator.
        if (parent == null)
            return File.separator;
        // For example "/sdcard/cad/a.dwg" gives "/sdcard/cad/", and "/a" gives "/" unchanged
        // because the root already ends with a separator.
        return parent.endsWith(File.separator) ? parent : parent + File.separator;
    }

    public static String getFileNameOfParent(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return "";
        File parent = new File(filePath).getParentFile();
        return parent == null ? "" : parent.getName();
    }

    /** A file name with the characters that file systems refuse replaced by "_". */
    public static String getFileNameFilter(String fileName) {
        if (fileName == null)
            return "";
        // Backslash, slash, colon, star, question mark, quote, angle brackets, pipe, CR, LF and
        // tab each become "_": "a/b:c.dwg" gives "a_b_c.dwg".
        return fileName.replaceAll("[\\\\/:*?\"<>|\\r\\n\\t]", "_");
    }

    /** Search text with the characters that regular expressions treat specially removed. */
    public static String getFileNameFilterSearch(String value) {
        if (value == null)
            return "";
        // These characters are removed, not replaced, so "plan(1).dwg" becomes "plan1dwg".
        return value.replaceAll("[\\\\/:*?\"<>|\\[\\]{}()^$+.]", "");
    }

    public static String getUrlEncodeFileName(String fileName) {
        try {
            // URLEncoder does form encoding, with a space as "+"; turning "+" into "%20" gives
            // path-style encoding. A literal "+" in the name is already "%2B" by then, so it is
            // left alone.
            return URLEncoder.encode(fileName, "UTF-8").replace("+", "%20");
        } catch (Exception e) {
            // UTF-8 is always supported, so this branch is reached mainly through a null name,
            // which is returned as given.
            return fileName;
        }
    }

    public static String getFilePathMD5(String filePath) {
        return GCStringUtils.getMD5String(filePath);
    }

    public static boolean isCompareFiles(String filePath1, String filePath2) {
        if (filePath1 == null || filePath2 == null)
            return false;
        // Compares File-normalised paths without regard to case, so "/sdcard/A.dwg" and
        // "/sdcard/a.dwg/" count as the same; links and relative parts are not resolved.
        return new File(filePath1).getPath().equalsIgnoreCase(new File(filePath2).getPath());
    }

    /**
     * A name in the folder that no file holds yet: the name itself, else name(1), name(2) ...
     * The extension may be given with or without its point.
     */
    public static String chooseUniqueFilename(String folder, String nameNoExtension, String extension) {
        // A null or empty extension adds no point at all; "dwg" and ".dwg" both become ".dwg".
        String ext = TextUtils.isEmpty(extension) ? "" : (extension.startsWith(".") ? extension : "." + extension);
        String name = nameNoExtension + ext;
        int index = 1;
        // The disk is checked on every round, so with plan.dwg and plan(1).dwg present the result
        // is plan(2).dwg.
        while (new File(folder, name).exists()) {
            name = nameNoExtension + "(" + index + ")" + ext;
            index++;
        }
        return name;
    }

    /** As chooseUniqueFilename, against the names of a My Cloud folder's files. */
    public static String chooseUniqueFilenameCloud(List<MyCloudFile> listCloud, String nameNoExtension, String extension) {
        String ext = TextUtils.isEmpty(extension) ? "" : (extension.startsWith(".") ? extension : "." + extension);
        List<String> names = new ArrayList<String>();
        // Names are lowered once so the lookup below ignores case; null entries and null names are
        // skipped.
        if (listCloud != null) {
            for (MyCloudFile file : listCloud) {
                if (file != null && file.getName() != null)
                    names.add(file.getName().toLowerCase(Locale.ENGLISH));
            }
        }
        String name = nameNoExtension + ext;
        int index = 1;
        // Example: the cloud folder holds "Plan.DWG". Asking for "plan" with "dwg" finds
        // "plan.dwg" taken and returns "plan(1).dwg".
        while (names.contains(name.toLowerCase(Locale.ENGLISH))) {
            name = nameNoExtension + "(" + index + ")" + ext;
            index++;
        }
        return name;
    }

    // ------------------------------------------------------------------ storage

    public static boolean isSDExist() {
        // Only MEDIA_MOUNTED counts; a read-only mount gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    public static String getStorageRoot() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static boolean isStorageRoot(String filePath) {
        // Compares File-normalised paths exactly, so a trailing separator does not matter but case
        // does.
        return !TextUtils.isEmpty(filePath) && new File(filePath).getPath().equals(new File(getStorageRoot()).getPath());
    }

    public static boolean isSDCardRootPath(String filePath) {
        return isStorageRoot(filePath);
    }

    public static boolean isAppRootPath(String filePath) {
        // The same exact comparison, here against ApplicationStone's app root path.
        return !TextUtils.isEmpty(filePath)
                && new File(filePath).getPath().equals(new File(ApplicationStone.getInstance().getAppRootPath()).getPath());
    }

    /** Whether the path lies in the app's own folders (Android/data/<package> or internal). */
    public static boolean isAndroidDataFilesPath(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        Context context = ApplicationStone.getInstance();
        // getExternalFilesDir can return null when shared storage is not available; then only the
        // internal check below is made.
        File external = context.getExternalFilesDir(null);
        String path = new File(filePath).getPath();
        // The parent of the external files folder is the package's folder under Android/data, so
        // its cache and other sub-folders count too.
        if (external != null && external.getParentFile() != null && path.startsWith(external.getParentFile().getPath()))
            return true;
        // The parent of getFilesDir is the app's internal data folder, which covers files, cache
        // and databases alike.
        return path.startsWith(context.getFilesDir().getParentFile().getPath());
    }

    public static String getSDCardPath_Download() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getPath() + File.separator;
    }

    public static String getSDCardDownloadPath() {
        return getSDCardPath_Download();
    }

    public static String getSDCardFilesPath_QQ() {
        // A fixed location under the storage root; whether it exists is not checked.
        return getStorageRoot() + "/Android/data/com.tencent.mobileqq/Tencent/QQfile_recv/";
    }

    public static String getSDCardFilesPath_WeiXin() {
        return getStorageRoot() + "/Android/data/com.tencent.mm/MicroMsg/Download/";
    }

    public static String getSystemCachePath(Context context) {
        File cache = context.getExternalCacheDir();
        // Falls back to the internal cache when the external cache folder is not available.
        if (cache == null)
            cache = context.getCacheDir();
        return cache.getPath();
    }

    /** Read-only (1) or writable (0). */
    public static int getFilePermission(String filePath) {
        File file = new File(filePath);
        // A missing file counts as writable (0); only an existing file that canWrite refuses gives
        // 1.
        return (file.exists() && !file.canWrite()) ? 1 : 0;
    }

    /** Whether files may be made, renamed and deleted in the folder. */
    public static boolean getFilePermissionFolderOperation(String folderPath) {
        if (TextUtils.isEmpty(folderPath))
            return false;
        File folder = new File(folderPath);
        // A missing path or a regular file gives false.
        return folder.isDirectory() && folder.canWrite();
    }

    /** Whether the file may be renamed, moved or deleted: its folder is writable. */
    public static boolean getPermissionFileOperation(String filePath) {
        if (TextUtils.isEmpty(filePath))
            return false;
        File parent = new File(filePath).getParentFile();
        // Renaming and deleting change the folder's entries, so the parent's write access decides,
        // not the file's own. A bare name with no parent part gives false.
        return parent != null && parent.canWrite();
    }

    public static boolean isFolderHasFiles(String folderPath) {
        File[] files = TextUtils.isEmpty(folderPath) ? null : new File(folderPath).listFiles();
        // listFiles gives null for a missing path, a regular file or an unreadable folder, and all
        // of these count as having no files.
        return files != null && files.length > 0;
    }

    // ------------------------------------------------------------------ sizes

    public static long getFileSize(File file, boolean includeFolder) {
        if (file == null || !file.exists())
            return 0L;
        if (file.isFile())
            return file.length();
        // With includeFolder false a folder counts as 0 bytes, not as the size of its contents.
        if (!includeFolder)
            return 0L;
        // A folder's size is the sum of its files at any depth; an unreadable folder adds 0.
        long size = 0L;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child, true);
            }
        }
        return size;
    }

    /** Bytes of a file, or of everything in a folder when includeFolder is set. */
    public static long getFileSize(String filePath, boolean includeFolder) {
        return TextUtils.isEmpty(filePath) ? 0L : getFileSize(new File(filePath), includeFolder);
    }

    public static long getFileSizeKB(String filePath, boolean includeFolder) {
        // Integer division truncates: 1535 bytes gives 1 KB, and anything under 1024 bytes gives
        // 0.
        return getFileSize(filePath, includeFolder) / 1024L;
    }

    public static long getFileSizeMB(String filePath, boolean includeFolder) {
        return getFileSize(filePath, includeFolder) / (1024L * 1024L);
    }

    /** A size for people: "0B", "512B", "1.50KB", "2.00MB", "1.00GB". */
    public static String formatFileSize(long fileSize) {
        // DecimalFormat takes the default locale, so the decimal separator follows the device
        // settings and may be a comma.
        DecimalFormat df = new DecimalFormat("0.00");
        // Zero and negative sizes both show as "0B".
        if (fileSize <= 0)
            return "0B";
        if (fileSize < 1024L)
            return fileSize + "B";
        // Each unit starts at 1024 of the one below: 1536 gives 1536 / 1024.0 = 1.5, shown as
        // "1.50KB". 1048575 stays in KB and rounds to "1024.00KB".
        if (fileSize < 1024L * 1024L)
            return df.format(fileSize / 1024.0) + "KB";
        if (fileSize < 1024L * 1024L * 1024L)
            return df.format(fileSize / (1024.0 * 1024.0)) + "MB";
        // Sizes of 1024 GB and more are still shown in GB.
        return df.format(fileSize / (1024.0 * 1024.0 * 1024.0)) + "GB";
    }

    // ------------------------------------------------------------------ checksums and types

    public static String getFileMD5(File file) {
        // Folders and missing files give "" rather than a hash.
        if (file == null || !file.isFile())
            return "";
        InputStream in = null;
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            in = new FileInputStream(file);
            // Reads in 8 KB blocks so that large drawings are hashed without being loaded whole.
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                digest.update(buffer, 0, len);
            }
            // BigInteger drops leading zero digits, and the loop pads back to 32 hex characters. A
            // digest whose first byte is 0x0a would otherwise start with "a" instead of "0a".
            String md5 = new BigInteger(1, digest.digest()).toString(16);
            while (md5.length() < 32)
                md5 = "0" + md5;
            return md5;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return "";
        } finally {
            // The stream is closed whether or not hashing succeeded.
            closeQuietly(in);
        }
    }

    public static String getFileMD5(String filePath) {
        return TextUtils.isEmpty(filePath) ? "" : getFileMD5(new File(filePath));
    }

    public static String getFileMimeTypeFromExtension(String extensionNoPoint) {
        // MimeTypeMap keys are lower-case extensions without a point; null becomes "", which finds
        // no type.
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extensionNoPoint == null ? "" : extensionNoPoint.toLowerCase(Locale.ENGLISH));
        // Unknown types fall back to the generic binary type, so a view intent always carries some
        // MIME type.
        return TextUtils.isEmpty(mime) ? "application/octet-stream" : mime;
    }

    public static String getFileMimeTypeFromFile(File file) {
        return getFileMimeTypeFromExtension(getFileExtensionNoPoint(file));
    }

    public static String getFileMimeTypeFromFile(String filePath) {
        return getFileMimeTypeFromExtension(getFileExtensionNoPoint(filePath));
    }

    /** The type of a file by its first bytes: "dwg", "dxf", "pdf", "zip", "rar", "7z"; "" when unknown. */
    public static String getFileTypeWithFileHeaderInfo(String filePath) {
        InputStream in = null;
        try {
            in = new FileInputStream(filePath);
            // A single read fetches at most 32 bytes and may return fewer; len keeps every check
            // within what was actually read.
            byte[] head = new byte[32];
            int len = in.read(head);
            // An empty file makes read return -1, which gives "".
            if (len <= 0)
                return "";
            // ISO-8859-1 maps each byte to the char of the same value, so startsWith compares raw
            // bytes without decoding errors.
            String text = new String(head, 0, len, "ISO-8859-1");
            // The checks run in order and the first match wins; the loosest, the dxf test, comes
            // last.
            if (text.startsWith("AC10") || text.startsWith("AC1."))
                return "dwg";
            if (text.startsWith("%PDF"))
                return "pdf";
            if (text.startsWith("PK"))
                return "zip";
            if (text.startsWith("Rar!"))
                return "rar";
            if (len >= 6 && (head[0] & 0xff) == 0x37 && (head[1] & 0xff) == 0x7A && (head[2] & 0xff) == 0xBC && (head[3] & 0xff) == 0xAF)
                return "7z";
            // A text dxf starts with group code 0 followed by SECTION. trim allows leading
            // whitespace, and the word must fall within the bytes read.
            if (text.trim().startsWith("0") && text.contains("SECTION"))
                return "dxf";
            return "";
        } catch (Exception e) {
            // Any failure, such as a missing or unreadable file, gives "" just like an unknown
            // type.
            return "";
        } finally {
            closeQuietly(in);
        }
    }

    public static boolean isSupportDwgFileType(String filePath) {
        return ApplicationStone.getInstance().isSupportFileType_Dwg(filePath);
    }

    /** Drawable of a list row: folder, drawing, pdf, image, font, or the plain file icon. */
    public static int getFileIcon(boolean isDir, String fileName) {
        // Folders are decided by the flag alone, before the name is looked at.
        if (isDir)
            return R.drawable.file_icon_folder;
        ApplicationStone app = ApplicationStone.getInstance();
        String ext = getFileExtensionNoPoint(fileName);
        // Order matters: a name that ApplicationStone counts as a drawing gets the drawing icon
        // even where a later branch would also match.
        if (app.isSupportFileType_Dwg(fileName))
            return R.drawable.file_icon_dwg;
        if ("pdf".equals(ext))
            return R.drawable.file_icon_pdf;
        if ("jpg".equals(ext) || "jpeg".equals(ext))
            return R.drawable.file_icon_jpg;
        if ("png".equals(ext))
            return R.drawable.file_icon_png;
        if ("bmp".equals(ext) || "gif".equals(ext) || "webp".equals(ext))
            return R.drawable.file_icon_image;
        if (app.isSupportFileType_Font(fileName))
            return R.drawable.file_icon_font;
        return R.drawable.file_icon_dwg;
    }

    /** Digits of other scripts (Arabic-Indic, Persian) turned into 0-9. */
    public static String arabicToDecimal(String number) {
        if (number == null)
            return "";
        char[] chars = new char[number.length()];
        for (int i = 0; i < number.length(); i++) {
            char ch = number.charAt(i);
            // Arabic-Indic digits shift down by 0x0660 - '0', so U+0663 becomes '3'; Persian
            // digits from U+06F0 shift the same way. Every other char, ASCII digits included,
            // passes unchanged, and the length stays the same.
            if (ch >= 0x0660 && ch <= 0x0669)
                ch -= 0x0660 - '0';
            else if (ch >= 0x06f0 && ch <= 0x06F9)
                ch -= 0x06f0 - '0';
            chars[i] = ch;
        }
        return new String(chars);
    }

    // ------------------------------------------------------------------ create, write, read

    public static boolean createDir(String dirPath) {
        if (TextUtils.isEmpty(dirPath))
            return false;
        File dir = new File(dirPath);
        // True when the folder already exists. mkdirs also creates missing parents, and gives
        // false when it fails or when a regular file holds the path.
        return dir.isDirectory() || dir.mkdirs();
    }

    public static void checkAndMakeDir(String filePath) {
        File parent = new File(filePath).getParentFile();
        // The mkdirs result is not checked, so a failure shows up only when the file is opened.
        if (parent != null && !parent.exists())
            parent.mkdirs();
    }

    public static boolean createFile(String filePath) {
        try {
            checkAndMakeDir(filePath);
            File file = new File(filePath);
            // An existing file counts as created and is left untouched.
            return file.exists() || file.createNewFile();
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        }
    }

    public static boolean writeFileFromStream(String filePath, InputStream inputStream) {
        OutputStream out = null;
        try {
            // Parent folders are made first because FileOutputStream does not create them.
            checkAndMakeDir(filePath);
            // Opening truncates an existing file, so the target is overwritten, not appended to.
            out = new FileOutputStream(filePath);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        } finally {
            closeQuietly(out);
            // The caller's input stream is closed here too, so it must not be used after this
            // call, even when the call failed.
            closeQuietly(inputStream);
        }
    }

    public static boolean writeFileFromString(String filePath, String content) {
        OutputStream out = null;
        try {
            checkAndMakeDir(filePath);
            out = new FileOutputStream(filePath);
            // Null content writes an empty file; text is written as UTF-8 without a byte order
            // mark.
            out.write((content == null ? "" : content).getBytes("UTF-8"));
            return true;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        } finally {
            closeQuietly(out);
        }
    }

    public static boolean writeFileSdcardFile(String filePath, String content) {
        return writeFileFromString(filePath, content);
    }

    /** The text of a file; "" when it cannot be read. */
    public static String readFileSdcardFile(String filePath) {
        BufferedReader reader = null;
        try {
            // The bytes are decoded as UTF-8 whatever the file's own encoding.
            reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath), "UTF-8"));
            StringBuilder sb = new StringBuilder();
            char[] buffer = new char[4096];
            int len;
            while ((len = reader.read(buffer)) != -1) {
                sb.append(buffer, 0, len);
            }
            return sb.toString();
        } catch (Exception e) {
            // A missing file, an unreadable file and a read error all give "", the same as an
            // empty file.
            return "";
        } finally {
            closeQuietly(reader);
        }
    }

    /**
     * Swallows close errors so that a finally block can close several streams in turn without one
     * failure skipping the rest.
     */
    private static void closeQuietly(java.io.Closeable closeable) {
        try {
            if (closeable != null)
                closeable.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ------------------------------------------------------------------ copy, move, rename, delete

    /** Copies a file; a target that is a folder (or ends with a separator) receives it under its own name. */
    public static boolean copyFileTo(File source, File target) {
        // Only regular files are copied; folders go through copyFolderChildsTo.
        if (source == null || !source.isFile() || target == null)
            return false;
        // A target that is an existing folder, or whose path ends with a separator, receives the
        // source's name: copying "/a/x.dwg" to "/b/" writes "/b/x.dwg".
        File realTarget = (target.isDirectory() || target.getPath().endsWith(File.separator)) ? new File(target, source.getName()) : target;
        // Copying a file onto itself returns true without opening streams, because
        // FileOutputStream would empty the source before it could be read.
        if (realTarget.getPath().equals(source.getPath()))
            return true;
        InputStream in = null;
        OutputStream out = null;
        try {
            File parent = realTarget.getParentFile();
            // Missing parent folders are made here; if that fails, the open below throws and the
            // result is false.
            if (parent != null && !parent.exists())
                parent.mkdirs();
            in = new FileInputStream(source);
            out = new FileOutputStream(realTarget);
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            return true;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        } finally {
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    public static boolean copyFileTo(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath))
            return false;
        // A trailing separator is resolved here with the source's name; an existing folder given
        // without one is handled by the File overload.
        File target = targetPath.endsWith(File.separator) ? new File(targetPath, getFileName(sourcePath)) : new File(targetPath);
        return copyFileTo(new File(sourcePath), target);
    }

    /** Copies everything inside one folder into another. */
    public static boolean copyFolderChildsTo(String sourceFolder, String targetFolder) {
        File source = new File(sourceFolder);
        File[] children = source.listFiles();
        // Null when the source is not a readable folder, so nothing is copied and the result is
        // false.
        if (children == null)
            return false;
        // Creates the target and its parents. An existing target is kept, and its files of the
        // same names are overwritten.
        new File(targetFolder).mkdirs();
        // &= goes on copying after a failure but remembers it, so the result is true only if every
        // file and sub-folder was copied.
        boolean ok = true;
        for (File child : children) {
            File target = new File(targetFolder, child.getName());
            if (child.isDirectory())
                ok &= copyFolderChildsTo(child.getPath(), target.getPath());
            else
                ok &= copyFileTo(child, target);
        }
        return ok;
    }

    /** Moves a file; a target that is a folder receives it under its own name. */
    public static boolean moveFileTo(File source, File target) {
        // Unlike copyFileTo, this also accepts a folder, but a folder can move only by rename.
        if (source == null || !source.exists() || target == null)
            return false;
        File realTarget = (target.isDirectory() || target.getPath().endsWith(File.separator)) ? new File(target, source.getName()) : target;
        File parent = realTarget.getParentFile();
        if (parent != null && !parent.exists())
            parent.mkdirs();
        // renameTo moves files and folders within one file system; it fails, for example, across
        // storage volumes.
        if (source.renameTo(realTarget))
            return true;
        // The fallback is for files only: copy, then delete the source. The result is that of the
        // delete, so it is false when the copy exists but the source could not be removed. A
        // folder that could not be renamed gives false.
        if (source.isFile() && copyFileTo(source, realTarget))
            return source.delete();
        return false;
    }

    public static boolean moveFileTo(String sourcePath, String targetPath) {
        if (TextUtils.isEmpty(sourcePath) || TextUtils.isEmpty(targetPath))
            return false;
        // As in copyFileTo(String, String), a trailing separator takes the source's name.
        File target = targetPath.endsWith(File.separator) ? new File(targetPath, getFileName(sourcePath)) : new File(targetPath);
        return moveFileTo(new File(sourcePath), target);
    }

    /** Renames a file in its folder; returns the new path, or "" when it failed. */
    public static String renameFile(String filePath, String newName) {
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(newName))
            return "";
        File file = new File(filePath);
        // newName is taken inside the file's own folder; a bare name with no parent part puts it
        // in the current folder.
        File target = new File(file.getParentFile(), newName);
        // An unchanged name returns the path at once and counts as success.
        if (target.getPath().equals(file.getPath()))
            return target.getPath();
        // The new path is returned only after renameTo succeeded.
        return file.renameTo(target) ? target.getPath() : "";
    }

    /** Copies a downloaded file into the backup folder before it is replaced. */
    public static boolean backupDownloadFiles(String filePath) {
        if (!checkFileExists(filePath))
            return false;
        // The folder is named after the current time to the second, so backups made within the
        // same second share a folder, and a later copy of the same name overwrites the earlier
        // one.
        String folder = ApplicationStone.getInstance().getAppBackupPathRoot()
                + GCDateUtils.getTimeStampToString_YYYYMMDDHHMMSS(System.currentTimeMillis()) + File.separator;
        // The createDir result is not checked; copyFileTo makes missing parents anyway.
        createDir(folder);
        return copyFileTo(new File(filePath), new File(folder, getFileName(filePath)));
    }

    public static boolean deleteFile(String filePath) {
        return !TextUtils.isEmpty(filePath) && deleteFile(new File(filePath));
    }

    public static boolean deleteFile(File file) {
        // Only regular files are deleted; a folder gives false, see deleteDir.
        return file != null && file.isFile() && file.delete();
    }

    public static boolean deleteDir(String dirPath) {
        return !TextUtils.isEmpty(dirPath) && deleteDir(new File(dirPath));
    }

    /** Deletes a folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists())
            return false;
        // The result is that of deleting the folder itself, which fails if any child could not be
        // removed.
        return deleteDirOrFile(dir);
    }

    public static boolean deleteDirOrFile(String path) {
        return !TextUtils.isEmpty(path) && deleteDirOrFile(new File(path));
    }

    public static boolean deleteDirOrFile(File file) {
        if (file == null || !file.exists())
            return false;
        // Children go first because File.delete removes only empty folders; their results are
        // ignored since the final delete reports the failure anyway.
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteDirOrFile(child);
                }
            }
        }
        return file.delete();
    }

    // ------------------------------------------------------------------ models and lists

    /** The row model of a local file or folder. */
    public static FileModel getFileModel(String filePath) {
        // The model is read from the file system at call time; nothing is cached.
        FileModel fileModel = new FileModel();
        File file = new File(filePath);
        fileModel.setFilePath(file.getPath());
        fileModel.setFileName(file.getName());
        fileModel.setDir(file.isDirectory());
        fileModel.setFile(file.isFile());
        // fileFrom starts as "local"; addFileModelTree overwrites it with the path the user chose.
        fileModel.setFileFrom("local");
        // Folders get an empty type and no size text; files get their lower-case extension without
        // the point.
        fileModel.setFileType(file.isDirectory() ? "" : getFileExtensionNoPoint(file.getName()));
        fileModel.setFileSize(file.isFile() ? file.length() : 0L);
        fileModel.setFileSizeShow(file.isFile() ? formatFileSize(file.length()) : "");
        // lastModified is 0 for a missing path, so such a model shows the epoch in the default
        // time zone.
        fileModel.setFileDateShow(GCDateUtils.getDateToString_YYYY_MM_DD_HH_MM_SS_EN(new Date(file.lastModified())));
        return fileModel;
    }

    public static List<FileModel> fileArrayToModelList(String[] filePathArray) {
        // Null and empty entries are skipped, so a null or empty array gives an empty list.
        List<FileModel> list = new ArrayList<FileModel>();
        if (filePathArray != null) {
            for (String path : filePathArray) {
                if (!TextUtils.isEmpty(path))
                    addFileModelTree(new File(path), path, list);
            }
        }
        return list;
    }

    /** Adds the file, then a folder's contents after it; each model keeps the path the user chose in fileFrom. */
    private static void addFileModelTree(File file, String selectedPath, List<FileModel> list) {
        // Pre-order: a folder's model comes before its contents. Choosing "/a" that holds
        // "/a/b.dwg" gives [/a, /a/b.dwg], both with fileFrom "/a".
        FileModel model = getFileModel(file.getPath());
        model.setFileFrom(selectedPath);
        list.add(model);
        // Unlike the browser lists, hidden names and file types are not filtered here; an
        // unreadable folder adds only itself.
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children)
                addFileModelTree(child, selectedPath, list);
        }
    }

    private static boolean isHidden(File file) {
        // Only a leading point counts as hidden.
        return file.getName().startsWith(".");
    }

    /** The folders and supported files directly in a folder (hidden ones left out). */
    public static void getFileModelListCurrent(File folder, List<FileModel> list) {
        // Appends to the caller's list without clearing it. The order is that of listFiles, which
        // is unspecified, so callers sort afterwards.
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null)
            return;
        ApplicationStone app = ApplicationStone.getInstance();
        for (File child : children) {
            if (isHidden(child))
                continue;
            // Folders are always kept here; files only when ApplicationStone reports a type this
            // app can open.
            if (child.isDirectory() || app.isSupportFileType_All_Open(child.getName()))
                list.add(getFileModel(child.getPath()));
        }
    }

    /** The folders and drawings directly in a folder; folders only when withFolders is set. */
    public static void getFileModelListCurrentDwg(File folder, List<FileModel> list, boolean withFolders, boolean selectable) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (isHidden(child))
                continue;
            // Only regular files can pass as drawings, so with withFolders false the list holds
            // drawings only.
            if ((withFolders && child.isDirectory()) || (child.isFile() && ApplicationStone.getInstance().isSupportFileType_Dwg(child.getName()))) {
                FileModel model = getFileModel(child.getPath());
                // Each new row starts unselected.
                model.setFileSelected(false);
                list.add(model);
            }
        }
    }

    /** The folders and font files directly in a folder; folders only when withFolders is set. */
    public static void getFileModelListCurrentFont(File folder, List<FileModel> list, boolean withFolders) {
        File[] children = folder == null ? null : folder.listFiles();
        if (children == null)
            return;
        for (File child : children) {
            if (isHidden(child))
                continue;
            // The same filter as the drawing list, with ApplicationStone's font types in place of
            // drawing types.
            if ((withFolders && child.isDirectory()) || (child.isFile() && ApplicationStone.getInstance().isSupportFileType_Font(child.getName())))
                list.add(getFileModel(child.getPath()));
        }
    }

    /** Every supported file under a folder, searched through all sub-folders. */
    public static void getFileModelListALL(File folder, List<FileModel> list) {
        // Empty search text matches every name, since any string contains "".
        getFileModelListSearch_ALL(folder, list, "");
    }

    /** Every drawing under a folder. */
    public static void getFileModelListDWG(File folder, List<FileModel> list) {
        getFileModelListSearch_DWG(folder, list, "");
    }

    public static void getFileModelList_Background(File folder, List<FileModel> list) {
        // Runs the same drawing search as getFileModelListDWG.
        getFileModelListSearch_DWG(folder, list, "");
    }

    /** Supported files under a folder whose name holds the search text (any case). */
    public static void getFileModelListSearch_ALL(File folder, List<FileModel> list, String search) {
        searchFiles(folder, list, search, false);
    }

    /** Drawings under a folder whose name holds the search text (any case). */
    public static void getFileModelListSearch_DWG(File folder, List<FileModel> list, String search) {
        searchFiles(folder, list, search, true);
    }

    private static void searchFiles(File folder, List<FileModel> list, String search, boolean dwgOnly) {
        // The cancel flag is checked on entry and before each child, so setting it stops the walk
        // at the next entry. This method never clears it, so it must be reset before the next
        // search, or that search returns at once.
        if (FILE_SEARCH_ALL_DWG_CANCEL || folder == null)
            return;
        File[] children = folder.listFiles();
        if (children == null)
            return;
        ApplicationStone app = ApplicationStone.getInstance();
        // The key is lowered once with the default locale and each name is lowered the same way,
        // so matching ignores case; a null search counts as empty and matches everything.
        String key = search == null ? "" : search.toLowerCase(Locale.getDefault());
        for (File child : children) {
            if (FILE_SEARCH_ALL_DWG_CANCEL)
                return;
            // Hidden folders are not entered, so nothing beneath them is found.
            if (isHidden(child))
                continue;
            if (child.isDirectory()) {
                // Depth-first: a sub-folder's hits are added where it is met, before those of its
                // later siblings.
                searchFiles(child, list, search, dwgOnly);
            } else {
                // dwgOnly narrows the match to drawing types; otherwise any type the app can open
                // passes.
                boolean typeOk = dwgOnly ? app.isSupportFileType_Dwg(child.getName()) : app.isSupportFileType_All_Open(child.getName());
                if (typeOk && child.getName().toLowerCase(Locale.getDefault()).contains(key))
                    list.add(getFileModel(child.getPath()));
            }
        }
    }

    // ------------------------------------------------------------------ sorting

    private static int compareBy(String sortValue, String name1, String name2, boolean dir1, boolean dir2, long size1, long size2, long date1, long date2) {
        // Folders come before files whatever the key.
        if (dir1 != dir2)
            return dir1 ? -1 : 1;
        int result;
        // Any other sort value, "fileName" included, leaves result at 0, so only the name decides.
        if ("fileDate".equals(sortValue))
            result = Long.compare(date1, date2);
        else if ("fileSize".equals(sortValue))
            result = Long.compare(size1, size2);
        else if ("fileType".equals(sortValue))
            result = getFileExtensionNoPoint(name1).compareToIgnoreCase(getFileExtensionNoPoint(name2));
        else
            result = 0;
        // Ties fall to a name comparison that ignores case; String.valueOf turns a null name into
        // "null" instead of throwing.
        if (result == 0)
            result = String.valueOf(name1).compareToIgnoreCase(String.valueOf(name2));
        return result;
    }

    /**
     * Sorts by "fileName", "fileDate", "fileSize" or "fileType" (ties by name), folders before files
     * whichever the order.
     */
    public static void sortFileModelList(List<FileModel> list, final String sortValue, final boolean asc) {
        if (list == null)
            return;
        Collections.sort(list, new Comparator<FileModel>() {
            @Override
            public int compare(FileModel o1, FileModel o2) {
                // Size and date are read from disk at every comparison, not from the model; a
                // missing file gives 0 for both.
                File f1 = new File(String.valueOf(o1.getFilePath()));
                File f2 = new File(String.valueOf(o2.getFilePath()));
                // Folder order is settled before the direction is applied, so folders stay first
                // in descending order too.
                if (o1.isDir() != o2.isDir())
                    return o1.isDir() ? -1 : 1;
                // The folder flags are passed as false because the folder case has already
                // returned.
                int result = compareBy(sortValue, o1.getFileName(), o2.getFileName(), false, false,
                        f1.length(), f2.length(), f1.lastModified(), f2.lastModified());
                // Descending negates the result: names "a" and "B" give -1 ascending and 1
                // descending.
                return asc ? result : -result;
            }
        });
    }

    public static void sortFileModel_NetworkDiskList(List<FileModel_NetworkDisk> list, final String sortValue, final boolean asc) {
        if (list == null)
            return;
        Collections.sort(list, new Comparator<FileModel_NetworkDisk>() {
            @Override
            public int compare(FileModel_NetworkDisk o1, FileModel_NetworkDisk o2) {
                // Same rules as sortFileModelList, but size and date come from the drive model
                // rather than from disk.
                if (o1.isDir() != o2.isDir())
                    return o1.isDir() ? -1 : 1;
                int result = compareBy(sortValue, o1.getFileName(), o2.getFileName(), false, false,
                        o1.getFileSize(), o2.getFileSize(), o1.getFileDate(), o2.getFileDate());
                return asc ? result : -result;
            }
        });
    }

    /** Sorts the blocks of the block library by name. */
    public static void sortArrayList(List<BlockItem> list, final String sortValue, final boolean asc) {
        if (list == null)
            return;
        Collections.sort(list, new Comparator<BlockItem>() {
            @Override
            public int compare(BlockItem o1, BlockItem o2) {
                // Orders by mName ignoring case; a null mName compares as "null".
                int result = String.valueOf(o1.mName).compareToIgnoreCase(String.valueOf(o2.mName));
                return asc ? result : -result;
            }
        });
    }

    // ------------------------------------------------------------------ downloads of drives

    /** The local copy of a drive file when it is there; "" when not downloaded. */
    public static String checkDownloadFilesExists(FileModel_NetworkDisk model) {
        if (model == null || TextUtils.isEmpty(model.getFilePath()))
            return "";
        // The model's path is taken as the location of the local copy; only the presence of a
        // regular file there is checked, not its size or content.
        return checkFileExists(model.getFilePath()) ? model.getFilePath() : "";
    }

    // ------------------------------------------------------------------ opening

    /**
     * Opens a file in the app: drawings in the drawing screen, 3D models in the 3D screen, pdf in
     * the pdf screen, archives in the archive screen; other files with another app.
     */
    public static void openFileByApp(Context context, String fileFrom, String filePath, boolean isNewFile) {
        // The entry point for normal opens, with isFileRarZip false.
        openFileByApp(context, fileFrom, filePath, isNewFile, false);
    }

    private static void openFileByApp(Context context, String fileFrom, String filePath, boolean isNewFile, boolean isFileRarZip) {
        // For a missing file only a toast is shown and nothing is started.
        if (!isFileExist(filePath)) {
            GCToastUtils.showToastPublic(context.getString(R.string.cad_file_notexist));
            return;
        }
        ApplicationStone app = ApplicationStone.getInstance();
        String fileName = getFileName(filePath);
        Intent intent;
        // The type checks run in the order drawing, 3D, PDF, archive, so a name that matches
        // several goes to the first.
        if (app.isSupportFileType_Dwg(fileName)) {
            intent = new Intent(context, CADFilesActivity.class);
            intent.putExtra("fileName", filePath);
            intent.putExtra("fileFrom", fileFrom);
            intent.putExtra("isAppInOrOut", true);
            intent.putExtra("isNewFile", isNewFile);
            intent.putExtra("isFile_RAR_ZIP", isFileRarZip);
        } else if (app.isSupportFileType_3D(fileName)) {
            intent = new Intent(context, CADFiles3D_NativeActivity.class);
            intent.putExtra("fileName_Input", fileName);
            intent.putExtra("filePath_Input", filePath);
            intent.putExtra("isAppInOrOut", true);
        } else if (app.isSupportFileType_PDF(fileName)) {
            intent = new Intent(context, PDFShowActivity.class);
            intent.putExtra(PDFShowActivity.TITLE, fileName);
            intent.putExtra(PDFShowActivity.URL, filePath);
            intent.putExtra("PDFFileFrom", fileFrom);
            intent.putExtra("isAppInOrOut", true);
        } else if (app.isSupportFileType_ZIP(fileName)) {
            // Archives go to the archive screen without unpacking; that method starts its own
            // activity, hence the early return.
            openFileByApp_RAR_ZIP(context, fileFrom, filePath, false);
            return;
        } else {
            // Everything else is offered to other apps, and no screen of this app starts.
            openFileBySystemApp(context, filePath);
            return;
        }
        // Starting an activity from a context that is not an Activity, such as the Application,
        // requires a new task.
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** Opens an archive in the archive screen; isFileUnpack unpacks it right away. */
    public static void openFileByApp_RAR_ZIP(Context context, String fileFrom, String filePath, boolean isFileUnpack) {
        // A path that is not an archive type goes back to openFileByApp with isFileRarZip true, so
        // a drawing opened this way carries isFile_RAR_ZIP true.
        if (!ApplicationStone.getInstance().isSupportFileType_ZIP(filePath)) {
            openFileByApp(context, fileFrom, filePath, false, true);
            return;
        }
        Intent intent = new Intent(context, ZipFilesActivity.class);
        intent.putExtra("ZipFilePath", filePath);
        intent.putExtra("ZipFileFrom", fileFrom);
        intent.putExtra("isFileUnpack", isFileUnpack);
        intent.putExtra("isAppInOrOut", true);
        if (!(context instanceof Activity))
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /** A file of another type: offered to the apps that open it. */
    /** Opens a supported file that another app handed over, in this app ("other" is its source). */
    public static void openFileByApp_Other(Context context, String filePath) {
        // fileFrom "other" marks a file that another app handed over; isNewFile is false.
        openFileByApp(context, "other", filePath, false);
    }

    public static void openFileBySystemApp(Context context, String filePath) {
        try {
            File file = new File(filePath);
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // A new task is needed because the context may be any Context; the read grant lets the
            // chosen app open the content Uri.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // From Android 7 on this is a FileProvider Uri; the MIME type comes from the
            // extension, or the generic binary type when it is unknown.
            GCFileProvider7.setIntentDataAndType(context, intent, getFileMimeTypeFromFile(file), file, false);
            // The chooser intent gets its own new-task flag because it is the intent actually
            // started.
            context.startActivity(Intent.createChooser(intent, file.getName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {
            // Any failure, including no app able to view the type, shows the file-not-exist toast.
            GCLogUtils.e(e);
            GCToastUtils.showToastPublic(context.getString(R.string.cad_file_notexist));
        }
    }

    /** Starts the app a deep link points to; false when no app takes it. */
    public static boolean openActivityByDeepLink(Context context, String url) {
        if (TextUtils.isEmpty(url))
            return false;
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Checking first avoids ActivityNotFoundException and lets the caller fall back.
            if (intent.resolveActivity(context.getPackageManager()) == null)
                return false;
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            // A malformed link or a failed start also gives false.
            return false;
        }
    }

    /**
     * As openActivityByDeepLink(Context, String); when no app takes the link and openWebWhenNone
     * is set, a web link is opened in the browser instead. False when neither opened it.
     */
    public static boolean openActivityByDeepLink(Context context, String url, boolean openWebWhenNone) {
        if (openActivityByDeepLink(context, url))
            return true;
        // The fallback is only for http and https links, and only when openWebWhenNone is set; any
        // other scheme gives false.
        if (!openWebWhenNone || TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://")))
            return false;
        GCDeviceUtils.gotoSystemWebView001(context, url);
        // Returns true without knowing whether the web view opened.
        return true;
    }

    /** An ad with a deep link opens its app; false leaves the caller to show the ad page. */
    public static boolean gotoAdDetailNew(Activity activity, AppAdDetail appAdDetail) {
        // A null ad, or a deep link that no app takes, gives false.
        return appAdDetail != null && openActivityByDeepLink(activity, appAdDetail.getDeep_link());
    }

    // ------------------------------------------------------------------ media store

    public static void scanMediaFileDataBase(Context context, String filePath) {
        try {
            // Asks the media scanner to index the single path, with no MIME hint and no callback;
            // the call returns before scanning ends.
            MediaScannerConnection.scanFile(context, new String[]{filePath}, null, null);
        } catch (Exception e) {
            GCLogUtils.e(e);
        }
    }

    /** Puts a copy of an image or video into the shared gallery. */
    public static boolean saveFileToGallery(Context context, File file, String displayName, MediaType mediaType) {
        try {
            ContentValues values = new ContentValues();
            // The display name is used as given; the MIME type comes from the source file's
            // extension.
            values.put(MediaStore.MediaColumns.DISPLAY_NAME, displayName);
            values.put(MediaStore.MediaColumns.MIME_TYPE, getFileMimeTypeFromFile(file));
            Uri collection = mediaType == MediaType.VIDEO ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Uri uri = context.getContentResolver().insert(collection, values);
            // insert gives null when the row cannot be made; nothing has been written at that
            // point.
            if (uri == null)
                return false;
            InputStream in;
            try {
                in = new FileInputStream(file);
            } catch (Exception e) {
                // If the source cannot be opened, the new row is removed so that no empty entry
                // stays behind; the error is rethrown to the outer catch and gives false.
                context.getContentResolver().delete(uri, null, null);
                throw e;
            }
            OutputStream out = context.getContentResolver().openOutputStream(uri);
            try {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            } finally {
                // Both streams are closed even if the copy fails; a copy failure still reaches the
                // outer catch and gives false.
                closeQuietly(in);
                closeQuietly(out);
            }
            return true;
        } catch (Exception e) {
            GCLogUtils.e(e);
            return false;
        }
    }
}
