/*
 * Holds one detail record made of thirteen int values, six Strings and two Boolean flags. All of
 * them are set once by the constructor and afterwards only read through getters, since every field
 * is private and there are no setters. @Keep tells Android code shrinkers not to remove or rename
 * the class, so its capitalised field names stay as written in release builds.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class Releco {
    /**
     * These ints cannot hold null, so every caller must supply a number for each of them.
     */
    private int
            IdRptRELECODetalle,
            IdCatImpresoras, Orden,
            IdRptRELECOCabecera,
            IdCatObjetoRpt,
            Tamanio, x, y,
            Otra_x, Otra_y,
            IdUsuarioInserto, IdUsuarioModifico,
            Angulo;
    private String Descripcion, Texto, CatObjetoRpt, Codigo, Impresora, Fuente;
    /**
     * Boxed, unlike the int fields, so getNegrita and getCursiva may return null, and unboxing
     * them in a condition would then throw.
     */
    private Boolean Negrita, Cursiva;

    /**
     * Parameter order differs from the field declarations (descripcion is third, angulo eleventh),
     * and neighbouring ints such as x, y, otra_x and otra_y bind by position alone, so swapped
     * arguments still compile.
     */
    public Releco(int idRptRelecoDetalle, int idCatImpresoras, String descripcion, int orden, int idRptRelecoCabecera, String texto, String catObjetoRpt, String codigo, String impresora, String fuente, int angulo, int idCatObjetoRpt, int tamanio, Boolean negrita, Boolean cursiva, int x, int y, int otra_x, int otra_y, int idUsuarioInserto, int idUsuarioModifico) {
        IdRptRELECODetalle = idRptRelecoDetalle;
        IdCatImpresoras = idCatImpresoras;
        Descripcion = descripcion;
        Orden = orden;
        IdRptRELECOCabecera = idRptRelecoCabecera;
        Texto = texto;
        CatObjetoRpt = catObjetoRpt;
        Codigo = codigo;
        Impresora = impresora;
        Fuente = fuente;
        Angulo = angulo;
        IdCatObjetoRpt = idCatObjetoRpt;
        Tamanio = tamanio;
        Negrita = negrita;
        Cursiva = cursiva;
        // Only x and y need this-qualification because their parameters match the field names
        // exactly; the other parameter names differ in case, so bare names already refer to the
        // fields.
        this.x = x;
        this.y = y;
        Otra_x = otra_x;
        Otra_y = otra_y;
        IdUsuarioInserto = idUsuarioInserto;
        IdUsuarioModifico = idUsuarioModifico;
    }

    public int getAngulo() {
        return Angulo;
    }

    public String getCatObjetoRpt() {
        return CatObjetoRpt;
    }

    public String getCodigo() {
        return Codigo;
    }

    public Boolean getCursiva() {
        return Cursiva;
    }

    public String getDescripcion() {
        return Descripcion;
    }

    public String getFuente() {
        return Fuente;
    }

    public int getIdCatImpresoras() {
        return IdCatImpresoras;
    }

    public int getIdCatObjetoRpt() {
        return IdCatObjetoRpt;
    }

    public int getIdRptRELECOCabecera() {
        return IdRptRELECOCabecera;
    }

    public int getIdRptRELECODetalle() {
        return IdRptRELECODetalle;
    }

    public int getIdUsuarioInserto() {
        return IdUsuarioInserto;
    }

    public int getIdUsuarioModifico() {
        return IdUsuarioModifico;
    }

    public String getImpresora() {
        return Impresora;
    }

    public Boolean getNegrita() {
        return Negrita;
    }

    public int getOrden() {
        return Orden;
    }

    public int getOtra_x() {
        return Otra_x;
    }

    public int getOtra_y() {
        return Otra_y;
    }

    public int getTamanio() {
        return Tamanio;
    }

    public String getTexto() {
        return Texto;
    }

    /**
     * These two getters use a lowercase x and y, unlike the capitalised field names behind the
     * other getters.
     */
    public int getx() {
        return x;
    }

    public int gety() {
        return y;
    }
}
