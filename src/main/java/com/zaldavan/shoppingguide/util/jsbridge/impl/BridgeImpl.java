package com.zaldavan.shoppingguide.util.jsbridge.impl;

/**
 * 注册名为 "bridge" 的 native 实现类；H5 页面可调用的方法
 * 写成 public static 方法 (WebView, JSONObject)，目前页面未调用任何方法
 */
public class BridgeImpl {
}
