/*
 * Two tests send requests built with UrlBuilder through Rx2AndroidNetworking and block for the
 * first result. One reads a seeded likes page; the other expects a refused delete to arrive as an
 * ANError with its status code and body.
 */
package com.bramerix.mix;

import com.androidnetworking.error.ANError;
import com.bramerix.mix.model.BaseResponse;
import com.bramerix.mix.ui.likes.LikesInfoBean;
import com.bramerix.mix.ui.likes.LikesResponse;
import com.bramerix.mix.utils.UrlBuilder;
import com.rx2androidnetworking.Rx2AndroidNetworking;

import org.junit.Rule;
import org.junit.Test;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** A request as the presenters build it reaches the stub server through api.base. */
public class NetworkingTest {

    /**
     * JUnit applies this rule around each test; its baseUrl is used to check media addresses.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void likesPageOneOfSeedUserParses() {
        // The query is "?uid=u1&page=1&size=10&action=profile", appended after the endpoint's
        // trailing slash.
        LikesResponse response = Rx2AndroidNetworking
                .get("https://api.likes-service.example/api/v1/like/" + UrlBuilder.buildLikesParams(null, 1, 10, "u1", "profile"))
                .setTag("likes")
                .addHeaders("token", "tok-u1")
                .build()
                .getObjectObservable(LikesResponse.class)
                .blockingFirst();

        List<LikesInfoBean> info = response.getData().getInfo();
        assertEquals(10, info.size());
        assertEquals("bob", info.get(0).getName());
        assertEquals("2026-12-01 08:12:00", info.get(0).getDate());
        // Media addresses point at the stub server's /media/ path, not at the host named in the
        // request.
        assertTrue(info.get(0).getVphoto().startsWith(server.baseUrl() + "/media/"));
    }

    @Test
    public void refusedRequestEndsInANErrorWithCodeAndBody() {
        try {
            // The query is "?uid=u2&vid=v1", so user u2 asks to delete v1.
            Rx2AndroidNetworking.get("https://api.videoapp.example/api/v1/deletevideo/" + UrlBuilder.buildDeleteVideoParams("u2", "v1"))
                    .build()
                    .getObjectObservable(BaseResponse.class)
                    .blockingFirst();
            fail("deleting another user's video must fail");
        } catch (RuntimeException e) {
            // ANError is a checked exception, so blockingFirst wraps it in a RuntimeException and
            // it is read back from the cause.
            ANError error = (ANError) e.getCause();
            assertEquals(403, error.getErrorCode());
            assertTrue(error.getErrorBody().contains("\"state\":403"));
        }
    }
}
