package com.framework.imgloader.load.model;

/**
 * 传给 ModelLoaderFactory 的总工厂（当前无附加功能）
 */
public class MultiModelLoaderFactory {
}
