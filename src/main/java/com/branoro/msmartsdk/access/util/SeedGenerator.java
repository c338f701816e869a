/*
 * Each call returns a uniformly random byte from one shared SecureRandom. Values from 128 to 255
 * become negative bytes.
 */
package com.branoro.msmartsdk.access.util;

import java.security.SecureRandom;

/**
 * 配网加密帧的随机字节
 */
public final class SeedGenerator {

    private static final SecureRandom RANDOM = new SecureRandom();

    private SeedGenerator() {
    }

    public static byte next() {
        return (byte) RANDOM.nextInt(256);
    }
}
