// Stand-in for the shrunk name of jsoup's Node (jsoup is not served): a node with its text.
package J8;

public class p_2 {
    public String text = "";
}
