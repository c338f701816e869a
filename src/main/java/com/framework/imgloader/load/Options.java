package com.framework.imgloader.load;

/**
 * 加载选项（当前无附加项）
 */
public final class Options {
}
