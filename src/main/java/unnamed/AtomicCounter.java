/*
 * Holds a counter in an AtomicInteger, so threads can share it. The kind argument only picks which
 * constructor builds it.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {

    public final AtomicInteger value;


    /**
     * Every kind starts the counter at zero.
     */
    public AtomicCounter(int kind) {
        switch (kind) {
            case 1:
                this.value = new AtomicInteger();
                break;
            default:
                this.value = new AtomicInteger(0);
                break;
        }
    }
}
