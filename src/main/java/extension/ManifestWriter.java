/*
 * Static helpers that create extension keys and icons and rewrite manifest JSON text. Each
 * rewriter parses its input with org.json, changes some fields, and returns the result indented by
 * two spaces with a trailing newline; unparseable input throws JSONException. generateExtensionKey
 * derives a 32-letter id from a new RSA public key. generateIcons draws one PNG for each entry in
 * iconSizes and returns path maps that writeIcons puts into the manifest.
 */
package extension;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.Base64;

import bundle.IconBundle;

import java.io.ByteArrayOutputStream;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import app.util.PathUtils;

import crypto.ExtensionKey;

/**
 * Manifest 处理工具类
 * 用于修改和生成 manifest（清单）相关的内容
 */
public abstract class ManifestWriter {

    // 图标尺寸配置
    public static final int[] iconSizes = new int[]{48, 96, 128, 256};

    /**
     * 若文件中存在 background.js 且 manifest 未配置 service_worker，则写入 background.service_worker
     */
    public static String setBackgroundServiceWorker(String manifestContent, Set fileKeys) throws JSONException {
        // The first key that names background.js triggers the rewrite, and the value written is
        // always "background.js".
        Iterator<String> iterator = fileKeys.iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();
            // Matches the exact root name "background.js" or, ignoring case, any path ending in
            // "/background.js", such as "JS/Background.js".
            if (key != null && (key.equals("background.js") || key.toLowerCase().endsWith("/background.js"))) {
                JSONObject json = new JSONObject(manifestContent);

                // 检查是否已存在 background 字段的配置
                if (json.has("background") && !json.isNull("background")
                        && json.get("background") instanceof JSONObject
                        && !json.getJSONObject("background").optString("service_worker", "").trim().isEmpty()) {
                    // A non-blank service_worker that is already set leaves the original text
                    // untouched, including its formatting.
                    return manifestContent;
                }

                // 创建新的 background 配置
                JSONObject background = new JSONObject();
                background.put("service_worker", "background.js");
                // Replaces the whole background object, so any other keys it held are dropped.
                json.put("background", background);
                return json.toString(2) + "\n";
            }
        }

        // With no background file, the manifest text comes back unchanged.
        return manifestContent;
    }

    /**
     * 为扩展生成图标文件列表
     *
     * @param extensionName 扩展名称
     * @param logoBitmap    用户上传的 Logo（可为 null）
     * @return 包含生成的图标数据
     */
    public static IconBundle generateIcons(String extensionName, Bitmap logoBitmap) {
        ArrayList<IconFile> icons = new ArrayList<>();
        Map<String, String> iconMap = new LinkedHashMap<>();        // 全部尺寸 -> 路径
        Map<String, String> actionIconMap = new LinkedHashMap<>();  // action 图标映射

        // 提取首字母
        String name = extensionName.trim();
        // Keeps ASCII letters, digits and CJK ideographs only; "  my-tool" becomes "mytool", which
        // gives the initial "M" after the uppercasing below.
        String cleaned = name.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fff]", "");
        // Falls back to the first character of the trimmed name, or to "D" when the name is empty.
        String initial = !cleaned.isEmpty() ? cleaned.substring(0, 1) : (!name.isEmpty() ? name.substring(0, 1) : "D");

        // 如果首字母是小写字母，转为大写
        if (initial.length() == 1 && initial.matches("[a-z]")) {
            initial = initial.toUpperCase();
        } else if (initial.length() > 1) {
            initial = initial.substring(0, 1);
        }

        // 为每个尺寸生成图标
        int[] sizes = iconSizes;
        for (int size : sizes) {
            // The same key serves as the IconFile name and as the path written into the manifest
            // maps.
            String pathKey = PathUtils.join(size, "icons/icon-", ".png");

            // 创建图标位图
            Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            canvas.drawColor(Color.TRANSPARENT);

            // 设置画笔
            Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            textPaint.setColor(Color.parseColor("#2F3134"));
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));
            // Letter height is 82% of the side, with a minimum of 11; a 48-pixel icon gets
            // round(39.36) = 39, and a 256-pixel icon gets 210.
            int textSize = Math.max(11, Math.round(size * 0.82f));
            textPaint.setTextSize(textSize);

            // 计算文字位置
            Rect textBounds = new Rect();
            String textToPaint = initial.length() > 1 ? initial.substring(0, 1) : initial;
            textPaint.getTextBounds(textToPaint, 0, textToPaint.length(), textBounds);
            // With centre alignment, x at 38% of the width places the letter left of centre; y
            // moves the baseline so that the glyph's middle sits at 40% of the height.
            float x = size * 0.38f;
            float y = size * 0.4f - textBounds.exactCenterY();
            canvas.drawText(textToPaint, x, y, textPaint);

            // 如果有 Logo，绘制 Logo
            if (logoBitmap != null) {
                // Logo is a square 52% of the side (at least 8) with 2% padding; for 256 that is
                // 133 and 5, giving the rectangle 118,118 to 251,251.
                int logoSize = Math.max(8, Math.round(size * 0.52f));
                int padding = Math.max(0, Math.round(size * 0.02f));
                Rect logoRect = new Rect(size - padding - logoSize, size - padding - logoSize, size - padding, size - padding);
                // A null source rectangle scales the whole logo into logoRect.
                canvas.drawBitmap(logoBitmap, null, logoRect, null);
            }

            // 编码为 PNG
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            // The pixels are released once they have been compressed into outputStream, which
            // already holds the PNG bytes.
            bitmap.recycle();  // 立即释放图片内存
            byte[] iconData = outputStream.toByteArray();

            icons.add(new IconFile(pathKey, iconData));
            iconMap.put(String.valueOf(size), pathKey);
            actionIconMap.put(String.valueOf(size), pathKey);
        }

        return new IconBundle(icons, iconMap, 2, actionIconMap);
    }

    /**
     * 生成扩展密钥
     *
     * @return 包含扩展 ID、版本和公钥的对象
     */
    public static ExtensionKey generateExtensionKey() throws NoSuchAlgorithmException {
        // 生成 RSA 密钥对
        KeyPairGenerator keyGen = KeyPairGenerator.getInstance("RSA");
        // 2048-bit RSA; a new pair is made on each call, so each saved extension gets a new id.
        keyGen.initialize(2048);
        KeyPair keyPair = keyGen.generateKeyPair();
        byte[] publicKeyBytes = keyPair.getPublic().getEncoded();

        // 计算公钥的 SHA-256 哈希
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        // The digest is taken over the public key's standard X.509 encoding, the same bytes later
        // encoded into the manifest key.
        byte[] keyHash = md.digest(publicKeyBytes);

        // 生成扩展 ID
        // 使用前 16 字节，每个字节分成高 4 位和低 4 位
        StringBuilder chars = new StringBuilder();
        for (int i = 0; i < 16; i++) {
            int b = keyHash[i] & 255;
            // Each 4-bit half maps 0–15 to 'a'–'p'; the byte 0x3F gives "dp", and 16 bytes give a
            // 32-letter id.
            chars.append((char) (97 + (b >>> 4)));     // 高位转为小写字母
            chars.append((char) (97 + (b & 15)));       // 低位转为小写字母
        }
        String extensionId = chars.toString();

        // 构造结果对象
        int version = 1;
        // NO_WRAP keeps the Base64 text on one line, the form writeKey stores under "key".
        String keyBase64 = android.util.Base64.encodeToString(publicKeyBytes, android.util.Base64.NO_WRAP);

        return new ExtensionKey(extensionId, version, keyBase64);
    }

    /**
     * 在 manifest.json 中写入图标配置
     *
     * @param manifestContent manifest.json 的原始内容
     * @param iconsMap        多尺寸图标路径映射
     * @param actionIconsMap  action 图标路径映射
     * @return 修改后的 manifest 内容
     */
    public static String writeIcons(String manifestContent, LinkedHashMap iconsMap, LinkedHashMap actionIconsMap) throws JSONException {
        // Map keys are sizes as strings, such as "48", and the values are relative icon paths.
        JSONObject json = new JSONObject(manifestContent);

        // 添加多尺寸图标 { "48": "icons/icon-48.png", "96": "icons/icon-96.png", ... }
        JSONObject iconsJson = new JSONObject();
        Iterator<Map.Entry<String, String>> iconIter = iconsMap.entrySet().iterator();
        while (iconIter.hasNext()) {
            Map.Entry<String, String> entry = iconIter.next();
            iconsJson.put(entry.getKey(), entry.getValue());
        }
        // Any existing icons object is replaced outright.
        json.put("icons", iconsJson);

        // 处理 action 字段
        JSONObject action;
        // An existing action object is kept with its other fields; any other value is replaced by
        // a new object.
        if (json.has("action") && !json.isNull("action") && json.get("action") instanceof JSONObject) {
            action = json.getJSONObject("action");
        } else {
            action = new JSONObject();
        }

        // 添加 action.default_icon 字段
        JSONObject actionIconsJson = new JSONObject();
        Iterator<Map.Entry<String, String>> actionIter = actionIconsMap.entrySet().iterator();
        while (actionIter.hasNext()) {
            Map.Entry<String, String> entry = actionIter.next();
            actionIconsJson.put(entry.getKey(), entry.getValue());
        }
        // default_icon is replaced, not merged.
        action.put("default_icon", actionIconsJson);

        // 如果 default_title 为空，使用 name 字段
        if (!action.has("default_title") || action.optString("default_title", "").isEmpty()) {
            if (json.has("name") && json.opt("name") instanceof String) {
                action.put("default_title", json.getString("name"));
            }
        }

        json.put("action", action);
        return json.toString(2) + "\n";
    }

    /**
     * 向 manifest.json 写入 "key" 字段，并检查 manifest_version
     *
     * @param manifestContent manifest.json 的原始内容
     * @param key             扩展的公钥（Base64 编码）
     * @return 修改后的 manifest 内容
     */
    public static String writeKey(String manifestContent, String key) throws JSONException {
        JSONObject json = new JSONObject(manifestContent);

        // 添加 key 字段
        json.put("key", key);

        // 如果 manifest_version 未设置，默认为 3
        if (!json.has("manifest_version") || json.isNull("manifest_version")) {
            json.put("manifest_version", 3);
        }

        return json.toString(2) + "\n";
    }
}
