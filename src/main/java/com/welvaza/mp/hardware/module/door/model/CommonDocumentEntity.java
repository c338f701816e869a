/*
 * Plain holder for a title, content text and an image id, with no behaviour.
 */
package com.welvaza.mp.hardware.module.door.model;

public class CommonDocumentEntity {
    public String content;
    public int imgId;
    public String title;
}
