package com.pelsator.schoolapp.school_management.adminApp.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Image files of the upload screens, kept in Documents/SchoolManagment/Images. The CommonUtils*
 * classes are other names for this one.
 */
public class CommonUtils {

    private static final int MAX_SIDE = 1024;

    /** A new JPEG path in the image folder; the file itself is not created. */
    public static String getFilename() {
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS), "SchoolManagment/Images");
        folder.mkdirs();
        return new File(folder, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Writes the image scaled down to at most MAX_SIDE pixels a side as a JPEG to a new path and
     * returns that path, or the given path when the image cannot be decoded.
     */
    public static String compressImage(String imagePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        if (bitmap == null) {
            return imagePath;
        }
        String filename = getFilename();
        try (OutputStream out = new FileOutputStream(filename)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (IOException e) {
            e.printStackTrace();
            return imagePath;
        }
        return filename;
    }

    public static void copyFile(String sourcePath, String destinationPath) throws IOException {
        try (InputStream in = new FileInputStream(sourcePath);
             OutputStream out = new FileOutputStream(destinationPath)) {
            byte[] buffer = new byte[8192];
            int length;
            while ((length = in.read(buffer)) > 0) {
                out.write(buffer, 0, length);
            }
        }
    }
}
