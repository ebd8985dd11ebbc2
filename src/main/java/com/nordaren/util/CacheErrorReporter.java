/*
 * Gets the current time from NTP servers, falls back to the device clock, and formats times as
 * text. getNtpTime asks one NtpClient to query each host in turn until a query succeeds. It then
 * advances that client's corrected time by the monotonic time elapsed since the reply. The client
 * sends a 48-byte request over UDP and derives the clock offset from the four timestamps in the
 * reply. Every formatting method builds its own SimpleDateFormat, so no formatter instance is
 * shared between threads.
 */
package com.nordaren.util;

import android.annotation.SuppressLint;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

@SuppressLint("SimpleDateFormat")
public class CacheErrorReporter {

    public static String poolServer = "pool.ntp.org.cn";
    public static String nistServer = "time.nist.gov";
    public static String jpServer = "jp.pool.ntp.org";
    public static String usServer = "us.ntp.org.cn";
    public static String cnServer = "cn.ntp.org.cn";
    public static String sgpServer = "sgp.ntp.org.cn";
    public static String krServer = "kr.ntp.org.cn";
    public static String deServer = "de.ntp.org.cn";

    public static long getNtpTime() {
        long time;

        NtpClient client = new NtpClient();

        // Hosts are tried in a fixed order with a 5000 ms receive timeout each, so if all eight
        // fail, the receive waits alone can block the caller for about 40 seconds.
        boolean suc = client.queryServer(nistServer, 5000);
        if (!suc) {
            suc = client.queryServer(jpServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(cnServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(usServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(sgpServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(krServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(deServer, 5000);
        }

        if (!suc) {
            suc = client.queryServer(poolServer, 5000);
        }

        if (suc) {
            // getResponseNanos holds System.nanoTime in milliseconds taken at the reply, so this
            // adds the time passed since then; a corrected time of 1630 with 25 ms elapsed gives
            // 1655.
            time = client.getCorrectedTime() + System.nanoTime() / 1000000L - client
                    .getResponseNanos();
        } else {
            time = System.currentTimeMillis();
        }

        return time;
    }

    public static String formatTimestamp(long timestamp) {
        // Uses the default time zone, unlike formatNtpTime and formatSystemTime, which format in
        // GMT.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss,SSS");
        Date date = new Date(timestamp);
        return formatter.format(date);
    }

    public static String formatTime(long timestamp) {
        return formatTimestamp(timestamp);
    }

    public static String getLogPrefix() {
        return currentTimeText();
    }

    public static String formatNtpTime(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date(getNtpTime());
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    public static String currentTimeText() {
        final SimpleDateFormat LOGFILE_DATE_FORMAT =
                new SimpleDateFormat("yyyy/MM/dd HH:mm:ss,SSS");
        return LOGFILE_DATE_FORMAT.format(new Date());
    }

    public static String formatSystemTime(String format) {
        SimpleDateFormat formatter = new SimpleDateFormat(format);
        Date date = new Date();
        formatter.setTimeZone(TimeZone.getTimeZone("GMT"));
        return formatter.format(date);
    }

    static class NtpClient {

        private long correctedTime;
        private long responseNanos;
        private long roundTripDelay;

        private long readTimestampPart(byte[] buffer, int offset) {

            int v0 = buffer[offset];
            int v1 = buffer[offset + 1];
            int v2 = buffer[offset + 2];
            int v3 = buffer[offset + 3];

            // Java bytes are signed, and this maps a negative byte back to 0..255: 0xF0 is read as
            // -16 and becomes (-16 & 0x7F) + 0x80 = 112 + 128 = 240.
            if ((v0 & 0x80) == 0x80) {
                v0 = (v0 & 0x7F) + 0x80;
            }
            if ((v1 & 0x80) == 0x80) {
                v1 = (v1 & 0x7F) + 0x80;
            }
            if ((v2 & 0x80) == 0x80) {
                v2 = (v2 & 0x7F) + 0x80;
            }
            if ((v3 & 0x80) == 0x80) {
                v3 = (v3 & 0x7F) + 0x80;
            }

            return (long) v3 + 256l * v2 + 65536l * v1 + 16777216l * v0;
        }

        private void writeTimestamp(byte[] buffer, int offset, long time) {

            // 2208988800 is the number of seconds from the NTP epoch of 1900 to the Unix epoch of
            // 1970, and the millisecond remainder scales to a 32-bit fraction; time 1500 gives
            // 2208988801 seconds and a fraction of 2147483648.
            long secondsSince1900 = time / 1000l + 2208988800l;
            long fraction = 4294967296l * (time - (time / 1000l) * 1000l) / 1000l;
            buffer[offset++] = (byte) (secondsSince1900 >> 24);
            buffer[offset++] = (byte) (secondsSince1900 >> 16);
            buffer[offset++] = (byte) (secondsSince1900 >> 8);
            buffer[offset++] = (byte) (secondsSince1900 >> 0);

            buffer[offset++] = (byte) (fraction >> 24);
            buffer[offset++] = (byte) (fraction >> 16);
            buffer[offset++] = (byte) (fraction >> 8);

            // Only the top three fraction bytes carry time; the random low byte shifts the value
            // by far less than a millisecond.
            double random = Math.random() * 255.0;

            buffer[offset++] = (byte) random;
        }

        private long readTimestamp(byte[] buffer, int offset) {

            long seconds = readTimestampPart(buffer, offset) - 2208988800l;
            // Inverse scaling: a fraction of 2147483648 gives 2147483648 * 1000 / 4294967296 = 500
            // ms.
            long fraction = readTimestampPart(buffer, offset + 4) * 1000l / 4294967296l;
            return seconds * 1000l + fraction;
        }

        public long getCorrectedTime() {
            return correctedTime;
        }

        public boolean queryServer(String host, int timeout) {
            boolean success = true;
            try {
                DatagramSocket socket = new DatagramSocket();
                socket.setSoTimeout(timeout);
                InetAddress address = InetAddress.getByName(host);
                byte[] buffer = new byte[48];
                DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
                buffer[0] = 0x1B;
                long requestTime = System.currentTimeMillis();
                long requestTicks = System.nanoTime() / 1000000l;
                // The server echoes this transmit timestamp back as the originate timestamp, which
                // is read from offset 24 below.
                writeTimestamp(buffer, 40, requestTime);
                socket.send(request);
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);
                long responseTicks = System.nanoTime() / 1000000l;
                // The reply time is rebuilt from the monotonic clock, so a wall-clock change
                // during the exchange does not skew it.
                long responseTime = requestTime + (responseTicks - requestTicks);
                socket.close();
                long originateTime = readTimestamp(buffer, 24);
                long receiveTime = readTimestamp(buffer, 32);
                long transmitTime = readTimestamp(buffer, 40);
                // With originate 1000, receive 1600, transmit 1610 and reply 1050, the offset is
                // (600 + 560) / 2 = 580, so correctedTime = 1050 + 580 = 1630.
                long clockOffset =
                        ((receiveTime - originateTime) + (transmitTime - responseTime)) / 2;
                correctedTime = responseTime + clockOffset;
                responseNanos = responseTicks;
                roundTripDelay = (responseTicks - requestTicks) - (transmitTime - receiveTime);
            } catch (Exception e) {
                e.printStackTrace();
                success = false;
            }

            return success;
        }

        public long getResponseNanos() {
            return responseNanos;
        }
    }
}
