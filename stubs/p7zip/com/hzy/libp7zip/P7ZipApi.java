/*
 * Replacement for AndroidP7zip (com.hzy.libp7zip, 7-Zip's command line in a native library): the
 * command lines the app sends to executeCommand are read here and carried out with served Java
 * packages: Apache Commons Compress for zip, 7z and the tar family (also gz, bz2, xz), junrar for rar.
 *
 * Understood: "7z x 'ARCHIVE' ['-pPASSWORD'] '-oFOLDER' [-aou|-aoa|-aos]" extracts every entry with
 * its path (-aou gives a new name to a file that exists, "a.dwg" -> "a_1.dwg"; -aos keeps the old
 * one; otherwise it is overwritten), and "7z a -tzip|-t7z 'TOFILE' ['-pPASSWORD'] 'PATH'..." packs
 * files and folders. The answer is 7-Zip's exit code: 0 done, 1 warning (an entry was skipped),
 * 2 fatal (unreadable archive, wrong password, a password-protected zip entry, which Commons
 * Compress cannot decrypt, or a password for packing, which neither package can write), 7 a
 * command line that is not understood.
 */
package com.hzy.libp7zip;

import com.github.junrar.Archive;
import com.github.junrar.rarfile.FileHeader;

import org.apache.commons.compress.archivers.ArchiveEntry;
import org.apache.commons.compress.archivers.ArchiveInputStream;
import org.apache.commons.compress.archivers.ArchiveStreamFactory;
import org.apache.commons.compress.archivers.sevenz.SevenZArchiveEntry;
import org.apache.commons.compress.archivers.sevenz.SevenZFile;
import org.apache.commons.compress.archivers.sevenz.SevenZOutputFile;
import org.apache.commons.compress.archivers.zip.ZipArchiveEntry;
import org.apache.commons.compress.archivers.zip.ZipArchiveOutputStream;
import org.apache.commons.compress.archivers.zip.ZipFile;
import org.apache.commons.compress.compressors.CompressorStreamFactory;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Parses the command into switches and paths, then either extracts or packs with Commons Compress
 * and junrar, since no 7-Zip code runs. To extract, it picks a reader by the archive's first bytes
 * and passes every entry through one Sink, which decides whether and where each entry is written.
 * To pack, it walks the listed paths in sorted order. Any switch not read here ends the call with
 * code 7, whereas 7-Zip accepts many more, such as -y or -r.
 */
public class P7ZipApi {

    private static final int EXIT_OK = 0;
    private static final int EXIT_WARNING = 1;
    private static final int EXIT_FATAL = 2;
    private static final int EXIT_CMD_ERROR = 7;

    private static final byte[] MAGIC_ZIP = {0x50, 0x4b};
    private static final byte[] MAGIC_7Z = {0x37, 0x7a, (byte) 0xbc, (byte) 0xaf, 0x27, 0x1c};
    private static final byte[] MAGIC_RAR = {0x52, 0x61, 0x72, 0x21, 0x1a, 0x07};

    /** Writes one entry's data to out. */
    private interface Body {
        void copyTo(OutputStream out) throws Exception;
    }

    /** Receives the entries of an archive in order. */
    private interface Sink {
        void entry(String name, boolean isDir, Body body) throws Exception;
    }

    public static int executeCommand(String command) {
        List<String> args = split(command);
        if (args.size() < 3 || !"7z".equals(args.get(0))) {
            return EXIT_CMD_ERROR;
        }
        String password = null;
        String output = null;
        String type = "zip";
        String overwrite = "";
        List<String> paths = new ArrayList<>();
        for (String arg : args.subList(2, args.size())) {
            if (arg.startsWith("-p")) {
                password = arg.substring(2);
            } else if (arg.startsWith("-o")) {
                output = arg.substring(2);
            } else if (arg.startsWith("-t")) {
                type = arg.substring(2).toLowerCase();
            } else if (arg.startsWith("-ao")) {
                // Any -ao value is accepted, but only -aos and -aou change anything. -aoa and -aot
                // both overwrite here, whereas 7-Zip's -aot renames the file already on disk.
                overwrite = arg;
            } else if (arg.startsWith("-")) {
                return EXIT_CMD_ERROR;
            } else {
                paths.add(arg);
            }
        }
        try {
            if ("x".equals(args.get(1)) && paths.size() == 1) {
                return extract(new File(paths.get(0)), new File(output == null ? "." : output), password, overwrite);
            }
            if ("a".equals(args.get(1)) && paths.size() >= 2) {
                if (password != null && !password.isEmpty()) {
                    return EXIT_FATAL;
                }
                // Packing always writes a new archive over toFile, whereas 7-Zip's a command adds
                // the paths to an archive that already exists.
                return compress(new File(paths.get(0)), paths.subList(1, paths.size()), type);
            }
            return EXIT_CMD_ERROR;
        } catch (Exception e) {
            e.printStackTrace();
            return EXIT_FATAL;
        }
    }

    /**
     * Splits a command line on spaces, keeping text inside single quotes together; inside them,
     * \' stands for a single quote, as the library's parser reads it.
     */
    private static List<String> split(String command) {
        List<String> args = new ArrayList<>();
        if (command == null) {
            return args;
        }
        StringBuilder current = new StringBuilder();
        boolean quoted = false;
        boolean any = false;
        for (int i = 0; i < command.length(); i++) {
            char c = command.charAt(i);
            if (quoted && c == '\\' && command.startsWith("'", i + 1)) {
                current.append(command.charAt(++i));
            } else if (c == '\'') {
                quoted = !quoted;
                any = true;
            } else if (c == ' ' && !quoted) {
                if (any) {
                    args.add(current.toString());
                }
                current.setLength(0);
                any = false;
            } else {
                current.append(c);
                any = true;
            }
        }
        if (any) {
            args.add(current.toString());
        }
        return args;
    }

    private static boolean startsWith(byte[] head, byte[] magic) {
        return head.length >= magic.length && Arrays.equals(Arrays.copyOf(head, magic.length), magic);
    }

    private static int extract(File archive, File folder, String password, String overwrite) throws Exception {
        if (!archive.isFile()) {
            return EXIT_FATAL;
        }
        byte[] head = new byte[8];
        try (InputStream in = new FileInputStream(archive)) {
            head = Arrays.copyOf(head, Math.max(0, in.read(head)));
        }
        folder.mkdirs();
        String base = folder.getCanonicalPath() + File.separator;
        int[] result = {EXIT_OK};
        Sink sink = (name, isDir, body) -> {
            File target = new File(folder, name.replace('\\', '/'));
            if (!(target.getCanonicalPath() + File.separator).startsWith(base)
                    || target.getCanonicalPath().equals(folder.getCanonicalPath())) {
                result[0] = EXIT_WARNING; // outside the output folder
                return;
            }
            if (isDir) {
                target.mkdirs();
                return;
            }
            if (target.exists()) {
                if ("-aos".equals(overwrite)) {
                    return;
                }
                if ("-aou".equals(overwrite)) {
                    target = freeName(target);
                }
            }
            target.getParentFile().mkdirs();
            try (OutputStream out = new FileOutputStream(target)) {
                body.copyTo(out);
            }
        };
        if (startsWith(head, MAGIC_RAR)) {
            try (Archive rar = new Archive(archive, password)) {
                for (FileHeader header : rar) {
                    // junrar reads only RAR 4 and older archives. A RAR5 archive, which 7-Zip
                    // extracts, throws here and ends in code 2.
                    sink.entry(header.getFileName(), header.isDirectory(), out -> rar.extractFile(header, out));
                }
            }
        } else if (startsWith(head, MAGIC_7Z)) {
            SevenZFile.Builder builder = SevenZFile.builder().setFile(archive);
            if (password != null && !password.isEmpty()) {
                builder.setPassword(password);
            }
            try (SevenZFile sevenZ = builder.get()) {
                for (SevenZArchiveEntry entry = sevenZ.getNextEntry(); entry != null; entry = sevenZ.getNextEntry()) {
                    SevenZArchiveEntry current = entry;
                    sink.entry(current.getName(), current.isDirectory(), out -> {
                        if (current.hasStream()) {
                            try (InputStream in = sevenZ.getInputStream(current)) {
                                in.transferTo(out);
                            }
                        }
                    });
                }
            }
        } else if (startsWith(head, MAGIC_ZIP)) {
            try (ZipFile zip = ZipFile.builder().setFile(archive).get()) {
                for (ZipArchiveEntry entry : Collections.list(zip.getEntries())) {
                    if (!zip.canReadEntryData(entry)) {
                        return EXIT_FATAL; // encrypted (or an unsupported method)
                    }
                    sink.entry(entry.getName(), entry.isDirectory(), out -> {
                        try (InputStream in = zip.getInputStream(entry)) {
                            in.transferTo(out);
                        }
                    });
                }
            }
        } else {
            extractStream(archive, sink);
        }
        return result[0];
    }

    /** tar, tar.gz, tar.bz2, tar.xz, and single gz, bz2 or xz files. */
    private static void extractStream(File archive, Sink sink) throws Exception {
        try (InputStream file = new BufferedInputStream(new FileInputStream(archive))) {
            InputStream in = file;
            boolean compressed = false;
            try {
                in = new BufferedInputStream(new CompressorStreamFactory().createCompressorInputStream(file));
                compressed = true;
            } catch (Exception notCompressed) {
                in = file;
            }
            ArchiveInputStream<? extends ArchiveEntry> entries;
            try {
                entries = new ArchiveStreamFactory().createArchiveInputStream(in);
            } catch (Exception notAnArchive) {
                if (!compressed) {
                    throw notAnArchive;
                }
                String name = archive.getName();
                InputStream single = in;
                sink.entry(name.contains(".") ? name.substring(0, name.lastIndexOf('.')) : name + "~", false,
                        single::transferTo);
                return;
            }
            for (ArchiveEntry entry = entries.getNextEntry(); entry != null; entry = entries.getNextEntry()) {
                InputStream data = entries;
                sink.entry(entry.getName(), entry.isDirectory(), data::transferTo);
            }
        }
    }

    /** "a.dwg" -> "a_1.dwg", "a_2.dwg", ... : the first name not taken. */
    private static File freeName(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String stem = dot > 0 ? name.substring(0, dot) : name;
        String extension = dot > 0 ? name.substring(dot) : "";
        for (int i = 1; ; i++) {
            File candidate = new File(file.getParentFile(), stem + "_" + i + extension);
            if (!candidate.exists()) {
                return candidate;
            }
        }
    }

    private static int compress(File toFile, List<String> paths, String type) throws Exception {
        List<File> files = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String path : paths) {
            File file = new File(path);
            if (!file.exists()) {
                return EXIT_FATAL;
            }
            collect(file, file.getName(), files, names);
        }
        if (toFile.getParentFile() != null) {
            toFile.getParentFile().mkdirs();
        }
        if ("zip".equals(type)) {
            try (ZipArchiveOutputStream zip = new ZipArchiveOutputStream(toFile)) {
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    zip.putArchiveEntry(new ZipArchiveEntry(file, names.get(i)));
                    if (file.isFile()) {
                        try (InputStream in = new FileInputStream(file)) {
                            in.transferTo(zip);
                        }
                    }
                    zip.closeArchiveEntry();
                }
            }
            return EXIT_OK;
        }
        if ("7z".equals(type)) {
            try (SevenZOutputFile sevenZ = new SevenZOutputFile(toFile)) {
                for (int i = 0; i < files.size(); i++) {
                    File file = files.get(i);
                    sevenZ.putArchiveEntry(sevenZ.createArchiveEntry(file, names.get(i)));
                    if (file.isFile()) {
                        try (InputStream in = new FileInputStream(file)) {
                            byte[] buffer = new byte[8192];
                            for (int n; (n = in.read(buffer)) > 0; ) {
                                sevenZ.write(buffer, 0, n);
                            }
                        }
                    }
                    sevenZ.closeArchiveEntry();
                }
            }
            return EXIT_OK;
        }
        // Only zip and 7z can be written. 7-Zip also packs other types, such as tar, which give
        // code 7 here.
        return EXIT_CMD_ERROR;
    }

    /** The file, or the folder and everything under it, with their names inside the archive. */
    private static void collect(File file, String name, List<File> files, List<String> names) {
        files.add(file);
        names.add(file.isDirectory() ? name + "/" : name);
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            Arrays.sort(children);
            for (File child : children) {
                collect(child, name + "/" + child.getName(), files, names);
            }
        }
    }
}
