/*
 * Presents the index range [offset, offset + size) of a backing list, translating each index by
 * adding offset. Nested subList calls add their own offset and point at the same backing list, so
 * views never stack on each other. Example: a view from 2 to 5 has size 3, and its get(1) reads
 * backing index 3.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class ImmutableSubList extends t0 implements RandomAccess {
    public final t0 backing;
    public final int offset;
    public final int size;

    @Override
    public final int b() {
        return this.size;
    }

    @Override
    public final Object get(int index) {
        int size = this.size;
        if (index < 0 || index >= size) {
            Failures.indexOutOfBounds(TextJoiner.join("index: ", ", size: ", index, size));
            return null;
        }
        return this.backing.get(this.offset + index);
    }

    @Override
    public final List subList(int fromIndex, int toIndex) {
        // Bounds are checked against this view's size, not the backing list's size.
        IndexChecks.checkRange(fromIndex, toIndex, this.size);
        int offset = this.offset;
        return new ImmutableSubList(this.backing, fromIndex + offset, offset + toIndex);
    }

    public ImmutableSubList(t0 backing, int fromIndex, int toIndex) {
        super(0);
        this.backing = backing;
        this.offset = fromIndex;
        // The range is checked against backing.b() before size is computed, so toIndex must not be
        // smaller than fromIndex.
        IndexChecks.checkRange(fromIndex, toIndex, backing.b());
        this.size = toIndex - fromIndex;
    }
}
