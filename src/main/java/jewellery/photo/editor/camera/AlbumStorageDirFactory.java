/*
 * Base type for choosing the directory where a named photo album is kept.
 */
package jewellery.photo.editor.camera;

import java.io.File;

public abstract class AlbumStorageDirFactory {
    public abstract File getAlbumStorageDir(String albumName);
}
