// Stand-in for a shrunk library target whose broadcast refreshes it (u_2 kind 2).
package ui;

public interface Page {
    void refresh();
}
