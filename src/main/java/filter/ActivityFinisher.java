/*
 * Finishes whichever screen owns this back handler by casting the stored activity to the class its
 * type selects and calling finish on it. Types 0 to 6 each pick one screen, and any other value
 * falls through to the bookmark screen.
 */
package filter;

import com.zennodor.stay.ui.module.adblock.RuleListActivity;
import com.zennodor.stay.ui.module.download.DownloadedListActivity;
import com.zennodor.stay.ui.module.more.AboutActivity;
import com.zennodor.stay.ui.module.more.AppearanceActivity;
import com.zennodor.stay.ui.module.more.SearchSuggestionsActivity;
import com.zennodor.stay.ui.module.script.GreasyForkActivity;
import com.zennodor.stay.ui.module.script.ScriptDetailActivity;
import com.zennodor.stay.ui.module.tab.BookmarkActivity;

import app.tabs2.BaseActivity;
import navigation.BackHandler;

public final class ActivityFinisher implements BackHandler {
    public final int type;
   public final BaseActivity activity;
    public ActivityFinisher(BaseActivity a,int tp) {
       activity=a;type=tp;

    }


    @Override
    public final void finishActivity() {
        Object obj=this.activity;

        int tp=this.type;
        // The activity passed to the constructor must be an instance of the class its type selects
        // here, or the cast throws ClassCastException before finish runs.
        switch (tp){
            case 0:((RuleListActivity)obj).finish();break;
            case 1:((DownloadedListActivity)obj).finish();break;
            case 2:((AboutActivity)obj).finish();break;
            case 3:((AppearanceActivity)obj).finish();break;
            case 4:((SearchSuggestionsActivity)obj).finish();break;
            case 5: ((GreasyForkActivity)obj).finish();break;
            case 6: ((ScriptDetailActivity)obj).finish();break;
            default:((BookmarkActivity)obj).finish();break;
        }
    }
}
