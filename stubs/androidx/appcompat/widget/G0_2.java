// Stand-in for the shrunk name of androidx.appcompat.widget.PopupMenu.OnMenuItemClickListener: hands on to it.
package androidx.appcompat.widget;

public interface G0_2 extends PopupMenu.OnMenuItemClickListener {
}
