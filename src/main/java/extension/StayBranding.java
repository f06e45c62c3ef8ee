package extension;

import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扩展文件中“Created by Stay”品牌标记的处理工具类
 */
public abstract class StayBranding {

    // 用于识别与清理弹出页中已有的品牌标记，以及定位 </body> 和名称后缀的正则
    public static final Pattern stayTagPattern = Pattern.compile("<[^>]+\\sdata-stay-created-by\\b[^>]*>[\\s\\S]*?<\\/[^>]+>", Pattern.CASE_INSENSITIVE);
    public static final Pattern stayBadgePattern = Pattern.compile("<(div|p|footer|span|small)\\b[^>]*>\\s*Created\\s+by\\s+Stay\\s*<\\/\\1>", Pattern.CASE_INSENSITIVE);
    public static final Pattern bodyClosePattern = Pattern.compile("</body>", Pattern.CASE_INSENSITIVE);
    public static final Pattern trailingCreditPattern = Pattern.compile("\\s*-\\s*Created by Stay\\s*$", Pattern.CASE_INSENSITIVE);

    /**
     * 修改 manifest.json 的 name 和 action.default_title 字段
     *
     * @param manifestContent manifest.json 的原始内容
     * @param newTitle        新的扩展名称（带 " - Created by Stay" 后缀）
     * @return 修改后的 manifest 内容
     */
    public static String setActionTitle(String manifestContent, String newTitle) throws JSONException {
        JSONObject json = new JSONObject(manifestContent);

        // 更新 name 字段
        json.put("name", newTitle);

        // 更新 action.default_title（如果有 action 字段）
        if (json.has("action") && !json.isNull("action") && json.get("action") instanceof JSONObject) {
            JSONObject action = json.getJSONObject("action");
            action.put("default_title", newTitle);
            json.put("action", action);
        } else {
            // 如果 action 不存在，创建一个新的 action 对象
            JSONObject action = new JSONObject();
            action.put("default_title", newTitle);
            json.put("action", action);
        }

        // 返回格式化的 JSON 字符串（2 空格缩进）
        return json.toString(2) + "\n";
    }
}
