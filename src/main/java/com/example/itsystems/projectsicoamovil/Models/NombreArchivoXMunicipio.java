/*
 * Maps a municipio to a JS file name (NombreArchivoJS) under a control id, with insert and modify
 * audit fields kept as Strings. All values are set once in the constructor and returned unchanged
 * by the getters.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class NombreArchivoXMunicipio {

    /**
     * Seven values are stored as given. Both user ids and both dates sit side by side, so their
     * order matters: inserted first, then modified.
     */
    public NombreArchivoXMunicipio(Integer idCtrlCookiesMap, Integer idMunicipio, String nombreArchivoJS, Integer idUsuarioInserto, Integer idUsuarioModifico, String fechaInserto, String fechaModifico) {

        IdCtrlCookiesMap = idCtrlCookiesMap;
        IdMunicipio = idMunicipio;
        NombreArchivoJS = nombreArchivoJS;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
        FechaInserto = fechaInserto;
        FechaModifico = fechaModifico;
    }

    private Integer IdCtrlCookiesMap;
    private Integer IdMunicipio;
    /**
     * Just the file name as passed. This class neither builds nor checks a path.
     */
    private String NombreArchivoJS;
    private Integer IdUsuarioInserto;
    private Integer IdUsuarioModifico;
    private String FechaInserto;
    private String FechaModifico;

    public String GetFechaInserto() {
        return FechaInserto;
    }

    public String GetFechaModifico() {
        return FechaModifico;
    }

    public Integer GetIdCtrlCookiesMap() {
        return IdCtrlCookiesMap;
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

    public String GetNombreArchivoJS() {
        return NombreArchivoJS;
    }
}
