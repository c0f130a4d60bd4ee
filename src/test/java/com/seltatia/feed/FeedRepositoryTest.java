package com.seltatia.feed;

import static org.junit.Assert.assertEquals;

import android.content.res.Resources;

import com.seltatia.api2.ApiModule2;
import com.seltatia.api2.FeedApiFactory;
import com.seltatia.api2.PostApi;
import com.squareup.moshi.Moshi;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import server.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class FeedRepositoryTest {
    private final OkHttpClient http = new OkHttpClient();
    private final Moshi moshi = new Moshi.Builder().build();
    private StandInServer server;

    @Before
    public void startServer() throws Exception {
        // The app's feed host (R.string.feed_host_address) is this port on this machine.
        server = StandInServer.start(8080);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void discoverListsTheServersPostsMostLikedFirst() throws Exception {
        Map<?, ?> alice = call(new Request.Builder().url(server.url() + "auth/accountkit")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"alice\"}")), null);
        Map<?, ?> bob = call(new Request.Builder().url(server.url() + "auth/accountkit")
                .post(RequestBody.create(MediaType.parse("application/json"), "{\"code\":\"bob\"}")), null);
        String first = upload(alice, "first");
        String second = upload(alice, "second");
        call(new Request.Builder().url(server.url() + "post/" + second + "/like")
                .post(RequestBody.create(null, new byte[0])), bob);

        Resources resources = RuntimeEnvironment.getApplication().getResources();
        PostApi api = FeedApiFactory.create(new ApiModule2(), () -> http, () -> moshi, () -> resources).get();
        FeedRepository repository = FeedFactory.create(new FeedModule(), FeedCache::new, () -> api, () -> null, PostCache::new).get();
        FeedPage page = repository.discoverPosts(true).toBlocking().first();

        List<String> ids = new ArrayList<>();
        for (FeedItem item : page.getItems()) {
            ids.add(item.postId);
        }
        assertEquals(java.util.Arrays.asList(second, first), ids);
        assertEquals(1, page.getItems().get(0).likeCount);
    }

    private String upload(Map<?, ?> user, String title) throws Exception {
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        ImageIO.write(image, "jpg", jpeg);
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                .addFormDataPart("title", title)
                .addFormDataPart("style_id", "1")
                .addFormDataPart("lat", "48.85")
                .addFormDataPart("lng", "2.35")
                .addFormDataPart("image", "post.jpg", RequestBody.create(MediaType.parse("image/jpeg"), jpeg.toByteArray()))
                .build();
        Map<?, ?> post = (Map<?, ?>) call(new Request.Builder().url(server.url() + "feed").post(body), user).get("post");
        return String.valueOf(post.get("id"));
    }

    private Map<?, ?> call(Request.Builder request, Map<?, ?> user) throws Exception {
        if (user != null) {
            request.header("prisma-user-id", String.valueOf(((Map<?, ?>) user.get("user")).get("id")))
                    .header("prisma-user-token", String.valueOf(user.get("token")));
        }
        return moshi.adapter(Map.class).fromJson(http.newCall(request.build()).execute().body().source());
    }
}
