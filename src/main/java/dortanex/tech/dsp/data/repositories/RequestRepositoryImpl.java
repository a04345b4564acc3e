/*
 * Builds the JSON body for an ad request and parses an OkHttp response into an AdResponse.
 * createRequest flattens the AdRequest fields and nests "sdk_info" and "geo" objects built by the
 * two helpers. createResponse reads the body once and copies the network IDs. It then either stops
 * at a server error or goes on to fill the creative, tracker, size and timing fields. JSON and I/O
 * failures are not thrown: they come back as an AdResponse carrying an error with id 500.
 */
package dortanex.tech.dsp.data.repositories;

import androidx.annotation.Nullable;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import dortanex.tech.dsp.domain.repositories.RequestRepository;
import dortanex.tech.dsp.model.AdRequest;
import dortanex.tech.dsp.model.AdRequestLocation;
import dortanex.tech.dsp.model.AdRequestSdkInfo;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.dsp.model.AdResponseError;

import okhttp3.Response;
import okhttp3.ResponseBody;

public class RequestRepositoryImpl implements RequestRepository {
    @Nullable
    private JSONObject createLocationJsonRequest(@Nullable AdRequestLocation adRequestLocation) {
        if (adRequestLocation == null) {
            return null;
        }

        try {
            JSONObject request = new JSONObject();
            request.put("latitude", adRequestLocation.getLatitude());
            request.put("longitude", adRequestLocation.getLongitude());
            request.put("precision", adRequestLocation.getPrecision());

            return request;
        } catch (JSONException e) {
            return null;
        }
    }

    @Nullable
    private JSONObject createSdkInfoJsonRequest(AdRequestSdkInfo adRequestSdkInfo) {
        try {
            JSONObject request = new JSONObject();
            request.put("version", adRequestSdkInfo.getVersion());
            request.put("platform", adRequestSdkInfo.getPlatform());

            return request;
        } catch (JSONException e) {
            return null;
        }
    }

    @Override
    public JSONObject createRequest(AdRequest adRequest) {
        try {
            JSONObject request = new JSONObject();
            JSONObject geoRequest;

            // Putting a null value removes that key in Android's JSONObject, so a null field such
            // as ifa or wifiMacAddress is left out of the body instead of being sent as null.
            request.put("pubID", adRequest.getPublisherID());
            request.put("unitID", adRequest.getUnitID());
            request.put("bundle", adRequest.getBundleID());
            request.put("ifa", adRequest.getIfa());
            request.put("userAgent", adRequest.getUserAgent());
            request.put("appName", adRequest.getAppName());
            request.put("wifiMacAddress", adRequest.getWifiMacAddress());
            request.put("placement", adRequest.getPlacement());

            geoRequest = createLocationJsonRequest(adRequest.getLocation());
            // If a helper returned null, the "sdk_info" or "geo" key is simply absent from the
            // body.
            request.put("sdk_info", createSdkInfoJsonRequest(adRequest.getSdkInfo()));
            request.put("geo", geoRequest);

            return request;
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * Both the null-body and exception paths report id 500 with a message. A server error reports
     * its own id and message.
     */
    @SuppressWarnings("Duplicates")
    @Override
    @Nullable
    public AdResponse createResponse(Response httpResponse) {
        final AdResponse adResponse = new AdResponse();
        final JSONObject jBody;
        final JSONObject jError;
        final JSONObject jTracker;
        AdResponseError adResponseError;

        try {
            final String sBody;
            final ResponseBody httpResponseBody = httpResponse.body();

            // Returns before anything is read, so every ID and creative field stays unset.
            if (httpResponseBody == null) {
                adResponseError = new AdResponseError();

                adResponseError.setId(500);
                adResponseError.setMessage("Failed parsing JSON response: response body is null");
                adResponse.setError(adResponseError);
                return adResponse;
            }

            // string() reads the body fully and closes it. It is the only read of the body, and
            // the rest of the method works on sBody.
            sBody = httpResponseBody.string();
            jBody = new JSONObject(sBody);
            // optJSONObject gives null when "err" is missing or is not an object.
            jError = jBody.optJSONObject("err");

            // optString yields "" for a missing key, so absent IDs become empty strings rather
            // than null. These IDs are set before the error check, so they are kept in an error
            // response too.
            adResponse.setRequestID(jBody.optString("requestID"));
            adResponse.setIronSourceAppID(jBody.optString("ironSourceAppID"));
            adResponse.setIronSourceInterstitialPlacementID(jBody.optString("ironSourceInterstitialPlacementID"));
            adResponse.setIronSourceRewardedPlacementID(jBody.optString("ironSourceRewardedPlacementID"));
            adResponse.setYandexInterstitialUnitID(jBody.optString("yandexInterstitialUnitID"));
            adResponse.setYandexRewardedUnitID(jBody.optString("yandexRewardedUnitID"));

            adResponse.setMintegralAppID(jBody.optString("mintegralAppID"));
            adResponse.setMintegralApiKey(jBody.optString("mintegralApiKey"));
            adResponse.setMintegralInterstitialUnitID(jBody.optString("mintegralInterstitialUnitID"));
            adResponse.setMintegralInterstitialPlacementID(jBody.optString("mintegralInterstitialPlacementID"));
            adResponse.setMintegralRewardedUnitID(jBody.optString("mintegralRewardedUnitID"));
            adResponse.setMintegralRewardedPlacementID(jBody.optString("mintegralRewardedPlacementID"));

            adResponse.setApplovinInterstitialUnitID(jBody.optString("applovinInterstitialUnitID"));
            adResponse.setApplovinRewardedUnitID(jBody.optString("applovinRewardedUnitID"));

            // handle Error
            if (jError != null) {
                final String message;
                // An "err" object without an "id" defaults to success and parsing continues. For
                // example, {"err":{"message":"x"}} still reads the creative, while
                // {"err":{"id":7}} returns early with id 7 and the default message.
                final int id = jError.optInt("id", RESPONSE_SUCCESS_ID);

                if (id != RESPONSE_SUCCESS_ID) {
                    adResponseError = new AdResponseError();
                    message = jError.optString("message", "No error description provided from server");

                    adResponseError.setId(id);
                    adResponseError.setMessage(message);
                    adResponse.setError(adResponseError);
                    return adResponse;
                }
            }

            // A missing "type" reads as 0.
            adResponse.setType(jBody.optInt("type"));
            adResponse.setAdm(jBody.optString("adm"));

            jTracker = jBody.optJSONObject("tracker");

            if (jTracker != null) {
                adResponse.setTrackerView(jTracker.optString("view"));
                adResponse.setTrackerClick(jTracker.optString("click"));
            }

            // Fallbacks when a key is missing: width, height, count, margin and the timeouts or
            // durations become 0, closeTimeout becomes 1000, closeButtonSize 32, and initialVolume
            // 1.
            adResponse.setBannerWidth(jBody.optInt("width", 0));
            adResponse.setBannerHeight(jBody.optInt("height", 0));
            adResponse.setCloseTimeout(jBody.optLong("closeTimeout", 1000));
            adResponse.setCount(jBody.optInt("count", 0));
            adResponse.setMargin(jBody.optInt("margin", 0));
            adResponse.setCloseButtonSize(jBody.optInt("closeButtonSize", 32));
            adResponse.setAdvertiser(jBody.optString("advertiser"));
            adResponse.setAutoCloseTimeout(jBody.optLong("autoCloseTimeout", 0));
            adResponse.setProgressDuration(jBody.optLong("progressDuration", 0));
            adResponse.setDuration(jBody.optLong("duration", 0));
            // The double is narrowed to float, so a value like 0.1 loses precision.
            adResponse.setInitialVolume((float) jBody.optDouble("initialVolume", 1));
            final JSONObject jCompanion = jBody.optJSONObject("companion");
            if (jCompanion != null) {
                // Companion fields fall back to null, not "", so a missing companion adm or
                // tracker URL stays null, unlike the top-level "adm".
                adResponse.setCompanion(jCompanion.optString("adm", null));
                final JSONObject jCompanionTracker = jCompanion.optJSONObject("tracker");
                if (jCompanionTracker != null) {
                    adResponse.setCompanionTrackerView(jCompanionTracker.optString("view", null));
                    adResponse.setCompanionTrackerClick(jCompanionTracker.optString("click", null));
                }
            }

            return adResponse;
        } catch (JSONException | IOException e) {
            adResponseError = new AdResponseError();

            adResponseError.setId(500);
            adResponseError.setMessage("Failed parsing JSON response: " + e.getMessage());
            adResponse.setError(adResponseError);
            return adResponse;
        }
    }

    /**
     * The server error id meaning no error; it is also the default when "err" has no "id".
     */
    static final int RESPONSE_SUCCESS_ID = 0;
}
