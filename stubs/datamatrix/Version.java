// Stand-in for com.google.zxing.datamatrix.decoder.Version with its private VERSIONS table and sizes readable as
// fields: the table is read from the library through its public getVersionForDimensions.
package datamatrix;

import com.google.zxing.FormatException;

import java.util.ArrayList;
import java.util.List;

public final class Version {
    /**
     * Entries follow the probe order, rows first and then columns, so 8x18 comes before 10x10,
     * while the library's table lists the square sizes first.
     */
    public static final Version[] VERSIONS = buildVersions();

    public final com.google.zxing.datamatrix.decoder.Version version;
    public final int symbolSizeRows;
    public final int symbolSizeColumns;
    public final int dataRegionSizeRows;
    public final int dataRegionSizeColumns;

    public Version(com.google.zxing.datamatrix.decoder.Version version) {
        this.version = version;
        this.symbolSizeRows = version.getSymbolSizeRows();
        this.symbolSizeColumns = version.getSymbolSizeColumns();
        this.dataRegionSizeRows = version.getDataRegionSizeRows();
        this.dataRegionSizeColumns = version.getDataRegionSizeColumns();
    }

    private static Version[] buildVersions() {
        List<Version> versions = new ArrayList<>();
        for (int rows = 8; rows <= 144; rows += 2) {
            for (int columns = 8; columns <= 144; columns += 2) {
                try {
                    versions.add(new Version(com.google.zxing.datamatrix.decoder.Version.getVersionForDimensions(rows, columns)));
                } catch (FormatException ignored) {
                }
            }
        }
        return versions.toArray(new Version[0]);
    }
}
