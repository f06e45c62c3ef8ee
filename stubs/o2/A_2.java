// Stand-in for the shrunk name of media3's SectionReader (internal): the section reader around one payload reader.
package o2;

public class A_2 {
    public final Object reader;

    public A_2(Object reader) {
        this.reader = reader;
    }
}
