/*
 * Declares the Retrofit HTTP endpoints the app calls for catalog lists, evidence uploads, receipts
 * and sign-in. Retrofit generates the implementation at runtime, and each method returns a Call
 * that the caller must execute or enqueue before any request is sent. Paths are relative to the
 * client's base URL. Most catalog reads are GETs filtered by a municipality, inspector or
 * printer-type query parameter. Writes use multipart, form-encoded or body POSTs.
 */
package app.api;

import com.example.itsystems.projectsicoamovil.Models.BicoRecord;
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

import okhttp3.MultipartBody;

import retrofit2.Call;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface CatalogoApi {
    @GET("catalogo/municipio")
    Call<List<Municipios>> getMunicipios();

    @GET("catalogo/archivoXMunicipio")
    Call<List<NombreArchivoXMunicipio>> getArchivosPorMunicipio(
            @Query("IdMunicipio") int idMunicipio);

    /**
     * Sends every element of the list as one part of a single multipart request. The caller must
     * build each MultipartBody.Part, including its name and content, before calling.
     */
    @POST("evidencia")
    @Multipart
    Call<Boolean> postEvidencias(@Part List<MultipartBody.Part> partes);

    @GET("catalogo/tipoFruta")
    Call<List<TipoFruta>> getTiposFruta();

    @GET("catalogo/fueraDelPoligono")
    Call<DocumentaDentroPoligResult> getDocumentaFueraPoligono(@Query("IdMunicipio") int idMunicipio);

    /**
     * Form encoding puts the user name and password in the request body as fields, not in the URL
     * query string.
     */
    @FormUrlEncoded
    @POST("catalogo/empaques")
    Call<List<Empaques>> getEmpaques(@Field("usuario") String usuario, @Field("password") String password);

    /**
     * The receipt object becomes the request body through the converter configured on the Retrofit
     * instance. The reply wraps an EvidenciaResult in the app's Response type.
     */
    @POST("bico")
    Call<Response<EvidenciaResult>> postRecibo(@Body ReciboAux recibo);

    @GET("catalogo/tipoevidencia")
    Call<List<EvidenciaItem>> getTiposEvidencia();

    @GET("catalogo/ArchivoScriptjs")
    Call<String> getScript(@Query("fileName") String fileName);

    @GET("catalogo/settings")
    Call<Parametros> getSettings();

    @GET("catalogo/inspectores")
    Call<List<Inspectores>> getInspectores(@Query("IdMunicipioUsuario") int idMunicipioUsuario);

    @GET("catalogo/count")
    Call<CatalogoCount> getCatalogoCount(@Query("municipio") int municipio);

    /**
     * All file names travel in one form field, so the caller must join them into a single string.
     * The reply is a Response wrapping a list of strings.
     */
    @FormUrlEncoded
    @POST("checkEvidencias")
    Call<Response<List<String>>> checkEvidencias(@Field("files") String files);

    @GET("catalogo/recosEmitidosPrevios")
    Call<List<BicoRecord>> getRecosEmitidosPrevios();

    @GET("catalogo/relecoDetalles")
    Call<List<Releco>> getRelecoDetalles(@Query("Releco_TipoImpresora") String tipoImpresora);

    @GET("catalogo/huerta")
    Call<List<Huertas>> getHuertas(@Query("IdMunicipioUsuario") int idMunicipio);

    @GET("catalogo/jLSVAsignadaTecnico")
    Call<List<InspectorJLSVFisica>> getJLSVAsignada(@Query("IdInspector") int idInspector);

    /**
     * The fixed header is added only to this sign-in request. Other endpoints send no extra
     * headers from this interface.
     */
    @Headers("N-A-H:true")
    @POST("iniciarSesion")
    Call<User> login(@Body UserRequest user);

    @GET("catalogo/cosechadora")
    Call<List<Cosechadora>>getCosechadoras();

}
