// Stand-in for a shrunk Runnable of Fetch2's DownloadManagerImpl (Fetch2 is not served): kind 14 runs one download
// of the manager; the stand-in only frees its slot again.
package r2;

public final class t0_2 implements Runnable {
    public final Object download;
    public final int kind;
    public final Object manager;

    public t0_2(Object download, int kind, Object manager) {
        this.download = download;
        this.kind = kind;
        this.manager = manager;
    }

    @Override
    public void run() {
        if (manager instanceof w7.c_2.Manager && download instanceof r7.g_2.Download) {
            w7.c_2.Manager m = (w7.c_2.Manager) manager;
            synchronized (m.o) {
                m.s.remove(((r7.g_2.Download) download).a);
                m.t--;
            }
        }
    }
}
