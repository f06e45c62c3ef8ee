/*
 * Lazily builds one shared holder whose headers map is read once from the settings store, under
 * Item_Searcher_Header, for the current user.
 */
package app.action;

import app.settings.ConfigDao;
import account.user.UserSession;
import db.Database;
import app.storage.DatabaseProvider;

import java.util.Map;

public final class SearchHeaderHolder {

  public Map headers;
  public static SearchHeaderHolder instance;
  /**
   * Synchronized, so concurrent first calls create one instance; later changes of user or settings
   * are not picked up.
   */
  public static synchronized SearchHeaderHolder getInstance() {
    if (instance == null) {
      SearchHeaderHolder instance0 = new SearchHeaderHolder();
      Database db = DatabaseProvider.settingStore();
      ConfigDao configDao = new ConfigDao(db);
      UserSession session = UserSession.getInstance();
      instance0.headers = configDao.getMap(session.currentUserId, "Item_Searcher_Header");
      db.close();
      instance = instance0;
    }
    return instance;
  }
}
