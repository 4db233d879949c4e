package unnamed;

public interface ResultListener {
    void onEvent(Node node);
}
