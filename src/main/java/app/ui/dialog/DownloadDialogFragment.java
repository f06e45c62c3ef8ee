/*
 * Shows a download sheet for either a video or a plain file, then turns the user's choices into a
 * stored, running download. onCreate reads the arguments, parses the params JSON and picks a
 * target directory. refreshViews fills the video or file layout from params. startDownload builds
 * a DownloadItem2 and either hands data: URLs straight to insertTask or first posts other URLs to
 * /download/prepare. insertTask registers, persists and starts the task, then navigates away. The
 * reportFailure flag links insertTask to onDestroy: until a task is inserted, destroying the sheet
 * reports the pending downloadId as failed.
 */
package app.ui.dialog;

import com.zennodor.stay.R;
import databinding.DownloadBinding;
import app.browser.MapListTypeToken;

import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import account.user.UserSession;
import api.ApiClient;
import app.click.DismissClickListener;
import app.compat.SyncFailureHandler;
import db.Database;
import app.download.DirectoryDao;
import app.download.DirectoryRecord;
import app.download.DownloadItem2;
import app.download.DownloadRepository;
import app.download.DownloadStatus;
import app.download.MediaType;
import app.callback.DispatchingCallback;
import app.callback.DownloadManager;
import app.callback.DownloadTask;
import app.util.FlagUtil;
import membership.HandoffStates;
import app.mime.MimeTypes;
import app.util.PathUtils;
import app.sheet.BindingSheetPage;
import app.storage.DatabaseProvider;
import app.download.DownloadDao;
import app.browser.tab.AddressBarStack;
import app.browser.tab.ResultCallback;
import app.web.EventBus;
import app.web.ViewUtils;
import com.zennodor.stay.ui.modal.ModalNavigationLayout;
import com.zennodor.stay.ui.widget.PrimaryButton;
import com.zennodor.stay.ui.widget.SecondaryButton;
import com.zennodor.stay.util.Event;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

public final class DownloadDialogFragment extends BindingSheetPage<DownloadBinding> {
    /**
     * Target directory for the new download. It is set in onCreate and shown in directoryLabel,
     * and its uuid and type are copied into the item.
     */
    public DirectoryRecord directory;
    /**
     * Optional id passed by the caller. It is stored as download_id in userInfo and echoed in
     * DownloadNotifyTaskChange events, with Failed from onDestroy or the current status from
     * insertTask.
     */
    public Integer downloadId;
    /**
     * Fallback quality label from the arguments, used only when params holds no qualityLabel.
     */
    public String qualityLabel;
    /**
     * Created in refreshViews for videos with a qualityList; startDownload reads its selectedIndex
     * and items2 to pick the audio URL.
     */
    public QualityListAdapter qualityAdapter;
    /**
     * Map taken from the params JSON argument; keys read include uuid, downloadUrl, title, poster,
     * hostUrl, qualityList, qualityLabel, m3u8Content, audioUrl and websiteUrl. It stays null when
     * the argument is absent, so every read checks it first.
     */
    public Map params;
    /**
     * Chooses between the video layout and the file layout, and between the two build paths in
     * startDownload; File unless the type argument says otherwise.
     */
    public MediaType mediaType = MediaType.File;
    /**
     * When false and the previous page is not a PreviewDialogFragment, insertTask only pops this
     * page; otherwise it closes the whole flow.
     */
    public boolean popToRoot;
    /**
     * Cleared by insertTask so onDestroy does not report a started download as failed.
     */
    public boolean reportFailure = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        DirectoryRecord selectedDirectory;
        Bundle arguments = getArguments();
        if (arguments != null) {
            String string = arguments.getString("params");
            if (string != null && !b8.l_2.a0(string)) {
                // The JSON string is read as a list of maps; params becomes the Map taken from
                // that list, and its uuid selects the directory for the current user.
                Object parsed = new com.google.gson.j().a().c(string, new I6.a_2<>(new MapListTypeToken().b));
                this.params = (Map) G7.k_2.K((List) parsed);
                Map map = this.params;
                Object uuidValue = map != null ? map.get("uuid") : null;
                String uuid = uuidValue instanceof String ? (String) uuidValue : null;
                // Each lookup opens its own download Database and closes it right after, so no
                // connection is kept while the sheet is open.
                Database database = DatabaseProvider.downloadDb();
                DirectoryDao directoryDao = new DirectoryDao(database);
                // uuid is null when params has no string uuid; a lookup that finds nothing leaves
                // directory null, which triggers the fallback below.
                this.directory = directoryDao.findByUserAndUuid(UserSession.getInstance().userId, uuid);
                database.close();
            }
            this.qualityLabel = arguments.getString("qualityLabel");
            // The int type code maps to MediaType; the layout, the sheet height and the download
            // path all branch on it.
            this.mediaType = MediaType.fromCode(arguments.getInt("type"));
            this.popToRoot = arguments.getBoolean("popToRoot");
            // containsKey is checked because Bundle.getInt returns 0 for a missing key, and 0
            // would otherwise be taken as a real id.
            if (arguments.containsKey("downloadId")) {
                this.downloadId = Integer.valueOf(arguments.getInt("downloadId"));
            }
        }
        // Fallback when there are no params or no directory matched. The list must hold at least
        // one record, since get(0) throws on an empty list.
        if (this.directory == null) {
            Database database2 = DatabaseProvider.downloadDb();
            DirectoryDao directoryDao2 = new DirectoryDao(database2);
            List<DirectoryRecord> directories = directoryDao2.listByUser(UserSession.getInstance().userId);
            // The first record is the default and is replaced by the first later record flagged
            // lastSelected. Example: records A, B (lastSelected), C give B; if nothing after A is
            // flagged, A is used.
            this.directory = directories.get(0);
            int size = directories.size();
            int i = 1;
            while (true) {
                if (i >= size) {
                    selectedDirectory = null;
                    break;
                }
                DirectoryRecord candidate = directories.get(i);
                if (candidate.lastSelected) {
                    selectedDirectory = directories.get(i);
                    break;
                }
                i++;
            }
            if (selectedDirectory != null) {
                this.directory = selectedDirectory;
            }
            database2.close();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Unless insertTask ran, the caller waiting on downloadId receives a Failed status, so
        // closing the sheet without downloading counts as a failure. A null downloadId posts
        // nothing.
        if (this.downloadId != null && this.reportFailure) {
            EventBus.postDelayed(new Event.DownloadNotifyTaskChange(G7.x_2.H(new kotlin.Pair[]{new kotlin.Pair("downloadId", this.downloadId), new kotlin.Pair("status", DownloadStatus.Failed)})), 0L);
        }
    }

    @Override
    public final boolean isOverlay() {
        return true;
    }

    @Override
    public final int getHeightDp() {
        return this.mediaType == MediaType.Video ? 480 : 450;
    }

    @Override
    public final void refreshViews() {
        super.refreshViews();
        ((DownloadBinding) getBinding()).toolbar.setTitle(getString(R.string.download_title));
        ((DownloadBinding) getBinding()).toolbar.setOnCloseCallback(new ResultCallback(this, 26));
        // File layout: the URL and title are editable fields filled from params.
        if (this.mediaType != MediaType.Video) {
            ((DownloadBinding) getBinding()).videoContainer.setVisibility(8);
            ((DownloadBinding) getBinding()).urlContainer.setVisibility(0);
            Map map = this.params;
            Object urlValue = map != null ? map.get("downloadUrl") : null;
            String downloadUrl = urlValue instanceof String ? (String) urlValue : null;
            ((DownloadBinding) getBinding()).urlEdit.setText(downloadUrl);
            // A data: URL is shown but locked; startDownload takes such a URL from params rather
            // than from the field's text.
            if (downloadUrl != null && b8.t_2.P(downloadUrl, "data:", false)) {
                ((DownloadBinding) getBinding()).urlEdit.setEnabled(false);
            }
            DownloadBinding downloadBinding = (DownloadBinding) getBinding();
            Map map2 = this.params;
            Object titleValue = map2 != null ? map2.get("title") : null;
            downloadBinding.titleEdit.setText(titleValue instanceof String ? (String) titleValue : null);
        } else {
            ((DownloadBinding) getBinding()).videoContainer.setVisibility(0);
            ((DownloadBinding) getBinding()).urlContainer.setVisibility(8);
            // The poster URL from params is handed to the image request chain with posterImage as
            // the target.
            com.bumptech.glide.m_2 requestManager = com.bumptech.glide.b_2.b(getContext()).g(this);
            Map map3 = this.params;
            Object posterValue = map3 != null ? map3.get("poster") : null;
            requestManager.q(posterValue instanceof String ? (String) posterValue : null).J(((DownloadBinding) getBinding()).posterImage);
            DownloadBinding downloadBinding2 = (DownloadBinding) getBinding();
            Map map4 = this.params;
            Object hostValue = map4 != null ? map4.get("hostUrl") : null;
            downloadBinding2.hostText.setText(hostValue instanceof String ? (String) hostValue : null);
            DownloadBinding downloadBinding3 = (DownloadBinding) getBinding();
            Map map5 = this.params;
            Object titleValue = map5 != null ? map5.get("title") : null;
            downloadBinding3.titleText.setText(titleValue instanceof String ? (String) titleValue : null);
            DownloadBinding downloadBinding4 = (DownloadBinding) getBinding();
            // Quality items are laid out with FlexboxLayoutManager, which wraps them onto several
            // rows.
            downloadBinding4.qualityList.setLayoutManager(new FlexboxLayoutManager(requireContext()));
            Map map6 = this.params;
            Object urlValue = map6 != null ? map6.get("downloadUrl") : null;
            // downloadUrl starts as the params value and is replaced by the preselected quality's
            // URL below; it ends up in sourceText, which startDownload reads back.
            String downloadUrl = urlValue instanceof String ? (String) urlValue : null;
            Map map7 = this.params;
            Object qualityListValue = map7 != null ? map7.get("qualityList") : null;
            List list = qualityListValue instanceof List ? (List) qualityListValue : null;
            if (list != null) {
                Map map8 = this.params;
                Object labelValue = map8 != null ? map8.get("qualityLabel") : null;
                String label = labelValue instanceof String ? (String) labelValue : null;
                // A label in params wins over the qualityLabel argument.
                if (label == null) {
                    label = this.qualityLabel;
                }
                // Preselect the quality matching the label and use its URL
                int selectedIndex = -1;
                // Example: items labelled 720p and 1080p with label 1080p give selectedIndex 1 and
                // that item's downloadUrl. With no match or no label, selectedIndex stays -1 and
                // the params URL is kept.
                if (label != null) {
                    int size = list.size();
                    for (int i = 0; i < size; i++) {
                        Object itemLabel = ((Map) list.get(i)).get("qualityLabel");
                        if (T7.h_2.a(itemLabel instanceof String ? (String) itemLabel : null, label)) {
                            Object itemUrl = ((Map) list.get(i)).get("downloadUrl");
                            downloadUrl = itemUrl instanceof String ? (String) itemUrl : null;
                            selectedIndex = i;
                            break;
                        }
                    }
                }
                // The adapter gets the whole list and the preselected index; startDownload later
                // reads the adapter's selectedIndex, not this local value.
                this.qualityAdapter = new QualityListAdapter(list, selectedIndex, new DownloadInfoCallback(this, 0));
                ((DownloadBinding) getBinding()).qualityList.setAdapter(this.qualityAdapter);
            } else {
                ((DownloadBinding) getBinding()).qualityList.setAdapter(null);
            }
            Map map9 = this.params;
            Object m3u8Value = map9 != null ? map9.get("m3u8Content") : null;
            String m3u8Content = m3u8Value instanceof String ? (String) m3u8Value : null;
            // With m3u8 content, the source area shows that content under the page label;
            // otherwise it shows the resolved downloadUrl under the link label. startDownload
            // applies the same test when it picks its URL.
            if (m3u8Content == null || b8.l_2.a0(m3u8Content)) {
                ((DownloadBinding) getBinding()).sourceLabel.setText(R.string.source_label_link);
                ((DownloadBinding) getBinding()).sourceText.setText(downloadUrl);
            } else {
                ((DownloadBinding) getBinding()).sourceLabel.setText(R.string.source_label_page);
                DownloadBinding downloadBinding5 = (DownloadBinding) getBinding();
                Map map10 = this.params;
                Object contentValue = map10 != null ? map10.get("m3u8Content") : null;
                downloadBinding5.sourceText.setText(contentValue instanceof String ? (String) contentValue : null);
            }
            // The VIP prompt is hidden for the premium plan and shown, with a click listener, for
            // any other plan.
            if (T7.h_2.a(UserSession.getInstance().plan, HandoffStates.premium)) {
                ((DownloadBinding) getBinding()).vipContainer.setVisibility(8);
            } else {
                ((DownloadBinding) getBinding()).vipContainer.setVisibility(0);
                ((DownloadBinding) getBinding()).vipContainer.setOnClickListener(new DialogActionListener(this, 0));
            }
        }
        DownloadBinding downloadBinding6 = (DownloadBinding) getBinding();
        DirectoryRecord directoryRecord = this.directory;
        // Both layouts show the chosen directory's title; a null directory shows no text.
        downloadBinding6.directoryLabel.setText(directoryRecord != null ? directoryRecord.title : null);
        ((DownloadBinding) getBinding()).cancelButton.setOnClickListener(new DialogActionListener(this, 1));
        ((DownloadBinding) getBinding()).confirmButton.setOnClickListener(new DialogActionListener(this, 2));
        ((DownloadBinding) getBinding()).extraButton.setOnClickListener(new DialogActionListener(this, 3));
    }

    @Override
    public final androidx.viewbinding.ViewBinding createBinding(ViewGroup parent) {
        // attachToRoot is false, so the inflated view is not added to parent here.
        View viewInflate = getLayoutInflater().inflate(R.layout.sheet_download, parent, false);
        // i always holds the id being looked up, so the exception at the end names the first
        // missing view.
        int i = R.id.download_content;
        // download_content and decor_icon are only checked for presence and are not kept in the
        // binding.
        if (((ConstraintLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.download_content)) != null) {
            i = R.id.url_edit;
            EditText urlEdit = (EditText) android.support.v4.media.session.b_2.n(viewInflate, R.id.url_edit);
            if (urlEdit != null) {
                i = R.id.title_edit;
                EditText titleEdit = (EditText) android.support.v4.media.session.b_2.n(viewInflate, R.id.title_edit);
                if (titleEdit != null) {
                    i = R.id.title_input;
                    EditText titleText = (EditText) android.support.v4.media.session.b_2.n(viewInflate, R.id.title_input);
                    if (titleText != null) {
                        i = R.id.cancel_button;
                        FrameLayout cancelButton = (FrameLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.cancel_button);
                        if (cancelButton != null) {
                            i = R.id.decor_icon;
                            if (((ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.decor_icon)) != null) {
                                i = R.id.poster_image;
                                ImageView posterImage = (ImageView) android.support.v4.media.session.b_2.n(viewInflate, R.id.poster_image);
                                if (posterImage != null) {
                                    i = R.id.url_container;
                                    LinearLayout urlContainer = (LinearLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.url_container);
                                    if (urlContainer != null) {
                                        i = R.id.nav;
                                        ModalNavigationLayout toolbar = (ModalNavigationLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.nav);
                                        if (toolbar != null) {
                                            i = R.id.video_layout;
                                            RelativeLayout videoContainer = (RelativeLayout) android.support.v4.media.session.b_2.n(viewInflate, R.id.video_layout);
                                            if (videoContainer != null) {
                                                i = R.id.quality_list;
                                                RecyclerView qualityList = (RecyclerView) android.support.v4.media.session.b_2.n(viewInflate, R.id.quality_list);
                                                if (qualityList != null) {
                                                    i = R.id.primary_button;
                                                    PrimaryButton confirmButton = (PrimaryButton) android.support.v4.media.session.b_2.n(viewInflate, R.id.primary_button);
                                                    if (confirmButton != null) {
                                                        i = R.id.extra_button;
                                                        SecondaryButton extraButton = (SecondaryButton) android.support.v4.media.session.b_2.n(viewInflate, R.id.extra_button);
                                                        if (extraButton != null) {
                                                            i = R.id.vip_container;
                                                            TextView vipContainer = (TextView) android.support.v4.media.session.b_2.n(viewInflate, 2131297183);
                                                            if (vipContainer != null) {
                                                                i = R.id.directory_label;
                                                                TextView directoryLabel = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.directory_label);
                                                                if (directoryLabel != null) {
                                                                    i = R.id.url;
                                                                    TextView hostText = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.url);
                                                                    if (hostText != null) {
                                                                        i = R.id.source_text;
                                                                        TextView sourceText = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.source_text);
                                                                        if (sourceText != null) {
                                                                            i = R.id.source_label;
                                                                            TextView sourceLabel = (TextView) android.support.v4.media.session.b_2.n(viewInflate, R.id.source_label);
                                                                            if (sourceLabel != null) {
                                                                                // The root is the inflated LinearLayout; the
                                                                                // argument order must match the DownloadBinding
                                                                                // constructor.
                                                                                return new DownloadBinding((LinearLayout) viewInflate, urlEdit, titleEdit, titleText, cancelButton, posterImage, urlContainer, toolbar, videoContainer, qualityList, confirmButton, extraButton, vipContainer, directoryLabel, hostText, sourceText, sourceLabel);
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null; getResourceName turns i into its resource name for
        // the message.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(i)));
    }

    /**
     * Builds a DownloadItem2 from params and the current fields. str, when non-null, is stored as
     * consume_id on the video path only. Video items get a uuid from ViewUtils.deriveId and are
     * rejected if that uuid already exists for the user; file items get a random uppercase UUID.
     * data: URLs go straight to insertTask; other URLs are first posted to /download/prepare,
     * whose handlers receive the item and this fragment.
     */
    public final void startDownload(String str) {
        DownloadItem2 downloadItem2 = new DownloadItem2();
        downloadItem2.userId = UserSession.getInstance().userId;
        Map map = this.params;
        Object websiteValue = map != null ? map.get("websiteUrl") : null;
        downloadItem2.websiteUrl = websiteValue instanceof String ? (String) websiteValue : null;
        downloadItem2.mediaType = this.mediaType;
        DirectoryRecord directoryRecord = this.directory;
        // Empty string rather than null when there is no directory or it has no uuid.
        downloadItem2.directoryId = (directoryRecord == null || directoryRecord.uuid == null) ? "" : directoryRecord.uuid;
        DirectoryRecord directoryRecord2 = this.directory;
        // A missing directory and type 0 both become type 1, so directoryType is never 0.
        int i = directoryRecord2 != null ? directoryRecord2.type : 0;
        if (i == 0) {
            i = 1;
        }
        downloadItem2.directoryType = i;
        // Stored in userInfo so insertTask can echo it in its task-change event.
        if (this.downloadId != null) {
            downloadItem2.userInfo.put("download_id", Integer.valueOf(this.downloadId.intValue()));
        }
        if (this.mediaType == MediaType.Video) {
            Map map2 = this.params;
            Object m3u8Value = map2 != null ? map2.get("m3u8Content") : null;
            String m3u8Content = m3u8Value instanceof String ? (String) m3u8Value : null;
            // With no m3u8 content, the URL is whatever refreshViews put in sourceText: the
            // preselected quality's URL or the params downloadUrl. With content, the URL is
            // derived from it by ViewUtils.deriveId, and the raw content is kept in remark.
            downloadItem2.downloadUrl = (m3u8Content == null || b8.l_2.a0(m3u8Content)) ? ((DownloadBinding) getBinding()).sourceText.getText().toString() : ViewUtils.deriveId(m3u8Content);
            downloadItem2.remark = m3u8Content;
            QualityListAdapter qualityListAdapter = this.qualityAdapter;
            Map selectedQuality = null;
            // -1 means no selection, and an index at or past the list end is ignored.
            if (qualityListAdapter != null && qualityListAdapter.selectedIndex >= 0) {
                List items = qualityListAdapter.items2;
                if (qualityListAdapter.selectedIndex < items.size()) {
                    selectedQuality = (Map) items.get(qualityListAdapter.selectedIndex);
                }
            }
            // A selected quality's audioUrl takes precedence; the params audioUrl is used only
            // when no quality is selected, even if the selected quality has none.
            if (selectedQuality != null) {
                Object audioValue = selectedQuality.get("audioUrl");
                String audioUrl = audioValue instanceof String ? (String) audioValue : null;
                if (audioUrl != null && !b8.l_2.a0(audioUrl)) {
                    downloadItem2.additionalUrls = G7.l_2.z(new String[]{audioUrl});
                }
            } else {
                Map map4 = this.params;
                Object audioValue = map4 != null ? map4.get("audioUrl") : null;
                String audioUrl = audioValue instanceof String ? (String) audioValue : null;
                if (audioUrl != null && !b8.l_2.a0(audioUrl)) {
                    downloadItem2.additionalUrls = G7.l_2.z(new String[]{audioUrl});
                }
            }
            downloadItem2.uuid = ViewUtils.deriveId(downloadItem2.downloadUrl);
            Database database = DatabaseProvider.downloadDb();
            DownloadRepository downloadRepository = new DownloadRepository(database);
            String currentUserId = UserSession.getInstance().userId;
            // Duplicate check on the derived uuid for this user. Only the first row is converted,
            // and the database is closed before any dialog is shown.
            Iterator it = database.query("SELECT * FROM downloads WHERE user_id = ? AND uuid = ?;", new Object[]{currentUserId, downloadItem2.uuid}).iterator();
            DownloadItem2 existingItem = it.hasNext() ? downloadRepository.fromMap((Map) it.next()) : null;
            database.close();
            if (existingItem != null) {
                // An existing row ends the method here with an alert; nothing is inserted and
                // reportFailure stays true.
                new AlertDialog.Builder(requireActivity()).setTitle(R.string.download_failed_title).setPositiveButton(R.string.ok_action, new DismissClickListener(13)).show();
                return;
            }
            downloadItem2.title = ((DownloadBinding) getBinding()).titleText.getText().toString();
            Map map5 = this.params;
            Object posterValue = map5 != null ? map5.get("poster") : null;
            downloadItem2.icon = posterValue instanceof String ? (String) posterValue : null;
            String title = downloadItem2.title;
            // The title is used unchanged when either check against ".mp4" or ".webp" holds.
            // Otherwise PathUtils.join adds "." and "webp" or "mp4", chosen by a check of the
            // download URL against "webp".
            String fileName = (b8.t_2.K(title, ".mp4") || b8.t_2.K(title, ".webp")) ? downloadItem2.title : PathUtils.join(downloadItem2.title, ".", b8.l_2.Q(downloadItem2.downloadUrl, "webp", false) ? "webp" : "mp4");
            downloadItem2.componentUrl = fileName;
            if (str != null) {
                downloadItem2.userInfo.put("consume_id", str);
            }
        } else {
            downloadItem2.downloadUrl = ((DownloadBinding) getBinding()).urlEdit.getText().toString();
            // File downloads get a fresh uppercase random UUID, so the duplicate check of the
            // video path does not apply here.
            downloadItem2.uuid = UUID.randomUUID().toString().toUpperCase(Locale.ROOT);
            downloadItem2.userId = UserSession.getInstance().userId;
            downloadItem2.title = ((DownloadBinding) getBinding()).titleEdit.getText().toString();
            // For data: URLs the title gains an extension taken from the MIME type, and the URL
            // itself is taken from params instead of the text field.
            if (b8.t_2.P(downloadItem2.downloadUrl, "data:", false)) {
                String dataUrl = downloadItem2.downloadUrl;
                // The MIME type sits between "data:" and ";base64"
                int base64Index = b8.l_2.Y(dataUrl, ";base64", 0, false, 6);
                // Clamping to 5, the length of "data:", keeps substring(5, end) from failing when
                // the search gives a smaller value; the MIME type is then empty. Example:
                // "data:image/png;base64,..." has ";base64" at 14, so mimeType is "image/png".
                int mimeEnd = Math.max(base64Index, 5);
                String mimeType = dataUrl.substring(5, mimeEnd);
                // Android's MimeTypeMap is tried first; MimeTypes.extensionMap is the fallback
                // when it has no entry or the type is "bin".
                String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
                if (extension == null || "bin".equals(mimeType)) {
                    extension = (String) MimeTypes.extensionMap.get(mimeType);
                }
                if (extension != null && !b8.l_2.a0(extension)) {
                    // The extension is appended with PathUtils.join only when the title check
                    // against it fails, so a title that already carries it is left alone.
                    if (!b8.t_2.K(downloadItem2.title, extension)) {
                        downloadItem2.title = PathUtils.join(downloadItem2.title, ".", extension);
                    }
                }
                Map map6 = this.params;
                Object urlValue = map6 != null ? map6.get("downloadUrl") : null;
                downloadItem2.downloadUrl = urlValue instanceof String ? (String) urlValue : null;
            }
            // File items use the title, possibly extended, as componentUrl.
            downloadItem2.componentUrl = downloadItem2.title;
        }
        // data: URLs skip the /download/prepare request and are inserted directly.
        if (b8.t_2.P(downloadItem2.downloadUrl, "data:", false)) {
            insertTask(downloadItem2);
            return;
        }
        // Only the URL is sent; the item and this fragment are passed to both the success and the
        // failure handler.
        ApiClient.post("/download/prepare", G7.x_2.G(new kotlin.Pair("url", downloadItem2.downloadUrl)), new DispatchingCallback(downloadItem2, 4, this), new SyncFailureHandler(this, 3, downloadItem2), 4);
    }

    /**
     * Registers the item with DownloadManager, writes its row, starts the task and notifies
     * listeners. It then marks the directory as last selected and navigates away.
     */
    public final void insertTask(DownloadItem2 downloadItem2) {
        String storedUrl;
        DownloadTask downloadTask = DownloadManager.createRunner(downloadItem2);
        // Status is set to Pending before the INSERT, so the stored row starts as Pending.
        downloadItem2.status = DownloadStatus.Pending;
        DownloadManager.activeRunners.put(downloadItem2, downloadTask);
        ArrayList items = DownloadManager.tasks;
        // tasks is a shared list; new items are placed at the front while holding its lock.
        synchronized (items) {
            items.add(0, downloadItem2);
        }
        DownloadDao downloadDao = DownloadManager.dao;
        String uuid = downloadItem2.uuid;
        String userId = downloadItem2.userId;
        // Only the header of a data URL is stored, not its payload
        if (downloadItem2.downloadUrl.startsWith("data:")) {
            String dataUrl = downloadItem2.downloadUrl;
            // Keeps the text before the first comma, e.g. "data:text/plain;base64,SGk=" becomes
            // "data:text/plain;base64". With no comma, indexOf gives -1, which is clamped to 0,
            // and the stored URL is empty.
            storedUrl = dataUrl.substring(0, Math.max(0, dataUrl.indexOf(",")));
        } else {
            storedUrl = downloadItem2.downloadUrl;
        }
        List additionalUrls = downloadItem2.additionalUrls;
        com.google.gson.i jsonHelper = new com.google.gson.i(DownloadDao.jsonHelper);
        // Columns and the argument array are positional and must stay in the same order;
        // additionalUrls and userInfo are stored as JSON through the copied gson helper.
        downloadDao.database.execute("INSERT INTO downloads (uuid, user_id, download_url, addional_download_urls_json, website_url, media_type, host, icon, title, directory_id, directory_type, component_url, quality_label, create_time, update_time, protected, user_info_json, download_process, watch_process, video_duration, status) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?);", new Object[]{uuid, userId, storedUrl, jsonHelper.h(additionalUrls), downloadItem2.websiteUrl, downloadItem2.mediaType.code, downloadItem2.host, downloadItem2.icon, downloadItem2.title, downloadItem2.directoryId, FlagUtil.toFlags(downloadItem2.directoryType), downloadItem2.componentUrl, downloadItem2.qualityLabel, downloadItem2.createTime.getTime(), downloadItem2.updateTime.getTime(), Integer.valueOf(downloadItem2.protectedFlag ? 1 : 0), jsonHelper.h(downloadItem2.userInfo), downloadItem2.downloadProcess, downloadItem2.watchProcess, downloadItem2.videoDuration, downloadItem2.status.code});
        // The row exists before the manager refreshes and listeners are told to reload, and both
        // happen before the task starts.
        DownloadManager.refresh();
        EventBus.postDelayed(new Event.DownloadNotifyReloadData(null), 0L);
        downloadTask.start();
        // download_id is null when no downloadId argument was given; the status sent is the item's
        // status after start() is called.
        EventBus.postDelayed(new Event.DownloadNotifyTaskChange(G7.x_2.H(new kotlin.Pair[]{new kotlin.Pair("downloadId", downloadItem2.userInfo.get("download_id")), new kotlin.Pair("status", downloadItem2.status)})), 0L);
        // From here on, onDestroy no longer reports Failed.
        this.reportFailure = false;
        ViewUtils.showToast(R.string.download_started);
        // Clears last_selected for all of the user's directories, then sets it for this one, so
        // onCreate's fallback picks it next time.
        DirectoryRecord directoryRecord = this.directory;
        if (directoryRecord != null) {
            Database database = DatabaseProvider.downloadDb();
            new DirectoryDao(database);
            database.execute("UPDATE directories SET last_selected= 0 WHERE user_id = ?", new Object[]{directoryRecord.userId});
            database.execute("UPDATE directories SET last_selected= 1 WHERE user_id = ? AND uuid = ?", new Object[]{directoryRecord.userId, directoryRecord.uuid});
            database.close();
        }
        // A plain pop happens when popToRoot is off and the sheet was not opened from a
        // PreviewDialogFragment. Otherwise the whole flow closes according to the stack type:
        // close for DialogLauncher, resetToBrowser for AddressBarStack, dismiss for any other.
        if (!this.popToRoot && !(getStack().getPreviousPage(this) instanceof PreviewDialogFragment)) {
            getStack().pop(null);
        } else if (getStack() instanceof DialogLauncher) {
            getStack().close();
        } else if (getStack() instanceof AddressBarStack) {
            ((AddressBarStack) getStack()).resetToBrowser();
        } else {
            getStack().dismiss();
        }
    }
}
