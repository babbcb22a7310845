/*
 * Checks that ScriptJsonBean.readFromSD parses a script file, including its music model, modules
 * with fonts and text, and chunks. It also checks that a missing file or truncated JSON gives null
 * rather than a bean.
 */
package com.drarotro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class ScriptJsonBeanTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void readsAScriptWithItsMusicModulesFontsAndChunks() throws Exception {
        File file = folder.newFile("script.json");
        // The module's "url" key is expected to surface through getResourceUrl, its "timeRange" as
        // a two-element list, and the chunk's "isReverseVideo" through isIsReverseVideo.
        Files.write(file.toPath(), ("{\"orientation\":1,"
                + "\"musicModel\":{\"id\":\"m1\",\"title\":\"Song\",\"url\":\"\"},"
                + "\"modules\":[{\"id\":\"7\",\"type\":2,\"name\":\"Title\",\"url\":\"text/7.zip\","
                + "\"timeRange\":[0.5,2.0],\"font\":[{\"id\":\"f1\",\"objectUrl\":\"font/f1.ttf\",\"fontName\":\"Sans\"}],"
                + "\"textModel\":{\"modelVersion\":1,\"texts\":[{\"currentText\":\"Hi\",\"pointSize\":24.0}]}}],"
                + "\"chunks\":[{\"chunkType\":0,\"isReverseVideo\":true,\"filterId\":\"l3\",\"filterResourceUrl\":\"lookup/l3.png\"}]}")
                .getBytes(StandardCharsets.UTF_8));

        // readFromSD takes a file path and returns the bean parsed from that file.
        ScriptJsonBean bean = ScriptJsonBean.readFromSD(file.getPath());

        assertEquals(1, bean.getOrientation());
        assertEquals("Song", bean.getMusicModel().getTitle());
        ScriptJsonBean.ModulesBean module = bean.getModules().get(0);
        assertEquals(2, module.getType());
        // The JSON key "url" is read back as the module's resource url.
        assertEquals("text/7.zip", module.getResourceUrl());
        assertEquals(2, module.getTimeRange().size());
        // The font list keeps each entry's objectUrl.
        assertEquals("font/f1.ttf", module.getFont().get(0).getObjectUrl());
        assertEquals("Hi", module.getTextModel().getTexts().get(0).getCurrentText());
        assertTrue(bean.getChunks().get(0).isIsReverseVideo());
        assertEquals("lookup/l3.png", bean.getChunks().get(0).getFilterResourceUrl());
    }

    @Test
    public void aMissingOrBrokenScriptGivesNull() throws Exception {
        // The path names no file, and null comes back.
        assertNull(ScriptJsonBean.readFromSD(new File(folder.getRoot(), "none.json").getPath()));
        File broken = folder.newFile("broken.json");
        // The JSON stops partway through a module, and parsing it also yields null.
        Files.write(broken.toPath(), "{\"modules\":[{\"type\":".getBytes(StandardCharsets.UTF_8));
        assertNull(ScriptJsonBean.readFromSD(broken.getPath()));
    }
}
