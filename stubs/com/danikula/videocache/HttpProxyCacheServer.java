// 替身（stand-in）：代替 AndroidVideoCache 库的 com.danikula.videocache.HttpProxyCacheServer（该库无可用的仓库），只保留本项目用到的部分。
package com.danikula.videocache;

import android.content.Context;

/**
 * 视频地址服务：替身不做本地代理缓存，播放器直接按原地址边下边播
 */
public class HttpProxyCacheServer {

    public HttpProxyCacheServer(Context context) {
    }

    /**
     * 获取播放器使用的地址
     *
     * @param url 视频地址
     * @return 可播放的地址（即原地址）
     */
    public String getProxyUrl(String url) {
        return url;
    }
}
