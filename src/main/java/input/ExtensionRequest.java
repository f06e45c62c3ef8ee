package input;

import java.util.ArrayList;

/**
 * What the extension maker returns for a new extension: its names and descriptions (English and
 * Chinese), the request it was made from (describe) and its files, which ExtensionSaveService
 * checks and saves as an installed extension.
 */
public final class ExtensionRequest {
    public Object name;
    public Object nameCn;
    public Object desc;
    public Object descCn;
    public Object describe;
    public Object files = new ArrayList();
}
