package unnamed;

import java.util.concurrent.atomic.AtomicInteger;

public final class AtomicCounter {

    public final AtomicInteger value;


    /**
     * Every value of i starts the counter at zero.
     */
    public AtomicCounter(int i) {
        switch (i) {
            case 1:
                this.value = new AtomicInteger();
                break;
            default:
                this.value = new AtomicInteger(0);
                break;
        }
    }
}
