/*
 * Feeds JSON bodies through CreateResponseUsecase and RequestRepositoryImpl and checks the
 * AdResponse read from them. The cases are an ad with its slot count, trackers and companion, an
 * ad carrying the server's own error, and a body that is not JSON.
 */
package dortanex.tech.dsp.data.repositories;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import dortanex.tech.dsp.domain.usecases.CreateResponseUsecase;
import dortanex.tech.dsp.model.AdResponse;
import dortanex.tech.dsp.model.RequestInfo;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The answer parser: every field the ads read, the server's error, and an unreadable answer. */
@RunWith(RobolectricTestRunner.class)
public class RequestRepositoryImplTest {
  /**
   * Builds a 200 OkHttp response around the body; the request URL only satisfies the builder, and
   * nothing is sent.
   */
  private static AdResponse parse(String body) {
    Response response = new Response.Builder()
        .request(new Request.Builder().url("http://127.0.0.1/api/v1/ad").build())
        .protocol(Protocol.HTTP_1_1).code(200).message("OK")
        .body(ResponseBody.create(body, MediaType.get("application/json")))
        .build();
    return new CreateResponseUsecase().execute(response, new RequestRepositoryImpl());
  }

  @Test
  public void parsesTheAdAndItsSlotsTrackersAndCompanion() {
    AdResponse ad = parse("{\"requestID\":\"r1\",\"type\":3,\"adm\":\"<b>ad</b>\",\"count\":2,"
        + "\"tracker\":{\"view\":\"http://t/v\",\"click\":\"\"},\"width\":320,\"height\":480,"
        + "\"advertiser\":\"Shop\",\"duration\":15000,\"initialVolume\":0.5,"
        + "\"companion\":{\"adm\":\"<i>end</i>\",\"tracker\":{\"view\":\"http://t/cv\"}},"
        + "\"yandexRewardedUnitID\":\"y1\",\"err\":{\"id\":0}}");
    // The ad is valid only for the type it names, 3 here.
    assertTrue(ad.isValidFor(3));
    assertFalse(ad.isValidFor(1));
    assertEquals(2, ad.getCount());
    assertEquals("http://t/v", ad.getTrackerView());
    // An empty click tracker reads as null, not as an empty string.
    assertNull(ad.getTrackerClick());
    // The answer has no close timeout, and 1000 is expected.
    assertEquals(1000, ad.getCloseTimeout());
    assertEquals(0.5f, ad.getInitialVolume(), 0f);
    assertEquals("<i>end</i>", ad.getCompanion());
    assertEquals("http://t/cv", ad.getCompanionTrackerView());
    assertFalse(ad.isAdaptive());
    // RequestInfo takes the request id and unit ids from the answer; an id the answer lacks is
    // null.
    RequestInfo info = RequestInfo.fromAdResponse(ad);
    assertEquals("r1", info.getRequestID());
    assertEquals("y1", info.getYandexRewardedUnitID());
    assertNull(info.getMintegralAppID());
  }

  @Test
  public void serverErrorAndUnreadableAnswerBecomeTheError() {
    AdResponse ad = parse("{\"requestID\":\"r2\",\"type\":1,\"adm\":\"x\",\"err\":{\"id\":4}}");
    // Error 4 with no message gets the default text. The ad is then not valid even for its own
    // type 1, though its request id is still read.
    assertEquals(4, ad.getError().getId());
    assertEquals("No error description provided from server", ad.getError().getMessage());
    assertFalse(ad.isValidFor(1));
    assertEquals("r2", ad.getRequestID());

    ad = parse("not json");
    // A body that is not JSON becomes error 500, with a message naming the parse failure.
    assertEquals(500, ad.getError().getId());
    assertTrue(ad.getError().getMessage().startsWith("Failed parsing JSON response: "));
  }
}
