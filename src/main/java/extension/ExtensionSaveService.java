/*
 * Builds a browser extension from a user request, checks its structure, writes its files for the
 * current user and records it in the extensions table. buildExtension normalizes the name and
 * descriptions and cleans the submitted files into an ordered path-to-content map. It then creates
 * a key, and rewrites or creates manifest.json through the ManifestWriter and StayBranding
 * helpers. Next it stamps a credit marker into popup pages and runs the structural checks. Only
 * when those checks pass does it add a README and default icons, save every file, insert the
 * database row and reload the registry. Input problems return RequestContext.failed(), while
 * failed checks return the collected errors with false.
 */
package extension;

import account.user.UserSession;

import android.graphics.Bitmap;

import context.AppContext;
import app.action.ExtensionFiles;
import app.action.ExtensionRegistry;
import app.ui.ExtensionError;

import bundle.IconBundle;

import crypto.ExtensionKey;

import app.extension.ExtensionDao;

import app.storage.BaseDao;
import app.storage.DatabaseProvider;

import input.ExtensionRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

import db.Database;

/**
 * Each instance keeps only the logo bitmap, so buildExtension holds no state between calls apart
 * from the shared session, file store and database.
 */
public final class ExtensionSaveService {

    /**
     * Matches a last path segment named popup.html at the root or in any folder, ignoring case;
     * "ui/Popup.HTML" matches, "mypopup.html" does not.
     */
    public static final Pattern popupHtmlPattern =
            Pattern.compile("(^|/)popup\\.html$", Pattern.CASE_INSENSITIVE);

    /**
     * Matches manifest.json the same way; the first path that matches in map order is the one
     * whose manifest gets the key.
     */
    public static final Pattern manifestFilePattern =
            Pattern.compile("(^|/)manifest\\.json$", Pattern.CASE_INSENSITIVE);

    /**
     * Matches a README.md anywhere in the tree, so a nested one also stops the default README from
     * being added.
     */
    public static final Pattern readmePattern =
            Pattern.compile("(^|/)README\\.md$", Pattern.CASE_INSENSITIVE);

    /**
     * Logo drawn into the bottom-right corner of generated icons; when null, the icons carry only
     * the initial letter.
     */
    public final Bitmap iconBitmap;

    public ExtensionSaveService(Bitmap iconBitmap) {
        this.iconBitmap = iconBitmap;
    }

    /**
     * Returns failed() for bad input or key or manifest errors, an error list with false when
     * checks fail, and success with a null list once files and the database row are written.
     */
    public final RequestContext buildExtension(ExtensionRequest request) {
        ExtensionKey extKey;
        ArrayList<ExtensionError> errors = new ArrayList<>();
        String manifestFilePath = "manifest.json";
        String rawName = (String) request.name;

        // 规范化扩展名称：去掉已有的 " - Created by Stay" 后缀，合并分隔符并将英文单词首字母大写
        String trimmedName = rawName.trim();
        // A blank or whitespace-only name falls back to "Extension" before the suffix is stripped.
        String baseName = trimmedName.isEmpty() ? "Extension" : trimmedName;
        Matcher matcher = StayBranding.trailingCreditPattern.matcher(baseName);
        // Strips an existing credit suffix and turns dashes, underscores and whitespace runs into
        // single spaces; "my_cool-tool - Created by Stay" becomes the words "my", "cool", "tool".
        String[] words = matcher.replaceFirst("").trim().replaceAll("[-_]+", " ").replaceAll("\\s+", " ").trim().split(" ");
        ArrayList<String> wordList = new ArrayList<>();
        for (String word : words) {
            if (!word.isEmpty()) {
                // Only words that start with an ASCII letter are recased, so "hELLO" becomes
                // "Hello", while "3d" or CJK words stay as typed.
                if (word.matches("[a-zA-Z].*")) {
                    word = Character.toUpperCase(word.charAt(0)) + word.substring(1).toLowerCase();
                }
                wordList.add(word);
            }
        }
        String joinedName = String.join(" ", wordList);
        // The suffix is always added back exactly once, giving for example "My Cool Tool - Created
        // by Stay"; this name goes into the manifest, the popup title and the README.
        String finalName = (!joinedName.isEmpty() ? joinedName : "Extension").concat(" - Created by Stay");
        String desc = ((String) request.desc).trim();
        String localDesc = ((String) request.descCn).trim();

        // 校验名称（只校验空字符串）
        if (rawName.isEmpty()) {
            // Raw name, local name and both descriptions must all be non-empty; any empty one
            // fails the request before any key or file work.
            return RequestContext.failed();
        }
        String finalLocalName = (String) request.nameCn;
        if (finalLocalName.isEmpty()) {
            return RequestContext.failed();
        }
        // 截断描述
        if (desc.isEmpty()) {
            return RequestContext.failed();
        }
        // Descriptions are trimmed and then cut to their first 1024 characters.
        String finalDesc = desc.length() > 1024 ? desc.substring(0, 1024) : desc;
        if (localDesc.isEmpty()) {
            return RequestContext.failed();
        }
        String finalLocalDescTrim = localDesc.length() > 1024 ? localDesc.substring(0, 1024) : localDesc;

        // 处理文件列表（规范化路径并过滤）
        ArrayList<FileEntry> rawFiles = (ArrayList<FileEntry>) request.files;
        ArrayList<FileEntry> filteredFiles = new ArrayList<>();
        for (FileEntry rawFile : rawFiles) {
            // 处理路径：去前导斜杠、替换反斜杠
            String cleanPath = rawFile.path.trim().replaceFirst("^/+", "").replace("\\", "/");
            // 过滤空路径/空内容/含..的路径
            if (cleanPath.isEmpty() || rawFile.content.isEmpty() || cleanPath.contains("..")) {
                continue;
            }
            filteredFiles.add(new FileEntry(cleanPath, rawFile.content));
        }
        if (filteredFiles.isEmpty()) {
            // Nothing to save once every entry has been filtered out.
            return RequestContext.failed();
        }

        // 生成扩展密钥（ID/版本/公钥）
        try {
            // The key's id is used as the storage folder name and as the database uuid; its public
            // key is written into the manifest.
            extKey = ManifestWriter.generateExtensionKey();
        } catch (Exception e) {
            return RequestContext.failed();
        }

        // 构建路径→内容映射
        LinkedHashMap<String, String> fileMap = new LinkedHashMap<>();
        for (FileEntry entry : filteredFiles) {
            fileMap.put(entry.path, entry.content);
        }

        // 查找 manifest 文件路径
        String manifestParentPath = null;
        for (String path : fileMap.keySet()) {
            if (path != null && manifestFilePattern.matcher(path).find()) {
                manifestParentPath = path;
                break;
            }
        }

        // 获取公钥
        String publicKey = (String) extKey.publicKey;

        // 写入 manifest（注入公钥）；没有 manifest 时生成默认的 MV3 manifest
        if (manifestParentPath != null) {
            try {
                String originalManifest = fileMap.get(manifestParentPath);
                // writeKey parses the user's manifest, so invalid JSON throws here and fails the
                // whole request.
                String manifestWithKey = ManifestWriter.writeKey(originalManifest, publicKey);
                fileMap.put(manifestParentPath, manifestWithKey);
                manifestFilePath = manifestParentPath;
            } catch (Exception e) {
                return RequestContext.failed();
            }
        } else {
            // With no manifest supplied, a Manifest V3 one is built at the root that names
            // background.js as its service worker, whether or not that file exists.
            try {
                JSONObject defaultManifest = new JSONObject();
                defaultManifest.put("name", finalName);
                defaultManifest.put("description", finalDesc);
                defaultManifest.put("version", "1.0.0");
                defaultManifest.put("manifest_version", 3);
                JSONObject action = new JSONObject();
                action.put("default_title", finalName);
                defaultManifest.put("action", action);
                JSONObject background = new JSONObject();
                background.put("service_worker", "background.js");
                defaultManifest.put("background", background);
                defaultManifest.put("permissions", new JSONArray().put("activeTab").put("scripting"));
                defaultManifest.put("host_permissions", new JSONArray().put("<all_urls>"));
                // manifestFilePath keeps its initial "manifest.json" here, which matches this key.
                fileMap.put("manifest.json", ManifestWriter.writeKey(defaultManifest.toString(2), publicKey));
            } catch (Exception e) {
                return RequestContext.failed();
            }
        }

        // 计算图标的本地存储路径
        StringBuilder iconPathBuilder = new StringBuilder();
        String currentUserId = UserSession.getInstance().currentUserId;
        // The icon path sits under the app files directory at extension/<current user id>/.
        StringBuilder iconDirBuilder = iconPathBuilder.append(AppContext.get().getFilesDir().getPath() + "/extension/" + currentUserId + "/");
        String extensionId = (String) extKey.id;
        // The resulting string is stored in the icon column of the new row.
        String iconPath = io.zensatix.m3u8.model.a_2.k(iconDirBuilder, extensionId, "/icons/icon-256.png");

        // 写入 background.service_worker 与标题
        String originalManifest = fileMap.get(manifestFilePath);
        try {
            // The service worker is filled in first, then name and action.default_title are
            // overwritten with finalName, so a user manifest's own name never survives.
            fileMap.put(manifestFilePath, StayBranding.setActionTitle(
                    ManifestWriter.setBackgroundServiceWorker(originalManifest, fileMap.keySet()), finalName));
        } catch (Exception e) {
            return RequestContext.failed();
        }

        // 在 popup.html 中注入“Created by Stay”标记
        String scoreChartMarker = "<div data-stay-created-by style=\"display:block;width:100%;box-sizing:border-box;margin-top:12px;padding:8px 8px 4px;text-align:center;font-size:11px;line-height:1.3;color:rgba(47,49,52,0.45);user-select:none;\">Created by Stay</div>";
        ArrayList<String> startTag = new ArrayList<>(fileMap.keySet());
        // Every popup.html in the tree is processed, not just the first.
        for (String filePath : startTag) {
            if (popupHtmlPattern.matcher(filePath).find()) {
                String htmlContent = fileMap.get(filePath);
                if (htmlContent == null) htmlContent = "";
                // Blank pages are written back unchanged, except that a null value is stored as
                // "".
                if (!htmlContent.trim().isEmpty()) {
                    // 清理旧标签
                    htmlContent = StayBranding.stayTagPattern.matcher(htmlContent).replaceAll("");
                    htmlContent = StayBranding.stayBadgePattern.matcher(htmlContent).replaceAll("");
                    // 注入到 </body> 前
                    Matcher bodyMatcher = StayBranding.bodyClosePattern.matcher(htmlContent);
                    if (bodyMatcher.find()) {
                        // Only the first closing body tag, matched without regard to case, gets
                        // the marker in front of it.
                        htmlContent = bodyMatcher.replaceFirst(scoreChartMarker + "</body>");
                    } else {
                        // Without a body tag, trailing whitespace is trimmed and the marker is
                        // appended on a new line.
                        htmlContent = htmlContent.replaceAll("\\s+$", "") + "\n" + scoreChartMarker;
                    }
                }
                fileMap.put(filePath, htmlContent);
            }
        }

        // 校验扩展文件结构合法性
        boolean hasError = false;
        ArrayList<String> allPaths = new ArrayList<>(fileMap.keySet());

        // 查找第一个匹配的 manifest 文件
        String manifestPath = ManifestPatterns.findFirstMatch(allPaths, ManifestPatterns.manifestFilePattern);

        // 无manifest文件
        if (manifestPath == null) {
            errors.add(new ExtensionError());
            hasError = true;
        } else {
            String manifestContent = fileMap.get(manifestPath);
            JSONObject manifestObj = null;
            try {
                // The manifest is parsed again from its current text, after the key, service
                // worker and title edits.
                manifestObj = new JSONObject(manifestContent);
            } catch (Exception e) {
                errors.add(new ExtensionError());
                hasError = true;
            }

            if (manifestObj != null) {
                // 校验manifest_version=3
                int ver = manifestObj.optInt("manifest_version", -1);
                if (ver != 3) {
                    errors.add(new ExtensionError());
                    hasError = true;
                }

                // 查找关键脚本/页面
                String bgScript = ManifestPatterns.findFirstMatch(allPaths, ManifestPatterns.backgroundScriptPattern);
                String popupScript = ManifestPatterns.findFirstMatch(allPaths, ManifestPatterns.popupScriptPattern);
                String popupHtml = ManifestPatterns.findFirstMatch(allPaths, ManifestPatterns.popupHtmlPattern);

                // 读取脚本内容
                String bgContent = bgScript == null ? "" : fileMap.getOrDefault(bgScript, "");
                String popupContent = popupScript == null ? "" : fileMap.getOrDefault(popupScript, "");

                // 检查action.default_popup
                JSONObject actionObj;
                // A non-object action is treated as empty, so it gives no default_popup.
                if (manifestObj.has("action") && !manifestObj.isNull("action") && manifestObj.opt("action") instanceof JSONObject) {
                    actionObj = manifestObj.optJSONObject("action");
                } else {
                    actionObj = new JSONObject();
                }
                boolean hasDefaultPopup = actionObj != null && !actionObj.optString("default_popup", "").trim().isEmpty();

                // 检查是否有popup资源
                boolean hasPopupAssets = popupScript != null || popupHtml != null || hasDefaultPopup;

                // 检查background.service_worker
                String serviceWorker = "";
                if (manifestObj.has("background") && !manifestObj.isNull("background") && manifestObj.opt("background") instanceof JSONObject) {
                    JSONObject background = manifestObj.optJSONObject("background");
                    serviceWorker = background.optString("service_worker", "").trim();
                }

                // 校验background.service_worker
                if (bgScript != null && serviceWorker.isEmpty()) {
                    errors.add(new ExtensionError());
                    hasError = true;
                }

                // 校验popup与background通信
                if (hasPopupAssets) {
                    // Popup assets need a background.js that listens for messages; a missing file
                    // is one error, and a missing listener is another.
                    if (bgScript == null) {
                        errors.add(new ExtensionError());
                        hasError = true;
                    } else {
                        // 检查background是否有onMessage监听
                        if (!ManifestPatterns.onMessageListenerPattern.matcher(bgContent).find()) {
                            errors.add(new ExtensionError());
                            hasError = true;
                        }

                        // 检查popup是否有sendMessage调用（结果不参与校验）
                        if (popupContent != null) {
                            ManifestPatterns.sendMessagePattern.matcher(popupContent).find();
                        }

                        // 检查background是否访问不存在的页面（window.）
                        if (ManifestPatterns.windowReferencePattern.matcher(bgContent).find() &&
                                ManifestPatterns.windowAssignPattern.matcher(bgContent).find()) {
                            errors.add(new ExtensionError());
                            hasError = true;
                        }
                    }

                    // 有 default_popup 时，background 只监听 action.onClicked 而没有 onMessage 视为错误
                    if (hasDefaultPopup && bgScript != null) {
                        // With a default_popup, a background that handles action.onClicked but
                        // never mentions onMessage is rejected.
                        if (ManifestPatterns.actionClickedPattern.matcher(bgContent).find() &&
                                !ManifestPatterns.onMessagePattern.matcher(bgContent).find()) {
                            errors.add(new ExtensionError());
                            hasError = true;
                        }
                    }
                }

                // 校验background有入口点
                if (bgScript != null && !hasPopupAssets && !ManifestPatterns.entryHookPattern.matcher(bgContent).find()) {
                    errors.add(new ExtensionError());
                    hasError = true;
                }
            }
        }

        // 有错误则返回
        if (hasError) {
            // Nothing has been saved at this point, so a rejected request leaves no files or row
            // behind.
            return new RequestContext(errors, false);
        }

        // 添加README（若不存在）
        String readmePath = null;
        for (String path : fileMap.keySet()) {
            if (path != null && readmePattern.matcher(path).find()) {
                readmePath = path;
                break;
            }
        }
        if (readmePath == null) {
            // Generated README: heading with finalName, the description, steps for loading the
            // unpacked folder, and the extension id.
            String readmeContent = "# " + finalName + "\n\n" + finalDesc + "\n\n## Install (Load unpacked)\n\n1. Open `chrome://extensions`\n2. Enable **Developer mode**\n3. Click **Load unpacked** and select this folder\n\nExtension ID (stable): `" + extensionId + "`\n";
            fileMap.put("README.md", readmeContent);
        }

        // 处理图标（已有 PNG 图标则复用，否则生成默认图标）
        boolean hasUserIcons = false;
        for (String path : fileMap.keySet()) {
            if (path == null) continue;
            // && binds tighter than ||, so a path counts as an icon when it is a .png inside an
            // icon or icons folder, or is named like icon-48.png, icon_128.png or icon96.png.
            if (path.matches("(^|.*/)icons?/.*") && path.toLowerCase().endsWith(".png") || path.matches("(^|.*/)icon[-_]?\\d+\\.png$")) {
                hasUserIcons = true;
                break;
            }
        }
        if (!hasUserIcons) {
            try {
                // The initial letter comes from the raw request name, not from the normalized
                // finalName.
                IconBundle iconBundle = ManifestWriter.generateIcons(rawName, this.iconBitmap);
                String manifestContent = fileMap.get(manifestFilePath);
                // Sets the manifest's icons and action.default_icon entries to the generated icon
                // paths.
                String newManifest = ManifestWriter.writeIcons(manifestContent, (LinkedHashMap) iconBundle.iconMap, (LinkedHashMap) iconBundle.actionIconMap);
                fileMap.put(manifestFilePath, newManifest);
                // 写入图标文件
                Iterator<IconFile> iterator = ((ArrayList<IconFile>) iconBundle.icons).iterator();
                while (iterator.hasNext()) {
                    IconFile iconFile = iterator.next();
                    // Icon bytes are saved directly under <id>/ and never enter fileMap, so the
                    // loop below does not write them a second time.
                    ExtensionFiles.saveExtensionFile(UserSession.getInstance().currentUserId, extensionId + "/" + iconFile.name, iconFile.data);
                }
            } catch (Exception e) {
                // Icon errors are only logged and the save goes on; if the failure came after the
                // manifest update, the manifest can list icons that were never written.
                System.err.println("[ExtensionSaveService] default icons failed: " + e.getMessage());
            }
        }

        // 将文件持久化到扩展目录
        Iterator<String> fileIterator = fileMap.keySet().iterator();
        while (fileIterator.hasNext()) {
            String filePath = fileIterator.next();
            String userId = UserSession.getInstance().currentUserId;
            // getBytes() with no argument uses the platform default charset.
            byte[] contentBytes = fileMap.get(filePath).getBytes();
            // Each file is stored under its extension id folder, keeping the cleaned relative
            // path.
            ExtensionFiles.saveExtensionFile(userId, extensionId + "/" + filePath, contentBytes);
        }

        // 插入扩展数据库
        Database db = DatabaseProvider.browserDb();
        BaseDao dao = new ExtensionDao(db);
        String uuid = (String) extKey.id;
        String userId = UserSession.getInstance().currentUserId;
        HashMap<String, Object> extraMap = new HashMap<>();
        // user_info_json marks the entry as custom and carries the request's describe value.
        extraMap.put("custom", Boolean.TRUE);
        extraMap.put("describe", (String) request.describe);
        String userInfoJson = BaseDao.jsonHelper.toJson(extraMap);
        Long createTime = android.support.v4.media.c_2.h();
        Long updateTime = android.support.v4.media.c_2.h();
        String version = "1.0.0";
        // The name column gets the raw request name, without trimming or suffix, while the
        // manifest carries finalName; file_path repeats the uuid, and the flags are fixed: status
        // 1, is_default 0, pos 0, has_new_version 0, active 1.
        dao.database.execSQL("INSERT INTO extensions (uuid, user_id, name, name_cn, desc, desc_cn, status, url, version, icon, is_default, file_path, user_info_json, pos, create_time, update_time, has_new_version, active) VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,?,?);",
                new Object[]{uuid, userId, rawName, finalLocalName, finalDesc, finalLocalDescTrim, 1, "", version, iconPath, 0, uuid, userInfoJson, 0, createTime, updateTime, 0, 1});
        db.close();

        // 刷新扩展注册表
        ExtensionRegistry.getInstance().loadExtensions();
        return new RequestContext((ArrayList<ExtensionError>) null, true);
    }
}
