// Stand-in for jenly1314 zxing-lite's DecodeConfig (not served here): decode hints, full-area scan, area ratio and the
// analyzer that uses them.
package options;

import com.google.zxing.DecodeHintType;

import java.util.Map;

import scan.DefaultAnalyzer;

public class ScanOptions {
    public Map<DecodeHintType, Object> decodeHints;
    public boolean fullAreaScan;
    public float areaRatio = 0.8f;
    public DefaultAnalyzer analyzer;
}
