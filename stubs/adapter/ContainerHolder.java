// Stand-in for the shrunk marker interface of the list-adapter library's container view holders (BaseRecyclerViewAdapterHelper style); it declares no members.
package adapter;

public interface ContainerHolder {
}
