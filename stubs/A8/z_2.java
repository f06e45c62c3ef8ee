// Stand-in for the shrunk name of okio.Source as an exchange codec hands it out: hands on to it (every z_2 is a real
// okio Source).
package A8;

public interface z_2 extends okio.Source {
}
