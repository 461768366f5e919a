package app.di;

import android.content.Context;
import android.os.Environment;

import java.io.File;

/**
 * Helper class for getting directories.
 */
public class StorageDirs
{
    /* Members */
    private static       Context appContext;

    /* Public static methods */

    /**
     * Get the PDF directory.
     * @param child Sub-directory inside the PDF directory, or null.
     * @return The PDF directory.
     */
    public static File pdfDir(String child)
    {
        return getOrCreateDir(child, "pdf");
    }

    /**
     * Get the import directory.
     * @param child Sub-directory inside the import directory, or null.
     * @return The import directory.
     */
    public static File importDir(String child)
    {
        return getOrCreateDir(child, "Import");
    }

    /**
     * Get the export directory.
     * @param child Sub-directory inside the export directory, or null.
     * @return The export directory.
     */
    public static File exportDir(String child)
    {
        return getOrCreateDir(child, "Export");
    }

    /**
     * Set the application context to be used.
     * @param context the application context to be used.
     */
    public static void setContext(Context context) {
        // Needs to run before any directory lookup while external storage is mounted. With
        // appContext still null, the getExternalFilesDir call throws NullPointerException.
        appContext = context;
    }

    /**
     * Gets the app's external files dir, if not available the public Download dir,
     * and if that does not exist either, the temp dir.
     * @param child Sub-directory for the file.
     * @param type Adds a sub-directory.
     * @return The directory already created or null.
     */
    public static File getOrCreateDir(String child, String type)
    {
        boolean is_temp = true;
        String chemSafeDir = "ChemSafe";
        String contentDir;
        String typeDir;
        File dirPath = null;
        if(type == null) {
            typeDir = "";
       } else {
            typeDir = File.separator + type;
       }

       if(isExternalStorageMounted()) {
            // the type folder is created by the system inside the app's files dir
            dirPath = appContext.getExternalFilesDir(typeDir);
            is_temp = false;
        }

        if(dirPath == null) { // or if not available, use public Download directory
            dirPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
            is_temp = true;
        }

        // The Download directory can be returned without existing on disk, so existence is checked
        // before falling back to the temp dir.
        if(dirPath == null || !dirPath.exists()) {
            dirPath = new File(System.getProperty("java.io.tmpdir"));
            is_temp = true; // a fallback
        }

        // Example: child "a" and type "pdf" give <base>/ChemSafe/a/pdf here, but <files>/pdf/a in
        // the app's files dir. Child and type swap order between the two cases.
        if(is_temp) { // outside the app's files dir, use subfolders
            contentDir = chemSafeDir + (child != null? File.separator + child: "");
            contentDir += typeDir;
        } else {
            contentDir = child;
        }

        // This is null only in the app's files dir with no child, and then the type folder itself
        // is returned.
        if(contentDir != null) {
            dirPath = new File(dirPath, contentDir);
        }

        if(!dirPath.exists()) {
            // isDirectory catches mkdirs returning false because the folder appeared in the
            // meantime. Any other failure returns null.
            if(dirPath.mkdirs() || dirPath.isDirectory()) {
                return dirPath;
            }
        } else {
            return dirPath;
        }

        return null;
    }

    /**
     * Checks to see if external storage is mounted.
     * @return true if external storage is mounted
     */
    public static boolean isExternalStorageMounted()
    {
        String sState = android.os.Environment.getExternalStorageState();
        return android.os.Environment.MEDIA_MOUNTED.equals(sState);
    }
}
