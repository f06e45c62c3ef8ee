/*
 * Base detector with scratch arrays reused across scans, plus static helpers that judge and adjust
 * four-element count arrays. isFinderPattern accepts counts when the first two make up a fixed
 * share of the total and no count reaches ten times the smallest. incrementMax and decrementMin
 * adjust an int array at the position where a float array is largest or smallest.
 */
package app.scan;

import com.google.zxing.oned.OneDReader;

public abstract class ScanPatternDetector extends OneDReader {
    public final int[] ratioCounts = new int[4];
    public final int[] scanCounts = new int[8];
    public final float[] centers = new float[4];
    public final float[] scores = new float[4];
    /**
     * Fields initialise in textual order, so scanCounts must stay declared above these two arrays,
     * which take half its length (4). If it were moved below, scanCounts would still be null here.
     */
    public final int[] pairStarts = new int[(this.scanCounts.length / 2)];
    public final int[] pairEnds = new int[(this.scanCounts.length / 2)];

    public static boolean isFinderPattern(int[] patternRatios) {
        int first = patternRatios[0] + patternRatios[1];
        // For example, [5, 6, 1, 1] gives 11 / 13 ≈ 0.846, which is inside the range, and max 6 <
        // 10 × min 1, so the result is true. All zeros give NaN, which passes both range
        // comparisons, but 0 < 0 is false, so the result is still false.
        float ratio = ((float) first) / ((float) (patternRatios[2] + first + patternRatios[3]));
        if (ratio < 0.7916667f || ratio > 0.89285713f) {
            return false;
        }
        int minValue = Integer.MAX_VALUE;
        int maxValue = Integer.MIN_VALUE;
        for (int value : patternRatios) {
            if (value > maxValue) {
                maxValue = value;
            }
            if (value < minValue) {
                minValue = value;
            }
        }
        if (maxValue < minValue * 10) {
            return true;
        }
        return false;
    }

    public static void incrementMax(int[] targetRatios, float[] currentRatios) {
        int maxIndex = 0;
        float maxValue = currentRatios[0];
        // The loop bound comes from targetRatios, so currentRatios must be at least that long. The
        // strict > keeps the lowest index when values tie.
        for (int i = 1; i < targetRatios.length; i++) {
            float candidateFraction = currentRatios[i];
            if (candidateFraction > maxValue) {
                maxValue = candidateFraction;
                maxIndex = i;
            }
        }
        targetRatios[maxIndex] = targetRatios[maxIndex] + 1;
    }

    public static void decrementMin(int[] targetRatios, float[] currentRatios) {
        int minIndex = 0;
        float minValue = currentRatios[0];
        // Same tie rule as incrementMax: the first smallest value wins.
        for (int i = 1; i < targetRatios.length; i++) {
            float candidateFraction = currentRatios[i];
            if (candidateFraction < minValue) {
                minValue = candidateFraction;
                minIndex = i;
            }
        }
        targetRatios[minIndex] = targetRatios[minIndex] - 1;
    }
}
