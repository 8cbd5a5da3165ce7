/*
 * Links an inspector id to a JLSVFisica id and its name. The values are fixed at construction and
 * read through three getters.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class InspectorJLSVFisica {

    public InspectorJLSVFisica(Integer idInspector, Integer idJLSVFisica, String nombreJLSVFisica) {
        IdInspector = idInspector;
        IdJLSVFisica = idJLSVFisica;
        NombreJLSVFisica = nombreJLSVFisica;
    }

    private Integer IdInspector;
    private Integer IdJLSVFisica;
    private String NombreJLSVFisica;

    public Integer GetIdInspector() {
        return this.IdInspector;
    }

    public Integer GetIdJLSVFisica() {
        return this.IdJLSVFisica;
    }

    public String GetNombreJLSVFisica() {
        return this.NombreJLSVFisica;
    }

}
