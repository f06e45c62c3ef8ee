// Stand-in for the shrunk name of okio.Source: hands on to it (every t_2 is a real okio Source).
package A8;

public interface t_2 extends okio.Source {
}
