/*
 * Holds one article's content, title, word count and author for the reader page.
 */
package app.browser.tab2;

public final class ArticleData {
    public String content;
    public String title;
    public Integer wordCount;
    public String author;
}
