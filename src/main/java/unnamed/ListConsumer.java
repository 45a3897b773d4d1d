/*
 * Callback that receives a raw List whose element type is not fixed.
 */
package unnamed;

import java.util.List;

public interface ListConsumer {
    void accept(List list);
}
