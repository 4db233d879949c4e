package unnamed;

/**
 * Implementations receive one node for each call to visit.
 */
public interface NodeVisitor {

    /**
     * Visits the given node.
     *
     * @param node
     *         The node to visit.
     */
    void visit(Node node);

}
