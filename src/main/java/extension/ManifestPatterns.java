package extension;

import java.util.ArrayList;
import java.util.regex.Pattern;

/**
 * Manifest 模式匹配和查找工具类
 * 用于识别和定位扩展包中的关键文件
 */
public abstract class ManifestPatterns {

    // 文件路径匹配模式

    // 匹配 manifest.json 文件（忽略大小写）
    public static final Pattern manifestFilePattern = Pattern.compile("(^|/)manifest\\.json$", Pattern.CASE_INSENSITIVE);

    // 匹配 background.js 文件（忽略大小写）
    public static final Pattern backgroundScriptPattern = Pattern.compile("(^|/)background\\.js$", Pattern.CASE_INSENSITIVE);

    // 匹配 popup.js 文件（忽略大小写）
    public static final Pattern popupScriptPattern = Pattern.compile("(^|/)popup\\.js$", Pattern.CASE_INSENSITIVE);

    // 匹配 popup.html 文件（忽略大小写）
    public static final Pattern popupHtmlPattern = Pattern.compile("(^|/)popup\\.html$", Pattern.CASE_INSENSITIVE);


    // 代码内容搜索模式（用于检测 Chrome 扩展 API 的使用）

    // 匹配 onMessage 事件监听
    public static final Pattern onMessageListenerPattern = Pattern.compile("onMessage\\s*\\.?\\s*addListener|runtime\\.onMessage");

    // 匹配 sendMessage 调用
    public static final Pattern sendMessagePattern = Pattern.compile("sendMessage\\s*\\(");

    // 匹配 window. 引用（可能访问不存在的全局对象）
    public static final Pattern windowReferencePattern = Pattern.compile("\\bwindow\\.");

    // 匹配 window.xxx = 赋值
    public static final Pattern windowAssignPattern = Pattern.compile("window\\.\\w+\\s*=");

    // 匹配 action.onClicked 事件监听
    public static final Pattern actionClickedPattern = Pattern.compile("action\\.onClicked");

    // 匹配 onMessage 事件
    public static final Pattern onMessagePattern = Pattern.compile("onMessage");

    // 匹配常见的扩展事件钩子（用于检查扩展是否定义了入口）
    public static final Pattern entryHookPattern = Pattern.compile("action\\.onClicked|onMessage|commands|alarms");

    /**
     * 在文件路径列表中查找第一个匹配指定模式的路径
     *
     * @param filePaths 文件路径列表
     * @param pattern   正则表达式模式
     * @return 匹配的路径，若无匹配则返回 null
     */
    public static String findFirstMatch(ArrayList filePaths, Pattern pattern) {
        for (String path : (ArrayList<String>) filePaths) {
            if (path != null && pattern.matcher(path).find()) {
                return path;
            }
        }
        return null;
    }
}
