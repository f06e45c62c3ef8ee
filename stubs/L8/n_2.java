// Stand-in for the shrunk name of jsoup's NodeVisitor (jsoup is not served): r = head(node, depth).
package L8;

public interface n_2 {
    void r(J8.p_2 node, int depth);
}
