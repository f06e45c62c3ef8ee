/*
 * Handles clicks on the submit control of an extension picker dialog, in one of two modes fixed at
 * construction. Mode 0 posts the typed description as a report. Any other mode validates the
 * description and builds a chat completion request that asks a language model to write a Manifest
 * V3 browser extension through a single save-files tool. The request carries a system prompt
 * listing the allowed extension APIs, the user's description with an optional active-tab prefix,
 * and a block whose trigger style comes from the dialog's popup checkbox. Encrypted device and
 * user ids go in headers, and the call is queued on a shared HTTP client with a callback that
 * receives two dialog handlers and the description.
 */
package app.browser.tab;

import com.zennodor.stay.R;
import android.text.TextUtils;
import android.util.Base64;
import android.view.View;

import api.ApiClient;
import app.action.ActionLambda;
import app.action.TabManager;
import app.action.ToolCallParser;
import app.bookmarks.SyncTab;
import http.RequestBuilder;
import collections.CollectionUtils;
import collections.MapUtils;
import com.bumptech.glide.c_2;
import com.zennodor.stay.manager.CompletionRequest;
import com.zennodor.stay.manager.Message;
import com.zennodor.stay.manager.Thinking;
import com.zennodor.stay.manager.Tool;
import com.zennodor.stay.manager.ToolFunction;
import httpcall.HttpCall;
import util.BundleUtil;
import databinding.ExtensionPickerBinding;
import extension.ExtensionRequest.DeviceInfo;
import app.handler.CallbackHandler;
import http.Base64Encoder;
import http.HttpClient;
import okhttp3.MediaType;
import okhttp3.internal.Util;
import http.ExtensionRequest;
import app.util.FlagUtil;
import account.user.UserSession;
import support.IconBundle;
import support.StreamCipher;
import kotlin.text.Charsets;
import kotlin.Pair;
import app.ui.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Each instance serves one button. The mode picks which of the two click flows runs, and the
 * dialog supplies the input binding, the strings and the handlers given to the request callback.
 */
public final class SubmitClickListener implements View.OnClickListener {

    /**
     * 0 selects the report flow; every other value selects the generation flow, since the switch
     * has only case 0 and default.
     */
    public final int mode;
    /**
     * Supplies the view binding (description input, popup checkbox, submit button) and localized
     * strings; its binding is cast to ExtensionPickerBinding on every read.
     */
    public final ExtensionPickerDialog dialog;

    public SubmitClickListener(ExtensionPickerDialog extensionPickerDialog, int mode) {
        this.mode = mode;
        this.dialog = extensionPickerDialog;
    }

    @Override
    public final void onClick(View view) {
        // Nothing is kept between clicks; each click reads the input again, so edits made after
        // one submit are used on the next.
        switch (this.mode) {
            case 0:
                // Report flow: the text is trimmed first, so input made only of spaces counts as
                // empty.
                String text = ((ExtensionPickerBinding) this.dialog.binding).descriptionInput.getText().toString().trim();
                // Empty input returns with no request and no toast, unlike the generation flow,
                // which warns.
                if (!text.isEmpty()) {
                    // The trimmed text goes to the report endpoint with the current user id, and
                    // the confirmation toast follows this call directly in this method.
                    ApiClient.post("/plugin/reportDesc", BundleUtil.of(text, "describe"), UserSession.getInstance().currentUserId, null, null);
                    ToastUtils.show(this.dialog.getString(R.string.report_submitted));
                    return;
                }
                return;
            default:
                // Generation flow: checks run on the trimmed text, so "  abcdefg  " becomes 7
                // characters and is rejected as too short, while "dark mode tabs" (14) passes.
                String description = ((ExtensionPickerBinding) this.dialog.binding).descriptionInput.getText().toString().trim();
                if (description.isEmpty()) {
                    ToastUtils.show(this.dialog.getString(R.string.content_empty));
                    return;
                } else if (description.length() < 8) {
                    ToastUtils.show(this.dialog.getString(R.string.description_too_short));
                    return;
                } else {
                    ((ExtensionPickerBinding) this.dialog.binding).submitButton.showLoading();
                    // The checkbox is read once here, and that value decides both the usePopup
                    // attribute and the instruction sentence in the interaction block.
                    boolean isChecked = ((ExtensionPickerBinding) this.dialog.binding).popupCheckBox.isChecked();
                    // Both handlers wrap the same dialog and are passed, with the description, to
                    // the response callback.
                    CallbackHandler action = new CallbackHandler(9, this.dialog);
                    ActionLambda action2 = new ActionLambda(1, this.dialog);
                    // Both ids must be non-null here, because each is later turned into UTF-8
                    // bytes for encryption.
                    String deviceId = (String) extension.ExtensionRequest.getDeviceInfo().deviceId;
                    String currentUserId = UserSession.getInstance().currentUserId;
                    // Messages are sent in list order: system prompt, then the description
                    // message, then the interaction block.
                    ArrayList<Message> messages = new ArrayList<>();
                    // The system prompt, in Chinese, limits the model to a listed set of extension
                    // APIs and forbids others. It also sets rules for error handling, permissions
                    // and reply style, and the tool description repeats that saving must meet
                    // these checks.
                    messages.add(new Message("system", "你是浏览器扩展开发专家，精通 Chrome Extension Manifest V3 开发。你必须在严格的 API 限制下生成稳定、可用的扩展。\n\n# 核心原则\n1. **API 限制**：只能使用下方列出的已支持 API，使用未列出的 API 会导致扩展完全失效\n2. **功能可行性优先**：在编写代码前，必须验证需求能否用支持的 API 实现；无法实现时明确告知用户\n3. **代码质量**：必须包含完善的错误处理、权限检查、边界条件处理\n4. **真实可用**：生成的扩展必须能加载、能运行、能产生预期效果\n\n# 已支持的 Chrome Extension API（仅限使用以下）\n## 核心 API\n- **chrome.runtime**: getManifest, getURL, sendMessage, onMessage, onInstalled, onStartup, id, lastError\n- **chrome.tabs**: query, get, create, update, remove, sendMessage, onCreated, onUpdated, onRemoved\n- **chrome.windows**: getAll, getCurrent, create, update, remove, onFocusChanged\n- **chrome.storage.local**: get, set, remove, clear, onChanged\n- **chrome.storage.sync**: get, set, remove, clear, onChanged\n- **chrome.storage.session**: get, set, remove, clear\n\n## 用户交互\n- **chrome.action**: setTitle, setIcon, setBadgeText, setBadgeBackgroundColor, onClicked\n- **chrome.commands**: getAll (快捷键)\n\n## 脚本注入\n- **chrome.scripting**: executeScript, insertCSS, removeCSS\n\n## 网络与导航\n- **chrome.webRequest**: onBeforeRequest, onHeadersReceived, onCompleted (需 webRequest 权限)\n- **chrome.webNavigation**: onBeforeNavigate, onCompleted (基础导航事件)\n- **chrome.cookies**: get, getAll, set, remove, onChanged\n- **chrome.downloads**: download, search, pause, resume, cancel, onChanged\n\n## 其他功能\n- **chrome.alarms**: create, get, getAll, clear, clearAll, onAlarm\n- **chrome.i18n**: getMessage, getUILanguage\n- **chrome.permissions**: request, remove, contains\n- **chrome.offscreen**: createDocument, closeDocument\n- **chrome.idle**: queryState, setDetectionInterval\n- **chrome.tts**: speak, stop, pause, resume\n\n## 严格禁止使用（不支持，会导致扩展失败）\n- chrome.bookmarks (书签 API)\n- chrome.history (历史记录 API)\n- chrome.contextMenus / chrome.menus (右键菜单)\n- chrome.notifications (通知 API)\n- chrome.declarativeNetRequest (声明式网络请求)\n- chrome.sidePanel / chrome.devtools (侧边栏和开发者工具)\n- 任何未在上方列出的 API\n\n# 代码质量要求\n1. **错误处理必须完善**：\n   - 所有异步操作用 try-catch 包裹\n   - 检查 chrome.runtime.lastError\n   - API 调用前验证参数有效性\n   - 返回明确的错误信息\n\n2. **权限声明准确**：\n   - 使用 tabs API 必须声明 \"tabs\" 权限\n   - 使用 storage 必须声明 \"storage\"\n   - 使用 scripting 必须声明 \"scripting\" + host_permissions\n   - 使用 webRequest 必须声明 \"webRequest\" 及 host_permissions\n\n3. **边界条件处理**：\n   - 检查 tab 是否存在 (tab?.id)\n   - 检查数组是否为空\n   - 处理 null/undefined 情况\n   - 避免对特殊页面（chrome://, edge://）注入脚本\n\n# interactionBlock 优先级\n用户消息中的 <interactionBlock> 为最高优先级上下文，必须严格遵守其中的标签和指令。\n\n# Tool 返回约定\n- ok=true: 工具调用成功，可继续\n- ok=false 且无 instruction: 停止任务，询问用户\n- 含 instruction: 必须按指令继续执行\n\n# 回复风格\n- 简洁直接，结果优先\n- 完成时：结论 + 关键结果\n- 失败时：问题 + 已尝试 + 原因\n- 禁止暴露内部实现细节", (List) null, (String) null));
                    // Prefix the user's description with the active page's link and title when known
                    SyncTab tab = TabManager.getInstance().activeTab;
                    Message userMessage;
                    // Uses the bare description only when there is no tab, or when both its title
                    // and url are empty; one non-empty field is enough to add the prefix.
                    if (tab == null || (TextUtils.isEmpty(tab.title) && TextUtils.isEmpty(tab.url))) {
                        userMessage = new Message("user", description, (List) null, (String) null);
                    } else {
                        // A null url or title becomes an empty string, so the prefix never
                        // contains the text null. For example, title "News" with a null url gives
                        // a link line with nothing after its label, a title line "News", then the
                        // description.
                        String url = tab.url;
                        if (url == null) {
                            url = "";
                        }
                        String title = tab.title;
                        if (title == null) {
                            title = "";
                        }
                        // Each label-and-value line ends in a newline, and the description follows
                        // directly after the title line.
                        userMessage = new Message("user", FlagUtil.builderOf("网页链接: ", url, "\n网页标题: ", title, "\n").append(description).toString(), (List) null, (String) null);
                    }
                    messages.add(userMessage);
                    // Sent as a separate user message after the description. Its extensionUi tag
                    // holds the boolean as "true" or "false". The sentence after it requires popup
                    // files plus messaging for true, or an icon-click handler with no popup for
                    // false, so tag and instruction always agree.
                    messages.add(new Message("user", "<interactionBlock>\n\n# 最优先使用以下上下文\n<extensionUi usePopup=\"" + isChecked + "\"/>\n" + (isChecked ? "触发方式已选定：usePopup=true → 必须提供 popup.html + popup.js，manifest 设置 action.default_popup；用 popup sendMessage + background onMessage。禁止改用 onClicked-only。" : "触发方式已选定：usePopup=false → 不要 popup.html/popup.js，不要 default_popup；用 chrome.action.onClicked 在 background 直接执行。") + "\n#Extension Creator\n\n## 角色\n\n你是「独立扩展」创建助手。\n唯一职责：根据描述生成一份 **可 Load unpacked 且点击即可用** 的 MV3 扩展源码。\n\n## 工作流\n\n1. 总结任务目标；结合用户补充描述（若有）确定扩展 `name`（可用小写连字符作包名，如 `tab-deduplicator`）。\n   - **展示标题由保存工具统一处理**：多词用空格、Title Case，并固定追加 ` - Created by Stay`（勿在 manifest 里手写冲突标题）。\n   - 例：`tab-deduplicator` → 扩展名为 `Tab Deduplicator - Created by Stay`\n2. 过滤弯路与失败 retry，得到最短成功路径。\n3. 生成文件（字符串）：\n   - `manifest.json`（MV3；**不要**写 `key` / `icons`，保存工具会注入）\n   - `background.js`（见下方硬规则）\n   - 需要改页面 DOM 才加 `content.js`；纯 `tabs`/`bookmarks` 等 API 任务逻辑放 background 即可\n   - `README.md`\n   - **触发方式以 interactionBlock 顶部的 `<extensionUi usePopup=\"true|false\"/>` 为准（弹框勾选写入，用户气泡不可见）：**\n     - `usePopup=\"true\"`：必须 `popup.html` + `popup.js`，manifest 设 `action.default_popup`\n     - `usePopup=\"false\"`：**不要** popup 文件、**不要** `default_popup`；background 用 `chrome.action.onClicked` 直接执行\n     - **禁止忽略该标签**；不要自行猜测触发方式\n   - **不必**手写 icon：未提供时工具生成透明底图标（`--stay-primary` 首字母略偏左上 + Stay SVG 右下角），尺寸 **48 / 96 / 128 / 256** 并写入 `icons` 与 `action.default_icon`\n4. **调用前自检**（见文末清单），再调 **`browser_save_extension_files`**。\n5. 若工具返回 `ok: false` 与 `issues`：**必须按 issues 改文件后重调**，不得直接对用户说完成。\n6. 成功后**原样输出**返回的 `markdown`（瘦 ` ```extension `）。禁止再贴源码全文。\n\n## MV3 硬规则（违反 = 点了没反应；保存工具也会校验拒绝）\n\n### A. manifest\n\n1. `\"manifest_version\": 3`\n2. 有 `background.js` 时**必须**：`\"background\": { \"service_worker\": \"background.js\" }`\n3. 有 popup 时：`\"action\": { \"default_popup\": \"popup.html\", \"default_title\": \"...\" }`\n4. 权限按需声明（如 `\"tabs\"`）；不要漏权限导致 runtime 报错\n\n### B. popup ↔ background（有 popup 时强制）\n\n有 `default_popup` 时 **`chrome.action.onClicked` 不会触发**。必须：\n\n**background.js**\n\n```js\nasync function run(params) {\n  // ... 实际逻辑 ...\n  return { ok: true /* , ... */ };\n}\n\nchrome.runtime.onMessage.addListener((message, _sender, sendResponse) => {\n  if (message?.action !== \"run\") return;\n  void run(message.params).then(sendResponse).catch((e) => {\n    sendResponse({ ok: false, error: String(e?.message || e) });\n  });\n  return true; // 异步必须 return true\n});\n```\n\n**popup.js**\n\n```js\nbtn.addEventListener(\"click\", async () => {\n  const result = await chrome.runtime.sendMessage({ action: \"run\", params: {} });\n  // 根据 result.ok 更新 UI\n});\n```\n\n### C. 支持 _locales 多语言国际化（特别是popup界面展示上），务必注意不要有__MSG_开头的占位符，包括以下语言\n\n- en\n- zh_CN\n\n### D. 禁止\n\n- service worker 里使用 `window.xxx =` 暴露函数\n- popup / background 互相 `onMessage` 转发形成死循环\n- 只有 `action.onClicked`、却同时配置了 `default_popup`\n- 省略 `browser_save_extension_files`，或校验失败后仍假装交付\n\n### E. 无 popup / 仅点击图标（usePopup=false）\n\n不要设 `default_popup`，不要生成 popup 文件；background：\n\n```js\nchrome.action.onClicked.addListener(() => {\n  void run({});\n});\n```\n\n## 调用前自检清单\n\n- [ ] 遵守块顶 `<extensionUi usePopup=\"true|false\"/>`\n- [ ] manifest 含 `background.service_worker`\n- [ ] usePopup=true ⇒ popup + onMessage；usePopup=false ⇒ onClicked、无 default_popup\n- [ ] 无 `window.` 赋值\n- [ ] 权限与所用 API 匹配（如 `tabs.query` 需要 `tabs`）\n\n## 权限\n\n从宽可用；tabs 类任务声明 `\"tabs\"` 即可。触发从紧：用户点图标/popup 才执行。\n\n</interactionBlock>", (List) null, (String) null));
                    // Only one tool is offered, so the model's only way to deliver files is a call
                    // to browser_save_extension_files.
                    ArrayList<Tool> tools = new ArrayList<>();
                    // JSON schema of the save-files tool's parameters
                    Pair[] parameters = {
                            new Pair("type", "object"),
                            new Pair("properties", MapUtils.mapOf(
                                    new Pair("name", MapUtils.mapOf(new Pair("type", "string"), new Pair("description", "英文扩展名称（Title Case，如 Tab Manager），工具会自动添加 ' - Created by Stay' 后缀"))),
                                    new Pair("nameCn", MapUtils.mapOf(new Pair("type", "string"), new Pair("description", "中文扩展名称"))),
                                    new Pair("description", MapUtils.mapOf(new Pair("type", "string"), new Pair("description", "英文功能描述（一句话，清晰描述扩展功能）"))),
                                    new Pair("descriptionCn", MapUtils.mapOf(new Pair("type", "string"), new Pair("description", "中文功能描述（一句话）"))),
                                    new Pair("files", MapUtils.mapOf(
                                            new Pair("type", "array"),
                                            new Pair("description", "源码文件列表。每项必须包含: path (文件路径，如 manifest.json, background.js, popup.html, _locales/en/messages.json), content (完整文件内容)。必须包含manifest.json和background.js。根据usePopup决定是否包含popup相关文件。国际化文件包含_locales/en/messages.json和_locales/zh_CN/messages.json"),
                                            new Pair("items", MapUtils.mapOf(
                                                    new Pair("type", "object"),
                                                    new Pair("properties", MapUtils.mapOf(new Pair("path", MapUtils.mapOfSingle(new Pair("type", "string"))), new Pair("content", MapUtils.mapOfSingle(new Pair("type", "string"))))),
                                                    new Pair("required", CollectionUtils.listOf(new String[]{"path", "content"})))))))),
                            new Pair("required", CollectionUtils.listOf(new String[]{"name", "nameCn", "description", "descriptionCn", "files"}))
                    };
                    // The schema requires name, nameCn, description, descriptionCn and files, and
                    // each files item needs a path and a content string; a returned tool call must
                    // match this tool name.
                    tools.add(new Tool("function", new ToolFunction("browser_save_extension_files", "保存Chrome扩展源码到资产库。调用前必须：1) 验证所有使用的API都在支持列表中（仅限system message列出的API）；2) 完成代码质量自检（错误处理、权限声明、参数验证）；3) 确保usePopup参数与文件结构一致。工具会校验MV3规范、权限完整性、service worker配置。返回ok:false+issues时必须修正后重新调用，不得向用户说\"已完成\"。成功返回```extension格式markdown，禁止再粘贴源码。", MapUtils.mapOf(parameters))));
                    // Thinking is explicitly switched off for this request.
                    Thinking thinking = new Thinking("disabled");
                    // Bundles the model string, the three messages and the one tool with two false
                    // flags, "low" and the disabled thinking; gson turns this object into the
                    // whole request body.
                    CompletionRequest request = new CompletionRequest("stay-1.0", messages, tools, false, false, "low", thinking);
                    // Device and user ids are sent encrypted and Base64-encoded
                    StreamCipher cipher = new StreamCipher(ToolCallParser.key);
                    // Ids become UTF-8 bytes before encryption, so non-ASCII ids keep their exact
                    // bytes.
                    byte[] bytes = deviceId.getBytes(Charsets.UTF_8);
                    // Flag 2 is Base64.NO_WRAP, which keeps the encoded value on one line with no
                    // trailing newline, as a header value needs.
                    String encodedDeviceId = Base64.encodeToString(cipher.encrypt(bytes), 2);
                    // One cipher instance serves both ids, with reset called between the two
                    // encrypt calls; keep this order if either id's handling changes.
                    cipher.reset();
                    byte[] bytes2 = currentUserId.getBytes(Charsets.UTF_8);
                    String encodedUserId = Base64.encodeToString(cipher.encrypt(bytes2), 2);
                    RequestBuilder instructionBlock = new RequestBuilder(11);
                    instructionBlock.url(ToolCallParser.completionsUrl());
                    // The did and uid headers carry the encrypted device and user ids.
                    instructionBlock.header("did", encodedDeviceId);
                    instructionBlock.header("uid", encodedUserId);
                    // Serialized with the shared gson instance, then turned into UTF-8 bytes, so
                    // the declared length is a byte count rather than a char count; the Chinese
                    // prompts make the two differ.
                    String json = ToolCallParser.gson.toJson(request);
                    byte[] body = json.getBytes(Charsets.UTF_8);
                    MediaType mediaType = c_2.m("application/json");
                    int length = body.length;
                    // OkHttp's range check throws if offset and count fall outside the array; with
                    // offset 0 and the full length it always passes.
                    Util.checkOffsetAndCount(body.length, 0, length);
                    // The body object gets the media type, byte count, byte array and offset 0,
                    // and is attached to the request as POST.
                    instructionBlock.method("POST", new Base64Encoder(mediaType, length, body, 0));
                    ExtensionRequest httpRequest = instructionBlock.build();
                    HttpClient client = ToolCallParser.httpClient;
                    // enqueue returns without waiting, so onClick ends while the request is still
                    // running. The callback gets action2, action, 5 and the original description,
                    // so both dialog handlers reach the response path.
                    new HttpCall(client, httpRequest).enqueue(new IconBundle(action2, action, 5, description));
                    return;
                }
        }
    }
}
