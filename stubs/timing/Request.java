// Stand-in for the request type handed to a library timeout policy merged into app.compat.CompatHelper; no members are called.
package timing;

public class Request {
}
