package com.drarotro.videostudio.util.font;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/** Reads the names of the fonts in a TrueType collection (.ttc), in face order. */
public class TtcParser {

    /**
     * One name per face (normalized as font names are compared: no spaces, '+' or '-', lower
     * case); a face without a name gives "". An unreadable file gives an empty list.
     */
    public static List<String> parseFontNames(File file) {
        List<String> names = new ArrayList<>();
        try {
            ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(file.toPath()));
            if (data.getInt(0) != 0x74746366) { // "ttcf"
                return names;
            }
            int count = data.getInt(8);
            for (int i = 0; i < count; i++) {
                String name = FontParser.readName(data, data.getInt(12 + i * 4));
                names.add(name == null ? "" : name.replaceAll("[ +]|[-+]", "").toLowerCase());
            }
        } catch (IOException | IndexOutOfBoundsException e) {
            names.clear();
        }
        return names;
    }
}
