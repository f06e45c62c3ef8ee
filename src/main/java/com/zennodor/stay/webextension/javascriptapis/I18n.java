/*
 * Backs the i18n namespace: a language list, a character-count guess at a text's language, mapping
 * of web language tags to locale keys, and localized messages with placeholder substitution.
 * getMessage finds the extension in ExtensionRegistry by its context id. It loads messages for the
 * key from getUILanguage, which is the system locale tag run through toAndroidLocale, and fills
 * $name$ placeholders from the substitutions. detectLanguage counts characters per script, sorts
 * the entries with compareByCount and turns the counts into rounded percentages.
 */
package com.zennodor.stay.webextension.javascriptapis;

import android.content.res.Resources;

import app.action.ExtensionRegistry;
import app.callbacks.WebViewRegistry;

import com.zennodor.stay.webextension.WebExtensionContext;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class I18n extends JavaScriptAPI {
    /**
     * Exact-match table from language tags to locale keys, filled in the constructor;
     * toAndroidLocale checks it before its prefix rules.
     */
    private final Map<String, String> localeMap = new HashMap<>();

    public I18n(WebViewRegistry javaNativeContext, ExtensionContext extensionContext){
        super(javaNativeContext,extensionContext);

        localeMap.put("zh-Hans","zh_CN");
        localeMap.put("zh-Hans-CN","zh_CN");
        localeMap.put("zh-Hans-SG","zh_SG");
        localeMap.put("zh-Hans-MY","zh_SG");
        localeMap.put("zh-Hant","zh_TW");
        localeMap.put("zh-Hant-TW","zh_TW");
        localeMap.put("zh-Hant-HK","zh_HK");
        localeMap.put("zh-Hant-MO","zh_MO");
    }

    @Override
    public String identifier() {
        return "i18n";
    }

    public List<String> getAcceptLanguages(){
        // Fixed list that does not depend on device settings.
        return Arrays.asList("en-US","en","zh_CN");
    }

    public Map<String,Object> detectLanguage(String text){
        int chineseCount = 0;
        int englishCount = 0;
        int japaneseCount = 0;
        int koreanCount = 0;

        // Each char is one UTF-16 unit, so a character outside the Basic Multilingual Plane is
        // seen as two surrogates and counts toward no language. Digits, spaces, punctuation and
        // other scripts fall in none of the four ranges and are ignored.
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);

            // 检测中文字符 (CJK Unified Ideographs)
            if (c >= 0x4E00 && c <= 0x9FFF) {
                chineseCount++;
            }
            // 检测日文平假名和片假名
            else if (c >= 0x3040 && c <= 0x30FF) {
                japaneseCount++;
            }
            // 检测韩文
            else if (c >= 0xAC00 && c <= 0xD7AF) {
                koreanCount++;
            }
            // 检测英文字母
            else if ((c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')) {
                englishCount++;
            }
        }

        int totalChars = chineseCount + englishCount + japaneseCount + koreanCount;

        // Text with no counted characters, including the empty string, yields isReliable false and
        // an empty languages list.
        if (totalChars == 0) {
            Map<String,Object> res = new HashMap<>();
            res.put("isReliable",false);
            res.put("languages",Collections.emptyList());
            return res;
        }

        // 计算每种语言的占比并进行排序
        List<Map<String, Object>> languages = new ArrayList<>();
        // Only languages with a nonzero count get an entry, so the list has between one and four
        // elements from here on.
        if (chineseCount > 0) languages.add(langEntry("zh", chineseCount));
        if (englishCount > 0) languages.add(langEntry("en", englishCount));
        if (japaneseCount > 0) languages.add(langEntry("ja", japaneseCount));
        if (koreanCount > 0) languages.add(langEntry("ko", koreanCount));

        // 按占比降序排序
        languages.sort(I18n::compareByCount);

        // 计算百分比并移除临时 count 字段
        for (Map<String, Object> lang : languages) {
            int count = (int) lang.get("_count");
            // Example: 7 Han and 3 Latin letters give totalChars 10, so zh gets 70 and en gets 30.
            // Each share is rounded separately, so the shares need not add up to 100: three equal
            // counts give 33 each.
            int percentage = Math.round((count * 100f) / totalChars);
            lang.put("percentage", percentage);
            lang.remove("_count");
        }

        // 判断结果是否可靠
        boolean isReliable = false;
        if (languages.size() > 0) {
            // After sorting, the first entry has the largest count, so its percentage is the top
            // share. Continuing the example, 10 characters at 70% is reliable, while 9 characters
            // at 100% is not.
            int topPercentage = (int) languages.get(0).get("percentage");
            // 如果总字符数足够多，且最主要语言的占比不低于60%，则认为结果可靠
            if (totalChars >= 10 && topPercentage >= 60) {
                isReliable = true;
            }
        }

        Map<String,Object> res = new HashMap<>();
        res.put("isReliable",isReliable);
        res.put("languages",languages);

        return res;
    }

    /**
     * Null or empty input defaults to zh_CN. "zh-Hans-TW" is not in the table and falls to the
     * zh-Hans prefix rule, giving zh_CN; "en-US" matches no rule and becomes "en_US".
     */
    public String toAndroidLocale(String web){
        if(web == null || web.isEmpty()){
            return "zh_CN";
        }

        if(localeMap.containsKey(web)){
            return localeMap.get(web);
        }

        if(web.startsWith("zh-Hans")){
            return "zh_CN";
        }

        if(web.startsWith("zh-Hant")){
            return "zh_TW";
        }

        return web.replace("-","_");
    }


    public String getMessage(String name,Object substitutions){
        // The registry is searched by extension id on each call, and an unknown id yields an empty
        // string rather than an error.
        WebExtensionContext ext = ExtensionRegistry.getInstance().findById(this.extensionContext.id);
        if(ext == null){
            return "";
        }

        // Messages come from the UI language key, not a requested locale. A missing name is
        // retried in lower case, so "AppName" is looked up again as "appname".
        Map<String, Object> messages = ext.getLocaleMessages(getUILanguage());
        Object msgInfo = messages.get(name);

        if(msgInfo == null){
            msgInfo = messages.get(name.toLowerCase());
        }

        if(!(msgInfo instanceof Map)){
            return "";
        }

        Map<String,Object> localeMsgInfo = (Map<String, Object>) msgInfo;

        Object msgObj = localeMsgInfo.get("message");

        if(!(msgObj instanceof String)){
            return "";
        }

        String msg = (String)msgObj;

        // Substitutions may be a single String, a String array or a List; null list items are
        // skipped and others go through toString. Any other type, including null, leaves the list
        // empty.
        List<String> substitutionsList = new ArrayList<>();

        if(substitutions instanceof String){
            substitutionsList.add((String) substitutions);
        }else if(substitutions instanceof String[]){
            String[] sub = (String[]) substitutions;
            substitutionsList.addAll(Arrays.asList(sub));
        }else if(substitutions instanceof List){
            List<Object> subList = (List<Object>) substitutions;
            for(Object sub : subList){
                if(sub == null){
                    continue;
                }
                substitutionsList.add(sub.toString());
            }
        }

        Object placeholdersObj = localeMsgInfo.get("placeholders");
        if(placeholdersObj instanceof Map){
            Map<String,Object> placeholders = (Map<String, Object>) placeholdersObj;

            for(String key : placeholders.keySet()){
                Object content = placeholders.get(key);
                if(!(content instanceof Map)){
                    continue;
                }

                Object contentObj = ((Map)content).get("content");
                if(!(contentObj instanceof String)){
                    continue;
                }
                String contentStr = (String) contentObj;
                // Every '$' is stripped and the rest is parsed as a 1-based position, so "$1"
                // selects the first substitution. Content that is not a number makes parseInt
                // throw NumberFormatException out of getMessage.
                contentStr = contentStr.replace("$","");
                int index = Integer.parseInt(contentStr)-1;
                // A position outside the supplied substitutions replaces the placeholder with an
                // empty string. Names are matched literally as $key$ with case kept, and
                // quoteReplacement stops a dollar sign or backslash in a substitution from being
                // read as a group reference. Example: "Hi $n$" with n's content "$1" and
                // substitutions ["42"] gives "Hi 42".
                if(index<0 || index>=substitutionsList.size()){
                    String item22 = "";
                    msg = msg.replaceAll(
                            Pattern.quote("$"+key+"$"),
                            Matcher.quoteReplacement(item22)
                    );
                }else{
                    String item33 = substitutionsList.get(index);
                    msg = msg.replaceAll(
                            Pattern.quote("$"+key+"$"),
                            Matcher.quoteReplacement(item33)
                    );
                }
            }
        }


        return msg;
    }

    /**
     * Descending comparator on _count: a positive result puts b first. The subtraction cannot
     * overflow, because both counts are nonnegative ints.
     */
    public static int compareByCount(Map<String, Object> a, Map<String, Object> b) {
        int c1 = (int) a.get("_count");
        int c2 = (int) b.get("_count");
        return c2 - c1;
    }

    /**
     * _count is a temporary field that detectLanguage removes after computing shares; percentage
     * starts at 0 until then.
     */
    private Map<String, Object> langEntry(String language, int count) {
        Map<String, Object> m = new HashMap<>();
        m.put("language", language);
        m.put("_count", count);
        m.put("percentage", 0);
        return m;
    }

    public String getUILanguage() {
        // Uses the first locale of the system resources configuration and maps its tag through
        // toAndroidLocale, so a zh-Hant-HK device yields zh_HK.
        Locale locale = Resources.getSystem().getConfiguration().getLocales().get(0);
        String tag = locale.toLanguageTag();
        String localekey = toAndroidLocale(tag);

        return localekey;
    }

}
