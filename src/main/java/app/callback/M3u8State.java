/*
 * Holds the progress of one m3u8 download and writes it as plain text to the file M3U8State inside
 * the task folder. saveState puts one value per line: nine header values, then each video segment
 * name, then the audio map URL and audio count, then each audio segment name. keyData is neither
 * taken by the constructor nor saved, so it starts null.
 */
package app.callback;

import files.FileUtils;

import java.io.File;
import java.util.ArrayList;

public final class M3u8State {
    public final String taskPath;
    public final int targetDuration;
    public final int mediaSequence;

    public int downloadedCount;

    /**
     * PostProcessTask merges segments when this is 1 and sets it to 2 before building the FFmpeg
     * command.
     */
    public int stage;
    public final int fileType;
    public String keyUrl;
    public final String keyIv;

    public byte[] keyData;
    public final String videoMapUrl;
    public final int segmentCount;

    public final ArrayList videoSegments;
    public final String audioMapUrl;
    public final int audioCount;

    public final ArrayList audioSegments;
    public M3u8State(String taskPath, int targetDuration, int mediaSequence, int downloadedCount, int stage, int fileType, String keyUrl, String keyIv, String videoMapUrl, int segmentCount, ArrayList videoSegments, String audioMapUrl, int audioCount, ArrayList audioSegments) {
        this.taskPath = taskPath;
        this.targetDuration = targetDuration;
        this.mediaSequence = mediaSequence;
        this.downloadedCount = downloadedCount;
        this.stage = stage;
        this.fileType = fileType;
        this.keyUrl = keyUrl;
        this.keyIv = keyIv;
        this.keyData = null;
        this.videoMapUrl = videoMapUrl;
        this.segmentCount = segmentCount;
        this.videoSegments = videoSegments;
        this.audioMapUrl = audioMapUrl;
        this.audioCount = audioCount;
        this.audioSegments = audioSegments;
    }

    /**
     * Any failure, including a non-String item in a segment list, is swallowed here. Null strings
     * come out as the text "null" through %s.
     */
    public final void saveState() {
        try {
            File state = new File(taskPath + "/M3U8State");
            StringBuilder sb = new StringBuilder();
            sb.append(String.format("%d\n%d\n%d\n%d\n%d\n%s\n%s\n%s\n%d", targetDuration, mediaSequence, downloadedCount,
                    this.stage, fileType, keyUrl, keyIv, videoMapUrl, segmentCount));
            for (String s : (ArrayList<String>) videoSegments) {
                sb.append("\n" + s);
            }
            sb.append("\n%s\n%d".formatted(audioMapUrl, this.audioCount));
            for (String s : (ArrayList<String>) audioSegments) {
                sb.append("\n" + s);
            }
            String it = sb.toString();
            FileUtils.writeText(state, it);
        } catch (Exception unused) {
        }
    }
}
