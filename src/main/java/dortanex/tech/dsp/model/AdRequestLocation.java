/*
 * A mutable holder of latitude, longitude and precision. The fields default to 0 until set, so an
 * unfilled location reads as 0,0 with precision 0.
 */
package dortanex.tech.dsp.model;

/** The device's last location, sent with an ad request when consent allows. */
public class AdRequestLocation {
    private double latitude;
    private double longitude;
    private float precision;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public float getPrecision() {
        return precision;
    }

    public void setPrecision(float precision) {
        this.precision = precision;
    }
}
