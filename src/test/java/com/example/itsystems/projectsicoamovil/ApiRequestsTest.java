/*
 * Runs ApiRequests against a MockWebServer through a Retrofit CatalogoApi pointed at the server's
 * URL. Each test queues replies and then takes the recorded requests in the same order, checking
 * method, path, query, body and the parsed result. A new server starts before each test and shuts
 * down after it. A 500 reply must surface as an ApplicationException.
 */
package com.example.itsystems.projectsicoamovil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.example.itsystems.projectsicoamovil.Models.UserRequest;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.api.CatalogoApi;
import app.api2.ApiRequests;
import app.api2.ApplicationException;
import app.util.MediaStorage;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import strings.StringDecoder;

/** ApiRequests against a local server, through a CatalogoApi of the test's own on its URL. */
@RunWith(RobolectricTestRunner.class)
public class ApiRequestsTest {

    private MockWebServer server;
    private CatalogoApi api;
    /**
     * JUnit creates a new test instance for each test method, so this ApiRequests is never shared
     * between tests.
     */
    private final ApiRequests requests = new ApiRequests();

    @Before
    public void start() throws Exception {
        server = new MockWebServer();
        server.start();
        // The base URL is the server root, so each recorded path is the endpoint path plus its
        // query.
        api = new Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GsonConverterFactory.create())
                .client(new OkHttpClient()).build().create(CatalogoApi.class);
    }

    @After
    public void stop() throws Exception {
        server.shutdown();
    }

    private void reply(String json) {
        // A MockResponse without a set code answers 200.
        server.enqueue(new MockResponse().setBody(json));
    }

    @Test
    public void catalogueReadsSendTheirPathAndQueryAndParseTheBody() throws Exception {
        reply("[{\"idHuerta\":5,\"huerta\":\"La Loma\",\"SAGARPA\":\"SAG1\"}]");
        // The JSON reply is parsed into model objects, and the recorded path shows which query
        // parameter carried the id.
        assertEquals(Integer.valueOf(5), requests.listOrchards(api, 8).get(0).GetIdHuerta());
        assertEquals("/catalogo/huerta?IdMunicipioUsuario=8", server.takeRequest().getPath());

        reply("[{\"IdInspector\":4,\"IdJLSVFisica\":10,\"NombreJLSVFisica\":\"JLSV\"}]");
        assertEquals("JLSV", requests.listPhysicalInspectors(api, 4).get(0).GetNombreJLSVFisica());
        assertEquals("/catalogo/jLSVAsignadaTecnico?IdInspector=4", server.takeRequest().getPath());

        reply("{\"DentroPoligList\":[{\"IdCtrlNoDocumentaDentroPolig\":3}]}");
        assertEquals(Integer.valueOf(3), requests.getDocumentInPolygon(api, 8).getDentroPoligList().get(0).GetIdCtrlNoDocumentaDentroPolig());
        assertEquals("/catalogo/fueraDelPoligono?IdMunicipio=8", server.takeRequest().getPath());

        reply("[{\"NombreArchivoJS\":\"p.js\"}]");
        assertEquals("p.js", requests.listFileNamesByMunicipality(api, 8).get(0).GetNombreArchivoJS());
        assertEquals("/catalogo/archivoXMunicipio?IdMunicipio=8", server.takeRequest().getPath());

        reply("[{\"Id\":1,\"Titulo\":\"Frente\"}]");
        assertEquals("Frente", requests.listEvidenceItems(api).get(0).getTitulo());
        assertEquals("/catalogo/tipoevidencia", server.takeRequest().getPath());

        reply("{\"letraBico\":\"B\",\"OnlyWiFi\":true}");
        // The letraBico value comes back as the String "B".
        assertEquals("B", requests.getParameters(api).isLetraBico());
        assertEquals("/catalogo/settings", server.takeRequest().getPath());

        reply("{\"Huertos\":12}");
        assertEquals(12, requests.getCatalogCount(api, 8).getHuertos());
        assertEquals("/catalogo/count?municipio=8", server.takeRequest().getPath());

        reply("[{\"IdEmpaque\":2,\"Empaque\":\"Caja\"}]");
        // The result is not used; only the request that was sent is checked.
        requests.listPackagings(api, "u1", "p1");
        // the credentials travel in the body, out of the URL that logs keep
        RecordedRequest packagings = server.takeRequest();
        assertEquals("/catalogo/empaques", packagings.getPath());
        // The body is form-encoded as usuario=u1&password=p1.
        assertEquals("usuario=u1&password=p1", packagings.getBody().readUtf8());

        reply("[{\"Numero\":7,\"Nombre\":\"Ticket\"}]");
        assertEquals(1, requests.listCatalogItems(api).size());
        assertEquals("/catalogo/recosEmitidosPrevios", server.takeRequest().getPath());

        // MockWebServer hands out requests first in, first out, so this array must list the paths
        // in the same order as the calls below.
        String[][] plain = {{"/catalogo/municipio"}, {"/catalogo/tipoFruta"}, {"/catalogo/cosechadora"}, {"/catalogo/inspectores?IdMunicipioUsuario=8"},
                {"/catalogo/relecoDetalles?Releco_TipoImpresora=X1"}};
        // Every call needs its own queued reply; "[]" parses to an empty list.
        reply("[]");
        requests.listMunicipalities(api);
        reply("[]");
        requests.listFruitTypes(api);
        reply("[]");
        requests.listHarvesters(api);
        reply("[]");
        requests.listInspectors(api, 8);
        reply("[]");
        requests.listRelecos(api, "X1");
        for (String[] path : plain) {
            assertEquals(path[0], server.takeRequest().getPath());
        }
    }

    @Test
    public void writesSendTheirBodies() throws Exception {
        reply("{\"Id\":9,\"Nombre\":\"Inspector\"}");
        assertEquals(Integer.valueOf(9), requests.login(api, new UserRequest("u1", "p1", "SER", 3)).GetId());
        RecordedRequest login = server.takeRequest();
        assertEquals("POST", login.getMethod());
        assertEquals("/iniciarSesion", login.getPath());
        // The UserRequest is sent as a JSON body, so the user name appears quoted.
        assertTrue(login.getBody().readUtf8().contains("\"u1\""));

        reply("{\"NewValue\":[\"a.jpg\"]}");
        assertEquals(Collections.singletonList("a.jpg"), requests.fetchStrings(api, "a.jpg,b.jpg").getNewValue());
        RecordedRequest check = server.takeRequest();
        assertEquals("/checkEvidencias", check.getPath());
        // In the form body the comma between file names is URL-encoded as %2C.
        assertEquals("files=a.jpg%2Cb.jpg", check.getBody().readUtf8());

        // The reply is a JSON string literal, which the Gson converter unquotes into the plain
        // URL.
        reply("\"https://host/p.js\"");
        assertEquals("https://host/p.js", requests.fetchText(api, "p.js"));
        assertEquals("/catalogo/ArchivoScriptjs?fileName=p.js", server.takeRequest().getPath());
    }

    @Test
    public void uploadFilesSendsEachPhotoAsAPartAndReportsProgress() throws Exception {
        int seed = StringDecoder.seed();
        // The directory path is built from MediaStorage.getExternalPath with a name produced by
        // StringDecoder.
        File dir = new File(MediaStorage.getExternalPath(RuntimeEnvironment.getApplication(),
                StringDecoder.decode(1829, seed * 3 % seed == 0 ? "@PN" : StringDecoder.decode(1, "\ud83c\udf39"))));
        dir.getParentFile().mkdirs();
        // The photo is written at the directory path followed directly by foto1.jpg, the same name
        // passed to uploadFiles.
        try (FileOutputStream out = new FileOutputStream(dir.getPath() + "foto1.jpg")) {
            out.write(new byte[]{1, 2, 3, 4});
        }
        final List<Integer> parts = new ArrayList<>();
        reply("true");
        // The progress callback records the file index of each report; the single file here has
        // index 0.
        assertTrue(requests.uploadFiles(RuntimeEnvironment.getApplication(), api, Collections.singletonList("foto1.jpg"),
                (read, total, index, count) -> parts.add(index)));
        RecordedRequest upload = server.takeRequest();
        assertEquals("/evidencia", upload.getPath());
        // The photo travels as a part of a multipart/form-data body that carries its file name.
        assertTrue(upload.getHeader("Content-Type").startsWith("multipart/form-data"));
        assertTrue(upload.getBody().readUtf8().contains("filename=\"foto1.jpg\""));
        assertEquals(Integer.valueOf(0), parts.get(0));
    }

    @Test(expected = ApplicationException.class)
    public void anErrorStatusIsAnApplicationException() {
        server.enqueue(new MockResponse().setResponseCode(500));
        // The test passes only if listOrchards throws ApplicationException for the 500 reply.
        requests.listOrchards(api, 8);
    }
}
