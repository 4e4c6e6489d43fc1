/*
 * Declares the app's C2D_MESSAGE permission name as a constant string.
 */
package jewellery.photo.editor.bluebell;

public final class Manifest
{
    public static final class permission {

        public static final String C2D_MESSAGE = "jewellery.photo.editor.bluebell.permission.C2D_MESSAGE";
    }
}
