/*
 * Feeds PacketCodec-encoded frames into a PacketReceiveBuffer in chunks that don't line up with
 * frame edges, and checks that the listener receives each frame whole. It also checks that bytes
 * which aren't a frame make appendBytes throw InvalidPacketExecption. frame builds one encoded
 * packet, and buffer builds a receive buffer whose listener collects each parsed frame into the
 * caller's list.
 */
package com.kwai.chat.kwailink.session;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.codec.PacketCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** The session's receive buffer cuts the socket's bytes into whole link frames and rejects bytes that are none. */
public class PacketReceiveBufferTest {

    /**
     * Every frame gets the same command, so frames built here differ only in sequence number and
     * body text, which is what lets the assertions tell them apart.
     */
    private static byte[] frame(long seq, String text) {
        PacketData p = new PacketData();
        p.setCommand("Basic.Ping");
        p.setSeqNo(seq);
        p.setData(text.getBytes(StandardCharsets.UTF_8));
        return PacketCodec.encode(p);
    }

    /**
     * Only onPacketParsed records anything, so the caller's list is the sole output of the buffer
     * in these tests; the sequence and overflow callbacks are left empty.
     */
    private static PacketReceiveBuffer buffer(List<byte[]> frames) {
        return new PacketReceiveBuffer(new PacketReceiveBuffer.FrameListener() {
            @Override
            public boolean onPacketParsed(byte[] packetBuffer) {
                frames.add(packetBuffer);
                return true;
            }

            @Override
            public void onSeqParsed(long seq) {
            }

            @Override
            public void onBufferOverflow() {
            }
        }, 8);
    }

    @Test
    public void framesSplitAcrossReadsComeOutWhole() throws Exception {
        byte[] first = frame(1, "first");
        byte[] second = frame(2, "second");
        // Both frames are laid back to back in one array, modelling a socket stream that carries
        // frames with no gap between them.
        byte[] stream = new byte[first.length + second.length];
        System.arraycopy(first, 0, stream, 0, first.length);
        System.arraycopy(second, 0, stream, first.length, second.length);
        List<byte[]> frames = new ArrayList<>();
        PacketReceiveBuffer receive = buffer(frames);

        // Reads end in the middle of the first frame's header and of the second frame.
        receive.appendBytes(Arrays.copyOfRange(stream, 0, 7));
        // This chunk runs from byte 7 to five bytes into the second frame, so it completes the
        // first frame and leaves only a head of the second buffered.
        receive.appendBytes(Arrays.copyOfRange(stream, 7, first.length + 5));
        receive.appendBytes(Arrays.copyOfRange(stream, first.length + 5, stream.length));

        assertEquals(2, frames.size());
        // The first frame is compared byte for byte with what was encoded; the second is decoded
        // to show that the reassembled bytes parse back to the original body.
        assertArrayEquals(first, frames.get(0));
        assertEquals("second", new String(PacketCodec.decode(frames.get(1)).getData(), StandardCharsets.UTF_8));
    }

    @Test
    public void bytesWithoutThePacketTagAreRejected() {
        PacketReceiveBuffer receive = buffer(new ArrayList<>());
        // fail is reached only if appendBytes returns normally; the test expects error code 1 for
        // this rejection.
        try {
            receive.appendBytes("HTTP/1.1 400 Bad Request\r\n".getBytes(StandardCharsets.UTF_8));
            fail("no link frame");
        } catch (InvalidPacketExecption e) {
            assertEquals(1, e.errCode);
        }
    }
}
