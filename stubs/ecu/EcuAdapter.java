/*
 * Stand-in for the diagnostic adapter plugged into the motorcycle's engine control unit (a device,
 * not rebuilt). Given the two streams of a connected Bluetooth socket, it reads each request up to
 * CR LF and answers by the request's second byte, each reply in one write starting 0x02, <command>:
 * 0x02 live data (the frame), 0x03 read trouble codes (the stored pairs from index 4 on), 0x04
 * clear (empties the stored pairs). Whoever runs it sets the frame bytes and the stored pairs.
 */
package ecu;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class EcuAdapter extends Thread {
    /** The live-data frame: bytes from index 3 on are the current values. */
    public final byte[] frame = new byte[64];
    /** The stored trouble codes, each a pair {main code, sub code}. */
    public final List<byte[]> codes = new CopyOnWriteArrayList<byte[]>();
    /** The last request read, CR LF included. */
    public volatile byte[] lastRequest;

    private final InputStream requests;
    private final OutputStream replies;

    public EcuAdapter(InputStream requests, OutputStream replies) {
        super("EcuAdapter");
        this.requests = requests;
        this.replies = replies;
        setDaemon(true);
    }

    @Override
    public void run() {
        ByteArrayOutputStream request = new ByteArrayOutputStream();
        try {
            int b;
            int last = -1;
            while ((b = requests.read()) != -1) {
                request.write(b);
                if (last == '\r' && b == '\n') {
                    byte[] r = request.toByteArray();
                    request.reset();
                    lastRequest = r;
                    byte[] reply = r.length > 3 ? answer(r[1]) : null;
                    if (reply != null) {
                        replies.write(reply);
                        replies.flush();
                    }
                }
                last = b;
            }
        } catch (IOException e) {
            // The link is closed: nothing more to answer.
        }
    }

    private byte[] answer(byte command) {
        byte[] reply;
        if (command == 0x02) {
            reply = frame.clone();
        } else if (command == 0x03) {
            reply = new byte[64];
            int i = 4;
            for (byte[] pair : codes) {
                reply[i++] = pair[0];
                reply[i++] = pair[1];
            }
        } else if (command == 0x04) {
            codes.clear();
            reply = new byte[2];
        } else {
            return null;
        }
        reply[0] = 0x02;
        reply[1] = command;
        return reply;
    }
}
