// Stand-in for the shrunk name of the camera-scan library's analyzer class (its name is logged).
package n7;

public class a_2 {
}
