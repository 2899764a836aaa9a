package app.pointtype;

/**
 * The point report type chosen for a feed item, such as "FENVATO_VIDEO_OVER".
 */
public final class PointType {
    public String value;
}
