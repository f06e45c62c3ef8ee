/*
 * Detail screen for one stored user script, chosen by the "uuid" intent extra and the current
 * session's user id. initViews reads the script from the user-script database, then fills the
 * icon, name, author, switches, counts, notes, run-at text, injection segment and the blacklist
 * and whitelist lists. It attaches the listeners that change them, and every click, switch and
 * segment listener receives this activity. Several listeners also get the loaded script, the modes
 * array or a list adapter. If no script is found, only the back navigation is wired and the other
 * views keep their layout defaults.
 */
package com.zennodor.stay.ui.module.script;

import account.user.UserSession;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.Size;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import arrays.ArrayUtils;

import app.tabs2.BaseActivity;

import app.databinding.ScriptDetailBinding;

import com.bumptech.glide.b_2;
import com.bumptech.glide.k_2;
import com.zennodor.stay.R;
import com.zennodor.stay.core.widget.bar.TitleBar;
import com.zennodor.stay.ui.widget.SegmentView;

import app.web.ViewUtils;

import app.storage.DatabaseProvider;

import db.Database;


import java.util.List;

import filter.ActivityFinisher;

import matching.MatchFunction;

import kotlin.jvm.internal.Intrinsics;

import app.script.ui.ListActionListener;
import app.script.ui.DetailCallback;
import app.script.ui.ResetScriptListener;
import app.script.ui.ScriptDetailClickListener;
import app.script.ui.ScriptOptionsHolder;
import app.script.ui.SwitchListener;

import text.StringUtils;

import app.userscript.UserScript;
import app.userscript.UserScriptDao;

import androidx.viewbinding.ViewBinding;

import app.click.ClickListener;
import app.click.ItemAdapter;

public final class ScriptDetailActivity extends BaseActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Null until initViews has run, and it stays null when the lookup finds no matching row.
     */
    public UserScript script;

    @Override
    public final ViewBinding inflateBinding() {
        View inflate = getLayoutInflater().inflate(R.layout.activity_script_detail, null, false);
        int id;
        // The lookups run in a fixed order from blacklistAddButton to notesView, each null-checked
        // before the next. The first missing view sets id and all later lookups are skipped, so
        // the message names exactly one view.
        ImageView blacklistAddButton = android.support.v4.media.session.b_2.n(inflate, R.id.blacklistAddButton);
        if (blacklistAddButton != null) {
            ImageView whitelistAddButton = android.support.v4.media.session.b_2.n(inflate, R.id.whitelistAddButton);
            if (whitelistAddButton != null) {
                ImageView homeButton = android.support.v4.media.session.b_2.n(inflate, R.id.homeButton);
                if (homeButton != null) {
                    ImageView iconView = android.support.v4.media.session.b_2.n(inflate, R.id.iconView);
                    if (iconView != null) {
                        ImageView editButton = android.support.v4.media.session.b_2.n(inflate, R.id.editButton);
                        if (editButton != null) {
                            // layButtons and optionView must exist for inflation to succeed. Their
                            // lookup results are checked but not kept, so the binding receives the
                            // other views and never these two.
                            if (android.support.v4.media.session.b_2.n(inflate, R.id.layButtons) != null) {
                                RecyclerView blacklistView = android.support.v4.media.session.b_2.n(inflate, R.id.blacklistView);
                                if (blacklistView != null) {
                                    if (android.support.v4.media.session.b_2.n(inflate, R.id.optionView) != null) {
                                        RecyclerView whitelistView = android.support.v4.media.session.b_2.n(inflate, R.id.whitelistView);
                                        if (whitelistView != null) {
                                            SegmentView runAtSegment = android.support.v4.media.session.b_2.n(inflate, R.id.runAtSegment);
                                            if (runAtSegment != null) {
                                                SwitchCompat enabledSwitch = android.support.v4.media.session.b_2.n(inflate, R.id.enabledSwitch);
                                                if (enabledSwitch != null) {
                                                    SwitchCompat autoUpdateSwitch = android.support.v4.media.session.b_2.n(inflate, R.id.autoUpdateSwitch);
                                                    if (autoUpdateSwitch != null) {
                                                        SwitchCompat overrideSwitch = android.support.v4.media.session.b_2.n(inflate, R.id.overrideSwitch);
                                                        if (overrideSwitch != null) {
                                                            TitleBar titleBar = android.support.v4.media.session.b_2.n(inflate, R.id.titleBar);
                                                            if (titleBar != null) {
                                                                TextView blacklistRemoveButton = android.support.v4.media.session.b_2.n(inflate, R.id.blacklistRemoveButton);
                                                                if (blacklistRemoveButton != null) {
                                                                    TextView whitelistRemoveButton = android.support.v4.media.session.b_2.n(inflate, R.id.whitelistRemoveButton);
                                                                    if (whitelistRemoveButton != null) {
                                                                        TextView authorView = android.support.v4.media.session.b_2.n(inflate, R.id.authorView);
                                                                        if (authorView != null) {
                                                                            TextView nameView = android.support.v4.media.session.b_2.n(inflate, R.id.nameView);
                                                                            if (nameView != null) {
                                                                                TextView includesCountView = android.support.v4.media.session.b_2.n(inflate, R.id.includesCountView);
                                                                                if (includesCountView != null) {
                                                                                    TextView preferencesCountView = android.support.v4.media.session.b_2.n(inflate, R.id.preferencesCountView);
                                                                                    if (preferencesCountView != null) {
                                                                                        TextView resetButton = android.support.v4.media.session.b_2.n(inflate, R.id.resetButton);
                                                                                        if (resetButton != null) {
                                                                                            TextView runAtView = android.support.v4.media.session.b_2.n(inflate, R.id.runAtView);
                                                                                            if (runAtView != null) {
                                                                                                TextView notesView = android.support.v4.media.session.b_2.n(inflate, R.id.notesView);
                                                                                                if (notesView != null) {
                                                                                                    return new ScriptDetailBinding((LinearLayout) inflate, blacklistAddButton, whitelistAddButton, homeButton, iconView, editButton, blacklistView, whitelistView, runAtSegment, enabledSwitch, autoUpdateSwitch, overrideSwitch, titleBar, blacklistRemoveButton, whitelistRemoveButton, authorView, nameView, includesCountView, preferencesCountView, resetButton, runAtView, notesView);
                                                                                                }
                                                                                                id = R.id.notesView;
                                                                                            } else {
                                                                                                id = R.id.runAtView;
                                                                                            }
                                                                                        } else {
                                                                                            id = R.id.resetButton;
                                                                                        }
                                                                                    } else {
                                                                                        id = R.id.preferencesCountView;
                                                                                    }
                                                                                } else {
                                                                                    id = R.id.includesCountView;
                                                                                }
                                                                            } else {
                                                                                id = R.id.nameView;
                                                                            }
                                                                        } else {
                                                                            id = R.id.authorView;
                                                                        }
                                                                    } else {
                                                                        id = R.id.whitelistRemoveButton;
                                                                    }
                                                                } else {
                                                                    id = R.id.blacklistRemoveButton;
                                                                }
                                                            } else {
                                                                id = R.id.titleBar;
                                                            }
                                                        } else {
                                                            id = R.id.overrideSwitch;
                                                        }
                                                    } else {
                                                        id = R.id.autoUpdateSwitch;
                                                    }
                                                } else {
                                                    id = R.id.enabledSwitch;
                                                }
                                            } else {
                                                id = R.id.runAtSegment;
                                            }
                                        } else {
                                            id = R.id.whitelistView;
                                        }
                                    } else {
                                        id = R.id.optionView;
                                    }
                                } else {
                                    id = R.id.blacklistView;
                                }
                            } else {
                                id = R.id.layButtons;
                            }
                        } else {
                            id = R.id.editButton;
                        }
                    } else {
                        id = R.id.iconView;
                    }
                } else {
                    id = R.id.homeButton;
                }
            } else {
                id = R.id.whitelistAddButton;
            }
        } else {
            id = R.id.blacklistAddButton;
        }
        // Reached only after a failed lookup. getResourceName turns the id recorded by the failing
        // branch into the full resource name used in the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(id)));
    }

    @Override
    public final void initViews() {
        // The handle is opened for this single lookup, which pairs the session's user id with the
        // "uuid" extra. The handle is closed right after the query, before any view is touched.
        Database database = DatabaseProvider.userScriptDb();
        this.script = new UserScriptDao(database).getByUuid(UserSession.getInstance().userId, getIntent().getStringExtra("uuid"));
        database.close();

        ((ScriptDetailBinding) getBinding()).titleBar.setNavigationListener(new ActivityFinisher(this, 6));

        // A null result, for example when no row matches this user and uuid, skips all the
        // remaining setup below.
        UserScript script = this.script;
        if (script != null) {
            k_2 request = b_2.b(this).h(this).q(script.icon);
            Resources resources = getResources();
            // Width and height use the same value, so the generated bitmap is square and shows the
            // single letter "U". It is wrapped as a BitmapDrawable with this activity's resources
            // and passed to the request built from script.icon before that request targets
            // iconView.
            int width = ViewUtils.dpToPx(86);
            int height = ViewUtils.dpToPx(86);
            Bitmap bitmap = ViewUtils.createTextBitmap("U", new Size(width, height), this, ViewUtils.dpToPx(28), 0, 24);
            ((k_2) request.r(new BitmapDrawable(resources, bitmap))).J(((ScriptDetailBinding) getBinding()).iconView);

            ((ScriptDetailBinding) getBinding()).nameView.setText(script.name);
            ((ScriptDetailBinding) getBinding()).authorView.setText(script.author);
            ((ScriptDetailBinding) getBinding()).enabledSwitch.setChecked(script.active);
            ((ScriptDetailBinding) getBinding()).enabledSwitch.setOnCheckedChangeListener(new SwitchListener(this, 0));

            ((ScriptDetailBinding) getBinding()).editButton.setOnClickListener(new ScriptDetailClickListener(this, 0));
            ((ScriptDetailBinding) getBinding()).homeButton.setOnClickListener(new ClickListener(this, 11, script));
            ((ScriptDetailBinding) getBinding()).includesCountView.setText(String.valueOf(script.requires.size()));
            ((ScriptDetailBinding) getBinding()).preferencesCountView.setText(String.valueOf(script.resources.size()));
            ((ScriptDetailBinding) getBinding()).notesView.setText(android.text.TextUtils.join("\n", script.notes));
            ((ScriptDetailBinding) getBinding()).autoUpdateSwitch.setChecked(script.autoUpdate);
            ((ScriptDetailBinding) getBinding()).autoUpdateSwitch.setOnCheckedChangeListener(new SwitchListener(this, 1));

            // overrideRunAt must be non-null or this check throws. A blank override falls back to
            // the script's own runAt. For example, override "" with runAt "end" shows
            // "document-end", while override "start" shows "document-start" whatever runAt holds.
            String overrideRunAt = script.overrideRunAt;
            Intrinsics.checkNotNullExpressionValue(overrideRunAt, "overrideRunAt");
            String runAt;
            if (StringUtils.isBlank(overrideRunAt)) {
                runAt = script.runAt;
            } else {
                runAt = script.overrideRunAt;
            }
            ((ScriptDetailBinding) getBinding()).runAtView.setText("document-".concat(runAt));
            ((ScriptDetailBinding) getBinding()).runAtView.setOnClickListener(new ScriptDetailClickListener(this, 1));

            // -1 means no override is set, so the script's own default applies
            Integer enabledOverride = script.overrideNoFrames;
            // The frames switch has four cases: null gives false, -1 uses script.noFrames, 1 gives
            // true, and any other value, such as 0, gives false. So with an override present, only
            // an explicit 1 turns the switch on.
            boolean z;
            if (enabledOverride == null || enabledOverride.intValue() != -1) {
                Integer override = script.overrideNoFrames;
                z = override != null && override.intValue() == 1;
            } else {
                z = script.noFrames;
            }
            ((ScriptDetailBinding) getBinding()).overrideSwitch.setChecked(z);
            ((ScriptDetailBinding) getBinding()).overrideSwitch.setOnCheckedChangeListener(new SwitchListener(this, 2));

            // The array order must match the segment indices added below (0 Auto, 1 Content, 2
            // Page). The same array locates the initial selection and is also handed to the
            // segment listener and the reset listener.
            String[] modes = {"Auto", "Content", "Page"};
            ((ScriptDetailBinding) getBinding()).runAtSegment.addItem(0, "Auto");
            ((ScriptDetailBinding) getBinding()).runAtSegment.addItem(1, "Content");
            ((ScriptDetailBinding) getBinding()).runAtSegment.addItem(2, "Page");

            String str;
            String pageFilter = script.overrideInjectInto;
            // A null or blank overrideInjectInto falls back to injectInto. For example, a blank
            // override with injectInto set makes injectInto the value looked up in modes.
            if (pageFilter != null && !StringUtils.isBlank(pageFilter)) {
                str = script.overrideInjectInto;
            } else {
                str = script.injectInto;
            }
            // The chosen value must be non-null or this check throws. It is then searched in modes
            // with MatchFunction(18), and the position found becomes the selected segment.
            Intrinsics.checkNotNull(str);
            ((ScriptDetailBinding) getBinding()).runAtSegment.setSelectedIndex(ArrayUtils.indexOf(modes, str, new MatchFunction(18)));
            ((ScriptDetailBinding) getBinding()).runAtSegment.setOnSegmentItemSelectedListener(new ScriptOptionsHolder(this, modes));

            ((ScriptDetailBinding) getBinding()).resetButton.setOnClickListener(new ResetScriptListener(this, modes, script));

            // blackList must be non-null. The ItemAdapter is built on this list with a new
            // DetailCallback, and the same adapter goes to both the add and remove listeners,
            // which differ only in the code 1 or 0.
            List blackList = script.blackList;
            Intrinsics.checkNotNullExpressionValue(blackList, "blackList");
            ItemAdapter blackListAdapter = new ItemAdapter(blackList, new DetailCallback());
            ((ScriptDetailBinding) getBinding()).blacklistView.setAdapter(blackListAdapter);
            ((ScriptDetailBinding) getBinding()).blacklistAddButton.setOnClickListener(new ListActionListener(this, blackListAdapter, 1));
            ((ScriptDetailBinding) getBinding()).blacklistRemoveButton.setOnClickListener(new ListActionListener(this, blackListAdapter, 0));

            // The whitelist mirrors the blacklist, with its own adapter and the codes 3 for the
            // add button and 2 for the remove button, so the two lists never share an adapter.
            List whiteList = script.whiteList;
            Intrinsics.checkNotNullExpressionValue(whiteList, "whiteList");
            ItemAdapter whiteListAdapter = new ItemAdapter(whiteList, new DetailCallback());
            ((ScriptDetailBinding) getBinding()).whitelistView.setAdapter(whiteListAdapter);
            ((ScriptDetailBinding) getBinding()).whitelistAddButton.setOnClickListener(new ListActionListener(this, whiteListAdapter, 3));
            ((ScriptDetailBinding) getBinding()).whitelistRemoveButton.setOnClickListener(new ListActionListener(this, whiteListAdapter, 2));
        }
    }
}
