package bundle;

/**
 * Result of ManifestWriter.generateIcons: the icon files to write, the manifest "icons" map
 * (size -> path) and the "action.default_icon" map, as ExtensionSaveService reads them.
 * kind is the shrunk tuple's kind tag that the caller passes (2).
 */
public final class IconBundle {
    public final Object icons;
    public final Object iconMap;
    public final int kind;
    public final Object actionIconMap;

    public IconBundle(Object icons, Object iconMap, int kind, Object actionIconMap) {
        this.icons = icons;
        this.iconMap = iconMap;
        this.kind = kind;
        this.actionIconMap = actionIconMap;
    }
}
