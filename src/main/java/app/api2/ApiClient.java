/*
 * Singleton front end to the remote catalog service. init builds three things once: an OkHttp
 * client that carries the user's credentials, a Retrofit CatalogoApi on top of that client, and an
 * ApiRequests helper. Every other public method passes its call to ApiRequests along with that
 * CatalogoApi. Both services are kept for the life of the process, so init must succeed before any
 * request method is called. Each forwarding method turns an ApplicationException into a null
 * result.
 */
package app.api2;

import android.content.Context;

import com.example.itsystems.projectsicoamovil.Models.CatalogItem;
import com.example.itsystems.projectsicoamovil.Models.CatalogoCount;
import com.example.itsystems.projectsicoamovil.Models.Cosechadora;
import com.example.itsystems.projectsicoamovil.Models.DocumentaDentroPoligResult;
import com.example.itsystems.projectsicoamovil.Models.Empaques;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaItem;
import com.example.itsystems.projectsicoamovil.Models.EvidenciaResult;
import com.example.itsystems.projectsicoamovil.Models.Huertas;
import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;
import com.example.itsystems.projectsicoamovil.Models.Inspectores;
import com.example.itsystems.projectsicoamovil.Models.Municipios;
import com.example.itsystems.projectsicoamovil.Models.NombreArchivoXMunicipio;
import com.example.itsystems.projectsicoamovil.Models.Parametros;
import com.example.itsystems.projectsicoamovil.Models.ReciboAux;
import com.example.itsystems.projectsicoamovil.Models.Releco;
import com.example.itsystems.projectsicoamovil.Models.Response;
import com.example.itsystems.projectsicoamovil.Models.TipoFruta;
import com.example.itsystems.projectsicoamovil.Models.User;
import com.example.itsystems.projectsicoamovil.Models.UserRequest;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.CatalogoApi;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import strings.StringDecoder;

import app.util.SecurePrefs;

import app.network.HeaderInterceptor;
import app.network.ProgressRequestBody;

public class ApiClient {

    private ApiClient() { }

    /**
     * Created eagerly in the static initializer, so getInstance never returns null and needs no
     * lazy check.
     */
    private static final ApiClient instance;
    static { try {
        instance = new ApiClient();
    } finally {  } }

    public static synchronized ApiClient getInstance() {
        try {
            return instance;
        } finally {  }
    }

    /**
     * Holds the last non-null context given to init; it is used to read stored credentials when
     * none are supplied.
     */
    private Context context;

    /**
     * Retrofit proxy for CatalogoApi, passed as the first argument of every ApiRequests call
     * below.
     */
    private CatalogoApi restService;
    /**
     * Null until init completes. Every forwarding method dereferences it, so calling one before a
     * successful init throws a NullPointerException, which the ApplicationException handlers do
     * not catch.
     */
    private ApiRequests networkClient;

    /**
     * Pattern shared by every forwarding method: an ApplicationException from ApiRequests becomes
     * null, while any other exception still reaches the caller.
     */
    public List<Inspectores> listInspectors( int value) {
        try {
            return networkClient.listInspectors(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public List<CatalogItem> listCatalogItems() {
        try {
            return networkClient.listCatalogItems(restService);
        } catch (ApplicationException ex) { return null; }
    }

    public List<Empaques> listPackagings( String value, String value2) {
        try {
            return networkClient.listPackagings(restService, value, value2);
        } catch (ApplicationException ex) { return null; }
    }

    public Parametros getParameters() {
        try {
            return networkClient.getParameters(restService);
        } catch (ApplicationException ex) { return null; }
    }

    public List<Huertas> listOrchards( int value) {
        try {
            return networkClient.listOrchards(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public List<EvidenciaItem> listEvidenceItems() {
        try {
            return networkClient.listEvidenceItems(restService);
        } catch (ApplicationException ex) { return null; }
    }

    public List<TipoFruta> listFruitTypes() {
        try {
            return networkClient.listFruitTypes(restService);
        } catch (ApplicationException ex) { return null; }
    }

    public Response<EvidenciaResult> uploadEvidence( ReciboAux value) {
        try {
            return networkClient.uploadEvidence(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public List<Releco> listRelecos( String value) {
        try {
            return networkClient.listRelecos(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    /**
     * Builds the HTTP stack at most once. The username and password arguments count only on the
     * first call that gets this far, and an empty string for either falls back to the value stored
     * in SecurePrefs.
     */
    public void init( Context context, String username, String password) {
        if (context != null) {
            this.context = context;
        }

        // Once either service exists, later calls only update the context, so calling init again
        // cannot change the credentials.
        if (restService != null || networkClient != null) {
            return;
        }

        // An empty username means the stored one is read, using a preference key produced by
        // StringDecoder and an empty default.
        if (username.equals("")) {
            int offset = StringDecoder.offset();
            username = SecurePrefs.getString2(this.context, StringDecoder.decode(165, offset * 2 % offset == 0 ? "" : StringDecoder.decode(80, "")), "");
        }

        if (password.equals("")) {
            int offset = StringDecoder.offset();
            password = SecurePrefs.getString2(this.context, StringDecoder.decode(14, offset * 2 % offset == 0 ? "" : StringDecoder.decode(110, "")), "");
        }

        // If credentials are still missing, nothing is built and both fields stay null, so a later
        // init with credentials can still finish setup.
        if (username == null || password == null || username.equals("") || password.equals("")) {
            return;
        }

        // Every request made through the built client passes through this interceptor, which is
        // given the resolved credentials.
        HeaderInterceptor headerInterceptor = new HeaderInterceptor(username, password);
        // Connecting may take up to one minute, and each read or write may wait up to thirty
        // seconds before OkHttp fails the call.
        OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder().addInterceptor(headerInterceptor)
                .connectTimeout(1, TimeUnit.MINUTES)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        OkHttpClient okHttpClient = okHttpBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();
        int offset = StringDecoder.offset();
        // The base URL comes from StringDecoder, and Gson converts JSON bodies into the model
        // classes that CatalogoApi returns.
        Retrofit restAdapter = builder.baseUrl(StringDecoder.decode(51, offset * 5 % offset != 0 ? StringDecoder.decode(27, "") : ""))
                .addConverterFactory(GsonConverterFactory.create())
                .client(okHttpClient)
                .build();

        // networkClient is assigned last, so both fields are non-null together once setup reaches
        // the end.
        restService = restAdapter.create(CatalogoApi.class);
        networkClient = new ApiRequests();
    }

    /**
     * Returns Boolean rather than boolean so that null can stand for an ApplicationException. The
     * context and callback are handed on to ApiRequests unchanged.
     */
    public Boolean uploadFiles( Context context, List<String> fileList, ProgressRequestBody.ProgressListener callback) {
        try {
            return networkClient.uploadFiles(context, restService, fileList, callback);
        } catch (ApplicationException ex) { return null; }
    }

    public CatalogoCount getCatalogCount( int value) {
        try {
            return networkClient.getCatalogCount(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public DocumentaDentroPoligResult getDocumentInPolygon( int value) {
        try {
            return networkClient.getDocumentInPolygon(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public Response<List<String>> fetchStrings(String endpoint) {
        try {
            return networkClient.fetchStrings(restService, endpoint);
        } catch (ApplicationException ex) { return null; }
    }

    public List<Cosechadora> listHarvesters() {
        try {
            return networkClient.listHarvesters(restService);
        } catch (ApplicationException ex) { return null; }
    }

    public String fetchText(String endpoint) {
        try {
            return networkClient.fetchText(restService, endpoint);
        } catch (ApplicationException ex) { return null; }
    }

    public List<NombreArchivoXMunicipio> listFileNamesByMunicipality( int value) {
        try {
            return networkClient.listFileNamesByMunicipality(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    /**
     * Login goes through the same client, so init needs credentials before this call can be made.
     */
    public User login( UserRequest credentials) {
        try {
            return networkClient.login(restService, credentials);
        } catch (ApplicationException ex) { return null; }
    }

    public List<InspectorJLSVFisica> listPhysicalInspectors( int value) {
        try {
            return networkClient.listPhysicalInspectors(restService, value);
        } catch (ApplicationException ex) { return null; }
    }

    public List<Municipios> listMunicipalities() {
        try {
            return networkClient.listMunicipalities(restService);
        } catch (ApplicationException ex) { return null; }
    }
}
