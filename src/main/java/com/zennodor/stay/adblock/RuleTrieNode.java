/*
 * Holds one node of the compressed rule tree: a run of characters, children keyed by a character,
 * an end flag and the strings recorded by each setEnd. The children map and seek list are created
 * lazily on first access.
 */
package com.zennodor.stay.adblock;

import android.util.ArrayMap;

import androidx.annotation.Keep;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

@Keep
public class RuleTrieNode {

    public String part;

    public boolean isEnd;

    /**
     * Builds the lower half of a split: a node with the given part that takes over the children,
     * end flag and seek list of node.
     */
    public RuleTrieNode(String part, RuleTrieNode node) {
        this.part = part;
        getChildren().putAll(node.getChildren());
        this.isEnd = node.isEnd;
        getSeekList().addAll(node.getSeekList());
    }

    public RuleTrieNode(String part) {
        this.part = part;
    }

    public Map<Character, RuleTrieNode> children;
    public List<String> seekList;

    public RuleTrieNode getChild(Character key) {
        return getChildren().get(key);
    }

    public Map<Character, RuleTrieNode> getChildren() {
        if (children == null) {
            synchronized (this) {
                if (children == null) {
                    children = new ArrayMap<>();
                }
            }
        }
        return children;
    }

    /**
     * Each call adds one entry, so marking the same node twice keeps both strings.
     */
    public void setEnd(String string) {
        this.isEnd = true;
        getSeekList().add(string);
    }

    public boolean isEnd() {
        return isEnd;
    }

    public List<String> getSeekList() {
        if (seekList == null) {
            synchronized (this) {
                if (seekList == null) {
                    seekList = new CopyOnWriteArrayList<>();
                }
            }
        }
        return seekList;
    }

    public void clearEnd() {
        isEnd = false;
        getSeekList().clear();
    }

}
