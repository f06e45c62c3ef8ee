// Stand-in for the humanized name of androidx.appcompat.view.menu.MenuPresenter.Callback: it is one.
package app.menu;

import androidx.appcompat.view.menu.MenuPresenter;

public interface MenuCallback extends MenuPresenter.Callback {
}
