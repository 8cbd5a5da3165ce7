/*
 * DentroPolig record made of a header row plus insert and modify audit data. The constructor
 * copies eleven values once, and the capitalized Get methods only read them, since there are no
 * setters. The DentroPoligMunicipios and DentroPoligHuertos rows point back to this header through
 * IdCtrlNoDocumentaDentroPolig.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class DentroPolig {

    /**
     * Arguments are assigned one to one to the matching fields. The four date arguments are
     * Strings, so they must be passed in the order start, end, insert, modify.
     */
    public DentroPolig(Integer idCtrlNoDocumentaDentroPolig, String fechaInicio, String fechaFin, String descripcionCorta, String descripcionLarga, Integer isBorrador, Integer isAprobado, Integer idUsuarioInserto, Integer idUsuarioModifico, String fechaInserto, String fechaModifico ) {

        IdCtrlNoDocumentaDentroPolig = idCtrlNoDocumentaDentroPolig;
        FechaInicio = fechaInicio;
        FechaFin = fechaFin;
        DescripcionCorta = descripcionCorta;
        DescripcionLarga = descripcionLarga;
        IsBorrador = isBorrador;
        IsAprobado = isAprobado;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
        FechaInserto = fechaInserto;
        FechaModifico = fechaModifico;
    }

    private Integer IdCtrlNoDocumentaDentroPolig;
    /**
     * Dates are kept as raw Strings. Nothing here parses or checks their format, so the fields
     * hold exactly what the caller passed.
     */
    private String FechaInicio;
    private String FechaFin;
    private String DescripcionCorta;
    private String DescripcionLarga;
    /**
     * Both flags are nullable Integer rather than Boolean, and this class enforces no range, so
     * callers must handle null before unboxing.
     */
    private Integer IsBorrador;
    private Integer IsAprobado;
    private Integer IdUsuarioInserto;
    private Integer IdUsuarioModifico;
    private String FechaInserto;
    private String FechaModifico;

    public String GetDescripcionCorta() {
        return DescripcionCorta;
    }

    public String GetDescripcionLarga() {
        return DescripcionLarga;
    }

    public String GetFechaFin() {
        return FechaFin;
    }

    public String GetFechaInicio() {
        return FechaInicio;
    }

    public String GetFechaInserto() {
        return FechaInserto;
    }

    public String GetFechaModifico() {
        return FechaModifico;
    }

    public Integer GetIdCtrlNoDocumentaDentroPolig() {
        return IdCtrlNoDocumentaDentroPolig;
    }

    public Integer GetIdUsuarioInserto() {
        return IdUsuarioInserto;
    }

    public Integer GetIdUsuarioModifico() {
        return IdUsuarioModifico;
    }

    public Integer GetIsAprobado() {
        return IsAprobado;
    }

    public Integer GetIsBorrador() {
        return IsBorrador;
    }
}
