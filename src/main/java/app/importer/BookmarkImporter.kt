/*
 * Scans the HTML once with one regex for <DL>, <H3> and <A> tags and turns each <H3>, and each <A>
 * with an HREF, into a Bookmark row in file order. A stack of parent ids tracks nesting: an <H3>
 * keeps its row's uuid as lastFolder, and the next <DL> opens into that folder. Titles are the
 * text up to the next closing tag. Dates, link and icon come from the tag's attributes and are
 * unescaped by decode.
 */
package app.importer

import account.user.UserSession
import app.bookmarks.Bookmark
import java.util.Date
import java.util.regex.Pattern

/**
 * Reads a bookmarks HTML export (the Netscape format written by browsers: nested <DL> lists of
 * <DT><H3>folder</H3> and <DT><A HREF=...>bookmark</A>) into Bookmark rows for the current user.
 * Folders (type 2) and bookmarks (type 1) keep the nesting through parentId; top-level entries
 * go to the root (parentId ""). Positions count up within each parent, in file order.
 */
object BookmarkImporter {
    /**
     * Group 1 is a closing slash, group 2 the tag name and group 3 the raw attributes. The \b
     * keeps <abbr> or <address> from matching as <a>.
     */
    private val TOKEN = Pattern.compile(
        "<\\s*(/?)\\s*(dl|h3|a)\\b([^>]*)>|</\\s*(h3|a)\\s*>",
        Pattern.CASE_INSENSITIVE
    )
    /**
     * A value may be double-quoted, single-quoted or bare up to whitespace or >, and lands in
     * group 3, 4 or 5.
     */
    private val ATTR = Pattern.compile("([a-zA-Z_:-]+)\\s*=\\s*(\"([^\"]*)\"|'([^']*)'|([^\\s>]+))")

    @JvmStatic
    fun parse(html: String): ArrayList<Bookmark> {
        val result = ArrayList<Bookmark>()
        val userId = UserSession.getInstance().currentUserId
        // The folder a nested <DL> opens into; the root is "".
        val parents = ArrayList<String>()
        parents.add("")
        var lastFolder: String? = null
        val folderCount = HashMap<String, Int>()
        val bookmarkCount = HashMap<String, Int>()
        val matcher = TOKEN.matcher(html)
        var pos = 0
        while (pos < html.length && matcher.find(pos)) {
            pos = matcher.end()
            val closing = matcher.group(1) == "/"
            val tag = matcher.group(2)?.lowercase() ?: continue
            if (tag == "dl") {
                if (closing) {
                    // The root entry is never popped, so a stray </DL> leaves later entries at the
                    // top level.
                    if (parents.size > 1) parents.removeAt(parents.size - 1)
                } else {
                    parents.add(lastFolder ?: parents[parents.size - 1])
                    lastFolder = null
                }
                continue
            }
            if (closing) continue
            // <A HREF="x">Foo &amp; Bar</A> gives "Foo &amp; Bar" here, then "Foo & Bar" after
            // decode.
            val end = html.indexOf("</", pos).let { if (it < 0) html.length else it }
            val text = decode(html.substring(pos, end).replace(Regex("<[^>]*>"), "").trim())
            val attrs = attributes(matcher.group(3) ?: "")
            val parentId = parents[parents.size - 1]
            val bookmark = Bookmark()
            bookmark.userId = userId
            bookmark.parentId = parentId
            bookmark.title = text
            // Export dates are in seconds, and Date takes milliseconds.
            attrs["add_date"]?.toLongOrNull()?.let { bookmark.createTime = Date(it * 1000) }
            attrs["last_modified"]?.toLongOrNull()?.let { bookmark.updateTime = Date(it * 1000) }
            if (tag == "h3") {
                bookmark.type = 2
                // Folders and bookmarks are counted separately per parent: a parent holding a
                // folder, a link and a folder gives folderPos 0 and 1 and bookmarkPos 0.
                bookmark.folderPos = folderCount.getOrDefault(parentId, 0)
                folderCount[parentId] = bookmark.folderPos + 1
                lastFolder = bookmark.uuid
            } else {
                // An <A> without HREF adds no row and takes no position.
                val url = attrs["href"] ?: continue
                bookmark.type = 1
                bookmark.url = decode(url)
                val icon = attrs["icon_uri"] ?: attrs["icon"]
                if (icon != null && !icon.startsWith("data:")) bookmark.iconUrl = icon
                bookmark.bookmarkPos = bookmarkCount.getOrDefault(parentId, 0)
                bookmarkCount[parentId] = bookmark.bookmarkPos + 1
            }
            result.add(bookmark)
        }
        return result
    }

    private fun attributes(text: String): Map<String, String> {
        val map = HashMap<String, String>()
        val m = ATTR.matcher(text)
        while (m.find()) {
            map[m.group(1)!!.lowercase()] = m.group(3) ?: m.group(4) ?: m.group(5) ?: ""
        }
        return map
    }

    /**
     * &amp; is replaced last, so "&amp;lt;" becomes the text "&lt;" rather than "<".
     */
    private fun decode(text: String): String = text
        .replace("&lt;", "<").replace("&gt;", ">").replace("&quot;", "\"")
        .replace("&#39;", "'").replace("&apos;", "'").replace("&nbsp;", " ")
        .replace("&amp;", "&")
}
