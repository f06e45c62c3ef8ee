/*
 * Plain data holder for one voice, in the shape that getVoices sends to extension scripts.
 */
package com.zennodor.stay.webextension.javascriptapis.tts;

import java.util.List;

public class TtsVoice {

    public String voiceName;
    public String lang;
    public String extensionId;
    public Boolean remote;
    public List<String> eventTypes;
}
