/*
 * Robolectric tests of two mediation adapters' checks. The Madex adapter keeps the first settings
 * it gets, flags a malformed app id, and refuses to initialize for a restricted user, clearing its
 * app id. The Start.io adapter fails without an app id, still initializes when the privacy object
 * has an unexpected type while recording one warning, and rejects a 320x32 banner.
 */
package com.velvovik.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import ads.AdSize;

import com.velvovik.internal.mediation.InternalMediationInfo;
import com.velvovik.internal.services.ContextService;
import com.velvovik.internal.services.PrivacySettings;
import com.velvovik.mediation.MediationPrivacy;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The adapters' checks: ids, restricted users, settings read once, and a privacy failure. */
@RunWith(RobolectricTestRunner.class)
public class AdapterChecksTest {
  private static InternalMediationInfo info(String label, String settings) {
    return new InternalMediationInfo(label, settings);
  }

  @Test
  public void madexRefusesAnInvalidIdAndARestrictedUserAndReadsSettingsOnce() {
    MadexAdapter madex = new MadexAdapter();
    madex.setContextService(new ContextService(RuntimeEnvironment.getApplication()));
    madex.prepareSettings(info("Madex", "{\"appId\":\"too-short\",\"cabinet\":\"Shop\"}"));
    // This second call is ignored: the values below still come from the first JSON, even though
    // this one holds a well-formed id.
    madex.prepareSettings(info("Madex", "{\"appId\":\"3f2b6c1e-8a4d-4e9b-9c7a-5d1e2f3a4b5c\"}"));
    assertEquals("too-short", madex.getAppID());
    assertEquals("Shop", madex.getPublisherCabinet());
    assertEquals("Publisher ID is invalid", madex.getVerifyError());
    madex.setAppID("");
    assertNull(madex.getVerifyError());

    // A privacy flag set to true marks the user as restricted, so initMain refuses to initialize
    // and clears the id.
    madex.setPrivacySettings(new PrivacySettings(null, true, null, null));
    madex.initMain();
    assertFalse(madex.getInitialized());
    assertTrue(madex.getInitializationError().contains("COPPA or CCPA"));
    assertEquals("", madex.getAppID());
  }

  @Test
  public void startIoNeedsAnAppIdLogsAPrivacyFailureAndLeavesSmallBannersToTheHost() throws Exception {
    StartIOAdapter startIo = new StartIOAdapter();
    startIo.setContextService(new ContextService(RuntimeEnvironment.getApplication()));
    startIo.start(info("StartIO", "{}"));
    assertEquals("App Id is empty", startIo.getInitializationError());

    // An anonymous MediationPrivacy is not the type the adapter casts to; the failure is kept as a
    // warning instead of stopping initialization.
    startIo.setPrivacySettings(new MediationPrivacy() { });
    startIo.start(info("StartIO", "{\"appId\":\"205123456\"}"));
    assertTrue(startIo.getInitialized());
    assertEquals(1, startIo.getWarnings().size());
    assertTrue(startIo.getWarnings().get(0).contains("ClassCastException"));

    assertThrows(UnsupportedOperationException.class,
        () -> startIo.initBanner(info("StartIO", "{}"), new AdSize(320, 32)));
  }
}
