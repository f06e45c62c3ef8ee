package resources;

import java.io.OutputStream;
import java.io.File;
import java.io.IOException;

import dispose.Disposable;

/**
 * An open writer on one file of the resource store (files/resource). The data is written to
 * "<name>.tmp" first; commit() closes the writer and moves the file into place, close() alone
 * drops the partial file.
 */
public final class ResourceHandle implements Disposable {
    public final File target;
    public final File temp;
    public final OutputStream stream;
    private boolean closed;

    public ResourceHandle(File target, File temp, OutputStream stream) {
        this.target = target;
        this.temp = temp;
        this.stream = stream;
    }

    /** Closes the writer and renames the written file to its target; false if that failed. */
    public synchronized boolean commit() {
        if (closed) {
            return false;
        }
        closeStream();
        return temp.renameTo(target) || (target.delete() && temp.renameTo(target));
    }

    @Override
    public synchronized void close() {
        if (closed) {
            return;
        }
        closeStream();
        temp.delete();
    }

    private void closeStream() {
        closed = true;
        try {
            stream.close();
        } catch (IOException ignored) {
            // the partial file is dropped or renamed either way
        }
    }
}
