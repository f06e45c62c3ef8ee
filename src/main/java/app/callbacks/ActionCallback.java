package app.callbacks;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.filter.ErrorCallback;
import app.filter.FilterManager;
import app.filter2.Filter;
import app.listener.HolderEventListener;
import app.settings.SearchEngine;
import app.settings.SearchEngineDao;
import app.sheet.MessageSheetPage;
import app.sheet.PageEventListener;
import app.sheet.SheetPage;
import app.storage.DatabaseProvider;
import app.web.EventBus;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.request.transition.DrawableCrossFadeFactory;
import com.bumptech.glide.request.transition.Transition;
import com.bumptech.glide.request.transition.TransitionFactory;
import com.zennodor.stay.R;
import com.zennodor.stay.ui.module.more.engine.SearchEngineManageActivity;
import com.zennodor.stay.util.Event;

import db.Database;

import filter.FilterListFragment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

import recycler.BaseViewHolder;

/**
 * Small callbacks and holders sharing one class, told apart by {@link #kind}:
 * <ul>
 * <li>{@link #getInstance()}: the lazily made holder of the one {@link ExtensionJsInterface}
 * ({@link #jsInterface}) that every WebView registers with;</li>
 * <li>1: font request callback wrapper ({@link #target} = the caller's callback);</li>
 * <li>2: view holder of a popup layout ({@link #root});</li>
 * <li>14: the browser page owning an address bar ({@link #target}, read on a double tap);</li>
 * <li>15: confirm sheet of a filter update: when the message page is shown, the filter list is
 * downloaded again and the result shown;</li>
 * <li>16: speed list click holder ({@link #target} = the video player fragment);</li>
 * <li>17: Glide cross-fade transition for site icons ({@link #flag} = cross-fade enabled);</li>
 * <li>27: drag listener of the search engine list: a drop stores the new order.</li>
 * </ul>
 */
public final class ActionCallback implements PageEventListener, HolderEventListener, TransitionFactory<Drawable> {

    private static volatile ActionCallback instance;

    public final int kind;

    public Object target;

    public Object extra;

    public boolean flag;

    public Object root;

    public Object jsInterface;

    public Context context;

    public Object options;

    private TransitionFactory<Drawable> transitionFactory;

    public ActionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
        if (kind == 2) {
            this.root = target;
        }
    }

    public ActionCallback(int kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }

    public ActionCallback(int kind, Object target, Object extra, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.flag = flag;
    }

    /** Configuration holder made from an application context and its options. */
    public ActionCallback(Context context, Object options) {
        this.kind = 5;
        this.context = context;
        this.options = options;
    }

    /** The shared holder of the extension JS interface, made on first use. */
    public static ActionCallback getInstance() {
        ActionCallback holder = instance;
        if (holder == null) {
            synchronized (ActionCallback.class) {
                holder = instance;
                if (holder == null) {
                    holder = new ActionCallback(0, null);
                    holder.jsInterface = createJsInterface();
                    holder.target = holder.jsInterface;
                    instance = holder;
                }
            }
        }
        return holder;
    }

    private static ExtensionJsInterface createJsInterface() {
        WebViewRegistry registry = new WebViewRegistry();
        registry.openViews = new ConcurrentLinkedQueue();
        registry.suspendedViews = new ConcurrentLinkedQueue();
        registry.closedViews = new ConcurrentLinkedQueue();
        NativeFunctionRegistry functions = new NativeFunctionRegistry();
        functions.functionsByNamespace = new HashMap();
        registry.nativeRegistry = functions;
        NativePromiseRegistry promises = new NativePromiseRegistry();
        promises.promises = new HashMap();
        registry.promiseRegistry = promises;

        ExtensionJsInterface jsInterface = new ExtensionJsInterface();
        jsInterface.webViews = registry;
        jsInterface.backgroundFetchHooks = new ConcurrentHashMap();
        jsInterface.blobUrls = new ConcurrentHashMap();
        jsInterface.optionsFetchHooks = new ConcurrentHashMap();
        jsInterface.offscreenFetchHooks = new ConcurrentHashMap();
        jsInterface.popupFetchHooks = new ConcurrentHashMap();
        return jsInterface;
    }

    // kind 15: the message page asks to update the filter once it is shown (event 9)
    @Override
    public void onPageEvent(SheetPage page, int event) {
        if (this.kind != 15 || !(page instanceof MessageSheetPage) || event != 9) {
            return;
        }
        final MessageSheetPage messagePage = (MessageSheetPage) page;
        final FilterListFragment fragment = (FilterListFragment) this.target;
        final Filter filter = (Filter) this.extra;
        final Context appContext = fragment.requireContext().getApplicationContext();
        messagePage.showMessage(appContext.getString(R.string.filter_updating), filter.title, false);
        FilterManager.getInstance().addRules(filter.downloadUrl, filter.title, filter.type, true, new ErrorCallback() {
            @Override
            public void onError(Error err) {
                if (err == null) {
                    messagePage.showMessage(appContext.getString(R.string.filter_updated), filter.title, true);
                } else {
                    messagePage.showMessage(err.getMessage(), filter.title, true);
                }
                EventBus.postDelayed(new Event.FilterNotifyReloadData(new HashMap()), 0L);
            }
        });
    }

    @Override
    public void onHolderInserted(BaseViewHolder holder, int newIndex) {
        if (this.kind == 27) {
            saveEngineOrder((SearchEngineManageActivity) this.target);
        }
    }

    @Override
    public void onHolderRemoved(BaseViewHolder holder) {
    }

    @Override
    public void onHolderMoved(BaseViewHolder from, int fromIndex, BaseViewHolder to, int toIndex) {
    }

    // kind 27: the engines shown keep the positions they had, handed out in the new list order
    private static void saveEngineOrder(SearchEngineManageActivity activity) {
        ArrayList engines = activity.filteredEngines;
        if (engines == null || engines.isEmpty()) {
            return;
        }
        ArrayList<Integer> positions = new ArrayList<>();
        for (Object o : engines) {
            positions.add(((SearchEngine) o).pos);
        }
        Collections.sort(positions);
        Database db = DatabaseProvider.settingStore();
        SearchEngineDao dao = new SearchEngineDao(db);
        for (int i = 0; i < engines.size(); i++) {
            SearchEngine engine = (SearchEngine) engines.get(i);
            if (engine.pos != positions.get(i)) {
                engine.pos = positions.get(i);
                dao.update(engine);
            }
        }
        db.close();
        EventBus.postDelayed(new Event.SearchEngineDidChange(new HashMap()), 0L);
    }

    // kind 17
    @Override
    public Transition<Drawable> build(DataSource dataSource, boolean isFirstResource) {
        if (this.transitionFactory == null) {
            this.transitionFactory = new DrawableCrossFadeFactory.Builder().setCrossFadeEnabled(this.flag).build();
        }
        return this.transitionFactory.build(dataSource, isFirstResource);
    }
}
