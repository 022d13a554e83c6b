/*
 * Robolectric tests that start a StandInServer over a temporary folder, point the app's
 * GalvatroService and its DefaultInterceptor at it, and check the answers through real Retrofit
 * calls. A test can first write a JSON data file under a path built from the HTTP method and the
 * request path. It then sends a request through await, which idles the main looper until the
 * callback arrives. The assertions pin down which data the server overrides, keeps or refuses.
 */
package stubs.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.galvatro.data.interceptor.DefaultInterceptor;
import com.galvatro.data.util.EdDataUtility;
import com.galvatro.domain.constant.EdDomainConstant;
import com.galvatro.model.Analyse;
import com.galvatro.model.PostPersonalDetails;
import com.galvatro.model.PostPersonalDetailsResponse;
import com.galvatro.model.RequiredHomeKeyResult;
import com.galvatro.model.User;
import com.galvatro.restapi.GalvatroService;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

import okhttp3.OkHttpClient;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** The stand-in web API server as the app's GalvatroService reaches it. */
@RunWith(RobolectricTestRunner.class)
public class StandInServerTest {

    @Rule public TemporaryFolder temp = new TemporaryFolder();

    private StandInServer server;
    private GalvatroService service;

    @Before
    public void setUp() throws Exception {
        // The server starts first because its url() feeds both the interceptor endpoint and the
        // Retrofit base URL. Its data directory is the temporary folder root, where data() writes
        // files.
        server = StandInServer.start(0, temp.getRoot());
        DefaultInterceptor interceptor = DefaultInterceptor.getInstance(RuntimeEnvironment.getApplication());
        interceptor.setEndpoint(server.url());
        service = GalvatroService.getInstance();
        service.setHttpClient(new OkHttpClient.Builder().addInterceptor(interceptor).build());
        service.setBaseUrl(server.url());
        service.initApi();
    }

    @After
    public void tearDown() {
        // DefaultInterceptor is got through getInstance, so its endpoint is cleared here so that
        // no later test inherits this server's address.
        DefaultInterceptor.getInstance(RuntimeEnvironment.getApplication()).setEndpoint(null);
        StandInServer.stop();
    }

    @Test
    public void getAnswersTheDataFileWithTheSubscriptionNeverPaid() throws Exception {
        data("GET/api/v2/users/7.json", "{\"id\":7,\"firstName\":\"Ada\",\"orgAnnualSubscriptionPaid\":true}");

        Response<User> response = await(cb -> service.getUserByName("7", false, cb));

        assertEquals(7, response.body().id);
        assertEquals("Ada", response.body().firstName);
        // The data file says true, yet false is expected: the server replaces this flag in every
        // answer it builds from the file.
        assertFalse(response.body().orgAnnualSubscriptionPaid);
    }

    @Test
    public void aPostedBodyIsKeptAndAnsweredToALaterGet() throws Exception {
        PostPersonalDetails details = new PostPersonalDetails();
        details.message = "kept by the server";
        // The cast fixes T because the result is discarded, so nothing else gives Java a type to
        // infer.
        await((Consumer<Callback<PostPersonalDetailsResponse>>) cb -> service.postPersonalDetails(details, cb));

        Response<PostPersonalDetailsResponse> response = await(cb -> service.getPersonalDetails(cb));

        assertEquals("kept by the server", response.body().message);
    }

    @Test
    public void verifyShaIsRefusedWhateverTheDataSays() throws Exception {
        // The data file says success, but the test expects a 401 anyway: the server refuses
        // verify_sha no matter what its file holds.
        data("POST/api/v2/users/verify_sha.json", "{\"status\":\"success\"}");
        Analyse analyse = new Analyse();
        analyse.key = "AB:CD";

        Response<RequiredHomeKeyResult> response = await(cb -> service.verifySha(server.url(), analyse, cb));

        assertEquals(401, response.code());
        assertEquals(EdDomainConstant.MESSAGE_UNAUTHORIZED_APPLICATION,
                EdDataUtility.getInstance().generateRestApiError(response));
    }

    @Test
    public void signInWithAnUnknownEmailGetsTheUnauthorizedError() throws Exception {
        // No data file or earlier post creates this account, so the server answers with its
        // unauthorized error.
        Response<User> response = await(cb -> service.signUpUser("nobody@example.test", "xx", false, cb));

        assertEquals(401, response.code());
        assertEquals("Invalid email or password.", EdDataUtility.getInstance().generateRestApiError(response));
    }

    private void data(String path, String json) throws Exception {
        File file = new File(temp.getRoot(), path);
        // Creates the method and path directories, for example GET/api/v2/users for the first
        // test.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
    }

    /** Retrofit hands callbacks to the main looper, so it is idled until the response arrives. */
    private <T> Response<T> await(Consumer<Callback<T>> request) throws Exception {
        AtomicReference<Response<T>> result = new AtomicReference<>();
        AtomicReference<Throwable> failure = new AtomicReference<>();
        request.accept(new Callback<T>() {
            @Override public void onResponse(Call<T> call, Response<T> response) { result.set(response); }
            @Override public void onFailure(Call<T> call, Throwable t) { failure.set(t); }
        });
        // Polls up to 500 times at 10 ms each, about five seconds. Each idle runs the main-looper
        // tasks that Retrofit queued for the callback.
        for (int i = 0; i < 500 && result.get() == null && failure.get() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        if (failure.get() != null) {
            // Wraps a network failure so the test fails with its cause. If neither callback
            // arrives in time, null is returned.
            throw new AssertionError(failure.get());
        }
        return result.get();
    }
}
