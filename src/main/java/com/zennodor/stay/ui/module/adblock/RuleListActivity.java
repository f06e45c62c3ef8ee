/*
 * Shows one filter's ad-block rules as a paged list of switches. initViews reads the title and
 * filterId extras, sets up the title bar and a RuleSwitchAdapter tagged with filterId, then loads
 * page pageNumber from one of two stores: the current user's tag rules when filterId equals the
 * MD5 of "__Tag__", otherwise the fixed rules table. Both loaders fetch 100 rows per page, turn
 * each row into a RuleTagDraft, append the results to the adapter and post a DeferredTask on the
 * adapter's handler. A page with no rows clears hasMoreRules.
 */
package com.zennodor.stay.ui.module.adblock;

import com.zennodor.stay.R;
import android.content.Intent;
import android.support.v4.media.session.b_2;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.tabs2.BaseActivity;

import androidx.viewbinding.ViewBinding;

import app.browser.tab.DeferredTask;
import app.browser.tab.RecyclerScrollListener;

import com.zennodor.stay.core.widget.bar.TitleBar;

import filter.ActivityFinisher;
import filter.RuleSwitchAdapter;

import app.storage.DatabaseProvider;

import databinding.ActivityRuleListBinding;

import app.filter2.FilterDao;

import java.util.ArrayList;
import java.util.Map;

import app.rules.FixedRulesTable;
import app.rules.RuleTagDaoFactory;
import app.rules.RuleTagDraft;
import app.rules.RuleTagStatus;

import account.user.UserSession;

import db.Database;

import app.web.Md5Util;
import app.web.ViewUtils;

public class RuleListActivity extends BaseActivity {
   public RuleSwitchAdapter ruleAdapter;
   public String filterId;
   /**
    * Pages are numbered from 1: page 1 reads offset 0, and page 3 reads offset 200.
    */
   public int pageNumber = 1;
   /**
    * Cleared by either loader when a page returns no rows, and never set back to true here.
    */
   public boolean hasMoreRules = true;

   @Override
   public final void initViews() {
      Intent intent = this.getIntent();
      String title = intent.getStringExtra("title");
      this.filterId = intent.getStringExtra("filterId");
      ((ActivityRuleListBinding) this.binding).titleBar.titleView.setText(title);
      ((ActivityRuleListBinding) this.binding).titleBar.setBackListener(new ActivityFinisher(this, 0));
      RuleSwitchAdapter adapter = new RuleSwitchAdapter();
      this.ruleAdapter = adapter;
      adapter.tag = this.filterId;
      ((ActivityRuleListBinding) this.binding).recyclerView.setAdapter(adapter);
      int dbVersion = FilterDao.DB_VERSION;
      // A null filterId fails this equals check and goes to loadFixedRules.
      if (Md5Util.md5("__Tag__").equals(this.filterId)) {
         this.loadTagRules(this.pageNumber);
      } else {
         this.loadFixedRules(this.pageNumber);
      }

      ((ActivityRuleListBinding) this.binding).recyclerView.addOnScrollListener(new RecyclerScrollListener(1, this));
   }

   /**
    * Same pattern as the other screens: id always holds the last id checked, so the exception
    * names the view that came back null.
    */
   @Override
   public final ViewBinding createBinding() {
      View view = this.getLayoutInflater().inflate(R.layout.activity_rule_list, null, false);
      int id = R.id.rule_list;
      RecyclerView recyclerView = (RecyclerView) b_2.n(view, R.id.rule_list);
      if (recyclerView != null) {
         id = R.id.title_bar;
         TitleBar titleBar = (TitleBar) b_2.n(view, R.id.title_bar);
         if (titleBar != null) {
            return new ActivityRuleListBinding((LinearLayout) view, recyclerView, titleBar);
         }
      }

      String resourceName = view.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
   }

   public final void loadFixedRules(int page) {
      Database database = DatabaseProvider.ruleFixedDb();
      new FixedRulesTable(database);
      StringBuilder query = new StringBuilder("SELECT * FROM rules_fixed WHERE filter_id = ? ");
      query.append("ORDER BY id DESC LIMIT ? OFFSET ?;");
      // filterId must be non-null and at least 24 characters long, or the substring below throws.
      String filterId = this.filterId;
      int hashState = Md5Util.defaultValue;
      // Fixed rules are stored under a 16-character slice of the filter id
      String ruleFilterId = filterId.substring(8, 24);
      // Pages hold 100 rules each
      Object[] args = new Object[]{ruleFilterId, 100, (page - 1) * 100};
      ArrayList rows = database.query(query.toString(), args);
      ArrayList rules = new ArrayList<>();

      for (Map row : (ArrayList<Map>) rows) {
         RuleTagDraft rule = new RuleTagDraft();
         // ruleType gets the 16-character slice, not the full filterId.
         rule.ruleType = ruleFilterId;
         rule.rule = (String) row.get("rule");
         // The status column is converted to an integer first and then mapped to a RuleTagStatus.
         rule.status = RuleTagStatus.fromValue(ViewUtils.toInteger(row.get("status")).intValue());
         rules.add(rule);
      }

      database.close();
      // An empty page leaves the adapter untouched. Otherwise rules are appended to the existing
      // items, so pages accumulate, and the DeferredTask is queued on the adapter's handler rather
      // than run here.
      if (rules.isEmpty()) {
         this.hasMoreRules = false;
      } else {
         RuleSwitchAdapter adapter = this.ruleAdapter;
         adapter.items.addAll(rules);
         adapter.handler.post(new DeferredTask(22, adapter));
      }
   }

   public final void loadTagRules(int page) {
      Database database = DatabaseProvider.getTagDatabase();
      new RuleTagDaoFactory(database);
      String userId = UserSession.getInstance().currentUserId;
      StringBuilder query = new StringBuilder("SELECT * FROM rules_tag WHERE user_id = ? ");
      query.append("ORDER BY create_time DESC LIMIT ? OFFSET ?;");
      Object[] args = new Object[]{userId, 100, (page - 1) * 100};
      ArrayList rows = database.query(query.toString(), args);
      ArrayList rules = new ArrayList<>();

      for (Map row : (ArrayList<Map>) rows) {
         RuleTagDraft rule = new RuleTagDraft();
         // Stamped with the same MD5 of "__Tag__" that initViews uses to choose this loader;
         // ruleId mirrors the row's uuid.
         rule.ruleType = Md5Util.md5("__Tag__");
         rule.uuid = (String) row.get("uuid");
         rule.rule = (String) row.get("rule");
         rule.status = RuleTagStatus.fromValue(ViewUtils.toInteger(row.get("status")).intValue());
         rule.userId = userId;
         rule.ruleId = rule.uuid;
         rules.add(rule);
      }

      database.close();
      if (rules.isEmpty()) {
         this.hasMoreRules = false;
      } else {
         RuleSwitchAdapter adapter = this.ruleAdapter;
         adapter.items.addAll(rules);
         adapter.handler.post(new DeferredTask(22, adapter));
      }
   }
}
