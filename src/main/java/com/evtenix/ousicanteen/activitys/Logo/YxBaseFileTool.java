/*
 * Works with external storage. It checks whether storage is mounted, returns its root, creates
 * named app directories, picks a face folder kept below 5000 entries, and copies a stream into a
 * file. The directory methods return null when storage is not mounted or its root does not exist.
 */
package com.evtenix.ousicanteen.activitys.Logo;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public class YxBaseFileTool {

    public static boolean isSdCardAvailable() {
        String status = Environment.getExternalStorageState();
        // A read-only mount reports a different state string, so it counts as unavailable.
        return status.equals(Environment.MEDIA_MOUNTED);
    }

    public static File getSDRootFile() {
        if (isSdCardAvailable()) {
            return Environment.getExternalStorageDirectory();
        }
        return null;
    }

    /**
     * Looks under "newfaces" and returns the first subdirectory with fewer than 5000 entries. If
     * none qualifies, it creates "faces" + (child count + 1). For example, with faces1 and faces2
     * both full there are 2 children, so it creates faces3. Plain files among the children also
     * raise that count.
     */
    public static File getFaceDirectorys() {
        File sdCardDir = YxBaseFileTool.getSDRootFile();
        File rootDir = null;
        File file = null;
        if (sdCardDir != null && sdCardDir.exists()) {
            rootDir = new File(sdCardDir, "newfaces");
            if (!rootDir.exists()) {
                rootDir.mkdirs();
            }
        }
        if (rootDir != null && rootDir.exists() && rootDir.isDirectory()) {
            File[] chileFiles = rootDir.listFiles();
            if (chileFiles != null && chileFiles.length > 0) {
                // first sub directory holding fewer than 5000 entries
                for (File fileChild : chileFiles) {
                    if (fileChild.exists() && fileChild.isDirectory()) {
                        File[] chileFiles2 = fileChild.listFiles();
                        // A null listing, which means the directory could not be read, is also
                        // accepted as having room.
                        if (chileFiles2 == null || chileFiles2.length < 5000) {
                            file = new File(fileChild.getAbsolutePath());
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            break;
                        }
                    }
                }
                if (file != null) {
                    return file;
                }
                file = new File(rootDir, "faces" + (chileFiles.length + 1));
                if (!file.exists()) {
                    file.mkdirs();
                }
            } else {
                // An empty "newfaces" directory always starts with "faces1".
                file = new File(rootDir, "faces1");
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        }
        return file;
    }

    public static File getAppWorkDir(String appChidDir) {
        File file = null;
        File sdCardDir = YxBaseFileTool.getSDRootFile();
        if (sdCardDir != null && sdCardDir.exists()) {
            file = new File(sdCardDir, appChidDir);
            if (!file.exists()) {
                file.mkdirs();
            }
        }
        return file;
    }

    /**
     * Overwrites the file with the stream's contents, copying in 2048-byte chunks. It returns true
     * only after the flush succeeds, and false for a null file or any exception. It closes its
     * output stream but leaves the input stream for the caller to close.
     */
    public static boolean saveFile(File file, InputStream is) {
        if (file == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        byte[] data = new byte[2048];
        int nbread = 0;
        try {
            if (!file.exists()) {
                file.createNewFile();
            }
            fileOutputStream = new FileOutputStream(file);
            // read returns -1 at end of stream. Only nbread bytes are written, so a short last
            // chunk does not write stale buffer bytes.
            while ((nbread = is.read(data)) != -1) {
                fileOutputStream.write(data, 0, nbread);
            }
            fileOutputStream.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (fileOutputStream != null) {
                	fileOutputStream.close();
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
        return false;
	}
}
