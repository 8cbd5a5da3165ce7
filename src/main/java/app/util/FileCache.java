/*
 * Keeps suffix-filtered files in the app's private files directory in step with a wanted list:
 * names missing locally go to DownloadTask, and local files not on the list are deleted. The
 * static helpers share only that directory and the decoded suffix filter applied by
 * listCacheFiles. The two instance methods wrap files there in EncryptedFile under one Keystore
 * master key, so openInputStream can only read files written by openOutputStream.
 */
package app.util;

import android.content.Context;
import android.os.Build;
import android.util.Log;

import androidx.security.crypto.EncryptedFile;
import androidx.security.crypto.MasterKeys;

import app.export.DownloadTask;
import strings.StringDecoder;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.List;

public class FileCache {

    /**
     * Formats the modification time of the first listed file in File.list order, which is
     * unspecified. A null or empty listing throws inside the try and, like a missing file, yields
     * the decoded fallback.
     */
    public static String getLastModifiedDate(Context context) {
        try {
            String[] fileNames = listCacheFiles(context);
            File file = new File(context.getFilesDir() + "" + fileNames[0]);
            if (file.exists()) {
                long lastModified = file.lastModified();
                SimpleDateFormat sdf = new SimpleDateFormat(StringDecoder.decode(20, ""));
                return sdf.format(lastModified);
            }
        }
        catch (Exception e) {
        }

        return StringDecoder.decode(6, "");
    }

    /**
     * Returns false both for a missing file and for a failed deletion.
     */
    public static Boolean deleteFile(Context context, String fileName) {
        File   file;
        file = new File(context.getFilesDir(), fileName);

        if (file.exists()) {
            if (file.delete())
                return true;
            else
                return false;
        }

        return false;
    }

    /**
     * Both passes use the listing taken first, so deletions never change which downloads start. A
     * null downloadList deletes every cached file, and a null listing downloads every listed name.
     */
    public static void deleteUnlisted(final Context context, List<String> downloadList) {

        String[] fileNames = listCacheFiles(context);

        if(downloadList != null) {
            for(String fileName : downloadList){
                if (fileNames == null || !Arrays.asList(fileNames).contains(fileName)) {
                    new DownloadTask(context).execute(fileName);
                }
            }
        }

        if (fileNames != null)
        for(String fileName : fileNames){
            if(downloadList == null || !downloadList.contains(fileName)) {
                deleteFile(context, fileName);
            }
        }
    }

    /**
     * Works like deleteUnlisted, but callback goes to each DownloadTask it starts; if nothing is
     * missing, no task ever receives it.
     */
    public static void deleteUnlistedWithCallback(final Context context, List<String> downloadList, DownloadTask.DownloadCallback callback) {

        try {

            String[] fileNames = listCacheFiles(context);

            if(downloadList != null) {
                for(String fileName : downloadList){
                    if (fileNames == null || !Arrays.asList(fileNames).contains(fileName)) {
                        new DownloadTask(context, callback).execute(fileName);
                    }
                }
            }

            if (fileNames != null)
                for(String fileName : fileNames){
                    if(downloadList == null || !downloadList.contains(fileName)) {
                        deleteFile(context, fileName);
                    }
                }

        } catch (CacheException e) {}

    }

    /**
     * Returns bare names rather than paths, or null when File.list cannot read the directory.
     */
    public static String[] listCacheFiles(Context context) {
        try {
            File cacheDir = new File(context.getFilesDir(), "");
            return cacheDir.list(new FilenameFilter() {
                @Override
                public boolean accept(File dir, String name) {
                    return name.endsWith(StringDecoder.decode(6, ""));
                }
            });
        } catch (CacheException e) {
            return null;
        }
    }

    // ##### START EncryptedFile APIs #####
    public FileOutputStream openOutputStream(Context context, String fileName) {

        // Returns null below API 23, when the file already exists, or on a logged error. The
        // exists check is needed because EncryptedFile will not write over an existing file, so
        // callers must delete it first, for example with deleteFile.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // getOrCreate makes the AES-256-GCM Keystore key on first use and returns its
                // alias, so both stream methods share one key.
                String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                File secreteFile = new File(context.getFilesDir(), fileName);
                if (!secreteFile.exists()) {

                    EncryptedFile.Builder encryptedFileBuilder = new EncryptedFile.Builder(
                            secreteFile,
                            context,
                            masterKeyAlias,
                            EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB);

                    return encryptedFileBuilder
                            .build()
                            .openFileOutput();
                }
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), StringDecoder.decode(143, ""), e);
        }

        return null;
    }

    /**
     * Returns null below API 23 or on a logged open failure, such as a missing file or one not
     * written with this key and scheme.
     */
    public FileInputStream openInputStream(Context context, String fileName) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                String masterKeyAlias = MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC);
                File secreteFile = new File(context.getFilesDir(), fileName);

                EncryptedFile.Builder encryptedFileBuilder = new EncryptedFile.Builder(
                        secreteFile,
                        context,
                        masterKeyAlias,
                        EncryptedFile.FileEncryptionScheme.AES256_GCM_HKDF_4KB);

                return encryptedFileBuilder
                        .build()
                        .openFileInput();
            }

        } catch (Exception e) {
            Log.e(this.getClass().getSimpleName(), StringDecoder.decode(42, ""), e);
        }

        return null;
    }

}
