/*
 * Checks the LAN encodings and their neighbours: DataPacket's encode and parse round trip, and its
 * rejection of altered bytes. Also covered are QrCodeUtils' byte strings, the
 * WifiCredentialsPayload layout, TransportExecutor's failure when a channel drops mid-request, and
 * an appliance detail decoded into a Device. Only the last test touches shared state: it swaps the
 * SdkConfig singleton's cipher key and restores it in finally.
 */
package com.branoro.msmartsdk.access.protocol;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.branoro.msmartsdk.access.SdkConfig;
import com.branoro.msmartsdk.access.cipher.DeviceSnEncoder;
import com.branoro.msmartsdk.access.cloud.response.family.ApplianceDetailResult;
import com.branoro.msmartsdk.access.common.transport.ResultCallback;
import com.branoro.msmartsdk.access.common.transport.TransportExecutor;
import com.branoro.msmartsdk.access.common.transport.TransportRequest;
import com.branoro.msmartsdk.access.common.transport.TransportResult;
import com.branoro.msmartsdk.access.local.DeviceChannel;
import com.branoro.msmartsdk.access.entity.Device;
import com.branoro.msmartsdk.access.local.packet.WifiCredentialsPayload;
import com.branoro.msmartsdk.h5.QrCodeUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The LAN datagram and payload encodings the device links rest on. */
@RunWith(RobolectricTestRunner.class)
public class PacketTest {

    @Test
    public void signedEncryptedPacketSurvivesTheRoundTrip() {
        byte[] body = {(byte) 0xAA, 0x0B, 0x01, 0x02};
        // Message type 0x20, message id 77 and the device id are passed in, and the two true flags
        // come back as isSigned and isEncrypted.
        byte[] wire = DataPacket.create(body, (short) 0x20, 77, "171798691852", true, true).toBytes();
        DataPacket back = DataPacket.parse(wire);
        assertEquals(0x20, back.getMessageType());
        assertEquals(77, back.getMessageId());
        assertEquals("171798691852", back.getDeviceId());
        assertTrue(back.isSigned() && back.isEncrypted());
        assertArrayEquals(body, back.getBody());
    }

    @Test
    public void corruptedTruncatedOrForeignPacketsAreRejected() {
        byte[] wire = DataPacket.create(new byte[]{1, 2, 3}, (short) 1, 0, "5", true, false).toBytes();
        byte[] flipped = wire.clone();
        // Flipping one bit of the first byte after the header, the start of the body, is enough
        // for parse to return null.
        flipped[DataPacket.HEADER_LENGTH] ^= 0x40;
        assertNull(DataPacket.parse(flipped));
        // Dropping the last four bytes must also fail parsing.
        assertNull(DataPacket.parse(java.util.Arrays.copyOf(wire, wire.length - 4)));
        byte[] foreign = wire.clone();
        // A changed first byte marks the packet as foreign.
        foreign[0] = (byte) 0xAA;
        assertNull(DataPacket.parse(foreign));
    }

    @Test
    public void cardBridgeBytesAndWifiCredentialsLayout() {
        // Decimal values are narrowed to bytes, so 170 becomes 0xAA and -2 stays -2.
        byte[] frame = QrCodeUtils.parseByteArray("170,11,-2");
        assertArrayEquals(new byte[]{(byte) 0xAA, 11, -2}, frame);
        // With true the bytes print unsigned: 0xAA reads 170 and -2 reads 254.
        assertEquals("170,11,254", QrCodeUtils.bytesToString(frame, true));

        byte[] random = new byte[16];
        byte[] p = new WifiCredentialsPayload("家", "tk01", "A0B1C2D3E4F5", random).toBytes();
        // random(16) | len 3 "家" UTF-8 | len 4 token | len 6 MAC | len 2 "家" GBK
        assertEquals(16 + 1 + 3 + 1 + 4 + 1 + 6 + 1 + 2, p.length);
        // Offsets trace the layout: the length 3 at 16, 3 UTF-8 bytes at 17–19, the token length 4
        // at 20, the token at 21–24, then the MAC length 6 at 25.
        assertEquals(3, p[16]);
        assertEquals(4, p[20]);
        assertEquals(6, p[25]);
        // The MAC's hex text is packed into raw bytes: "A0" becomes 0xA0 at 26, filling 26–31
        // before the GBK length 2 at 32.
        assertEquals((byte) 0xA0, p[26]);
        assertEquals(2, p[32]);
    }

    @Test
    public void aDeviceLostWhileItsReplyIsAwaitedIsReportedDisconnected() {
        // The channel always reports itself connected and sendPacket returns the message id, so
        // sending succeeds.
        DeviceChannel device = new DeviceChannel("SN1", "1001") {
            @Override
            public boolean isConnected() {
                return true;
            }

            @Override
            public int sendPacket(DataPacket packet) {
                return packet.getMessageId();
            }

            @Override
            public boolean addMessageListener(MessageListener waiter) {
                // the link drops while the request waits for its reply
                new Thread(() -> {
                    pause(100);
                    ((StateListener) waiter).onDisconnected(this);
                }).start();
                return super.addMessageListener(waiter);
            }

            @Override
            public boolean removeMessageListener(MessageListener listener) {
                // Slows removal by 300 ms so it overlaps the disconnect callback.
                pause(300);
                return super.removeMessageListener(listener);
            }
        };
        // Starts at 1, a value neither callback is expected to set, so waitFor can tell when one
        // has run.
        int[] code = {1};
        new TransportExecutor().<Object>execute(device, new TransportRequest("1001", (short) 0x20, (short) 0x8020, 7, new byte[]{1}), null, new ResultCallback<Object>() {
            @Override
            protected void onSuccess(TransportResult<Object> result) {
                code[0] = result.getCode();
            }

            @Override
            protected void onFailure(int failure, String description, Bundle detail) {
                code[0] = failure;
            }
        });
        cn.raltero.uhome.SmsSignIn.waitFor(() -> code[0] != 1);
        // -104 is the failure code expected for a channel lost while its reply is awaited.
        assertEquals(-104, code[0]);
    }

    @Test
    public void aBoundApplianceGetsTheHotspotNameOfItsSerial() {
        // Saves the singleton's key so the finally block can put it back for the other tests.
        String key = SdkConfig.getInstance().getCipherKey();
        SdkConfig.getInstance().setCipherKey("session-key");
        try {
            ApplianceDetailResult detail = new ApplianceDetailResult();
            // Encoded with the same key set on SdkConfig, which toDevice uses to decode
            // encryptedSn.
            detail.encryptedSn = DeviceSnEncoder.encode("0000AC11000000P0A9002000012340001", "session-key");
            detail.type = "AC";
            detail.subtypeCode = "1";
            Device device = detail.toDevice();
            assertEquals("0000AC11000000P0A9002000012340001", device.getDeviceSN());
            assertEquals("midea_ac_1234", device.getDeviceSSID());
        } finally {
            SdkConfig.getInstance().setCipherKey(key);
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            // Restores the interrupt flag that sleep cleared.
            Thread.currentThread().interrupt();
        }
    }
}
