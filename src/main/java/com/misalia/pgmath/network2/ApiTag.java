package com.misalia.pgmath.network2;

/**
 * 标记接口
 */
public interface ApiTag {
}
