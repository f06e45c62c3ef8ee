// Stand-in for the shrunk outlines of jsoup's Element text collection: y = append a node's text to the builder.
package J8;

public final class k_2 {
    private k_2() {
    }

    public static void y(p_2 node, StringBuilder accum) {
        if (node != null && node.text != null) {
            accum.append(node.text);
        }
    }
}
