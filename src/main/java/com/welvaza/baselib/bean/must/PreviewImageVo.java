/*
 * Serializable holder for an image preview: the image paths and the index of the image shown.
 */
package com.welvaza.baselib.bean.must;

import java.io.Serializable;

public class PreviewImageVo implements Serializable{

    //光标所在的图片位置
    public int index;
    public String[] paths;

}
