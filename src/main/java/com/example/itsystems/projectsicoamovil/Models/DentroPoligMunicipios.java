/*
 * Middle level between a DentroPolig header and its huerta rows: it records one municipio for a
 * header, together with insert and modify audit data. Values are set only in the constructor and
 * read through the Get methods. DentroPoligHuertos rows refer to this row by
 * IdCtrlNoDocumentaDentroPoligMunicipios.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class DentroPoligMunicipios {

    /**
     * Seven values are copied as given. Every id is a boxed Integer, so null is accepted for any
     * of them.
     */
    public DentroPoligMunicipios(Integer idCtrlNoDocumentaDentroPoligMunicipios, Integer idCtrlNoDocumentaDentroPolig, Integer idMunicipio, Integer idUsuarioInserto, Integer idUsuarioModifico, String fechaInserto, String fechaModifico) {

        IdCtrlNoDocumentaDentroPoligMunicipios = idCtrlNoDocumentaDentroPoligMunicipios;
        IdCtrlNoDocumentaDentroPolig = idCtrlNoDocumentaDentroPolig;
        IdMunicipio = idMunicipio;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
        FechaInserto = fechaInserto;
        FechaModifico = fechaModifico;
    }

    private Integer IdCtrlNoDocumentaDentroPoligMunicipios;
    private Integer IdCtrlNoDocumentaDentroPolig;
    private Integer IdMunicipio;
    private Integer IdUsuarioInserto;
    private Integer IdUsuarioModifico;
    /**
     * Audit timestamps are unparsed Strings.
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

    public Integer GetIdCtrlNoDocumentaDentroPoligMunicipios() {
        return IdCtrlNoDocumentaDentroPoligMunicipios;
    }

    public Integer GetIdMunicipio() {
        return IdMunicipio;
    }

    public Integer GetIdUsuarioInserto() {
        return IdUsuarioInserto;
    }

    public Integer GetIdUsuarioModifico() {
        return IdUsuarioModifico;
    }
}
