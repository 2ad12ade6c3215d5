package my.healty.app.healthy.meals.healthymeals;

/**
 * Helper class for accessing resources defined in your AndroidManifest.xml.
 */
public final class Manifest {

  /**
   * Resources referenced from permissions.
   */
  public static final class permission {

    /**
     * The value is the application package with ".permission.C2D_MESSAGE" appended.
     */
    public static final String C2D_MESSAGE = "my.healty.app.healthy.meals.healthymeals.permission.C2D_MESSAGE";

  }

}
