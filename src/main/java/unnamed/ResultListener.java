/*
 * Callback with two methods: one receives an OperationResult, the other a Node event.
 */
package unnamed;

public interface ResultListener {
  void onResult(OperationResult result);

    void onEvent(Node node);
}
