// Stand-in for the shrunk name of Glide's bitmap_recycle Poolable: a = offer.
package J3;

public interface i {
    void a();
}
