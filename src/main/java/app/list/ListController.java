// A list controller whose refresh is called with an optional item (null = all).
package app.list;

public class ListController {
    public Object lastUpdate;

    public void update(Object item) {
        lastUpdate = item;
    }
}
