/*
 * Pairs a boxed IdTipoFruta with its Descripcion, both set once by the constructor and read
 * through capitalised Get methods; @Keep stops shrinkers from renaming the fields.
 */
package com.example.itsystems.projectsicoamovil.Models;

import androidx.annotation.Keep;

@Keep
public class TipoFruta {
    private Integer IdTipoFruta;
    private String Descripcion;

    public TipoFruta(Integer idTipoFruta, String descripcion) {
        IdTipoFruta = idTipoFruta;
        Descripcion = descripcion;
    }

    public String GetDescripcion() {
        return Descripcion;
    }

    public Integer GetIdTipoFruta() {
        return IdTipoFruta;
    }
}
