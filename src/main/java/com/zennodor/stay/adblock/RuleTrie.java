/*
 * Builds a compressed prefix tree from processed filter-rule tokens and matches a URL-like string
 * against it. Rule text may hold '*' wildcards, '^' separator markers and '|' anchors.
 * insert(FilterRule) normalizes each token with processTrigger, caps it at maxLength, then walks
 * or splits nodes so that each node's part holds a run of characters and its children are keyed by
 * the first character of their part. Matching begins in startCompressMatch, which picks start
 * offsets in the word for each root child. It then recurses through doCompressMatch, which asks
 * consumedLengthByWildcardPartMatch how much of the word a node's part uses up. The remaining
 * methods count, print or save the tree's shape.
 */
package com.zennodor.stay.adblock;

import android.util.Pair;

import androidx.annotation.Keep;

import app.filter.FilterRule;
import filter.FilterSource;

import java.io.BufferedWriter;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Queue;

@Keep
public class RuleTrie {

    /**
     * Keeps an empty part and is never split or replaced by insert; an empty processed word marks
     * the root itself as an end.
     */
    public RuleTrieNode root;

    /**
     * Longest processed token that insert stores; longer tokens are cut to their first maxLength
     * characters, and the no-argument constructor sets Integer.MAX_VALUE so nothing is cut.
     */
    public int maxLength;

    public RuleTrie(int maxLength) {
        this.maxLength = maxLength;
        this.root = new RuleTrieNode("");
    }

    public RuleTrie() {
        this.maxLength = Integer.MAX_VALUE;
        this.root = new RuleTrieNode("");
    }

    /**
     * Counts, across the whole tree, nodes that have exactly one child and are not an end; the
     * root is included when it has a single child.
     */
    public int countCompressiblePaths() {
        return countCompressiblePaths(root);
    }

    // 辅助递归方法，返回以 node 为根的子树中可压缩路径的数量
    private int countCompressiblePaths(RuleTrieNode node) {
        if (node == null) {
            return 0;
        }

        // 统计当前节点作为压缩路径开头的情况
        int count = (node.getChildren().size() == 1 && !node.isEnd()) ? 1 : 0;

        // 递归遍历子节点，累加子树中的可压缩路径数量
        for (RuleTrieNode child : node.getChildren().values()) {
            // Every child is visited whether or not the current node counted, so a chain of
            // non-end single-child nodes adds one per link.
            count += countCompressiblePaths(child);
        }

        return count;
    }

    /**
     * Counts nodes whose only child is not an end and has at most one child; once such a link is
     * found, the walk continues down that child alone.
     */
    public int countNodesWithSingleChildPath() {
        return countNodesWithSingleChildPath(root);
    }

    // 辅助递归方法，返回以 node 为根的子树中有一个子节点的子节点只有一个路径的节点数目
    private int countNodesWithSingleChildPath(RuleTrieNode node) {
        if (node == null || node.getChildren().size() == 0) {
            return 0;
        }

        int count = 0;

        // 如果当前节点有且仅有一个子节点，且该子节点没有其他子节点，则将该节点计入总数
        if (node.getChildren().size() == 1) {
            RuleTrieNode singleChild = node.getChildren().values().iterator().next();
            // For root -> "a" -> "b" -> "c" (end): root and "a" each qualify, but "b" does not
            // because "c" is an end, so the total is 2.
            if (singleChild.getChildren().size() <= 1 && !singleChild.isEnd()) {
                // Returning here skips the loop below, which would only visit this same single
                // child.
                return 1 + countNodesWithSingleChildPath(singleChild); // 当前节点和子树的节点一起计算
            }
        }

        // 递归遍历子节点，累加其子树中的节点数目
        for (RuleTrieNode child : node.getChildren().values()) {
            count += countNodesWithSingleChildPath(child);
        }

        return count;
    }

    public void insert(FilterSource source) {
        throw null;
    }

    /**
     * Each non-empty token is normalized, cut to maxLength and stored with the rule's rangeText as
     * its payload, so one rule can end at several nodes.
     */
    public void insert(FilterRule filterRule) {
        for (StringBuilder s : (java.util.List<StringBuilder>) filterRule.tokens) {
            if (s.length() == 0) {
                continue;
            }
            String word = processTrigger(s.toString());
            if (word.length() > maxLength) {
                word = word.substring(0, maxLength);
            }
            insert(word, filterRule.rangeText());
        }
    }

    /**
     * Walks the tree along word and ends on the node that spells exactly word, creating or
     * splitting nodes as needed, then adds string to that node's seek list; inserting the same
     * word twice leaves both strings on one node.
     */
    private void insert(String word, String string) {
        RuleTrieNode curNode = root;
        int index = 0;
        while (index < word.length()) {

            Character ch = word.charAt(index);
            RuleTrieNode child = curNode.getChild(ch);
            if (child == null) {
                // No child starts with this character, so the whole remaining suffix becomes one
                // new leaf; inserting "abc" under an empty root gives a single child with part
                // "abc".
                child = new RuleTrieNode(word.substring(index));
                curNode.getChildren().put(ch, child);
                curNode = child;
                break;
            }
            String partWord = child.part;
            if (partWord == null || partWord.isEmpty()) {
                index += 1;
                curNode = child;
                continue;
            }
            // Compares the child's part with what remains of word; part "abc" against "abd" gives
            // 2.
            int commonLen = getCommonPrefixLength(partWord, word.substring(index));
            if (commonLen != partWord.length()) { // 前缀树冲突，需要分裂前缀树节点
                // node0 takes the unmatched tail of the part along with the child's children, end
                // flag and seek list, so the child can keep only the shared prefix; inserting
                // "abc" then "abd" leaves the child as "ab" with node0 "c" holding the first rule.
                RuleTrieNode node0 = new RuleTrieNode(partWord.substring(commonLen), child);
                child.part = partWord.substring(0, commonLen);
                // The old entries must go, because node0 already carries them and they would
                // otherwise sit beside it as direct children of the shortened prefix.
                child.getChildren().clear();
                child.getChildren().put(node0.part.charAt(0), node0);
                // The shortened child spells only the prefix, so its end state has moved to node0;
                // it becomes an end again only if word stops here.
                child.clearEnd();
                // When word ends inside the shared prefix, as with inserting "ab" over "abc", the
                // child itself becomes the end node; otherwise the leftover ("d" in the "abd"
                // example) becomes a second child.
                if (commonLen >= word.length() - index) {
                    curNode = child;
                } else {
                    curNode =
                            new RuleTrieNode(word.substring(index + commonLen));
                    child.getChildren().put(curNode.part.charAt(0), curNode);
                }
                // A split always finishes the walk, since the leftover was placed whole.
                break;
            } else { // 继续向前缀树搜索节点
                // The whole part matched, so skip past it and continue from the child with the
                // next unmatched character.
                index += commonLen;
                curNode = child;
            }
        }
        // Reached on all three exits: a new leaf, a split, or the word running out exactly at a
        // node boundary.
        curNode.setEnd(string);

    }

    /**
     * countNodes(root) gives the same total as size(), but counts recursively.
     */
    public int countNodes(RuleTrieNode node) {
        int count = 1; // 计算当前节点
        for (RuleTrieNode child : node.getChildren().values()) {
            count += countNodes(child); // 递归计算所有子节点
        }
        return count; // 返回以当前节点为根的子树中的节点总数
    }

    /**
     * Returns 0 if either string is empty or the first characters differ; "abc" and "abd" give 2.
     */
    public int getCommonPrefixLength(String s1, String s2) {
        int i = 0;
        int minLen = Math.min(s1.length(), s2.length());
        while (i < minLen && s1.charAt(i) == s2.charAt(i)) {
            i++;
        }
        return i;
    }

    public RuleTrieNode getRoot() {
        return root;
    }

    /**
     * Collects end nodes whose rule matches somewhere in word. A '*' child is tried against the
     * whole word. A '|' child is tried against word with "|" in front, so a leading-anchor rule
     * can only meet the word's start. Any other child is tried at each offset where its literal
     * lead appears, or at each separator when its part starts with '^'. The list is not
     * deduplicated, so a node reached along several paths appears more than once.
     */
    public List<RuleTrieNode> startCompressMatch(String word) {
        List<RuleTrieNode> result = new ArrayList<>();
        List<Pair<RuleTrieNode, String>> visited = new ArrayList<>();
        for (Map.Entry<Character, RuleTrieNode> entry : this.root.getChildren().entrySet()) {
            Character ch = entry.getKey();
            if (ch == '*') {
                result.addAll(doCompressMatch(entry.getValue(), word, visited));
                continue;
            } else if (ch == '|') {
                result.addAll(doCompressMatch(entry.getValue(), "|" + word, visited));
                continue;
            }
            String targets = getStopCharacters(entry.getValue().part);
            // With part "^foo", targets is "^", and each occurrence of /, ?, &, =, # or : becomes
            // a start; the separator stays in the substring so the part's '^' can consume it.
            if (targets.equals("^")) {
                for (String stopChar : getSeparatorCharacters()) {
                    int pos = word.indexOf(stopChar);
                    while (pos != -1) {
                        result.addAll(doCompressMatch(entry.getValue(), word.substring(pos), visited));
                        pos = word.indexOf(stopChar, pos + 1);
                    }
                }
            } else {
                // For part "ad*x", targets is "ad", so word "xadyadx" is tried from offsets 1 and
                // 4.
                int pos = word.indexOf(targets);
                while (pos != -1) {
                    result.addAll(doCompressMatch(entry.getValue(), word.substring(pos), visited));
                    pos = word.indexOf(targets, pos + 1);
                }
            }
        }
        return result;
    }

    /**
     * Matches node's part at the front of word, recurses into children with what is left, and
     * returns the end nodes reached. An end node's part is adjusted first. A trailing '|' is
     * dropped, so the part must reach the word's end exactly. Otherwise a '*' is appended, so the
     * node also matches when the word goes on: part "ab" becomes "ab*" and consumes all of
     * "abxyz".
     */
    private List<RuleTrieNode> doCompressMatch(RuleTrieNode node, String word, List<Pair<RuleTrieNode, String>> visited) {
        List<RuleTrieNode> result = new ArrayList<>();
        if (word.isEmpty()) {
            return result;
        }
        if (visited.contains(new Pair<>(node, word))) {
            return result;
        }
        String part = node.part;
        if (node.isEnd()) {
            if (part.endsWith("|")) {
                part = part.substring(0, part.length() - 1);
                // An end node whose part is only "|" is added at once, before the word is
                // examined; part then goes back to "|" for the match below.
                if (part.isEmpty()) {
                    result.add(node);
                    part = "|";
                }
            } else if (!part.endsWith("*")) {
                part = part.concat("*");
            }
        }
        // A bare "*" part matches any stretch, so its children are tried at every fitting offset
        // in word with the same '*', '|', '^' and literal-lead rules the root uses.
        if (part.equals("*")) {
            if (node.isEnd()) {
                result.add(node);
            }
            for (Map.Entry<Character, RuleTrieNode> entry : node.getChildren().entrySet()) {
                Character ch = entry.getKey();
                if (ch == '*') {
                    result.addAll(doCompressMatch(entry.getValue(), word, visited));
                    continue;
                } else if (ch == '|') {
                    result.addAll(doCompressMatch(entry.getValue(), "|".concat(word), visited));
                    continue;
                }
                String targets = getStopCharacters(entry.getValue().part);
                if (targets.equals("^")) {
                    for (String stopChar : getSeparatorCharacters()) {
                        int pos = word.indexOf(stopChar);
                        while (pos != -1) {
                            result.addAll(doCompressMatch(entry.getValue(), word.substring(pos), visited));
                            pos = word.indexOf(stopChar, pos + 1);
                        }
                    }
                } else {
                    int pos = word.indexOf(targets);
                    while (pos != -1) {
                        result.addAll(doCompressMatch(entry.getValue(), word.substring(pos), visited));
                        pos = word.indexOf(targets, pos + 1);
                    }
                }
            }
        }
        // Zero means no match, so nothing below runs; otherwise the part used up len characters
        // from the front of word.
        int len = consumedLengthByWildcardPartMatch(part, word);
        if (len > 0) {
            if (len < word.length()) {
                String leftWord = word.substring(len);
                // Follows the child keyed by the next word character, and also a '*' child, which
                // can start matching from that same point.
                RuleTrieNode child = node.getChild(leftWord.charAt(0));
                if (child != null) {
                    result.addAll(doCompressMatch(child, leftWord, visited));
                }
                RuleTrieNode childW = node.getChild('*');
                if (childW != null) {
                    result.addAll(doCompressMatch(childW, leftWord, visited));
                }
            } else {
                // The word ran out exactly as the part matched: an end node matches, while a
                // non-end part ending in '*' lets its children start anywhere in what follows.
                if (node.isEnd()) {
                    result.add(node);
                } else if (part.endsWith("*")) {
                    // Skips part.length() - 1 characters, capped at the word's length; for part
                    // "ab*" on "abxyz" this leaves "xyz" to search for children.
                    String leftWord = word.substring(Math.min(part.length() - 1, word.length()));
                    for (Map.Entry<Character, RuleTrieNode> entry : node.getChildren().entrySet()) {
                        Character ch = entry.getKey();
                        if (ch == '*') {
                            result.addAll(doCompressMatch(entry.getValue(), leftWord, visited));
                            continue;
                        } else if (ch == '|') {
                            result.addAll(doCompressMatch(entry.getValue(), "|" + leftWord, visited));
                            continue;
                        }
                        String targets = getStopCharacters(entry.getValue().part);
                        if (targets.equals("^")) {
                            for (String stopChar : getSeparatorCharacters()) {
                                int pos = leftWord.indexOf(stopChar);
                                while (pos != -1) {
                                    result.addAll(doCompressMatch(entry.getValue(), leftWord.substring(pos), visited));
                                    pos = leftWord.indexOf(stopChar, pos + 1);
                                }
                            }
                        } else {
                            int pos = leftWord.indexOf(targets);
                            while (pos != -1) {
                                result.addAll(doCompressMatch(entry.getValue(), leftWord.substring(pos), visited));
                                pos = leftWord.indexOf(targets, pos + 1);
                            }
                        }
                    }
                }
            }
        }
        return result;

    }

    /**
     * Matches compressPart against the front of word and returns how many word characters it used,
     * or 0 on failure. Literals must match one for one, and '^' must meet one separator character.
     * '*' skips word characters until the first occurrence of the literal run after it (found by
     * getStopCharacters); for example, "a*c" on "abbcd" gives 4.
     */
    public int consumedLengthByWildcardPartMatch(String compressPart, String word) {
        int i = 0;
        int j = 0;
        boolean wildcard = false;
        boolean separator = false;
        String untilChars = "";
        while (i < compressPart.length() && j < word.length()) {
            if (!wildcard && compressPart.charAt(i) == '*') {
                if (i + 1 < compressPart.length()) {
                    // The run after '*' ends the skip; a '*' or '^' right after gives that single
                    // character.
                    untilChars = getStopCharacters(compressPart.substring(i + 1));
                } else {
                    untilChars = "";
                }
                wildcard = true;
            }
            if (!separator && compressPart.charAt(i) == '^') {
                separator = true;
            }
            if (wildcard) {
                if (!untilChars.isEmpty() && matchesStopString(word, j, untilChars)) {
                    // i jumps over the '*' and the run, and j over the matched run, so literal
                    // matching resumes after it.
                    i = i + untilChars.length() + 1;
                    j = j + untilChars.length();
                    wildcard = false;
                } else {
                    j++;
                }
                continue;
            }
            if (separator) {
                if (isSeparatorCharacter(word.charAt(j))) {
                    separator = false;
                    i++;
                    j++;
                } else {
                    break;
                }
                continue;
            }
            if (compressPart.charAt(i) == word.charAt(j)) {
                i++;
                j++;
            } else {
                break;
            }
        }
        // Success needs the whole part matched, or only a trailing '*' left, or a "**" still
        // skipping; "abc" on "ab" returns 0, and an empty part also returns 0.
        if (i == compressPart.length() || (i == (compressPart.length() - 1) && compressPart.charAt(i) == '*') || (wildcard && untilChars.equals("*"))) {
            return j;
        }
        return 0;

    }

    /**
     * These are the characters a '^' in a rule matches, the same set isSeparatorCharacter tests.
     */
    private String[] getSeparatorCharacters() {
        return new String[]{"/", "?", "&", "=", "#", ":"};
    }

    private boolean isSeparatorCharacter(char ch) {
        return ('/' == ch || '?' == ch || '&' == ch || '=' == ch || '#' == ch || ':' == ch);
    }

    /**
     * Checks stopString at sourceStart, letting '^' match any separator; returns false when the
     * check would run past the end of source.
     */
    private boolean matchesStopString(String source, int sourceStart, String stopString) {
        if (stopString.length() + sourceStart > source.length()) {
            return false;
        }
        for (int i = 0; i < stopString.length(); i++) {
            char a = stopString.charAt(i);
            char b = source.charAt(sourceStart + i);
            if (a == '^') {
                if (!isSeparatorCharacter(b)) {
                    return false;
                }
            } else if (a != b) {
                return false;
            }
        }
        return true;
    }

    /**
     * Returns the leading literal run of a part, up to the first '*' or '^': "ab*c" gives "ab" and
     * "abc" gives "abc", while a part starting with '*' or '^' gives just that character.
     */
    public String getStopCharacters(String compressPart) {
        StringBuilder result = new StringBuilder();
        for (char ch : compressPart.toCharArray()) {
            if (ch == '*' || ch == '^') {
                if (result.length() == 0) {
                    return String.valueOf(ch);
                }
                break;
            }
            result.append(ch);
        }
        return result.toString();
    }

    private String processTrigger(String urlFilter) {
        StringBuilder processedFilter = new StringBuilder();
        int i = 0;
        boolean findUrl = false;
        while (i < urlFilter.length()) {
            if (i == 0 && urlFilter.startsWith("://")) {
                processedFilter.append("|");
                i += "://".length();
            } else if (urlFilter.startsWith("https://", i)) {
                if (findUrl) {
                    processedFilter.append("https://");
                } else {
                    findUrl = true;
                }
                i += "https://".length();
            } else if (urlFilter.startsWith("http://", i)) {
                if (findUrl) {
                    processedFilter.append("http://");
                } else {
                    findUrl = true;
                }
                i += "http://".length();
            } else {
                processedFilter.append(urlFilter.charAt(i));
                i++;
            }
        }
        return processedFilter.toString();
    }

    public void printCompressedTrie(RuleTrieNode node, String prefix, boolean isTail) {
        if (node == null) return;

        if (node.isEnd()) {
        }

        List<RuleTrieNode> nodes = new ArrayList<>(node.getChildren().values());
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            RuleTrieNode child = nodes.get(i);
            printCompressedTrie(child, prefix + (isTail ? "    " : "│   "), i == size - 1);
        }
    }


    /**
     * Writes one line per node. The last child gets "└── " with a blank indent beneath it, the
     * others get "├── " with a vertical bar, and end nodes get a return-arrow mark.
     */
    public void printCompressedTrieToFile(RuleTrieNode node, String prefix, boolean isTail, BufferedWriter writer) throws IOException {
        if (node == null) return;

        // 构建当前节点的打印内容
        StringBuilder sb = new StringBuilder(prefix);
        sb.append(isTail ? "└── " : "├── ").append(node.part);

        if (node.isEnd()) {
            sb.append(" (←┘)"); // 表示节点结束
        }

        // 写入当前节点的内容
        writer.write(sb.toString());
        writer.newLine();

        // 处理子节点
        List<RuleTrieNode> nodes = new ArrayList<>(node.getChildren().values());
        int size = nodes.size();
        for (int i = 0; i < size; i++) {
            RuleTrieNode child = nodes.get(i);
            printCompressedTrieToFile(child, prefix + (isTail ? "    " : "│   "), i == size - 1, writer);
        }
    }

    // 打印每一层的所有孩子节点
    public void printEachLevel() {
        // Works breadth-first: levelSize fixes how many queued nodes belong to the current level.
        // The keys printed on a line are the first characters of the next level's parts, so the
        // deepest line is empty.
        Queue<RuleTrieNode> queue = new LinkedList<>();
        queue.add(this.root);
        int level = 0;
        while (!queue.isEmpty()) {
            int levelSize = queue.size();
            System.out.print("Level " + level + ": ");
            while (levelSize > 0) {
                RuleTrieNode current = queue.poll();
                Map<Character, RuleTrieNode> children = current.getChildren();
                for (Map.Entry<Character, RuleTrieNode> entry : children.entrySet()) {
                    System.out.print(entry.getKey() + " ");
                    queue.add(entry.getValue());
                }
                levelSize--;
            }
            System.out.println();
            level++;
        }
    }

    /**
     * Overwrites filePath with the tree under node; an IOException is printed and not rethrown.
     */
    public void saveTrieToFile(RuleTrieNode node, String filePath) {
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(filePath))) {
            printCompressedTrieToFile(node, "", true, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Counts every node, root included, breadth-first without recursion; the total equals
     * countNodes(root).
     */
    public int size() {
        Queue<RuleTrieNode> queue = new LinkedList<>();
        queue.add(this.root);
        int result = 0;
        while (!queue.isEmpty()) {
            int levelSize = queue.size(); // 当前层级的节点数量
            result += levelSize;
            while (levelSize > 0) {
                RuleTrieNode node = queue.poll();
                for (Map.Entry<Character, RuleTrieNode> entry : node.getChildren().entrySet()) {
                    queue.add(entry.getValue());
                }
                levelSize--; // 处理完当前层级的节点后减少计数
            }
        }
        return result;
    }

    public void test() {
        long beginTime = System.currentTimeMillis();
        startCompressMatch("baidu.com");
        long endTime = System.currentTimeMillis();
    }

    public void testConsumeLength() {
        long beginTime = System.currentTimeMillis();
        consumedLengthByWildcardPartMatch("*-*-*-*.", "oldAPI&landing=WidgetV4Universal&referrer=https%3A%2F%2Fjable.tv%2F&i=0&abTestVariant=widgetv4universal_aa_base_6_paidUsers_96&filtersMatch=1&m=%5B%7B%22type%22%3A%22navigation%22%2C%22startTime%22%3A0%2C%22duration%22%3A21584.80000000447%7D%2C%7B%22type%22%3A%22resource%22%2C%22startTime%22%3A18010.10000000149%2C%22duration%22%3A2990%2C%22transferSize%22%3A0%7D%2C%7B%22type%22%3A%22resource%22%2C%22startTime%22%3A18010.60000000149%2C%22duration%22%3A3442%2C%22transferSize%22%3A0%7D%2C%7B%22type%22%3A%22resource%22%2C%22startTime%22%3A18016.80000000447%2C%22duration%22%3A2999.2999999970198%2C%22transferSize%22%3A0%7D%5D&mh=-271232569");
        long endTime = System.currentTimeMillis();
    }

    /**
     * The first input exercises dropping the leading scheme, the second the leading "://" branch.
     */
    public void testTrigger() {
        String t1 = "https://missav.com/pop?url=https%3A%2F%2Ftsyndicate.com%2Fapi%2Fv1%2Fdirect%2Fc65c80b49bf04c139b29dba8137a6419%3F3";
        String r1 = processTrigger(t1);
        String t2 = "://0*.gif";
        String r2 = processTrigger(t2);
    }

}
