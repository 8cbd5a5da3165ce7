/*
 * One evidence record tied to a recibo and an evidence type id, with a file name, coordinates and
 * audit data. The constructor sets all ten fields, but only the id and the file name have getters,
 * so the other fields can be read only by reflection.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

import java.util.Date;

@Keep
public class Evidencia {

    /**
     * The coordinate arguments come in the middle of the parameter list but are assigned last. The
     * order of assignment has no effect, because every field is simply set once.
     */
    public Evidencia(Integer idFotosVinculadas, Integer idRecibo, Integer idGEOCatTipoEvidencia, String nombreArchivo, String latitud, String longitud, Integer idUsuarioInserto, Integer idUsuarioModifico, Date fechaInserto, Date fechaModifico) {
        IdFotosVinculadas = idFotosVinculadas;
        IdRecibo = idRecibo;
        IdGEOCatTipoEvidencia = idGEOCatTipoEvidencia;
        NombreArchivo = nombreArchivo;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
        FechaInserto = fechaInserto;
        FechaModifico = fechaModifico;
        Latitud = latitud;
        Longitud = longitud;
    }

    private Integer IdFotosVinculadas;
    private Integer IdRecibo;
    private Integer IdGEOCatTipoEvidencia;
    private String NombreArchivo;
    private Integer IdUsuarioInserto;
    private Integer IdUsuarioModifico;
    private Date FechaInserto;
    private Date FechaModifico;

    /**
     * Latitude and longitude are kept as Strings with no numeric parsing or range check.
     */
    private String Latitud;
    private String Longitud;


    public Integer getIdFotosVinculadas() {
        return IdFotosVinculadas;
    }

    public String getNombreArchivo() {
        return NombreArchivo;
    }
}
