package com.tracking.sdk.core.hit;

/**
 * 异常打点（崩溃信息）
 */
public class ExceptionHit extends Hit {
}
