/*
 * Builds an album directory path under the external storage root's dcim folder.
 */
package jewellery.photo.editor.camera;

import android.os.Environment;

import java.io.File;

public final class BaseAlbumDirFactory extends AlbumStorageDirFactory {

    private static final String CAMERA_DIR = "/dcim/";

    @Override
    public File getAlbumStorageDir(String albumName) {
        // Joined by string concatenation, e.g. album "Gems" gives the storage root plus
        // "/dcim/Gems"; no directory is created here.
        return new File(Environment.getExternalStorageDirectory()
                + CAMERA_DIR + albumName);
    }
}
