// Stand-in for media3's Format.Builder with the fields the shrunk code sets directly (media.FormatBuilder): build()
// hands on to the real builder.
package media;

import androidx.media3.common.Format;

import java.util.List;

public final class FormatBuilder {
    public String id;
    public String containerMimeType;
    public String sampleMimeType;
    public int selectionFlags;
    public String language;
    public int accessibilityChannel = Format.NO_VALUE;
    public List<byte[]> initializationData;

    public Format build() {
        return new Format.Builder()
                .setId(id)
                .setContainerMimeType(containerMimeType)
                .setSampleMimeType(sampleMimeType)
                .setSelectionFlags(selectionFlags)
                .setLanguage(language)
                .setAccessibilityChannel(accessibilityChannel)
                .setInitializationData(initializationData)
                .build();
    }
}
