package helpers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

import contract.RequestBuilder;
import dortanex.tech.analytics.domain.models.EventRequest;
import dortanex.tech.dsp.presentation.ads.BaseAd;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Builds the analytics requests: JSON posted to the SDK's server, whose base address the system
 * property dortanex.server replaces, as for the ads (BaseAd.serverAddress).
 */
public final class DefaultRequestBuilder implements RequestBuilder {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");
    private static final String EVENT_PATH = "/ssp_mediation/event";

    public static Request createRequest(String path, JSONObject body) {
        final String json = body == null ? "{}" : body.toString();
        return new Request.Builder().url(BaseAd.serverAddress() + path).post(RequestBody.create(json, JSON)).build();
    }

    /** An event's request; a stored event is sent again from its body. */
    public static Request createEventRequest(JSONObject body) {
        return createRequest(EVENT_PATH, body);
    }

    public static Request createFromJson(JSONObject body) {
        return createEventRequest(body);
    }

    public static JSONObject createEvent(EventRequest request, String tag) throws JSONException {
        return new JSONObject().put("name", request.name).put("tag", tag);
    }

    public static String currentDateTime() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(new Date());
    }
}
