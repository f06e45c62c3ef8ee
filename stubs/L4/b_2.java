// Stand-in for the shrunk name of EmojiCompat's FontRequestEmojiCompatConfig.FontProviderHelper.
package L4;

public class b_2 {
}
