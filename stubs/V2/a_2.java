// Stand-in for the shrunk name of WorkManager's Configuration as rescheduling passes it on.
package V2;

public class a_2 {
}
