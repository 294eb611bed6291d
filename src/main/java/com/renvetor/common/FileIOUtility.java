package com.renvetor.common;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Storage checks, write probes, channel copy and MD5 hashing of files.
 */
public class FileIOUtility {
	private static String tag = "FileIOUtility";

    /**
     * Checks if external storage has read/write access
     * @param path Subdirectory of external storage
     * @return True if the subdirectory can be written to
     */
    public static boolean isExternalDirWritable(String path) {
        return FileIOUtility.checkExternalStorage(true, path);
    }

    /**
     * Checks if external storage has read or read/write access
     * @param forWriting True if checking access is for writing
     * @param path Subdirectory of external storage
     * @return True if the requested access is available
     */
    public static boolean checkExternalStorage(boolean forWriting, String path) {
        boolean mExternalStorageAvailable = false;
        boolean mExternalStorageWriteable = false;
        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            // We can read and write the media
            mExternalStorageAvailable = mExternalStorageWriteable = true;
            // A mounted state alone is not taken as writable. Writing still needs a real probe in
            // path.
            if (forWriting)
                mExternalStorageWriteable = canWriteExternalDir(path);
        } else if (!forWriting
                && Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
            // We can read the media
            mExternalStorageAvailable = true;
            mExternalStorageWriteable = false;
        } else {
            // Something else is wrong. It may be one of many other states, but
            // all we need
            // to know is we can neither read nor write
            mExternalStorageAvailable = mExternalStorageWriteable = false;
        }

        // A read-only mount passes only when forWriting is false.
        return (forWriting && mExternalStorageAvailable && mExternalStorageWriteable)
            || (!forWriting && mExternalStorageAvailable);
    }

    /**
     * path is relative to the external storage root. A missing directory is created even if the
     * probe then fails.
     */
    private static boolean canWriteExternalDir(String path) {
        boolean result = false;
        String fullPath = Environment.getExternalStorageDirectory()
            .toString()
            + "/" + path;
        File target = new File(fullPath);

        // Only a directory that exists or can be created is probed.
        if (target.isDirectory() || target.mkdirs()) {
            File probeFile = new File(fullPath, ".nullFileIOUtilityProbe");

            // Perform a write test
            try {
                // An old probe file is removed first, because createNewFile returns false when the
                // file already exists.
                if (probeFile.exists())
                    probeFile.delete();

                // Success means the file could actually be created. It is deleted again either
                // way.
                if (probeFile.createNewFile()) {
                    probeFile.delete();
                    result = true;
                }
            } catch (IOException ex) {
                // Indicates failure
            }
        }

        return result;
    }

    /**
     * Same probe as canWriteExternalDir, but path is used as given.
     */
    public static boolean canWriteDir(String path) {
        boolean result = false;
        File target = new File(path);

        if (target.isDirectory() || target.mkdirs()) {
            File probeFile = new File(path, ".nullFileIOUtilityProbe");

            // Perform a write test
            try {
                if (probeFile.exists())
                    probeFile.delete();

                if (probeFile.createNewFile()) {
                    probeFile.delete();
                    result = true;
                }
            } catch (IOException ex) {
                // Indicates failure
            }
        }

        return result;
    }

    /**
     * Copies the whole source file into out. Both channels are closed even when the copy throws.
     */
    public static void copyChannel(FileInputStream in, FileOutputStream out)
        throws IOException {
        FileChannel srcChannel = null;
        FileChannel dstChannel = null;

        try {
            srcChannel = in.getChannel();
            dstChannel = out.getChannel();
            // Reads from position 0 of the source, whatever the stream's current position.
            srcChannel.transferTo(0, srcChannel.size(), dstChannel);
        } finally {
            // Nested finally so the destination is still closed if closing the source throws.
            try {
                if (srcChannel != null)
                    srcChannel.close();
            } finally {
                if (dstChannel != null)
                    dstChannel.close();
            }
        }
    }

    /**
     * Returns null if the file cannot be read or MD5 is unavailable.
     */
    public static byte[] computeMd5Bytes(String path) {
        InputStream in = null;
        byte[] md5hash = null;

        try {
            in = new FileInputStream(path);
            byte[] buf = new byte[1024];
            int len;

            MessageDigest digester = MessageDigest.getInstance("MD5");
            do {
                len = in.read(buf);
                // Only positive counts are hashed, and the loop ends on -1.
                if (len > 0)
                    digester.update(buf, 0, len);
            } while (len != -1);
            md5hash = digester.digest();
        } catch (IOException ex) {
            // Failure
        } catch (NoSuchAlgorithmException ex) {
            ex.printStackTrace();
        } finally {
            if (in != null)
                try {
                    in.close();
                } catch (IOException ex) {
                    // Ignored
                }
        }

        return md5hash;
    }

    /**
     * Lowercase hex of the MD5, 32 characters for 16 bytes, or null when hashing failed.
     */
    public static String computeMd5Hex(String path) {
        byte[] md5hash = computeMd5Bytes(path);
        String resultHex = null;

        if (md5hash != null) {
            resultHex = "";
            // Adding 0x100 forces three digits so substring(1) keeps a leading zero: 0x0A becomes
            // "10a", then "0a".
            for (int i = 0; i < md5hash.length; i++)
                resultHex += Integer.toString((md5hash[i] & 0xFF) + 0x100, 16)
                    .substring(1);
        }
        
        return resultHex;
    }
}
