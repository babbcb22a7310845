/*
 * List wrapper whose iterator skips null entries and sees only the indices present when the
 * iterator was created. Each iterator raises a shared iteration depth when created and lowers it
 * once, when it runs out. Compaction, which removes nulls, runs only when the depth returns to
 * zero and needsCompaction is set. Callers change the public items list directly, and the iterator
 * does not support remove.
 */
package com.kwai.modules.middleware.utils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * 可在迭代过程中安全使用的列表，迭代时跳过为空的元素
 */
public class SafeIterableList<E> implements Iterable<E> {

    /**
     * SafeIterableList使用的迭代器接口
     *
     * @param <E> 元素类型
     */
    public interface Cursor2<E> extends Iterator<E> {
    }

    public final List<E> items = new ArrayList<>();

    private int iterationDepth = 0;
    private int removedCount = 0;
    private boolean needsCompaction = false;

    @Override
    public Iterator<E> iterator() {
        return new ItemIterator();
    }

    /**
     * 清掉列表中所有为空的值
     */
    private void compact() {
        assert iterationDepth == 0;
        // Walks backwards so that removing an entry does not shift the indices still to be
        // checked.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i) == null) {
                items.remove(i);
            }
        }
    }

    private void beginIteration() {
        iterationDepth++;
    }

    private void endIteration() {
        int depth = --iterationDepth;
        assert depth >= 0;
        if (iterationDepth > 0) {
            return;
        }
        if (!needsCompaction) {
            return;
        }

        needsCompaction = false;
        compact();
    }

    private int size() {
        return items.size();
    }

    private E getItem(int index) {
        return items.get(index);
    }

    private class ItemIterator implements Cursor2<E> {

        private int cursor = 0;
        private int endSnapshot;
        private boolean released = false;

        private ItemIterator() {
            beginIteration();
            // Entries appended after this point are not visited by this iterator.
            endSnapshot = size();
        }

        @Override
        public boolean hasNext() {
            int current = cursor;
            while (current < endSnapshot && getItem(current) == null) {
                current++;
            }
            if (current < endSnapshot) {
                return true;
            }

            release();

            return false;
        }

        @Override
        public E next() {
            // Example: for items [a, null, b], next returns a and leaves cursor at 1. hasNext
            // scans index 1 and finds b at 2. next skips the null, returns b and leaves cursor at
            // 3. The following hasNext returns false and releases.
            while (cursor < endSnapshot && getItem(cursor) == null) {
                cursor++;
            }
            if (cursor < endSnapshot) {
                return items.get(cursor++);
            } else {
                release();

                throw new NoSuchElementException();
            }
        }

        @Override
        public void remove() {
            throw new UnsupportedOperationException();
        }

        private void release() {
            if (!released) {
                released = true;
                endIteration();
            }
        }
    }
}
