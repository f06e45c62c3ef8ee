// Stand-in for the shrunk name of okio.Sink: hands on to it (every x_2 is a real okio Sink).
package A8;

public interface x_2 extends okio.Sink {
}
