package com.tracking.sdk.core.hit;

/**
 * 事件打点
 */
public class EventHit extends Hit {
}
