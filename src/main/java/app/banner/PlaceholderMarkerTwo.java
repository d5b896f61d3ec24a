package app.banner;

/**
 * Marker interface.
 */
public interface PlaceholderMarkerTwo
{

}
