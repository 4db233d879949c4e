// Stand-in: a type that only a library role of DispatchHandler names; it does no job.
package unnamed;

import java.util.Iterator;

public class SplitIterator implements Iterator<Object> {
    public SplitIterator(DispatchHandler owner, TextSplitter splitter, CharSequence sequence) {
    }

    @Override
    public boolean hasNext() {
        return false;
    }

    @Override
    public Object next() {
        return null;
    }
}
