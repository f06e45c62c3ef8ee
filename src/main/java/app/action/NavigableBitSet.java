/*
 * One class serves unrelated jobs, with type choosing what source and position hold. Type 8 is a
 * growable bit set: position stores bits 0 to 63 and source chains to another type-8 node for each
 * further 64, so index i sits in node i/64 at bit i%64. Type 2 forwards reads to an H1.l_2 and
 * reports its offsets minus position, type 5 reads the arrays of an H1.j, type 7 names retry
 * files, and the default type keeps a list. Each method casts source to what its type expects, so
 * a call on another type throws ClassCastException.
 */
package app.action;

import androidx.media3.common.util.J_2;

import com.zennodor.stay.webextension.javascriptapis.downloads.DownloadItem;

import T7.Intrinsics;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

// Multi-purpose holder; type selects how source and position are used
// (lists, nested bit set, extractor wrappers, segment index, retry directory).
public final class NavigableBitSet implements H1.p_2, H1.q_2, p1.i {
  public static NavigableBitSet INS;

  public long position;

  public final int type;
  public Object source;

  public NavigableBitSet(int type) {
    this.type = type;
    switch (type) {
      case 1:
        source = Collections.synchronizedList(new ArrayList<>());
        break;
      case 8:
        position = 0;
        break;
      default:
        source = new ArrayList<>();
        position = 0;
    }
  }

  public static synchronized NavigableBitSet getInstance() {
    if (INS == null) {
      INS = new NavigableBitSet(0);
    }
    return INS;
  }

  public NavigableBitSet(int type, long position, Object source) {
    this.type = type;
    this.position = position;
    this.source = source;
  }

  @Override
  public long A(long arg0, long arg1) {
    return -9223372036854775807L;
  }

  @Override
  public boolean D() {
    return true;
  }

  @Override
  public long F() {
    return 0;
  }

  @Override
  public long I(long arg0) {
    return ((H1.j) source).a;
  }

  @Override
  public long J(long arg0, long arg1) {
    return ((H1.j) source).a;
  }

  /**
   * Linear scan under this object's lock; returns the first item with a matching id, or null when
   * none does.
   */
  public DownloadItem findDownload(long id) {
    synchronized (this) {
      for (Object entry : (ArrayList) source) {
        DownloadItem item = (DownloadItem) entry;
        if (item.id == id) {
          return item;
        }
      }
      return null;
    }
  }

  /**
   * Reading past bit 63 creates the child node as a side effect; getBit(70) checks bit 6 of the
   * first child.
   */
  public boolean getBit(int index) {
    if (index >= 64) {
      ensureChild();
      return ((NavigableBitSet) source).getBit(index - 64);
    } else {
      return (position & (1L << index)) != 0;
    }
  }

  public void setBit(int index) {
    if (index >= 64) {
      ensureChild();
      ((NavigableBitSet) source).setBit(index - 64);
    } else {
      position |= 1L << index;
    }
  }

  /**
   * Unlike setBit it creates no child: a missing node means the bit is already clear.
   */
  public void unsetBit(int index) {
    if (index >= 64) {
      NavigableBitSet next = (NavigableBitSet) source;
      if (next != null) {
        next.unsetBit(index - 64);
      }
    } else {
      position &= ~(1L << index);
    }
  }

  /**
   * Shifts bits at and above index up by one and carries the old bit 63 into the child. Example:
   * position 0b1011, insertBit(1, false) gives left 0b10100 and right 0b1, so position becomes
   * 0b10101.
   */
  public void insertBit(int index, boolean v) {
    if (index >= 64) {
      ensureChild();
      ((NavigableBitSet) source).insertBit(index - 64, v);
    } else {
      final boolean lastBit = (position & (1L << 63)) != 0L;
      final long mask = (1L << index) - 1;
      final long left = (position & ~mask) << 1;
      final long right = position & mask;
      position = left | right;
      if (v) {
        setBit(index);
      } else {
        unsetBit(index);
      }

      // The child must shift whenever it exists, even when the carried bit is 0, or its bits would
      // stay one place too low.
      if (lastBit || (NavigableBitSet) source != null) {
        ensureChild();
        ((NavigableBitSet) source).insertBit(0, lastBit);
      }
    }
  }

  /**
   * Removes one bit, shifts higher bits down and pulls the child's bit 0 into bit 63. Example:
   * position 0b1101, removeBit(2) returns true; the bits above, 0b1000, shift to 0b100 and join
   * the low 0b01, giving 0b101.
   */
  public boolean removeBit(int index) {
    if (index >= 64) {
      ensureChild();
      return ((NavigableBitSet) source).removeBit(index - 64);
    } else {

      final long mask = 1L << index;
      final boolean value = (position & mask) != 0;
      final long left = (position & ~mask);
      final long right = left & (mask - 1);
      position = ((left & ~(mask - 1)) >>> 1) | right;
      if (source != null) {
        // The unsigned shift left bit 63 at 0, so it is set only when the child's first bit was
        // set.
        if (((NavigableBitSet) source).getBit(0)) {
          setBit(63);
        }
        ((NavigableBitSet) source).removeBit(0);
      }

      return value;
    }
  }

  /**
   * Counts set bits below index. The index >= 64 branches matter because Java masks shift counts
   * to six bits, so 1L << 64 is 1 and would count nothing. Example: position 0b1011 and index 2
   * give mask 0b11 and a count of 2.
   */
  public int countBitsBefore(int index) {
    if (source == null) {
      if (index >= 64) {
        return Long.bitCount(position);
      } else {
        long mask = (1L << index) - 1;
        long head = (position & mask);
        return Long.bitCount(head);
      }
    } else {
      if (index < 64) {
        long mask = (1L << index) - 1;
        long head = (position & mask);
        return Long.bitCount(head);
      } else {
        return ((NavigableBitSet) source).countBitsBefore(index - 64) + Long.bitCount(position);
      }
    }
  }

  public void clearAll() {
    position = 0;
    if (source != null) {
      ((NavigableBitSet) source).clearAll();
    }
  }

  public void ensureChild() {
    if (source == null) {
      source = new NavigableBitSet(8);
    }
  }

  public String toString() {
    return switch (type) {
      // Prints the highest node first, parts joined by xx; each part drops leading zeros, so parts
      // can be shorter than 64 digits.
      case 8 ->
              (source == null
                      ? Long.toBinaryString(position)
                      : source.toString() + "xx" + Long.toBinaryString(position));
      default -> super.toString();
    };
  }


  public NavigableBitSet(H1.l_2 dataSource,long initialPosition){
    this.type=2;
    this.source=dataSource;
    F8.a_2.g(initialPosition<=dataSource.d);
    this.position=initialPosition;
  }

  public NavigableBitSet(A8.t_2 source) {
    this.type = 6;
    Intrinsics.e(source, "source");
    this.source = source;
    this.position = 262144L;
  }

  public NavigableBitSet(H1.j chunkIndex, long timeOffset) {
    this.type = 5;
    this.source = chunkIndex;
    this.position = timeOffset;
  }

  public NavigableBitSet(File dir) {
    this.type = 7;
    // 86400000 milliseconds is 24 hours, kept in position as nanoseconds.
    long maxAgeNanos = TimeUnit.MILLISECONDS.toNanos(86400000L);
    this.source = dir;
    this.position = maxAgeNanos;
  }

  @Override
  public boolean a(byte[] target, int offset, int length, boolean allowEndOfInput) throws IOException {
    return ((H1.l_2) source).a(target, offset, length, allowEndOfInput);
  }

  @Override
  public void b(int destinationOffset,byte[] target,int length)throws IOException{
    j(target,destinationOffset,length,false);
  }

  @Override
  public void d() {
    ((H1.q_2) source).d();
  }

  @Override
  public void f(){
    ((H1.l_2)source).f=0;
  }

  @Override
  public void g(int length)throws IOException{
    ((H1.l_2)source).q(length,false);
  }

  @Override
  public long getLength(){
    return ((H1.l_2)source).c-position;
  }

  @Override
  public boolean j(byte[] target,int offset,int length,boolean allowEndOfInput)throws IOException{
    return ((H1.l_2)source).j(target,offset,length,allowEndOfInput);
  }

  @Override
  public long k(){
    return ((H1.l_2)source).k()-position;
  }

  @Override
  public long l(long positionUs,long resetPositionUs){
    long cuesTimeUs=positionUs+position;
    return J_2.f(((H1.j)source).e,cuesTimeUs,true);
  }

  @Override
  public void n(int bytesRead)throws IOException{
    ((H1.l_2)source).d(bytesRead,false);
  }

  @Override
  public int o(byte[] buffer,int offset,int readLength)throws IOException{
    return ((H1.l_2)source).o(buffer,offset,readLength);
  }

  @Override
  public q1.j B(long timeUs){
    int i=(int)timeUs;
    return new q1.j(((H1.j)source).c[i],((H1.j)source).b[i],null);
  }

  /**
   * The argument is used as an index into the d array, not as a time; B and e index their arrays
   * the same way.
   */
  @Override
  public long q(long timeUs,long mediaTimeUs){
    return ((H1.j)source).d[(int)timeUs];
  }

  /**
   * Offsets are relative to position: source field d of 1500 with position 1000 makes this return
   * 500.
   */
  @Override
  public long r(){
    return ((H1.l_2)source).d-position;
  }

  @Override
  public void readFully(byte[] target,int offset,int length)throws IOException{
    ((H1.l_2)source).a(target,offset,length,false);
  }

  @Override
  public H1.I_2 p(int presentationTimeUs,int trackType){
    return((H1.q_2)source).p(presentationTimeUs,trackType);
  }

  @Override
  public void m(H1.B_2 seekMap){
    H1.G_2 b=new H1.G_2(this,seekMap,seekMap);
    ((H1.q_2)source).m(b);
  }

  @Override
  public long e(long index){
    return((H1.j)source).e[(int)index] -position;
  }

  @Override
  public long v(long arg0, long arg1) {
    return 0L;
  }

  /**
   * position counts started threads and is incremented first, so the first thread is named #1; the
   * handler joins the list before its thread starts.
   */
  public void exec(E7.a_2 handler) {
    position += 1L;
    Thread thread = new Thread(handler);
    thread.setDaemon(true);
    thread.setName("NanoHttpd Request Processor (#" + position + ")");
    ((List) source).add(handler);
    thread.start();
  }

  /**
   * Zero-padding to 19 digits, the length of Long.MAX_VALUE, makes file names sort in the same
   * order as non-negative times: 42 becomes retry-0000000000000000042.json.
   */
  public File getRetryFile(long retryAt) {
    String s = String.valueOf(retryAt);
    CharSequence paddedTime;
    if (s.length() >= 19) {
      paddedTime = s.subSequence(0, s.length());
    } else {
      // Left-pad with zeros to 19 digits.
      StringBuilder builder = new StringBuilder(19);
      for (int i = 0; i < 19 - s.length(); i++) {
        builder.append('0');
      }
      builder.append((CharSequence) s);
      paddedTime = builder;
    }

    File dir = (File) source;
    if (!dir.exists()) {
      dir.mkdirs();
    }
    String fileName = "retry-" + paddedTime.toString() + ".json";
    return new File(dir, fileName);
  }

}
