/*
 * Pairs a fixed integer id with a width that defaults to 0 unless passed in; only the width can
 * change after construction, through its setter.
 */
package dortanex.tech.adnetwork;

public class BannerConfig {
    private final int id;
    private int width = 0;
    public BannerConfig(int id) {
        this.id = id;
    }
    public BannerConfig(int id, int width) {
        this.id = id;
        this.width = width;
    }

    public int getId() {
        return id;
    }

    public int getWidth() {
        return width;
    }

    public void setBannerWidth(int width) {
        this.width = width;
    }
}
