/*
 * Builds minimal font bytes in memory and checks which name each parser picks: FontParser reads a
 * single sfnt stream, and TtcParser reads a file holding a one-face collection.
 */
package com.drarotro.videostudio.util.font;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

public class FontParserTest {

    /** An sfnt with only a "name" table: a Mac family name and a Windows full name. */
    private static byte[] font(int base) {
        byte[] mac = "Fam".getBytes(StandardCharsets.ISO_8859_1);
        byte[] win = "Noto Sans".getBytes(StandardCharsets.UTF_16BE);
        // Table offsets count from the start of the file, so the name table sits after the 12-byte
        // offset table and one 16-byte table record, shifted by base when a collection header
        // comes first.
        int nameOffset = base + 12 + 16;
        ByteBuffer b = ByteBuffer.allocate(12 + 16 + 30 + mac.length + win.length);
        b.putInt(0x00010000).putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 0);
        b.put("name".getBytes(StandardCharsets.US_ASCII)).putInt(0).putInt(nameOffset).putInt(30 + mac.length + win.length);
        // The name table is a 6-byte header plus two 12-byte records, so string storage starts at
        // 30; the Windows string's offset is mac.length because it follows the Mac bytes.
        b.putShort((short) 0).putShort((short) 2).putShort((short) 30);
        b.putShort((short) 1).putShort((short) 0).putShort((short) 0).putShort((short) 1)
                .putShort((short) mac.length).putShort((short) 0);
        b.putShort((short) 3).putShort((short) 1).putShort((short) 0x409).putShort((short) 4)
                .putShort((short) win.length).putShort((short) mac.length);
        b.put(mac).put(win);
        return b.array();
    }

    @Test
    public void prefersTheWindowsFullName() throws Exception {
        assertEquals("Noto Sans", FontParser.parse(new ByteArrayInputStream(font(0))).getFontName());
    }

    @Test
    public void collectionGivesOneNormalizedNamePerFace() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ByteBuffer header = ByteBuffer.allocate(16);
        // The header is four ints (16 bytes), and its last int points at the face written right
        // after it, hence font(16).
        header.putInt(0x74746366).putInt(0x00010000).putInt(1).putInt(16);
        out.write(header.array());
        out.write(font(16));
        File file = File.createTempFile("fonts", ".ttc");
        Files.write(file.toPath(), out.toByteArray());
        // "Noto Sans" comes back lowercased and without its space.
        assertEquals(Arrays.asList("notosans"), TtcParser.parseFontNames(file));
    }
}
