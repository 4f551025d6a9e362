// 替身（stand-in）：代替 AndroidVideoCache 库的 com.danikula.videocache.HttpProxyCacheServer（该库无可用的仓库），只保留本项目用到的部分。
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * 视频缓存代理：在 127.0.0.1 上开一个本地 HTTP 服务，播放器经它取视频；它从原地址下载，边转给播放器边写进
 * 缓存目录 video-cache，下载完整后同一地址直接用缓存文件播放
 */
public class HttpProxyCacheServer {

    private final File cacheDir;
    private final ServerSocket serverSocket;

    public HttpProxyCacheServer(Context context) {
        File root = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        cacheDir = new File(root, "video-cache");
        cacheDir.mkdirs();
        try {
            serverSocket = new ServerSocket(0, 8, InetAddress.getByName("127.0.0.1"));
        } catch (IOException e) {
            throw new IllegalStateException("视频缓存代理启动失败", e);
        }
        Thread acceptThread = new Thread(new Runnable() {
            @Override
            public void run() {
                acceptRequests();
            }
        }, "video-cache-proxy");
        acceptThread.setDaemon(true);
        acceptThread.start();
    }

    /**
     * 获取播放器使用的地址
     *
     * @param url 视频地址
     * @return 已缓存完整时为缓存文件的地址，否则为本地代理的地址
     */
    public String getProxyUrl(String url) {
        File cached = cacheFile(url);
        if (cached.exists()) {
            return Uri.fromFile(cached).toString();
        }
        try {
            return "http://127.0.0.1:" + serverSocket.getLocalPort() + "/" + URLEncoder.encode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    private void acceptRequests() {
        while (true) {
            try {
                final Socket socket = serverSocket.accept();
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        serve(socket);
                    }
                }).start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /**
     * 处理一次播放器请求（GET /<编码后的原地址>）：下载原地址，同时转给播放器和写入临时文件，完整后改名为缓存文件
     */
    private void serve(Socket socket) {
        try {
            String requestLine = new BufferedReader(new InputStreamReader(socket.getInputStream(), "UTF-8")).readLine();
            String url = URLDecoder.decode(requestLine.split(" ")[1].substring(1), "UTF-8");
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            InputStream in = connection.getInputStream();
            OutputStream out = socket.getOutputStream();
            String headers = "HTTP/1.1 200 OK\r\nContent-Type: " + connection.getContentType() + "\r\n"
                    + (connection.getContentLength() >= 0 ? "Content-Length: " + connection.getContentLength() + "\r\n" : "")
                    + "Connection: close\r\n\r\n";
            out.write(headers.getBytes("UTF-8"));
            File cached = cacheFile(url);
            File download = new File(cached.getPath() + ".download");
            FileOutputStream cache = new FileOutputStream(download);
            byte[] buffer = new byte[8192];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                cache.write(buffer, 0, count);
            }
            cache.close();
            in.close();
            download.renameTo(cached);
            socket.close();
        } catch (IOException e) {
            //播放器中途断开等：未完整的下载不作为缓存，下次重新下载
        }
    }

    private File cacheFile(String url) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            return new File(cacheDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
