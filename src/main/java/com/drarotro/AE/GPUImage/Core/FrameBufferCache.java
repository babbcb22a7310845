/*
 * Pools FrameBuffer2 objects by their size, texture parameters and texture-only flag. Each
 * distinct key has a count of slots. A recycled buffer is stored under the key plus "-n", where n
 * is the current count, and the count then rises by one. fetch takes from the highest filled slot
 * down and builds a new buffer when none is free. The work of fetch, recycle and clear runs
 * synchronized on the cache.
 */
package com.drarotro.AE.GPUImage.Core;

import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FrameBufferCache {

    /**
     * Free buffers keyed by the buildKey output plus "-" and a slot number; a buffer is absent
     * from this map while it is handed out.
     */
    private Map<String, FrameBuffer2> buffers = null;
    /**
     * For each buildKey output, one more than the highest slot that may hold a buffer.
     */
    private Map<String, Integer> counts = null;
    private List<FrameBuffer2> pool = null;

    public FrameBufferCache() {
        buffers = new HashMap<String, FrameBuffer2>();
        counts = new HashMap<String, Integer>();
        pool = new ArrayList<FrameBuffer2>();
    }

    synchronized private FrameBuffer2 fetch(FrameSize size, ThumbnailCache params, boolean textureOnly) {

        FrameBuffer2 fetchedFramebuffer = null;
        List<Integer> lastTextureAssignment = new ArrayList<Integer>();
        String lookupHash = buildKey(size, params, textureOnly);

        Integer currentNumberOfMatchingFramebuffers = counts.get(lookupHash);

        if (currentNumberOfMatchingFramebuffers == null)
            currentNumberOfMatchingFramebuffers = 0;
        if (currentNumberOfMatchingFramebuffers < 1) {

            fetchedFramebuffer = new FrameBuffer2(size, params, textureOnly);

        } else {
            Integer currentFramebufferId;
            int i;
            // Scans the slots from the top down and stops at the first one still holding a buffer;
            // the loop's final decrement leaves i one below that slot, or at -1 if no buffer was
            // found.
            for (i = currentNumberOfMatchingFramebuffers - 1; (fetchedFramebuffer == null) && (i >= 0); i--) {
                currentFramebufferId = i;
                String textureHash = String.format("%s-%d", lookupHash, currentFramebufferId);
                fetchedFramebuffer = buffers.get(textureHash);

                if (fetchedFramebuffer != null) {
                    buffers.remove(textureHash);
                }
            }

            // the count drops to the index of the buffer that was taken
            currentNumberOfMatchingFramebuffers = i + 1;

            // Example: with a count of 3 and slot 2 filled, slot 2 is taken and i ends at 1, so
            // the count becomes 2; with no slot filled the count becomes 0.
            counts.put(lookupHash, currentNumberOfMatchingFramebuffers);


            if (fetchedFramebuffer == null) {

                fetchedFramebuffer = new FrameBuffer2(size, params, textureOnly);

            }
        }


        fetchedFramebuffer.retain();
        return fetchedFramebuffer;
    }

    public FrameBuffer2 fetch(FrameSize size, boolean textureOnly) {
        ThumbnailCache params = new ThumbnailCache();
        return fetch(size, params, textureOnly);
    }

    synchronized public void recycle(FrameBuffer2 frameBuffer) {
        frameBuffer.resetRefCount();

        String lookupHash = buildKey(frameBuffer.getSize(), frameBuffer.getParams(), frameBuffer.isTextureOnly());

        Integer numberOfMatchingFramebuffers = counts.get(lookupHash) == null ? 0 : counts.get(lookupHash);
        // Example: with a count of 2 the buffer goes to slot "key-2" and the count becomes 3.
        String textureHash = String.format("%s-%d", lookupHash, numberOfMatchingFramebuffers);

        buffers.put(textureHash, frameBuffer);

        numberOfMatchingFramebuffers = numberOfMatchingFramebuffers + 1;
        if (numberOfMatchingFramebuffers == 0){
            Log.e("ttt", "ttt");
        }

        counts.put(lookupHash, numberOfMatchingFramebuffers);
    }

    synchronized public void clear() {
        for (String key : buffers.keySet()) {
            FrameBuffer2 buffer = buffers.get(key);
            // Only buffers waiting in the pool are deleted, because buffers currently handed out
            // are not in the map. Deleting makes GL calls, so this needs the GL context to be
            // current.
            buffer.delete();
        }
        buffers.clear();
        counts.clear();
    }

    private String buildKey(FrameSize size, ThumbnailCache params, boolean textureOnly) {
        // Width and height are joined by "x" and the other fields without separators, e.g. 640x480
        // starts "640x480-"; "-NOFB" keeps texture-only buffers apart from framebuffer ones.
        String key = "";
        key += Integer.toString(size.width);
        key += "x";
        key += Integer.toString(size.height);
        key += "-";
        key += Integer.toString(params.getMinFilter());
        key += Integer.toString(params.getMagFilter());
        key += Integer.toString(params.getWrapS());
        key += Integer.toString(params.getWrapT());
        key += Integer.toString(params.getInternalFormat());
        key += Integer.toString(params.getFormat());
        key += Integer.toString(params.getType());
        if (textureOnly) {
            key += "-NOFB";
        }
        return key;
    }
}
