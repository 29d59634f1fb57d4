package co.norrorel.driverclient.views.views;

/**
 * Annotation type with no members.
 */
public @interface PhotoFrame$WHICH {
}
