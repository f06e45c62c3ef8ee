// Stand-in for a shrunk pooled item: cleared (owner, data) before it goes back to its pool.
package pool;

public class PoolItem {
    public Object owner;
    public Object data;
}
