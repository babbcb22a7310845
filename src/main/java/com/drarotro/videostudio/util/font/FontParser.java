package com.drarotro.videostudio.util.font;

import com.kwai.bigshot.model.FontInfo;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;

/**
 * Reads the family name of a TrueType/OpenType font from its "name" table: the Windows Unicode
 * record (UTF-16BE) is preferred, else the Macintosh Roman one. Name id 4 (full name) is used,
 * falling back to id 1 (family).
 */
public class FontParser {

    /** The font in the stream (a whole .ttf/.otf file); its fontName is null when it has none. */
    public static FontInfo parse(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        FontInfo info = new FontInfo();
        info.setFontName(readName(ByteBuffer.wrap(out.toByteArray()), 0));
        return info;
    }

    /** The name of the font whose offset table starts at offset; null when it has none. */
    static String readName(ByteBuffer data, int offset) throws IOException {
        try {
            int numTables = data.getShort(offset + 4) & 0xFFFF;
            for (int i = 0; i < numTables; i++) {
                int record = offset + 12 + i * 16;
                String tag = new String(new byte[]{data.get(record), data.get(record + 1),
                        data.get(record + 2), data.get(record + 3)}, StandardCharsets.US_ASCII);
                if ("name".equals(tag)) {
                    return readNameTable(data, data.getInt(record + 8));
                }
            }
            return null;
        } catch (IndexOutOfBoundsException e) {
            throw new IOException("not a font file", e);
        }
    }

    private static String readNameTable(ByteBuffer data, int table) {
        int count = data.getShort(table + 2) & 0xFFFF;
        int strings = table + (data.getShort(table + 4) & 0xFFFF);
        String best = null;
        int bestScore = -1;
        for (int i = 0; i < count; i++) {
            int r = table + 6 + i * 12;
            int platform = data.getShort(r) & 0xFFFF;
            int nameId = data.getShort(r + 6) & 0xFFFF;
            int length = data.getShort(r + 8) & 0xFFFF;
            int start = strings + (data.getShort(r + 10) & 0xFFFF);
            if ((nameId != 4 && nameId != 1) || (platform != 3 && platform != 1)) {
                continue;
            }
            int score = (nameId == 4 ? 2 : 0) + (platform == 3 ? 1 : 0);
            if (score <= bestScore) {
                continue;
            }
            byte[] bytes = new byte[length];
            for (int k = 0; k < length; k++) {
                bytes[k] = data.get(start + k);
            }
            best = new String(bytes, platform == 3 ? StandardCharsets.UTF_16BE : StandardCharsets.ISO_8859_1);
            bestScore = score;
        }
        return best;
    }
}
