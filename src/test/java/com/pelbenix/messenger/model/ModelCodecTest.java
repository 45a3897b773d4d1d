package com.pelbenix.messenger.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.pelbenix.messenger.model.msgPack.SendOTPResponse;
import com.pelbenix.messenger.mvvm.data.remotedatasource.api.account.request.SendOtpToMobileRequest;
import java.util.Arrays;
import kotlinx.serialization.json.Json;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The server's JSON contracts: a request encoded as it is sent, a reply decoded as it is read. */
@RunWith(RobolectricTestRunner.class)
public class ModelCodecTest {

    @Test
    public void requestCarriesRenamedAndDefaultFields() {
        String json = Json.Default.encodeToString(SendOtpToMobileRequest.Companion.serializer(),
                new SendOtpToMobileRequest("9121234567", "98"));
        assertEquals("{\"mobile\":\"9121234567\",\"countryCode\":\"98\",\"subsystem\":\"client\"}", json);
    }

    @Test
    public void otpReplyDecodesDataAndInheritedStatus() {
        SendOTPResponse ok = Json.Default.decodeFromString(SendOTPResponse.Companion.serializer(),
                "{\"status\":\"success\",\"data\":{\"type\":\"sms\",\"length\":\"5\",\"mobile\":[\"+989121234567\"]}}");
        assertEquals("success", ok.getStatus());
        assertNull(ok.getError());
        assertEquals("5", ok.getData().getLength());
        assertEquals(Arrays.asList("+989121234567"), ok.getData().getMobile());

        SendOTPResponse failed = Json.Default.decodeFromString(SendOTPResponse.Companion.serializer(),
                "{\"status\":\"error\",\"data\":null,\"error\":{\"code\":\"401\",\"message\":\"wrong code\"}}");
        assertNull(failed.getData());
        assertEquals("401", failed.getError().getCode());
        assertTrue(failed.getError().getMessage().contains("wrong"));
    }
}
