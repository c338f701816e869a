/*
 * Memory budget levels, each carrying a scale factor: 0.5 for LOW, 1.0 for NORMAL and 1.5 for
 * HIGH.
 */
package com.framework.imgloader;

public enum MemoryCategory {
    LOW(0.5F),
    NORMAL(1.0F),
    HIGH(1.5F);

    private final float multiplier;

    private MemoryCategory(float multiplier) {
        this.multiplier = multiplier;
    }

    public float getMultiplier() {
        return this.multiplier;
    }
}
