package app.api2;

import com.example.itsystems.projectsicoamovil.Models.InspectorJLSVFisica;

import java.util.List;

import app.api.CatalogoApi;

/**
 * The JLSV catalogue for an inspector, read through a client the caller builds.
 */
public class CatalogoRepository {

    /**
     * Makes a new ApiRequests per call. The call blocks, and a failure surfaces as
     * ApplicationException.
     */
    public List<InspectorJLSVFisica> getInspectorJLSVFisica(CatalogoApi api, int idInspector) {
        return new ApiRequests().listPhysicalInspectors(api, idInspector);
    }
}
