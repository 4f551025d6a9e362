package com.tracking.sdk.core.hit;

/**
 * 计时打点（应用、页面停留时长）
 */
public class TimingHit extends Hit {
}
