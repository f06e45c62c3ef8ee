package app.storage;

/** The app's shared Gson (the one BaseDao uses), in the shrunk-name wrapper the GM-API builder calls (h = toJson). */
public final class JsonSupport {
    public static final com.google.gson.i gson = new com.google.gson.i(BaseDao.gson);

    private JsonSupport() {
    }
}
