// Stand-in for Baidu map SDK's PolylineDottedLineType (com.baidu.mapapi.map).
package com.baidu.mapapi.map;

public enum PolylineDottedLineType {
    DOTTED_LINE_SQUARE,
    DOTTED_LINE_CIRCLE
}
