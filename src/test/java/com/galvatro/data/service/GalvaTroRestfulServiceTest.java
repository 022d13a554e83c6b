package com.galvatro.data.service;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

/** The web API service as the app starts it: its endpoint comes from the encrypted assets/services.properties. */
@RunWith(RobolectricTestRunner.class)
public class GalvaTroRestfulServiceTest {

    @Test
    public void serviceEndpointIsTheOneInTheEncryptedSettings() {
        // A fresh singleton, so that it reads the settings now whatever ran before in this sandbox.
        ReflectionHelpers.setStaticField(GalvaTroRestfulService.class, "instance", null);

        GalvaTroRestfulService restful = GalvaTroRestfulService.getInstance(RuntimeEnvironment.getApplication());

        assertEquals("https://localhost:8089/", restful.getGalvatroService().getBaseUrl());
    }
}
