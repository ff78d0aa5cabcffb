/*
 * Shrinks an image file by decoding it at a reduced sample size and writes the result as PNG into
 * ApiFileCache's base directory under the source's name, replacing any existing file.
 * calculateInSampleSize rounds computeSampleSize's pick to a power of two up to 8, and to a
 * multiple of 8 above that. toPngBytes separately encodes a bitmap to PNG bytes in memory.
 */
package com.misalia.pgmath.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 对大图进行压缩.
 */
public class ImageCompressor {
    /**
     * A value of -1 disables either limit. lowerBound is the smallest factor keeping the pixel
     * count within maxNumOfPixels: for 4000×3000 and 921600 it is ceil(sqrt(13.02)) = 4.
     * upperBound keeps both sides at least minSideLength, or is 128 when that limit is off.
     */
    private static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        double w = options.outWidth;
        double h = options.outHeight;
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / maxNumOfPixels));
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / minSideLength), Math.floor(h / minSideLength));
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    public static byte[] toPngBytes(Bitmap bmp, boolean needRecycle) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        bmp.compress(Bitmap.CompressFormat.PNG, 60, output);
        // Recycling happens after compress has read the pixels; callers passing true must not use
        // bmp afterwards.
        if (needRecycle) {
            bmp.recycle();
        }
        byte[] result = output.toByteArray();
        try {
            output.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public static int calculateInSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {
        int initialSize = computeSampleSize(options, minSideLength, maxNumOfPixels);
        int roundedSize;
        // Up to 8, the size is raised to the next power of two, so 3 becomes 4. Above 8, it is
        // rounded up to a multiple of 8, so 10 becomes (10 + 7) / 8 * 8 = 16.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }
        return roundedSize;
    }

    /**
     * 将图片压缩后存入缓存目录, 像素数最多约为1024x900
     */
    public String compressToCache(String filePath, Context context) {
        ApiFileCache cache = new ApiFileCache(context);
        File dir = cache.getBaseDir();
        if (dir == null) {
            return null;
        } else {
            File srcFile = new File(filePath);
            if (!srcFile.exists()) {
                return null;
            } else {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeFile only fills outWidth and outHeight, which
                // the sample size needs before the real decode.
                BitmapFactory.decodeFile(filePath, options);
                // A 4000×3000 photo gets sample size 4 and decodes to 1000×750.
                options.inSampleSize = calculateInSampleSize(options, -1, 1024 * 900);
                options.inJustDecodeBounds = false;
                Bitmap temp = BitmapFactory.decodeFile(filePath, options);
                Bitmap bitmap = temp;
                String path;
                try {
                    path = new File(dir, srcFile.getName()).getPath();
                    File file = new File(new File(dir, srcFile.getName()).getPath());
                    if (file.exists()) {
                        file.delete();
                    }
                    BufferedOutputStream fis = new BufferedOutputStream(new FileOutputStream(new File(new File(dir, srcFile.getName()).getPath())));
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, fis);
                    fis.flush();
                    fis.close();
                } catch (Exception ex) {
                    // Any failure, including a null bitmap from an undecodable file, returns null
                    // instead of the path.
                    return null;
                }
                return path;
            }
        }
    }
}
