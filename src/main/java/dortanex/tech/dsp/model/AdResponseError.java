package dortanex.tech.dsp.model;

import androidx.annotation.NonNull;

/** The error that the ad server answers instead of an ad, or that parsing its answer gave. */
public class AdResponseError {
    private int id;
    private String message;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @NonNull
    @Override
    public String toString() {
        return "AdResponseError{id=" + id + ", message='" + message + "'}";
    }
}
