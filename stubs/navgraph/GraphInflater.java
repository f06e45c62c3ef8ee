// Stand-in for androidx.navigation's NavInflater (navigation is not served), made by app.startup.StartupTask kind 10.
package navgraph;

public class GraphInflater {
}
