/*
 * Encodes push packets into frames with PacketCodec, decodes them back, and hands the decoded list
 * to PacketAssembler.filterFragments. Fragments that share a sequence number are joined in index
 * order and passed to the callback. Packets that are not fragments are returned for normal
 * handling. A third test checks that decode refuses a truncated frame.
 */
package com.kwai.chat.kwailink.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import com.kwai.chat.kwailink.data.PacketData;
import com.kwai.chat.kwailink.session.codec.PacketCodec;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;

/** A pushed message sent as link frames in pieces, out of order, comes out whole. */
public class PacketAssemblerTest {

    /**
     * Builds and encodes one packet, where a count of 0 marks a packet that is not split.
     */
    private static byte[] frame(long seq, int index, int count, String text) {
        PacketData piece = new PacketData();
        piece.setCommand("Push.ZtPush.Push");
        piece.setSeqNo(seq);
        piece.setFragment(index, count);
        piece.setData(text.getBytes(StandardCharsets.UTF_8));
        return PacketCodec.encode(piece);
    }

    @Test
    public void framesInPiecesAreDecodedAndPutBackTogether() throws Exception {
        List<PacketData> received = new ArrayList<>();
        // Fragments of 41 arrive as index 2, 0, 1 with the unsplit 42 among them, and joined by
        // index they give "{\"title\":" + "\"hello" + "\"}".
        for (byte[] frame : Arrays.asList(frame(41, 2, 3, "\"}"), frame(41, 0, 3, "{\"title\":"),
                frame(42, 0, 0, "ping"), frame(41, 1, 3, "\"hello"))) {
            received.add(PacketCodec.decode(frame));
        }

        List<PacketData> whole = new ArrayList<>();
        // The callback receives the whole messages, while the return value holds only what was not
        // a fragment.
        List<PacketData> rest = PacketAssembler.filterFragments(received, whole::addAll);

        assertEquals(1, rest.size());
        assertEquals(42, rest.get(0).getSeqNo());
        assertEquals(1, whole.size());
        assertEquals("Push.ZtPush.Push", whole.get(0).getCommand());
        assertArrayEquals("{\"title\":\"hello\"}".getBytes(StandardCharsets.UTF_8), whole.get(0).getData());
    }

    @Test
    public void aSeqReusedAfterAWholeMessageIsPutTogetherAgain() throws Exception {
        List<PacketData> whole = new ArrayList<>();
        List<PacketData> first = new ArrayList<>();
        first.add(PacketCodec.decode(frame(43, 1, 2, "cd")));
        first.add(PacketCodec.decode(frame(43, 0, 2, "ab")));
        // The first round completes seq 43 as "ab" + "cd". The second round reuses 43 and must
        // yield "efgh", not pieces mixed with the first round.
        PacketAssembler.filterFragments(first, whole::addAll);

        List<PacketData> second = new ArrayList<>();
        second.add(PacketCodec.decode(frame(43, 0, 2, "ef")));
        second.add(PacketCodec.decode(frame(43, 1, 2, "gh")));
        PacketAssembler.filterFragments(second, whole::addAll);

        assertEquals(2, whole.size());
        assertArrayEquals("abcd".getBytes(StandardCharsets.UTF_8), whole.get(0).getData());
        assertArrayEquals("efgh".getBytes(StandardCharsets.UTF_8), whole.get(1).getData());
    }

    @Test(expected = java.io.IOException.class)
    public void frameCutShortIsRejected() throws Exception {
        byte[] frame = frame(7, 0, 0, "payload");
        // Dropping the last byte must make decode throw IOException.
        PacketCodec.decode(Arrays.copyOf(frame, frame.length - 1));
    }
}
