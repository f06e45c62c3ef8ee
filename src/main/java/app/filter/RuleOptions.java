/*
 * Turns a rule's option names into request-type options and tests requests against them. parse
 * maps the names "1" to "22" onto RequestType values and strips a leading "~" as negation. It
 * diverts three types: GenericBlock and GenericHide set the enabled flag on the passed
 * RequestContext, and ThirdParty sets thirdParty. Every other name, known or not, becomes a
 * RuleOption. matches walks those options in order and returns true on the first whose type set
 * contains the request's value and, when thirdParty is set, whose party agrees; All matches
 * outright.
 */
package app.filter;

import collections.CollectionUtils;
import common.FilterSetup;
import common.SingletonSet;
import extension.RequestContext;
import filter2.RequestType;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RuleOptions {
    /**
     * Copied from the argument; matches doesn't read it.
     */
    public boolean exception;
    public ArrayList options;
    /**
     * Null means either party; true or false must equal the isThirdParty passed to matches. Only
     * the last ThirdParty name parsed counts.
     */
    public Boolean thirdParty;
    /**
     * Stored by parse and not read in this class.
     */
    public String domain;

    /**
     * Either context may be null, in which case its option is dropped without effect.
     */
    public static RuleOptions parse(String domain, boolean exception, List optionNames, RequestContext genericBlock, RequestContext genericHide) {
        RequestType requestType;
        RuleOptions ruleOptions = new RuleOptions();
        ruleOptions.domain = domain;
        ruleOptions.exception = exception;
        ruleOptions.options = new ArrayList();
        // No options means one non-negated All entry, so matches returns true for every request.
        if (optionNames == null || optionNames.isEmpty()) {
            RuleOption ruleOption = new RuleOption();
            ruleOption.type = RequestType.All;
            ruleOption.negated = false;
            ruleOptions.options.add(ruleOption);
        } else {
            Iterator it = optionNames.iterator();
            while (it.hasNext()) {
                String name = (String) it.next();
                // A leading "~" negates the option.
                boolean negated = name.startsWith("~");
                if (negated) {
                    name = name.substring(1);
                }
                // Names outside "1" to "22" stay Undefined and still become an option; matches
                // gives that option an empty set, so it never matches.
                RequestType type = RequestType.Undefined;
                switch (name) {
                    case "1":
                        requestType = RequestType.Script;
                        type = requestType;
                        break;
                    case "2":
                        requestType = RequestType.Image;
                        type = requestType;
                        break;
                    case "3":
                        requestType = RequestType.Domain;
                        type = requestType;
                        break;
                    case "4":
                        requestType = RequestType.Stylesheet;
                        type = requestType;
                        break;
                    case "5":
                        requestType = RequestType.Object;
                        type = requestType;
                        break;
                    case "6":
                        requestType = RequestType.XmlHttpRequest;
                        type = requestType;
                        break;
                    case "7":
                        requestType = RequestType.SubDocument;
                        type = requestType;
                        break;
                    case "8":
                        requestType = RequestType.Ping;
                        type = requestType;
                        break;
                    case "9":
                        requestType = RequestType.WebSocket;
                        type = requestType;
                        break;
                    case "10":
                        requestType = RequestType.WebRTC;
                        type = requestType;
                        break;
                    case "11":
                        requestType = RequestType.Document;
                        type = requestType;
                        break;
                    case "12":
                        requestType = RequestType.ElemHide;
                        type = requestType;
                        break;
                    case "13":
                        requestType = RequestType.GenericHide;
                        type = requestType;
                        break;
                    case "14":
                        requestType = RequestType.GenericBlock;
                        type = requestType;
                        break;
                    case "15":
                        requestType = RequestType.Popup;
                        type = requestType;
                        break;
                    case "16":
                        requestType = RequestType.Font;
                        type = requestType;
                        break;
                    case "17":
                        requestType = RequestType.Media;
                        type = requestType;
                        break;
                    case "18":
                        requestType = RequestType.Other;
                        type = requestType;
                        break;
                    case "19":
                        requestType = RequestType.MatchCase;
                        type = requestType;
                        break;
                    case "20":
                        requestType = RequestType.ThirdParty;
                        type = requestType;
                        break;
                    case "21":
                        requestType = RequestType.PlainText;
                        type = requestType;
                        break;
                    case "22":
                        requestType = RequestType.All;
                        type = requestType;
                        break;
                }
                // These three types never enter options, so a rule whose only options are these
                // gets an empty list and matches always returns false. For an exception rule a
                // plain name disables the context and a negated one leaves it alone; otherwise the
                // flag becomes !negated. Example: an exception with "14" sets genericBlock.enabled
                // false; a normal rule with "~13" sets genericHide.enabled false.
                if (type.equals(RequestType.GenericBlock)) {
                    if (genericBlock != null) {
                        if (exception) {
                            if (!negated) {
                                genericBlock.enabled = false;
                            }
                        } else {
                            genericBlock.enabled = !negated;
                        }
                    }
                } else if (type.equals(RequestType.GenericHide)) {
                    if (genericHide != null) {
                        if (exception) {
                            if (!negated) {
                                genericHide.enabled = false;
                            }
                        } else {
                            genericHide.enabled = !negated;
                        }
                    }
                } else if (type.equals(RequestType.ThirdParty)) {
                    // "20" sets true and "~20" sets false; a repeated name overwrites the earlier
                    // one.
                    ruleOptions.thirdParty = Boolean.valueOf(!negated);
                } else {
                    // Only eight types read negated in matches: Script, Font, Stylesheet,
                    // XmlHttpRequest, Media, Popup, Document and SubDocument.
                    RuleOption ruleOption = new RuleOption();
                    ruleOption.type = type;
                    ruleOption.negated = negated;
                    ruleOptions.options.add(ruleOption);
                }
            }
        }
        return ruleOptions;
    }

    /**
     * Options are tried in list order and the first hit wins. requestSet holds only the request's
     * value, so each intersect test is a membership check of that value.
     */
    public final boolean matches(RequestType requestType, boolean isThirdParty) {
        Set set;
        SingletonSet requestSet = new SingletonSet(requestType.value);
        Iterator it = this.options.iterator();
        while (it.hasNext()) {
            RuleOption ruleOption = (RuleOption) it.next();
            // All returns true before the thirdParty check, so it ignores party.
            if (ruleOption.type.equals(RequestType.All)) {
                return true;
            }
            // Other and Ping use fixed sets and ignore negation.
            if (ruleOption.type.equals(RequestType.Other)) {
                set = FilterSetup.of("17", "16", "15", "11", "7", "6", new String[]{"4", "2", "1", "18"});
            } else if (ruleOption.type.equals(RequestType.Ping)) {
                set = new SingletonSet("8");
            } else {
                // A negated option uses the ten values of the Other set minus "18" and its own
                // value; a plain one uses only its own. Example: negated Script omits "1", so a
                // request whose value is "1" misses this option but one whose value is "4" hits
                // it.
                if (ruleOption.type.equals(RequestType.Script)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "15", "11", "7", "6", new String[]{"4", "2"});
                    } else {
                        set = new SingletonSet("1");
                    }
                } else if (ruleOption.type.equals(RequestType.Font)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "15", "11", "7", "6", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("16");
                    }
                } else if (ruleOption.type.equals(RequestType.Stylesheet)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "15", "11", "7", "6", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("4");
                    }
                } else if (ruleOption.type.equals(RequestType.XmlHttpRequest)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "15", "11", "7", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("6");
                    }
                } else if (ruleOption.type.equals(RequestType.Media)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("16", "15", "11", "7", "6", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("17");
                    }
                } else if (ruleOption.type.equals(RequestType.Popup)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "11", "7", "6", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("15");
                    }
                } else if (ruleOption.type.equals(RequestType.Document)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "15", "7", "6", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("11");
                    }
                } else if (ruleOption.type.equals(RequestType.SubDocument)) {
                    if (ruleOption.negated) {
                        set = FilterSetup.of("17", "16", "15", "11", "6", "4", new String[]{"2", "1"});
                    } else {
                        set = new SingletonSet("7");
                    }
                } else {
                    // Every other type, including Image, Object, WebSocket and Undefined, gets an
                    // empty set and never matches.
                    set = new HashSet();
                }
            }
            // With thirdParty set, an option hits only if the value is in its set and the party
            // agrees. Example: thirdParty true with isThirdParty false fails every option except
            // All.
            if (this.thirdParty != null) {
                if (!CollectionUtils.intersect(requestSet, set).isEmpty() && this.thirdParty.booleanValue() == isThirdParty) {
                    return true;
                }
            } else if (!CollectionUtils.intersect(requestSet, set).isEmpty()) {
                return true;
            }
        }
        // Reached when the list is empty or no option hit.
        return false;
    }
}
