// Stand-in for a shrunk request source (q7.g_2) holding its settings in l (the user agent in l.secondary).
package q7;

import app.adapter2.WorkerSettings;

public class g_2 {
    public WorkerSettings l;
}
