/*
 * Each method maps one CatalogoApi endpoint onto the shared run helper. Only uploadFiles does
 * more, building one multipart part per photo name before it makes its call. The class holds no
 * state, so a fresh instance per use is enough, which is how CatalogoRepository uses it. Because
 * the calls block, they have to run off the Android main thread.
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

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import app.api.CatalogoApi;
import app.network.ProgressRequestBody;
import app.util.MediaStorage;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import retrofit2.Call;
import strings.StringDecoder;

/**
 * The server calls behind ApiClient: each runs its request synchronously and returns the body.
 * A failed exchange (no answer, or an error status) is an ApplicationException.
 */
public class ApiRequests {

    /**
     * Blocks on Call.execute; a Retrofit Call can run only once, and each endpoint method builds a
     * new Call through the api for every invocation.
     */
    private static <T> T run(Call<T> call) {
        try {
            retrofit2.Response<T> response = call.execute();
            // A status outside 2xx throws here, and its status code and error body are not kept.
            if (!response.isSuccessful()) {
                throw new ApplicationException();
            }
            // A successful response can still have a null body, such as a 204 reply, and that null
            // is passed on to the caller unchanged.
            return response.body();
        } catch (IOException e) {
            // Network failures get the same exception as an error status, so callers cannot tell
            // the two apart.
            throw new ApplicationException();
        }
    }

    public List<Inspectores> listInspectors(CatalogoApi api, int idMunicipio) {
        return run(api.getInspectores(idMunicipio));
    }

    public List<CatalogItem> listCatalogItems(CatalogoApi api) {
        // Copies the body into a new ArrayList that the caller owns and may change; a null body
        // would make this constructor throw NullPointerException.
        return new ArrayList<CatalogItem>(run(api.getRecosEmitidosPrevios()));
    }

    public List<Empaques> listPackagings(CatalogoApi api, String usuario, String password) {
        return run(api.getEmpaques(usuario, password));
    }

    public Parametros getParameters(CatalogoApi api) {
        return run(api.getSettings());
    }

    public List<Huertas> listOrchards(CatalogoApi api, int idMunicipio) {
        return run(api.getHuertas(idMunicipio));
    }

    public List<EvidenciaItem> listEvidenceItems(CatalogoApi api) {
        return run(api.getTiposEvidencia());
    }

    public List<TipoFruta> listFruitTypes(CatalogoApi api) {
        return run(api.getTiposFruta());
    }

    public Response<EvidenciaResult> uploadEvidence(CatalogoApi api, ReciboAux recibo) {
        return run(api.postRecibo(recibo));
    }

    public List<Releco> listRelecos(CatalogoApi api, String tipoImpresora) {
        return run(api.getRelecoDetalles(tipoImpresora));
    }

    /**
     * Sends the photos, each as one part whose progress reaches the listener; the names are
     * resolved in the folder that EvidenciaItem.getImagenPath reads.
     */
    public Boolean uploadFiles(Context context, CatalogoApi api, List<String> fileList, ProgressRequestBody.ProgressListener listener) {
        List<MultipartBody.Part> parts = new ArrayList<>();
        for (int i = 0; i < fileList.size(); i++) {
            int seed = StringDecoder.seed();
            // The file name is appended to the directory path by plain string concatenation.
            File file = new File(MediaStorage.getExternalPath(context, StringDecoder.decode(1829, seed * 3 % seed == 0 ? "@PN" : StringDecoder.decode(1, "\ud83c\udf39"))) + fileList.get(i));
            // Wraps the JPEG body together with index i and the total count; for the second of
            // three photos these are 1 and 3.
            RequestBody body = new ProgressRequestBody(RequestBody.create(MediaType.parse("image/jpeg"), file), i, fileList.size(), listener);
            // Every part uses the form field name files and its own file name, so the server
            // receives one repeated field.
            parts.add(MultipartBody.Part.createFormData("files", fileList.get(i), body));
        }
        // RequestBody.create with a File reads the file only while the request is being written,
        // so a missing photo fails inside run as an ApplicationException.
        return run(api.postEvidencias(parts));
    }

    public CatalogoCount getCatalogCount(CatalogoApi api, int municipio) {
        return run(api.getCatalogoCount(municipio));
    }

    public DocumentaDentroPoligResult getDocumentInPolygon(CatalogoApi api, int idMunicipio) {
        return run(api.getDocumentaFueraPoligono(idMunicipio));
    }

    public Response<List<String>> fetchStrings(CatalogoApi api, String files) {
        return run(api.checkEvidencias(files));
    }

    public List<Cosechadora> listHarvesters(CatalogoApi api) {
        return run(api.getCosechadoras());
    }

    public String fetchText(CatalogoApi api, String fileName) {
        return run(api.getScript(fileName));
    }

    public List<NombreArchivoXMunicipio> listFileNamesByMunicipality(CatalogoApi api, int idMunicipio) {
        return run(api.getArchivosPorMunicipio(idMunicipio));
    }

    public User login(CatalogoApi api, UserRequest credentials) {
        return run(api.login(credentials));
    }

    public List<InspectorJLSVFisica> listPhysicalInspectors(CatalogoApi api, int idInspector) {
        return run(api.getJLSVAsignada(idInspector));
    }

    public List<Municipios> listMunicipalities(CatalogoApi api) {
        return run(api.getMunicipios());
    }
}
