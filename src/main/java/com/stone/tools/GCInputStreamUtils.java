/*
 * Static converters among files, input streams, byte arrays and strings. Most readers copy through
 * a 4096-byte buffer into a ByteArrayOutputStream until read returns -1, so the whole content sits
 * in memory. Failure handling differs by method: some print the exception and return null,
 * byteToFile returns the File it built, and the string and stream converters let exceptions reach
 * the caller. String conversions here use ISO-8859-1, which maps each byte to one char and back,
 * except StringToByte, which uses the platform default charset.
 */
package com.stone.tools;

import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public class GCInputStreamUtils {

    /**
     * Chunk size for every copy loop; a read may return fewer bytes, so each write uses the count
     * it returned.
     */
    static final int BUFFER_SIZE = 4096;

    /**
     * Returns null both for a null file and for any IOException, including a missing file, so
     * callers cannot tell these cases apart.
     */
    public static byte[] FileToByte(File f) {
        if (f == null)
            return null;
        try {
            FileInputStream stream = new FileInputStream(f);
            ByteArrayOutputStream outStream = new ByteArrayOutputStream();
            byte[] b = new byte[BUFFER_SIZE];
            int n;
            while ((n = stream.read(b)) != -1) {
                outStream.write(b, 0, n);
            }
            stream.close();
            outStream.close();
            return outStream.toByteArray();
        } catch (IOException e) {
        }
        return null;
    }

    /**
     * Sizes the array from available() and fills it with a single read call, so the result holds
     * as many bytes as available() reported at that moment; a missing file is printed and gives
     * null.
     */
    public static byte[] FileToByte2(File f) {
        if (f == null)
            return null;
        try {
            InputStream in = new FileInputStream(f);
            try {
                byte[] temp = new byte[in.available()];
                in.read(temp);
                return temp;
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns an open stream that the caller must close, or null when the file is null or cannot
     * be opened.
     */
    public static InputStream FileToInputStream(File file) {
        if (file == null)
            return null;
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Reads to the end without closing in, so the caller keeps ownership of the stream; an empty
     * stream yields an empty array.
     */
    public static byte[] InputStreamToByte(InputStream in) throws IOException {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] byteArray = new byte[BUFFER_SIZE];
        while ((ch = in.read(byteArray, 0, BUFFER_SIZE)) != -1) {
            bytestream.write(byteArray, 0, ch);
        }
        return bytestream.toByteArray();
    }

    /**
     * Overwrites the file at the path and closes both streams, closing in as well when the file
     * cannot be created. A read error is printed and the copy stops with what was written so far;
     * the result is the File if it exists afterwards, otherwise null.
     */
    public static File InputStreamToFile(InputStream in, String file) {
        File f = new File(file);
        OutputStream out;
        try {
            out = new FileOutputStream(f);
            byte buf[] = new byte[BUFFER_SIZE];
            int len;
            try {
                while ((len = in.read(buf, 0, BUFFER_SIZE)) != -1) {
                    out.write(buf, 0, len);
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                out.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            try {
                in.close();
            } catch (IOException e1) {
                e1.printStackTrace();
            }
        }
        if (f.exists()) {
            return f;
        } else {
            return null;
        }
    }

    /**
     * ISO-8859-1 maps each byte to the char of the same value, e.g. byte 0xE9 becomes 'é', and
     * StringToInputStream turns it back into the same byte.
     */
    public static String InputStreamToString(InputStream in) throws Exception {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] byteArray = new byte[BUFFER_SIZE];
        while ((ch = in.read(byteArray, 0, BUFFER_SIZE)) != -1) {
            bytestream.write(byteArray, 0, ch);
        }
        return new String(bytestream.toByteArray(), StandardCharsets.ISO_8859_1);
    }

    /**
     * encoding is looked up by name; an unknown name throws UnsupportedEncodingException to the
     * caller.
     */
    public static String InputStreamToString(InputStream in, String encoding) throws Exception {
        ByteArrayOutputStream bytestream = new ByteArrayOutputStream();
        int ch;
        byte[] byteArray = new byte[BUFFER_SIZE];
        while ((ch = in.read(byteArray, 0, BUFFER_SIZE)) != -1) {
            bytestream.write(byteArray, 0, ch);
        }
        return new String(bytestream.toByteArray(), encoding);
    }

    /**
     * Uses the platform default charset, unlike StringToInputStream and byteToString, so for
     * non-ASCII text a round trip between them can give different bytes.
     */
    public static byte[] StringToByte(String in) throws Exception {
        return in.getBytes();
    }

    public static InputStream StringToInputStream(String in) throws Exception {
        ByteArrayInputStream in_nb = new ByteArrayInputStream(in.getBytes(StandardCharsets.ISO_8859_1));
        return in_nb;
    }

    /**
     * 根据byte数组，生成文件
     */
    public static File byteToFile(byte[] bfile, String filePath) {
        // file is returned whenever the path was set, even when the write failed; closing bos
        // flushes its buffer into fos before fos is closed.
        BufferedOutputStream bos = null;
        FileOutputStream fos = null;
        File file = null;
        try {
            file = new File(filePath);
            fos = new FileOutputStream(file);
            bos = new BufferedOutputStream(fos);
            bos.write(bfile);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return file;
    }

    public static InputStream byteToInputStream(byte[] in) throws Exception {
        ByteArrayInputStream in_nb = new ByteArrayInputStream(in);
        return in_nb;
    }

    /**
     * Bytes go back to text through ISO-8859-1, one char per byte, so every byte value survives
     * the conversion.
     */
    public static String byteToString(byte[] in) throws Exception {
        InputStream in2b = byteToInputStream(in);
        return InputStreamToString(in2b);
    }
}
