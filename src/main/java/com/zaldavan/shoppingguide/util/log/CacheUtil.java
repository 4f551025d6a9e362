/*
 * Measures and empties the app's cache directories: the HTTP cache, two image caches, the video
 * cache, two WebView directories and the external cache directory. getTotalCacheSize sums their
 * sizes with getDirSize and renders the total through formatSize. clearCache walks the same
 * directories in a fixed order, removes entries older than the current time through
 * deleteOldFiles, and posts a message to the caller's Handler after most steps. Both methods build
 * the same paths independently, so a directory added to one must also be added to the other to
 * keep the reported size and the cleared set in step.
 */
package com.zaldavan.shoppingguide.util.log;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.text.DecimalFormat;

/**
 * 计算缓存的大小
 */
public class CacheUtil {


    /**
     * 删除指定时间之前修改的文件
     *
     * @return 删除的文件个数
     */
    private static int deleteOldFiles(File directory, long key) {
        int deletedFiles = 0;
        if (directory != null && directory.isDirectory()) {
            try {
                // If listing fails or any step throws, the catch ends the whole walk and the count
                // reached so far is returned.
                for (File child : directory.listFiles()) {
                    // Depth-first: a child directory is emptied before its own age test, so it can
                    // be deleted too once it holds nothing. The count includes deleted directories
                    // as well as files.
                    if (child.isDirectory()) {
                        deletedFiles += deleteOldFiles(child, key);
                    }
                    // File.delete fails on a directory that still holds entries, and such failures
                    // are not counted.
                    if (child.lastModified() < key) {
                        if (child.delete()) {
                            deletedFiles++;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return deletedFiles;
    }


    /**
     * 递归求取目录大小
     */

    public static long getDirSize(File f) {
        // A null argument or one that is not a directory gives 0.
        long size = 0;
        if (f != null && f.isDirectory()) {
            File flist[] = f.listFiles();
            for (File file : flist) {
                if (file.isFile()) {
                    size = size + file.length();
                } else if (file.isDirectory()) {
                    // A subdirectory contributes its own length() as well as the sum of everything
                    // inside it.
                    size = size + file.length();
                    size = size + getDirSize(file);
                }
            }
        }
        return size;
    }

    /**
     * 调整文件大小格式
     */
    public static String formatSize(long fileS) {
        // "#.00" always prints two decimals, e.g. 1536 bytes gives "1.50KB" and 5242880 gives
        // "5.00MB".
        DecimalFormat df = new DecimalFormat("#.00");
        String fileSizeString;
        if (fileS < 1024) {
            fileSizeString = df.format((double) fileS) + "B";
        } else if (fileS < 1048576) {
            fileSizeString = df.format((double) fileS / 1024) + "KB";
        } else if (fileS < 1073741824) {
            // Sizes from 10 MB upward are not shown as numbers; this branch and the one for a
            // gigabyte or more return the same fixed text.
            if (fileS < 10 * 1024 * 1024) {
                fileSizeString = df.format((double) fileS / 1048576) + "MB";
            } else {
                fileSizeString = "大于 10MB";
            }
        } else {
            fileSizeString = "大于 10MB";
        }
        return fileSizeString;
    }

    /**
     * 获取缓存大小
     */
    public static String getTotalCacheSize(Context context) {
        // Returned as-is when the directories are missing or hold nothing.
        String data = "0KB";
        String httpDirString = context.getCacheDir() + "/HttpCache";
        File httpCacheDir = new File(httpDirString);
        String picDirString = context.getCacheDir() + "/image_manager_disk_cache";
        File picCacheDir = new File(picDirString);
        String glideDirString = context.getCacheDir() + "/glide_image_cache";
        File glideCacheDir = new File(glideDirString);
        String videoDirString = context.getExternalCacheDir() + "/video-cache";
        Logger.info(" CacheDir-->" + videoDirString);
        File videoCacheDir = new File(videoDirString);
        String userWebViewDir = "data/data/" + context.getPackageName() + "/app_webview";
        File userWebViewCacheDir = new File(userWebViewDir);
        String webViewDir = context.getCacheDir() + "/org.chromium.android_webview";
        File webViewCacheDir = new File(webViewDir);
        long cacheSize = 0;
        long httpCacheSize = getDirSize(httpCacheDir);
        cacheSize += httpCacheSize;
        long picCacheSize = getDirSize(picCacheDir);
        cacheSize += picCacheSize;
        long glideCacheSize = getDirSize(glideCacheDir);
        cacheSize += glideCacheSize;
        long userWebViewCacheSize = getDirSize(userWebViewCacheDir);
        cacheSize += userWebViewCacheSize;
        long webViewCacheSize = getDirSize(webViewCacheDir);
        cacheSize += webViewCacheSize;
        long videoCacheSize = getDirSize(videoCacheDir);
        cacheSize += videoCacheSize;

        // getExternalCacheDirectory is only called on platform levels that its TargetApi
        // annotation allows.
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File android_ext_cache = getExternalCacheDirectory(context);
            long android_ext_cache_size = getDirSize(android_ext_cache);
            cacheSize += android_ext_cache_size;

        }
        // formatSize is only used for a positive total, so an empty cache shows "0KB" rather than
        // a formatted zero.
        if (cacheSize > 0) {
            data = formatSize(cacheSize);
        }
        return data;
    }

    /**
     * 清除缓存
     *
     * @param handler 接收清理进度消息
     */

    public static void clearCache(final Context context, Handler handler) {

        //记录开始清理
        Message startMsg = handler.obtainMessage();
        // The what values rise 0, 10, 30, 50, 60, 80, 100 as the steps finish, so the handler can
        // read them as progress. Each message is queued to the handler's thread while deletion
        // keeps running on the caller's thread.
        startMsg.what = 0;//记录开始清理
        startMsg.sendToTarget();

        //   清楚视频下载缓存
        String videoDirString = context.getExternalCacheDir() + "/video-cache";
        Logger.info(" CacheDir-->" + videoDirString);
        File videoCacheDir = new File(videoDirString);
        // Passing the current time as the cutoff removes every entry last modified before this
        // call.
        deleteOldFiles(videoCacheDir, System.currentTimeMillis());
        Logger.info("videoCacheDir", "httpCacheDir---" + videoDirString);
        Message videoCacheMsg = handler.obtainMessage();
        videoCacheMsg.what = 10;//记录Video完成删除
        videoCacheMsg.sendToTarget();

//        清除网络和图片缓存
        String httpDirString = context.getCacheDir() + "/HttpCache";
        deleteOldFiles(new File(httpDirString), System.currentTimeMillis());
        Logger.info("httpCacheDir", "httpCacheDir---" + httpDirString);
        Message httpCacheMsg = handler.obtainMessage();
        httpCacheMsg.what = 30;//记录HttpCache完成删除
        httpCacheMsg.sendToTarget();
        String imageDirString = context.getCacheDir() + "/image_manager_disk_cache";
        deleteOldFiles(new File(imageDirString), System.currentTimeMillis());
        Logger.info("imageCacheDir", "imageCacheDir---" + imageDirString);
        Message imageCacheMsg = handler.obtainMessage();
        imageCacheMsg.what = 50;//记录ImageCache完成删除
        imageCacheMsg.sendToTarget();

        String glideImageDirString = context.getCacheDir() + "/glide_image_cache";
        deleteOldFiles(new File(glideImageDirString), System.currentTimeMillis());
        Logger.info("glideImageCacheDir", "glideImageCacheDir---" + imageDirString);
        Message glideImageCacheMsg = handler.obtainMessage();
        glideImageCacheMsg.what = 60;//记录ImageCache2完成删除
        glideImageCacheMsg.sendToTarget();

//        清除本地缓存
        String userWebViewDir = "data/data/" + context.getPackageName() + "/app_webview";
        deleteOldFiles(new File(userWebViewDir), System.currentTimeMillis());
        Logger.info("webViewCacheDir1", "webViewCacheDir1---" + userWebViewDir);
        Message webViewCache1Msg = handler.obtainMessage();
        webViewCache1Msg.what = 80;//记录webViewCache1完成删除
        webViewCache1Msg.sendToTarget();

        // No progress message is posted for the external cache step.
        if (isSdkAtLeast(Build.VERSION_CODES.FROYO)) {
            File android_ext_cache = getExternalCacheDirectory(context);
            deleteOldFiles(android_ext_cache, System.currentTimeMillis());

        }

//        清除webView缓存
        String webViewDir = context.getCacheDir() + "/org.chromium.android_webview";
        deleteOldFiles(new File(webViewDir), System.currentTimeMillis());
        Logger.info("webViewCacheDir2", "webViewCacheDir2---" + imageDirString);
        Message webViewCacheMsg = handler.obtainMessage();
        // The value 100 marks the end of clearing.
        webViewCacheMsg.what = 100;//记录webViewCache2完成删除
        webViewCacheMsg.sendToTarget();
    }


    /*
       当前Android SDK版本是否不低于v
*/
    public static boolean isSdkAtLeast(int v) {
        // Compares the running platform's API level with v, e.g. true on any device at or above
        // FROYO when passed that constant.
        return Build.VERSION.SDK_INT >= v;
    }

    /**
     * TargetApi tells lint this method needs the FROYO level; the callers in this class guard it
     * with isSdkAtLeast.
     */
    @TargetApi(Build.VERSION_CODES.FROYO)
    public static File getExternalCacheDirectory(Context context) {
        return context.getExternalCacheDir();
    }
}
