/*
 * A Wi-Fi opener that sends one fixed UDP datagram to port 8080 at the address from getIp, on its
 * own thread. Success is reported once the datagram is sent, with no reply awaited; any exception
 * reports a connection failure instead.
 */
package door.wifi;

import android.os.Message;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

public class UdpWifiOpener extends WifiOpener {

    public UdpWifiOpener() {
    }

    @Override
    public void sendRequest() {
        new Thread() {
            @Override
            public void run() {
                DatagramSocket datagramSocket = null;
                try {
                    // The half-second pause runs before sending; if interrupted, the exception is
                    // only logged and the send still goes ahead.
                    Thread.sleep(500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                try {
                    byte[] bytes = {0x30, 0x10, 0x02, 0x03, 0x00, 0x00, 0x01, 0x01, 0x10, 7, 0x0b, 11, 0x3b, 21, -6, 52, -35, 0, 1, 10};
                    DatagramPacket datagramPacket = new DatagramPacket(bytes, bytes.length, InetAddress.getByName(UdpWifiOpener.this.getIp()), 8080);
                    datagramSocket = new DatagramSocket();
                    datagramSocket.setSoTimeout(3000);
                    datagramSocket.send(datagramPacket);
                    datagramSocket.close();
                    Message message = new Message();
                    message.what = 29766;
                    // Message 29766 makes dispatchMessage restore the network, report success and
                    // cancel the pending 10-second timeout.
                    UdpWifiOpener.this.handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                    if (datagramSocket != null) {
                        datagramSocket.close();
                    }
                    Message message = new Message();
                    // Message 29762 is the same code the timeout uses, so it restores the network
                    // and reports WIFIDOOR_CONNECT_FAIL.
                    message.what = 29762;
                    UdpWifiOpener.this.handler.sendMessage(message);
                }
            }
        }.start();
    }
}
