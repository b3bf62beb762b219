/*
 * Builds 7z command lines and runs them through P7ZipApi to zip files or extract archives, turning
 * the exit code into a message with P7ZipExitCode. Every path and password passes through quote
 * before it is placed inside single quotes in the command. The class also classifies files:
 * isArchive judges by file extension, and checkArchivePassword reads the first header bytes of
 * .zip and .rar files. The String overloads return false for a null or empty path and otherwise
 * wrap the path in a File.
 */
package com.stone.tools;

import android.text.TextUtils;

import com.hzy.libp7zip.P7ZipApi;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Arrays;

/**
 * Description:基于 7z 的压缩包工具类，负责压缩、解压及密码检测。
 */
public class P7ZipApiFileUtils {

    /**
     * Compared against the lower-cased text after the last dot, so every entry must be lower case.
     */
    private static final String[] ARCHIVE_ARRAY = {
            "rar",
            "zip",
            "7z",
            "bz2",
            "bzip2",
            "tbz2",
            "tbz",
            "gz",
            "gzip",
            "tgz",
            "tar",
            "xz",
            "txz"
    };

    public static String getExtractCommand(String filename, String output) {
        return getExtractCommand(filename, output, "");
    }

    /**
     * An empty or null password leaves out the -p switch. Example: "a.rar" with output "/out/"
     * gives 7z x 'a.rar' '-o/out/' -aou, where -aou makes 7z auto-rename extracted files whose
     * names already exist.
     */
    public static String getExtractCommand(String filename, String output, String password) {

        if (TextUtils.isEmpty(password))
            return String.format("7z x '%s' '-o%s' -aou", quote(filename), quote(output));

        return String.format("7z x '%s' '-p%s' '-o%s' -aou", quote(filename), quote(password), quote(output));
    }

    public static String getCompressCommand(String files, String toFile, String format) {
        return getCompressCommand(files, toFile, format, "");
    }

    /**
     * format goes after -t without quoting. Example: files "/d/x", toFile "/d/x.zip" and format
     * "zip" give 7z a -tzip '/d/x.zip' '/d/x'.
     */
    public static String getCompressCommand(String files, String toFile, String format, String password) {

        if (TextUtils.isEmpty(password))
            return String.format("7z a -t%s '%s' '%s'", format, quote(toFile), quote(files));

        return String.format("7z a -t%s '%s' '-p%s' '%s'", format, quote(toFile), quote(password), quote(files));
    }

    /**
     * 单引号内的参数中的单引号写成 \'，7z 命令行解析时还原为单引号，参数不会被拆开
     */
    private static String quote(String value) {
        return value.replace("'", "\\'");
    }

    public static boolean isArchive(String filePath) {

        if (!TextUtils.isEmpty(filePath)) return isArchive(new File(filePath));

        return false;
    }

    public static boolean isArchive(File file) {

        // A file that does not exist is never an archive, whatever its name.
        if (file.exists()) {
            String fileName = file.getName();
            // A name with no dot gives lastIndexOf -1, so the whole name is used. "Backup.TAR.GZ"
            // gives "gz", which matches.
            String fileExtName = fileName.substring(fileName.lastIndexOf(".") + 1).toLowerCase();

            for (String extName : ARCHIVE_ARRAY) {
                if (fileExtName.equals(extName)) return true;
            }
        }
        return false;
    }

    public static boolean checkArchivePassword(String filePath) {

        if (!TextUtils.isEmpty(filePath)) return checkArchivePassword(new File(filePath));

        return false;
    }

    /**
     * 判断压缩包是否有密码，目前只判断zip跟rar类型
     */
    public static boolean checkArchivePassword(File file) {

        // -1 means unchecked or unreadable, 0 means no password and 1 means encrypted. Only 1
        // returns true, so other extensions and failures both read as no password.
        int passwordState = -1;

        if (file.exists()) {
            if (file.getName().toLowerCase().endsWith(".zip")) {
                passwordState = checkZipFilePassword(file);
            } else if (file.getName().toLowerCase().endsWith(".rar")) {
                passwordState = checkRaRFilePassword(file);
            }
        }
        return passwordState > 0;
    }

    /**
     * Reads the 4-byte signature, skips 2 bytes, then reads the 2 flag bytes. It returns -1 when
     * the signature or a read fails. An exception leaves the value at 0.
     */
    private static int checkZipFilePassword(File file) {

        if (!file.exists()) return -1;
        int passwordState = 0;

        final byte[] zipFileMagic = new byte[]{0x50, 0x4b, 0x03, 0x04}; //504b0304
        final byte[] buf = new byte[4];
        final byte[] general_purpose_bit_flag = new byte[2];
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);

            if (fis.read(buf) > 0) {

                if (Arrays.equals(buf, zipFileMagic)) { //判断是否是zip压缩包

                    if (fis.read(new byte[2]) > 0 && fis.read(general_purpose_bit_flag) > 0) {

                        // Builds a little-endian value: byte i=1 goes in first and is shifted into
                        // the high byte. Flag bytes 0x09 0x00 give 0x0009, and its bit 0 marks
                        // encryption.
                        short option = 0;
                        for (int i = 1; i >= 0; i--) {
                            option <<= 8;
                            option &= 0xFFFFFFFF;
                            option |= (general_purpose_bit_flag[i] & 0xFF);
                        }

                        //one means encrypted
                        if ((option & 1) == 1) passwordState = 1;

                    } else {
                        passwordState = -1;
                    }
                } else {
                    passwordState = -1;
                }
            } else {
                passwordState = -1;
            }
        } catch (Exception e) {
            // The exception is only logged, and passwordState keeps its value of 0.
            e.printStackTrace();
        } finally {
            closeFile(fis);
        }

        return passwordState;
    }

    /**
     * Follows the zip check's pattern: it matches the 7-byte signature, skips 16 bytes, then reads
     * two bytes little-endian as in the zip check. Bit 0x0004 of that value counts as the
     * encryption flag.
     */
    private static int checkRaRFilePassword(File file) {

        if (!file.exists()) return -1;
        int passwordState = 0;

        final byte[] rarFileMagic = new byte[]{0x52, 0x61, 0x72, 0x21, 0x1A, 0x07, 0x00}; //526172211a0700
        final byte[] buf = new byte[7];
        final byte[] main_header_size = new byte[2];
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);

            if (fis.read(buf) > 0) {

                if (Arrays.equals(buf, rarFileMagic)) {

                    if (fis.read(new byte[16]) > 0 && fis.read(main_header_size) > 0) {

                        short option = 0;
                        for (int i = 1; i >= 0; i--) {
                            option <<= 8;
                            option &= 0xFFFFFFFF;
                            option |= (main_header_size[i] & 0xFF);
                        }

                        //0x0004 means encrypted
                        if ((option & 0x0004) == 0x0004) passwordState = 1;

                    } else {
                        passwordState = -1;
                    }
                } else {
                    passwordState = -1;
                }
            } else {
                passwordState = -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeFile(fis);
        }

        return passwordState;
    }

    /**
     * Close failures are only logged, so callers never see them.
     */
    private static void closeFile(FileInputStream fis) {

        if (fis != null) {
            try {
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static String onCompressFile(String files, String toFile) {
        return onCompressFile(files, toFile, "");
    }

    public static String onCompressFile(String files, String toFile, String password) {

        // The archive is always zip and ".zip" is appended to toFile, so "/sd/backup" becomes
        // "/sd/backup.zip". Callers get P7ZipExitCode's message text, not the numeric code.
        String compressCommand = getCompressCommand(files, toFile + ".zip", "zip", password);
        int resultCode = P7ZipApi.executeCommand(compressCommand);

        return P7ZipExitCode.showResult(resultCode);
    }


    public static String onExtractFile(String filename, String output) {
        return onExtractFile(filename, output, "");
    }

    public static String onExtractFile(String filename, String output, String password) {

        String extractCommand = getExtractCommand(filename, output, password);
        // The command's exit code is returned as its P7ZipExitCode message, so exit code 0 reads
        // as "Success".
        int resultCode = P7ZipApi.executeCommand(extractCommand);

        return P7ZipExitCode.showResult(resultCode);
    }

}
