/*
 * Holds the C2D message permission name as a constant string.
 */
package zalvirix.sayan.sticker.com.sayancamera.asotunog;

public final class Manifest {
   public static final class permission {
     public static final String C2D_MESSAGE = "ak47.gunsound_p90.guns.wow.taser_pistol.battlefield.topgun.permission.C2D_MESSAGE";
   }
}
