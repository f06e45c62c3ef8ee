// Stand-in for a shrunk media3 analytics event source: its owner holds the event collector.
package events;

public class EventSource {
    public Owner owner = new Owner();

    public static class Owner {
        public Object collector;
    }
}
