package dortanex.tech.dsp.unfiled;

/** The device's last location, sent with an ad request when consent allows. */
public class AdRequestLocation {
    private final double latitude;
    private final double longitude;
    private final float precision;

    public AdRequestLocation(double latitude, double longitude, float precision) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.precision = precision;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public float getPrecision() {
        return precision;
    }
}
