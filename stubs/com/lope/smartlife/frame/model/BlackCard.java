// Stand-in for the Lope smart-lock SDK's model class com.lope.smartlife.frame.model.BlackCard (SDK not served);
// a plain data holder with the fields the app reads and writes.
package com.lope.smartlife.frame.model;

/**
 * A card barred from one lock device.
 */
public class BlackCard {
    public int devId;
    public int cardId;
    public int status;
}
