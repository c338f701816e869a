/*
 * Holds the mode, cipher, seed and key of an encrypted frame and serializes them by building a new
 * EncryptedFrame on each encode call.
 */
package com.branoro.msmartsdk.access.local.packet;

import com.branoro.msmartsdk.access.protocol.EncryptedFrame;

public class EncryptedPayload {

    protected byte mode;
    protected byte cipher;
    protected byte seed;
    protected byte[] key;

    public EncryptedPayload(byte mode, byte cipher, byte seed, byte[] key){
        this.mode = mode;
        this.cipher = cipher;
        this.seed = seed;
        this.key = key;
    }

    /** Same as {@link #encode()}. */
    public byte[] toBytes() {
        return encode();
    }

    public byte[] encode() {
        // Arguments go in create's order (key, seed, mode, cipher), not the constructor's; a null
        // frame makes both encode and toBytes return null.
        EncryptedFrame encryptedFrame = EncryptedFrame.create(key, seed, mode, cipher);
        if (encryptedFrame != null) {
            return encryptedFrame.toBytes();
        }
        return null;
    }

}
