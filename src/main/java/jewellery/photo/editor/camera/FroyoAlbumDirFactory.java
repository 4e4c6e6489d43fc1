/*
 * Places the album inside the shared public pictures directory of external storage.
 */
package jewellery.photo.editor.camera;

import android.os.Environment;

import java.io.File;

public final class FroyoAlbumDirFactory extends AlbumStorageDirFactory {

    @Override
    public File getAlbumStorageDir(String albumName) {
        // The File is only a path, e.g. the pictures directory plus "Gems" for album "Gems";
        // nothing is created on disk here.
        return new File(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                albumName);

    }
}
