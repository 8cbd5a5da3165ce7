/*
 * Child row that ties one huerta (IdHuerta) to a DentroPolig header and to one of that header's
 * municipio rows, plus insert and modify audit data. All values are set once in the constructor
 * and only read back, and nothing here checks that the parent ids match each other.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class DentroPoligHuertos {

    /**
     * Eight values are stored as given. The two parent ids, IdCtrlNoDocumentaDentroPoligMunicipios
     * and IdCtrlNoDocumentaDentroPolig, sit next to each other as Integers, so swapping them
     * compiles without error.
     */
    public DentroPoligHuertos(Integer idCtrlNoDocumentaDentroPoligHuertos, Integer idCtrlNoDocumentaDentroPoligMunicipios, Integer idHuerta, Integer idCtrlNoDocumentaDentroPolig, Integer idUsuarioInserto, Integer idUsuarioModifico, String fechaInserto, String fechaModifico) {
        IdCtrlNoDocumentaDentroPoligHuertos = idCtrlNoDocumentaDentroPoligHuertos;
        IdCtrlNoDocumentaDentroPoligMunicipios = idCtrlNoDocumentaDentroPoligMunicipios;
        IdHuerta = idHuerta;
        IdCtrlNoDocumentaDentroPolig = idCtrlNoDocumentaDentroPolig;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
        FechaInserto = fechaInserto;
        FechaModifico = fechaModifico;
    }

    private Integer IdCtrlNoDocumentaDentroPoligHuertos;
    /**
     * Id of the parent DentroPoligMunicipios row. Its own IdCtrlNoDocumentaDentroPolig should
     * agree with the field below, but this class does not verify that.
     */
    private Integer IdCtrlNoDocumentaDentroPoligMunicipios;
    private Integer IdHuerta;
    private Integer IdCtrlNoDocumentaDentroPolig;
    private Integer IdUsuarioInserto;
    private Integer IdUsuarioModifico;
    /**
     * Audit dates are plain Strings with no format imposed here.
     */
    private String FechaInserto;
    private String FechaModifico;

    public String GetFechaInserto() {
        return FechaInserto;
    }

    public String GetFechaModifico() {
        return FechaModifico;
    }

    public Integer GetIdCtrlNoDocumentaDentroPolig() {
        return IdCtrlNoDocumentaDentroPolig;
    }

    public Integer GetIdCtrlNoDocumentaDentroPoligHuertos() {
        return IdCtrlNoDocumentaDentroPoligHuertos;
    }

    public Integer GetIdCtrlNoDocumentaDentroPoligMunicipios() {
        return IdCtrlNoDocumentaDentroPoligMunicipios;
    }

    public Integer GetIdHuerta() {
        return IdHuerta;
    }

    public Integer GetIdUsuarioInserto() {
        return IdUsuarioInserto;
    }

    public Integer GetIdUsuarioModifico() {
        return IdUsuarioModifico;
    }
}
