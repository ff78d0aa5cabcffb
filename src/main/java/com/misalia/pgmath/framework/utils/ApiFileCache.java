package com.misalia.pgmath.framework.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.StatFs;
import android.support.v7.widget.RecyclerView;
import android.text.format.Formatter;
import android.util.Log;
import android.util.LruCache;
import android.view.View;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Holds the app-private files/api directory that the text files below live in.
 */
public class ApiFileCache {
    private File baseDir;

    public ApiFileCache(Context context) {
        this.baseDir = context.getFilesDir();
        // Replaces the files directory with its api subfolder.
        this.baseDir = new File(this.baseDir.getAbsolutePath() + File.separator + "api" + File.separator);
        if (!this.baseDir.exists()) {
            // Only one directory level is created, which is enough because the files directory
            // already exists.
            this.baseDir.mkdir();
        }

        if (this.baseDir == null || !this.baseDir.canRead() || !this.baseDir.canWrite()) {
        } else {
            Log.e("FileUtils", "mBaseFile>>>>>>>>>>>>>>>>>>>>>>>>>>" + this.baseDir.getAbsolutePath());
        }
    }


    public static String getFreeSpace(Context context) {

        // Reports free space on external storage, not on the private directory this class manages.
        StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());

        long availableBlocks = (long) stat.getAvailableBlocks();

        // Uses long multiplication so that large volumes do not overflow int.
        return Formatter.formatFileSize(context, availableBlocks * stat.getBlockSize());

    }

    /**
     * 保存超出 recyclerView 的长内容
     */
    public static String saveRecyclerViewAsImage(Context context, RecyclerView recyclerView, String time) {
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (adapter == null) {
            return "";
        }

        // The top 200 pixels are kept free for the date bitmap drawn by createTextBitmap.
        int itemYPos = 200;//留出日期的位置
        String fileName = "";
        int itemCount = adapter.getItemCount();

        Paint paint = new Paint();

        // LruCache size is counted in entries here, so the KB-based size only bounds the number of
        // items kept.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;
        LruCache<String, Bitmap> bitmaps = new LruCache<>(cacheSize);
        int totalHeight = 0;

        // Every item is bound into a new holder and measured at the list's width with no height
        // limit, so rows that are not on screen are rendered too.
        for (int i = 0; i < itemCount; i++) {
            int itemType = adapter.getItemViewType(i);
            //createRecyclerViewContent
            RecyclerView.ViewHolder holder = adapter.createViewHolder(recyclerView, itemType);
            adapter.onBindViewHolder(holder, i);
            holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(recyclerView.getWidth(), View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            holder.itemView.layout(0, 0, holder.itemView.getMeasuredWidth(), holder.itemView.getMeasuredHeight());
            holder.itemView.setDrawingCacheEnabled(true);
            holder.itemView.buildDrawingCache();
            Bitmap drawingCache = holder.itemView.getDrawingCache();
            if (drawingCache != null) {
                bitmaps.put(String.valueOf(i), drawingCache);
            }
            // The height is counted even when no drawing cache was produced for that row.
            totalHeight += holder.itemView.getMeasuredHeight();
        }
        // Adds 200 pixels for the date strip; RGB_565 has no alpha, so uncoloured areas come out
        // black.
        Bitmap bigBitmap = Bitmap.createBitmap(recyclerView.getMeasuredWidth(), totalHeight + 200, Bitmap.Config.RGB_565);

        Canvas bigCanvas = new Canvas(bigBitmap);

        //对于大图片，先填充比较安全

        Drawable lBackground = recyclerView.getBackground();

        // Only a solid-colour background is copied; any other background leaves the canvas
        // unfilled.
        if (lBackground instanceof ColorDrawable) {

            ColorDrawable lColorDrawable = (ColorDrawable) lBackground;

            int lColor = lColorDrawable.getColor();

            bigCanvas.drawColor(lColor);

        }

        Bitmap textToBitmap = createTextBitmap(context, recyclerView, time);
        bigCanvas.drawBitmap(textToBitmap, 0, 0, paint);
        textToBitmap.recycle();

        for (int i = 0; i < itemCount; i++) {
            Bitmap bitmap = bitmaps.get(String.valueOf(i));
            if (bitmap == null) {
                continue;
            }
            // Rows are stacked in index order, each starting below the previous one.
            bigCanvas.drawBitmap(bitmap, 0, itemYPos, paint);
            itemYPos += bitmap.getHeight();
            bitmap.recycle();
        }
        FileOutputStream outputStream = null;
        String sdCard = Environment.getExternalStorageDirectory().getAbsolutePath();

        // The file name is based on the current time, so each save creates a new file in the
        // external storage root.
        File file = new File(sdCard, System.currentTimeMillis() + ".png");

        try {

            if (!file.exists()) {
                Log.d("mkdir", "call: " + file.createNewFile());
            }

            outputStream = new FileOutputStream(file);
            bigBitmap.compress(Bitmap.CompressFormat.PNG, 60, outputStream);
            outputStream.flush();
            outputStream.close();
            fileName = file.getAbsolutePath();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (outputStream != null)
                    outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // Returns an empty string when there is no adapter or the write fails.
        return fileName;
    }

    /**
     * 把字符串画到居中位置的 bitmap 上
     */

    private static Bitmap createTextBitmap(Context context, RecyclerView recyclerView, String text) {
        float scale = context.getResources().getDisplayMetrics().density;

        // A fixed 200-pixel strip, the same height reserved by saveRecyclerViewAsImage.
        Bitmap bitmap = Bitmap.createBitmap(recyclerView.getWidth(), 200, Bitmap.Config.RGB_565);
        bitmap.eraseColor(Color.parseColor("#FFFFFF"));//填充颜色
        Canvas canvas = new Canvas(bitmap);
        //新建paint
        Paint paint = new Paint();
        // 17 scaled by screen density gives the pixel size, for example 51 pixels at density 3.
        paint.setTextSize((int) (17 * scale));

        paint.setColor(Color.parseColor("#262626"));

        //抗锯齿
        paint.setFlags(Paint.ANTI_ALIAS_FLAG);

        paint.setStyle(Paint.Style.FILL);
        //获得字符串的宽高
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        //居中画出文字
        canvas.drawText(text, (bitmap.getWidth() - bounds.width()) / 2, (bitmap.getHeight() + bounds.height()) / 2, paint);
        return bitmap;
    }

    /**
     * Writes the stream into the file starting at startPosition and keeps the bytes before it, so
     * a download can be resumed. Always closes the stream; a read or write error is thrown on, so
     * the download fails rather than ending as if the file were whole.
     */
    public static void writeStreamAt(InputStream is, File file, long startPosition) throws IOException {

        RandomAccessFile raf = null;

        try {

            raf = new RandomAccessFile(file, "rw");

            //从指定位置开始写入
            raf.seek(startPosition);

            byte[] buff = new byte[1024];

            int len;

            while ((len = is.read(buff)) != -1) {

                raf.write(buff, 0, len);

            }

        } catch (Exception e) {

            e.printStackTrace();
            throw e;

        } finally {

            try {

                is.close();

                if (raf != null) raf.close();

            } catch (IOException e) {

                e.printStackTrace();
            }
        }

    }

    public static void deleteFile(String filePath) {

        File file = new File(filePath);

        if (file.exists()) {

            file.delete();
        }
    }


    public File getBaseDir() {
        if (this.baseDir == null || !this.baseDir.canRead() || !this.baseDir.canWrite()) {
            return null;
        }
        return this.baseDir;
    }

    /**
     * Creates each path segment in turn, so nested folders work; returns the deepest one, or
     * baseDir when subDirs is empty.
     */
    public File getOrCreateDir(String[] subDirs) {
        if (this.baseDir == null) {
            return null;
        }
        String path = this.baseDir.getPath();
        File file = null;
        if (subDirs == null || subDirs.length == 0) {
            return new File(path);
        } else {
            for (int i = 0; i < subDirs.length; i++) {
                path = path + File.separator + subDirs[i];
                file = new File(path);
                if (!file.exists()) {
                    file.mkdir();
                }
            }
            return file;
        }
    }

    public File getOrCreateFile(String[] subDirs, String fileName) {
        if (this.baseDir == null || fileName == null) {
            return null;
        }
        File dir = getOrCreateDir(subDirs);
        File file;
        // A name without a dot gets ".txt", matching deleteFileIn.
        if (fileName.contains(".")) {
            file = new File(dir, fileName);
        } else {
            file = new File(dir, fileName + ".txt");
        }

        if (!file.exists()) {
            try {
                file.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }
        }
        return file;
    }

    public boolean writeText(String[] subDirs, String filename, String content) {
        File file = getOrCreateFile(subDirs, filename);
        if (file == null) {
            return false;
        }
        // The file created just above is deleted at once; FileOutputStream then creates it again,
        // empty.
        if (file.exists()) {
            file.delete();
        }

        // Encodes with the platform default charset; readText decodes with the same charset.
        byte[] bytes = content.getBytes();
        BufferedOutputStream bos = null;
        try {
            bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.write(bytes);
            bos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (bos != null) {
                try {
                    bos.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        return false;
    }

    public boolean deleteFileIn(String[] subDirs, String filename) {
        File dir = getOrCreateDir(subDirs);
        if (dir == null) {
            return false;
        }
        File file;
        // Creates the folders if missing, and returns true whether or not a file was deleted.
        if (filename.contains(".")) {
            file = new File(dir, filename);
        } else {
            file = new File(dir, filename + ".txt");
        }

        if (file.exists()) {
            file.delete();
        }

        return true;
    }

    public String readText(String[] subDirs, String filename) {
        // Reading a missing file creates it empty, so this returns "" rather than null in that
        // case.
        File file = getOrCreateFile(subDirs, filename);
        String text = null;
        if (file == null || !file.exists()) {
            return text;
        }

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        try {
            FileInputStream inputStream = new FileInputStream(file);
            int len;
            byte[] bytes = new byte[1024];
            while ((len = inputStream.read(bytes)) != -1) {
                baos.write(bytes, 0, len);
            }
            text = baos.toString();
            baos.close();
            inputStream.close();
        } catch (IOException ignored) {
        }

        return text;
    }
}
