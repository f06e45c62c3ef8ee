// Stand-in for androidx.navigation.NavController (navigation is not served); app.startup.StartupTask kind 10 only
// casts to it.
package androidx.navigation;

public class NavController {
}
